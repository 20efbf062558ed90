/*
 * Static date helpers built on java.util.Calendar in the default time zone: current year, month
 * and day, the leap-year rule, month lengths, and the weekday a month starts on.
 */
package cn.dranevex.fso.crediteasemanager.view.widget.calendar.util;

import java.util.Calendar;

/**
 * 日历计算. Months run from 1 to 12; weekdays from 0 (Sunday) to 6 (Saturday).
 */
public class CalendarUtils {

    private static final int[] DAYS_OF_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1..12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 1996 and 2000 are leap years, but 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 某月的天数. Month 0 is taken as the December before January.
     */
    public static int getDaysOfMonth(boolean isLeapYear, int month) {
        // Shifts month 1 to index 0: month 2 gives 1 (February), 12 gives 11, 0 also gives 11, and
        // 13 gives 0.
        int index = (month + 11) % 12;
        return index == 1 && isLeapYear ? 29 : DAYS_OF_MONTH[index];
    }

    /**
     * 某月第一天是星期几
     */
    public static int getWeekdayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time fields, so only the given date counts.
        cal.clear();
        cal.set(year, month - 1, 1);
        // month - 1 above converts to Calendar's 0-based months; DAY_OF_WEEK runs from 1 (Sunday)
        // to 7, so subtracting 1 gives 0..6.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
