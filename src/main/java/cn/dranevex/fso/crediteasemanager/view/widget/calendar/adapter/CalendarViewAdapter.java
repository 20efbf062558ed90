/*
 * Supplies the 42 cells of a month grid. The constructor works out the month's length, the weekday
 * offset of its first day and the previous month's length. It then fills a fixed array with
 * day-of-month text: trailing days of the previous month, then the month itself, then leading days
 * of the next. getView reads that array and styles each cell by whether it belongs to the shown
 * month, is today, is the selected cell or matches a date passed to setMonthTrend. The shown year
 * and month are recorded during that fill, which setMonthTrend relies on to filter its dates.
 */
package cn.dranevex.fso.crediteasemanager.view.widget.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;
import cn.dranevex.fso.crediteasemanager.view.widget.calendar.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 自定义的GridView的adapter，CalendarView中生成的gridView都要通过setAdapter()方法为其设置adapter
 */

public class CalendarViewAdapter extends BaseAdapter {
    private static final int BACKGROUND_RES_ID_CURRENT_DAY = R.drawable.oval_sp_stroke;
    private static final int BACKGROUND_RES_ID_SELECTED_DAY = R.drawable.oval_sp;
    private final int COLOR_TEXT_CURRENT_MONTH;
    private final int COLOR_TEXT_NON_CURRENT_MONTH;
    private final int COLOR_TEXT_SELECTED_DAY;

    /**
     * Forty-two cells, six rows of seven; getCount always reports this, so every month shows the
     * same number of cells.
     */
    private static final int COUNT = 42;
    private static final int ITEM_LAYOUT_RES_ID = R.layout.calendar_item;

    private Context mContext;

    /**
     * Cell index of today; it stays -1 when today is not in the shown month, so no cell matches it
     * in getView.
     */
    private int currentFlag = -1; // 用于标记当天

    private int showYear, showMonth; // 用于在头部显示的年月

    private String animalsYear = "";
    private String leapMonth = ""; // 闰哪一个月
    private String cyclical = ""; // 天干地支

    private int daysOfMonth = 0; // 某月的天数
    private int dayOfWeek = 0; // 某月第一天是星期几
    private int daysOfLastMonth = 0; // 上一个月的总天数

    /**
     * One entry per cell, all created by getweek; day holds the day-of-month text and dayExtra is
     * always null as filled here.
     */
    private ShownData[] mDatas = new ShownData[COUNT];// 日期对象数组
    private class ShownData {
        private String day;
        private String dayExtra;
    };

    /**
     * Index of the selected cell, -1 for none; only setSelectedItem changes it, and it only
     * accepts cells of the shown month.
     */
    private int mSelectedItem = -1;

    private class ViewHolder {
        private TextView dayText;
        private TextView dayExtraText;
        private ImageView dayHint;
        private ImageView dayBackground;
    }

    /**
     * Dates from setMonthTrend that fall in the shown month; getView compares only their day of
     * month.
     */
    private List<Calendar> mMonthTrend = new ArrayList<Calendar>();

    /**
     * month_c is 1-based, since getweek compares it with Calendar.MONTH + 1.
     */
    public CalendarViewAdapter(Context context, int year_c, int month_c,
            int day_c) {
        mContext = context;
        COLOR_TEXT_CURRENT_MONTH = mContext.getResources().getColor(
                R.color.color5);
        COLOR_TEXT_NON_CURRENT_MONTH = mContext.getResources().getColor(
                R.color.color11);
        COLOR_TEXT_SELECTED_DAY = mContext.getResources().getColor(
                R.color.color13);
        // 先实例化gridView中的所有数据，然后再调用initCalendar方法来显示.
        // 调用时应尽量避免在初始化calendar后再修改其值，以免出错.
        initCalendar(year_c, month_c);
    }

