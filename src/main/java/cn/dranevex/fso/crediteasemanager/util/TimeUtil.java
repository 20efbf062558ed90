/*
 * Converts between epoch timestamps, date strings and Date objects with SimpleDateFormat, and
 * measures the time between two Dates. The String overloads of formatDate, formatDateDefault and
 * formatDateWithDays read their input as epoch seconds and multiply by 1000, while the long
 * overloads take milliseconds. Each method builds its own formatter per call, so no state is
 * shared between calls. Most methods catch parse or format failures, print the stack trace and
 * return a fallback such as "", the input unchanged, null, 0 or the epoch. getRemarkTime is built
 * on the diff methods, and formatDateButSeconds and formatDateWithDay are built on getDate.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String formatDate(String sDate, String style){
        SimpleDateFormat format = null;
        // An invalid style pattern throws here, outside the try, so the exception reaches the
        // caller.
        format = new SimpleDateFormat(style);
        long mSeconds = 0;
        try {
            // sDate holds epoch seconds, e.g. "1500000000" becomes 1500000000000 ms; a non-numeric
            // string leaves mSeconds at 0, so the epoch instant is formatted instead.
            mSeconds = Long.parseLong(sDate) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("格式化时间出错");
        }

        return format.format(new java.util.Date(mSeconds));
    }

    public static String formatDateDefault(String sDate){
        SimpleDateFormat format = null;
        format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.S");
        String time = "";
        try {
            long mSeconds = Long.parseLong(sDate) * 1000;
            String temp = format.format(new Date(mSeconds));
            String temp2 = temp.split(" ")[1];
            time = temp2.split("\\.")[0];
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("格式化时间出错");
        }

        return time;
    }

    /**
     * Takes milliseconds, unlike the String overload below, which takes seconds.
     */
    public static String formatDateWithDays(long millisecond){
        SimpleDateFormat format = null;
        format = new SimpleDateFormat("yyyy-MM-dd");
        String time = "";
        try {
            time = format.format(new Date(millisecond));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("格式化时间出错");
        }
        return time;
    }

    public static String formatDateWithDays(String sDate){
        SimpleDateFormat format = null;
        format = new SimpleDateFormat("yyyy-MM-dd");
        String time = "";
        try {
            long mSeconds = Long.parseLong(sDate) * 1000;
            time = format.format(new Date(mSeconds));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("格式化时间出错");
        }
        return time;
    }

    public static String formatDateButSeconds(String sDate){
        SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
        try {
            // getDate returns null when sDate does not start with a "yyyy-MM-dd HH:mm" match,
            // format(null) then throws, and the original sDate is returned; trailing seconds still
            // parse because parse(String) needs only a leading match, so they are dropped.
            sDate = ft.format(getDate("yyyy-MM-dd HH:mm", sDate));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("格式化时间出错");
        }
        return sDate;
    }

    public static String formatDateWithDay(String sDate){
        SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd");
        try {
            // Parses with a date-and-time pattern, so an input holding only a date fails and comes
            // back unchanged; otherwise only the yyyy-MM-dd part is kept.
            sDate = ft.format(getDate("yyyy-MM-dd HH:mm", sDate));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("格式化时间出错");
        }
        return sDate;
    }

    /**
     * date is in milliseconds.
     */
    public static String getDayTime(long date){
        SimpleDateFormat ft = new SimpleDateFormat ("HH:mm:ss");
        String time = "";
        try {
            time = ft.format(new Date(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getCurrentDayTime(){
        SimpleDateFormat ft = new SimpleDateFormat ("HH:mm:ss");
        String time = "";
        try {
            time = ft.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getCurrentTime(){
        SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        String time = "";
        try {
            time = ft.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getCurrentNotYearTime() {
        SimpleDateFormat ft = new SimpleDateFormat ("MM-dd HH:mm:ss");
        String time = "";
        try {
            time = ft.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * An invalid dayStyle throws from the constructor, outside the try.
     */
    public static String getCurrentDayTime(String dayStyle){
        SimpleDateFormat ft = new SimpleDateFormat (dayStyle);
        String time = "";
        try {
            time = ft.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns null when dateString does not parse; formatDateButSeconds and formatDateWithDay
     * depend on the later format(null) failure being caught.
     */
    public static Date getDate(String style, String dateString){
        SimpleDateFormat ft = new SimpleDateFormat (style);
        Date date = null;
        try {
            date = ft.parse(dateString);
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }

    public static String getSomeDay(long date, String datestyle){
        SimpleDateFormat ft = new SimpleDateFormat (datestyle);
        String time = "";
        try {
            time = ft.format(new Date(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Gives d1 minus d2, positive when d1 is later; integer division truncates toward zero, e.g.
     * 1999 ms gives 1 and -1999 ms gives -1.
     */
    public static long diffSeconds(Date d1, Date d2) {
        return (d1.getTime() - d2.getTime()) / 1000;
    }

    public static long diffMinus(Date d1, Date d2) {
        return (d1.getTime() - d2.getTime()) / 1000 / 60;
    }

    public static long diffHours(Date d1, Date d2) {
        return (d1.getTime() - d2.getTime()) / 1000 / 60 / 60;
    }

    /**
     * Counts whole 24-hour spans of elapsed time, not calendar-day boundaries.
     */
    public static int diffDays(Date d1, Date d2) {
        return (int) ((d1.getTime() - d2.getTime()) / 1000 / 60 / 60 / 24);
    }

    public static int diffYears(Date d1, Date d2) {
        // Uses 365-day years, so leap days are not counted.
        return (int) ((d1.getTime() - d2.getTime()) / 1000 / 60 / 60 / 24 / 365);
    }

    /**
     *
     相对时间显示（是否在1分钟, 60分钟, 12小时, 同一年, 跨年 的问题）
     */
    public static String getRemarkTime(String sTime) {
        String str = null;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date1 = new Date(System.currentTimeMillis());
        Date date2 = null;
        try {
            date2 = dateFormat.parse(sTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An unparseable or null sTime makes the method return null.
        if (date2 == null) {
            return str;
        }

        long s = diffSeconds(date1, date2);
        long m = diffMinus(date1, date2);
        long h = diffHours(date1, date2);
        // Compares Date.getYear values (years since 1900) in the default time zone.
        boolean inSameYear = (date2.getYear() == date1.getYear());

        // Checks run from seconds up to hours, e.g. 90 s ago gives s=90 and m=1, so the result is
        // "1分钟前". The "> 0" guards send future times and times under one second old (all diffs 0)
        // to the date formats. Because of truncation, 12 h 59 min still gives h=12, while 13 h
        // falls through to a date.
        if (s < 60 && s > 0) {
            str = s + "秒前";
        } else if (m < 60 && m > 0) {
            str = m + "分钟前";
        } else if (h <= 12 && h > 0) {
            str = h + "小时前";
        } else if (inSameYear) {
            SimpleDateFormat format1 = new SimpleDateFormat("MM-dd HH:mm");
            str = format1.format(date2);
        } else {
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            str = format2.format(date2);
        }
        return str;
    }


    public static String transform(String currentFormat, String source,
                                   String targetFormat) {

        String target = source;

        // A null or empty source, or one that fails to parse, is returned unchanged; Locale.CHINA
        // fixes the locale used for both parsing and formatting.
        if (!TextUtils.isEmpty(target)) {
            try {
                Date date = new SimpleDateFormat(currentFormat, Locale.CHINA)
                        .parse(source);
                target = new SimpleDateFormat(targetFormat, Locale.CHINA)
                        .format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return target;
    }

    public static Long dateStrToLong(String format, String dateStr){
        long time=0;
        try {
              SimpleDateFormat sdf = new SimpleDateFormat(format);
              // A parse failure or null dateStr leaves time at 0, which is returned boxed as a
              // Long.
              time = sdf.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

}