    /**
     * Shifts year_c/month_c by jumpMonth months and normalises the result into a year and a month
     * from 1 to 12 before delegating; see calcYear and calcMonth.
     */
    public CalendarViewAdapter(Context context, int jumpMonth, int jumpYear,
            int year_c, int month_c, int day_c) {
        this(context, calcYear(jumpMonth, jumpYear, year_c, month_c),
                calcMonth(jumpMonth, jumpYear, year_c, month_c), day_c);
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Styles are applied in a fixed order so later rules win: month membership sets base colours,
     * today adds the outlined background, and the selected cell overrides both text colour and
     * background. Visibilities are reset first because a recycled view keeps the state of the cell
     * it showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(
                    ITEM_LAYOUT_RES_ID, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.dayText = (TextView) convertView
                    .findViewById(R.id.day_text_id);
            holder.dayExtraText = (TextView) convertView
                    .findViewById(R.id.day_extra_text_id);
            holder.dayHint = (ImageView) convertView
                    .findViewById(R.id.day_hint_id);
            holder.dayBackground = (ImageView) convertView
                    .findViewById(R.id.day_background);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.dayText.setText(mDatas[position].day);
        holder.dayExtraText.setText(mDatas[position].dayExtra);
        holder.dayExtraText.setVisibility(View.GONE);
        holder.dayHint.setVisibility(View.GONE);
        holder.dayBackground.setVisibility(View.GONE);

        if (isInCurrentMonth(position)) {
            holder.dayText.setTextColor(COLOR_TEXT_CURRENT_MONTH);
            holder.dayExtraText.setTextColor(Color.BLACK);
        } else {
            holder.dayText.setTextColor(COLOR_TEXT_NON_CURRENT_MONTH);
            holder.dayExtraText.setTextColor(Color.GRAY);
        }
        if (currentFlag == position) {
            holder.dayText.setTextColor(COLOR_TEXT_CURRENT_MONTH);
            holder.dayExtraText.setTextColor(COLOR_TEXT_CURRENT_MONTH);
            holder.dayBackground.setImageResource(BACKGROUND_RES_ID_CURRENT_DAY);
            holder.dayBackground.setVisibility(View.VISIBLE);
        }
        if (mSelectedItem == position) {
            holder.dayText.setTextColor(COLOR_TEXT_SELECTED_DAY);
            holder.dayExtraText.setVisibility(View.GONE);
            holder.dayBackground.setImageResource(BACKGROUND_RES_ID_SELECTED_DAY);
            holder.dayBackground.setVisibility(View.VISIBLE);
        }
        // Trend markers go only on cells of the shown month, because spill-over cells reuse day
        // numbers (a leading 30, say) that would otherwise match.
        if (isInCurrentMonth(position)) {
            int day = getDay(position);
            for (Calendar calendar : mMonthTrend) {
                if (day == calendar.get(Calendar.DAY_OF_MONTH)) {
                    holder.dayHint.setVisibility(View.VISIBLE);
                    holder.dayHint
                            .setImageResource(R.drawable.oval_sp_reverse);
                }
            }
        }

        return convertView;
    }

    /**
     * 根据年 月 获取对应的月份天数
     */
    private void initCalendar(int year, int month) {
        boolean isLeapyear = CalendarUtils.isLeapYear(year); // 是否为闰年
        daysOfMonth = CalendarUtils.getDaysOfMonth(isLeapyear, month); // 某月的总天数
        dayOfWeek = CalendarUtils.getWeekdayOfMonth(year, month); // 某月第一天为星期几
        daysOfLastMonth = CalendarUtils.getDaysOfMonth(isLeapyear, month - 1); // 上一个月的总天数
        getweek(year, month);
    }

    /**
     * 将一个月中的每一天的值添加入数组mDatas中
     */
    private void getweek(int year, int month) {
        int j = 1;
        for (int i = 0; i < COUNT; i++) {
            mDatas[i] = new ShownData();
            if (i < dayOfWeek) { // 前一个月
                // The first leading number is daysOfLastMonth - dayOfWeek + 1, so the last leading
                // cell shows daysOfLastMonth itself.
                int temp = daysOfLastMonth - dayOfWeek + 1;
                mDatas[i].day = String.valueOf(temp + i);
                mDatas[i].dayExtra = null;
            } else if (i < daysOfMonth + dayOfWeek) { // 本月
                int day = i - dayOfWeek + 1; // 得到的日期
                mDatas[i].day = String.valueOf(i - dayOfWeek + 1);
                mDatas[i].dayExtra = null;
                /** 对于当前月才去标记当前日期 */
                Calendar cal = Calendar.getInstance();
                // Today is read from the system clock at fill time, so currentFlag stays fixed for
                // the adapter's life.
                if (cal.get(Calendar.YEAR) == year
                        && (cal.get(Calendar.MONTH) + 1) == month
                        && cal.get(Calendar.DAY_OF_MONTH) == day) {
                    // 标记当前日期
                    currentFlag = i;
                }
                // showYear and showMonth are only written here, so setMonthTrend filters against
                // whatever this fill recorded.
                setShowYear(year);
                setShowMonth(month);

            } else { // 下一个月
                mDatas[i].day = String.valueOf(j);
                mDatas[i].dayExtra = null;
                j++;
            }
        }

        // Builds one log line listing every cell as day.dayExtra, separated by colons.
        String abc = "";
        for (int i = 0; i < COUNT; i++) {
            abc = abc + mDatas[i].day + "." + mDatas[i].dayExtra + ":";
        }
        Log.d("DAYNUMBER", abc);
    }

    public void matchScheduleDate(int year, int month, int day) {

    }

    /**
     * 点击每一个item时返回item中的日期
     */
    public String getDateByClickItem(int position) {
        // Leading and trailing cells return the neighbouring month's day number; getStartPositon
        // and getEndPosition bound the shown month's cells.
        return mDatas[position] != null ? mDatas[position].day : null;
    }

    /**
     * 在点击gridView时，得到这个月中第一天的位置
     */
    public int getStartPositon() {
        return dayOfWeek;
    }

    /**
     * 在点击gridView时，得到这个月中最后一天的位置
     */
    public int getEndPosition() {
        // Inclusive index; with dayOfWeek 3 and 31 days this is 33.
        return (dayOfWeek + daysOfMonth - 1);
    }

    /**
     * Adds jumpMonth to month_c and carries whole years into year_c. Example: month_c 11 with
     * jumpMonth 1 gives 12, a multiple of 12, so the year stays year_c; jumpMonth 3 gives 14 and
     * year_c + 1; jumpMonth -11 gives 0 and year_c - 1.
     */
    private static int calcYear(int jumpMonth, int jumpYear, int year_c,
            int month_c) {
        int year = year_c + jumpYear;
        int month = month_c + jumpMonth;
        if (month > 0) {
            if (month % 12 == 0) {
                year = year_c + month / 12 - 1;
            } else {
                year = year_c + month / 12;
            }
        } else {
            year = year_c - 1 + month / 12;
            if ((month % 12 + 12) % 12 == 0) {// 若干年前的12月份
            }
        }
        return year;
    }

    /**
     * Uses the same carrying as calcYear but returns the month in 1–12. Examples: 14 becomes 2, 12
     * stays 12, 0 becomes 12 and -1 becomes 11. Java's % keeps the sign of the dividend, and the +
     * 12 lifts a negative or zero remainder back into range.
     */
    private static int calcMonth(int jumpMonth, int jumpYear, int year_c,
            int month_c) {
        int year = year_c + jumpYear;
        int month = month_c + jumpMonth;
        if (month > 0) {
            if (month % 12 == 0) {
                year = year_c + month / 12 - 1;
                month = 12;
            } else {
                year = year_c + month / 12;
                month = month % 12;
            }
        } else {
            year = year_c - 1 + month / 12;
            month = month % 12 + 12;
            if (month % 12 == 0) {
            }
        }
        return month;
    }

    public int getShowYear() {
        return showYear;
    }

    public void setShowYear(int showYear) {
        this.showYear = showYear;
    }

    public int getShowMonth() {
        return showMonth;
    }

    public void setShowMonth(int showMonth) {
        this.showMonth = showMonth;
    }

    public String getAnimalsYear() {
        return animalsYear;
    }

    public void setAnimalsYear(String animalsYear) {
        this.animalsYear = animalsYear;
    }

    public String getLeapMonth() {
        return leapMonth;
    }

    public void setLeapMonth(String leapMonth) {
        this.leapMonth = leapMonth;
    }

    public String getCyclical() {
        return cyclical;
    }

    public void setCyclical(String cyclical) {
        this.cyclical = cyclical;
    }

    /**
     * Parses the cell's text and returns -1 if parsing throws; for spill-over cells it returns the
     * neighbouring month's day.
     */
    public int getDay(int position) {
        int day = -1;
        try {
            day = Integer.parseInt(mDatas[position].day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }
    
    /**
     * True for cells dayOfWeek through dayOfWeek + daysOfMonth - 1.
     */
    private boolean isInCurrentMonth(int position) {
        return position < (daysOfMonth + dayOfWeek)
                && position >= dayOfWeek;
    }

    /**
     * Positions outside the shown month are ignored and the previous selection is kept; the new
     * highlight appears the next time getView runs for that cell.
     */
    public void setSelectedItem(int position) {
        if (isInCurrentMonth(position)) {
            mSelectedItem = position;
        }
    }
    
    /**
     * Clears first, so each call replaces the markers, and null leaves none. Each string is parsed
     * with the yyyy-MM-dd pattern and kept only if it lies in showYear/showMonth; after that, only
     * its day of month is compared in getView.
     */
    public final void setMonthTrend(List<String> monthTrend) {
        mMonthTrend.clear();
        if (null != monthTrend) {
            for (String dateString : monthTrend) {
                Date date = TimeUtil.getDate("yyyy-MM-dd", dateString);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                if (cal.get(Calendar.YEAR) == showYear 
                        && (cal.get(Calendar.MONTH) + 1) == showMonth) {
                    mMonthTrend.add(cal);
                }
            }
        }
    }
}
