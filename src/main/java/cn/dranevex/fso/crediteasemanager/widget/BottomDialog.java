/*
 * Static helpers that open wheel-picker dialogs and report the choice through ButtonListener. The
 * pickers are a single list column, a year/month/day date, or a day plus hour and minute. Each
 * method inflates its layout through DialogUtil.showCenterDialog, binds adapters to the WheelView
 * ids in that layout, styles every wheel with initWheelUI and selects an initial item. The left
 * button then dismisses and calls onLeftClicked with no arguments; the right button dismisses and
 * calls onRightClicked with the picked text. The date picker keeps its day wheel matched to the
 * chosen year and month through updateDays, which rebuilds the day adapter each time either wheel
 * changes.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.widget.DialogUtil;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.adapter.DateArrayAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.DateNumericAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.DayArrayAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.DayYearArrayAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.WheelSimpleAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class BottomDialog {

    /**
     * 显示底部单列选择对话框
     *
     * @param mContext
     * @param titleStr     标题
     * @param content      内容数据
     * @param initPosition 初始位置
     * @param listener     监听器
     */
    public static void showSimpleBottomDialog(final Activity mContext, String titleStr, final String[] content, int initPosition, final ButtonListener listener) {
        // The layout must contain a WheelView with id wheel; titleStr is handed to DialogUtil
        // together with the layout, dialog style and animation style.
        final Dialog dialog = DialogUtil.showCenterDialog(mContext, R.layout.layout_dialog_bottom_simple, R.style.hint_dialog, R.style.bottom_dialog_anim, titleStr);
        final WheelSimpleAdapter adapter = new WheelSimpleAdapter(mContext, content);
        final WheelView wheel = (WheelView) dialog.findViewById(R.id.wheel);
        wheel.setViewAdapter(adapter);
        // The visible row count equals the number of entries, so a 5-item array shows all 5 rows
        // at once and a long array gives a tall wheel.
        wheel.setVisibleItems(adapter.getItemsCount());
        initWheelUI(wheel);
        // initPosition is an index into content, e.g. 2 selects content[2].
        wheel.setCurrentItem(initPosition);//设置默认值
        DialogUtil.setListeners(dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before the callback in every handler of this class, so the
                // listener may open another dialog without this one still on screen.
                dialog.dismiss();
                listener.onLeftClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both the shown text and its index are passed, e.g. ("B", 1) for content
                // {"A","B","C"} at item 1; the listener receives them as obj[0] and obj[1].
                listener.onRightClicked(adapter.getItemText(wheel.getCurrentItem()).toString(), wheel.getCurrentItem());
            }
        });
    }

    /**
     * 选择日期
     *
     * @param mContext
     * @param titleStr   标题
     * @param startYear  开始年份
     * @param nowYear    结束年份
     * @param initDate   初始时间
     * @param listener   监听器
     */
    public static void showDateBottomDialog(final Activity mContext, String titleStr, final int startYear, int nowYear, Date initDate, final ButtonListener listener) {
        final Dialog dialog = DialogUtil.showCenterDialog(mContext, R.layout.layout_dialog_bottom_date, R.style.hint_dialog, R.style.bottom_dialog_anim, titleStr);
        final WheelView month = (WheelView) dialog.findViewById(R.id.month);//月份
        final WheelView year = (WheelView) dialog.findViewById(R.id.year);//年
        final WheelView day = (WheelView) dialog.findViewById(R.id.day);//日

        initWheelUI(year);
        initWheelUI(month);
        initWheelUI(day);
        // A single listener serves the year and month wheels; changing either rebuilds the day
        // wheel for the new month length, e.g. moving to a 30-day month.
        OnWheelChangedListener listeners = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel == year || wheel == month) {
                    updateDays(mContext, startYear, year, month, day);
                }
            }
        };

        // One calendar supplies the initial year, month and day: today, or initDate when it is
        // given.
        Calendar calendar = Calendar.getInstance();

        // Without initDate the year starts at nowYear, while month and day still come from today.
        int initPosition = nowYear;//设置初始值
        final DateNumericAdapter yearAdapter = new DateNumericAdapter(mContext, startYear, nowYear, 0);
        year.setViewAdapter(yearAdapter);
        if (initDate != null) {
            calendar.setTime(initDate);
            initPosition = calendar.get(Calendar.YEAR);
        }
        // Year items start at startYear, so the index is the offset: startYear 2000 with an
        // initial year of 2015 selects item 15.
        year.setCurrentItem(initPosition - startYear);
        // The listener is attached only after the initial item is set; the day wheel is built by
        // the explicit updateDays call below.
        year.addChangingListener(listeners);


        // Calendar.MONTH is 0-based, which matches the array index: MONTH 0 selects "01" and MONTH
        // 11 selects "12".
        int curMonth = calendar.get(Calendar.MONTH);
        final DateArrayAdapter monthAdapter = new DateArrayAdapter(mContext, new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"}, curMonth);
        month.setViewAdapter(monthAdapter);
        month.setCurrentItem(curMonth);
        month.addChangingListener(listeners);


        // day
        updateDays(mContext, startYear, year, month, day);
        // updateDays has already sized the day wheel for the initial year and month; DAY_OF_MONTH
        // 1 maps to item 0.
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

        DialogUtil.setListeners(dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onLeftClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Year and month text come from their adapters and are joined with '-'. The day is
                // computed from the index plus one and zero-padded, e.g. index 4 gives "05" and
                // index 14 gives "15".
                StringBuilder date = new StringBuilder();
                date.append(yearAdapter.getItemText(year.getCurrentItem())).append('-');
                date.append(monthAdapter.getItemText(month.getCurrentItem())).append('-');
                if (day.getCurrentItem() + 1 < 10) {
                    date.append("0" + (day.getCurrentItem() + 1));
                } else {
                    date.append(day.getCurrentItem() + 1);
                }
                dialog.dismiss();
                listener.onRightClicked(date.toString());
            }
        });
    }

    /**
     * 选择时间
     *
     * @param mContext
     * @param titleStr 标题
     * @param listener 监听器
     */
    public static void showTimeBottomDialog(final Activity mContext, String titleStr, final ButtonListener listener) {
        final Dialog dialog = DialogUtil.showCenterDialog(mContext, R.layout.layout_dialog_bottom_time, R.style.hint_dialog, R.style.bottom_dialog_anim, titleStr);

        final WheelView hours = (WheelView) dialog.findViewById(R.id.hour);
        // Hours run 0 to 23 and are formatted with "%02d", so 7 shows as "07"; unlike the minute
        // wheel this one does not wrap.
        final NumericWheelAdapter hourAdapter = new NumericWheelAdapter(mContext, 0, 23, "%02d");
        hourAdapter.setItemResource(R.layout.wheel_text_item);
        hourAdapter.setItemTextResource(R.id.text);
        hours.setViewAdapter(hourAdapter);
        initWheelUI(hours);

        final WheelView mins = (WheelView) dialog.findViewById(R.id.mins);
        final NumericWheelAdapter minAdapter = new NumericWheelAdapter(mContext, 0, 59, "%02d");
        minAdapter.setItemResource(R.layout.wheel_text_item);
        minAdapter.setItemTextResource(R.id.text);
        mins.setViewAdapter(minAdapter);
        // The minute wheel is cyclic, so scrolling past 59 continues at 00.
        mins.setCyclic(true);
        initWheelUI(mins);

        // The current time picks the initial items; HOUR_OF_DAY (0 to 23) and MINUTE (0 to 59)
        // equal the item indexes directly.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        hours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        mins.setCurrentItem(calendar.get(Calendar.MINUTE));

        final WheelView day = (WheelView) dialog.findViewById(R.id.day);
        // The day wheel receives the same calendar as the time wheels, with -30 and 30 as its
        // adapter bounds, and item 30 is selected first.
        final DayArrayAdapter dayAdapter = new DayArrayAdapter(mContext, calendar, -30, 30);
        day.setViewAdapter(dayAdapter);
        day.setCurrentItem(30);
        initWheelUI(day);

        DialogUtil.setListeners(dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onLeftClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is the day text, a space, then HH:mm from the two numeric adapters,
                // e.g. the day text followed by " 09:05".
                StringBuilder date = new StringBuilder();
                date.append(dayAdapter.getItemText(day.getCurrentItem())).append(' ');
                date.append(hourAdapter.getItemText(hours.getCurrentItem())).append(':');
                date.append(minAdapter.getItemText(mins.getCurrentItem()));
                dialog.dismiss();
                listener.onRightClicked(date.toString());
            }
        });
    }

    /**
     * 选择日期精确到小时。
     *
     * @param mContext
     * @param titleStr
     * @param dateTime  初始时间
     * @param startDay  开始偏量 比如 当前天=3  -3为三天前
     * @param dayCount  天数
     * @param listener
     */
    public static void showTimeBottomDayYearDialog(final Activity mContext, String titleStr, String dateTime, int startDay, int dayCount, final ButtonListener listener) {
        final Dialog dialog = DialogUtil.showCenterDialog(mContext, R.layout.layout_dialog_bottom_time, R.style.hint_dialog, R.style.bottom_dialog_anim, titleStr);

        final WheelView hours = (WheelView) dialog.findViewById(R.id.hour);
        final NumericWheelAdapter hourAdapter = new NumericWheelAdapter(mContext, 0, 23, "%02d");
        hourAdapter.setItemResource(R.layout.wheel_text_item);
        hourAdapter.setItemTextResource(R.id.text);
        hours.setViewAdapter(hourAdapter);
        initWheelUI(hours);

        final WheelView mins = (WheelView) dialog.findViewById(R.id.mins);
        final NumericWheelAdapter minAdapter = new NumericWheelAdapter(mContext, 0, 59, "%02d");
        minAdapter.setItemResource(R.layout.wheel_text_item);
        minAdapter.setItemTextResource(R.id.text);
        mins.setViewAdapter(minAdapter);
        mins.setCyclic(true);
        initWheelUI(mins);

        // The calendar starts at now. A dateTime parsed with "yyyy-MM-dd HH:mm" replaces it, while
        // null or a parse failure leaves the current time. A value parsed as hour 14, minute 30
        // selects items 14 and 30.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (dateTime != null) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date initDate = simpleDateFormat.parse(dateTime);
                calendar.setTime(initDate);
            } catch (Exception e) {
                // 解析失败时使用当前时间
            }
        }
        hours.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        mins.setCurrentItem(calendar.get(Calendar.MINUTE));

        final WheelView day = (WheelView) dialog.findViewById(R.id.day);
        // The adapter gets the parsed calendar, so its offsets count from the initial date, not
        // from today. Item -startDay is offset 0, the initial date.
        final DayYearArrayAdapter dayAdapter = new DayYearArrayAdapter(mContext, calendar, startDay, dayCount);
        day.setViewAdapter(dayAdapter);
        // The index is clamped at 0: startDay -3 selects item 3, but startDay 2 would give -2, so
        // item 0 is used.
        day.setCurrentItem(Math.max(0, -startDay));
        initWheelUI(day);

        DialogUtil.setListeners(dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onLeftClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The output format is the same as in showTimeBottomDialog: day text, a space,
                // then HH:mm.
                StringBuilder date = new StringBuilder();
                date.append(dayAdapter.getItemText(day.getCurrentItem())).append(" ");
                date.append(hourAdapter.getItemText(hours.getCurrentItem())).append(":");
                date.append(minAdapter.getItemText(mins.getCurrentItem()));
                dialog.dismiss();
                listener.onRightClicked(date.toString());
            }
        });
    }

    /**
     * 只返回日期
     *
     * @param mContext
     * @param titleStr
     * @param listener
     */
    public static void showTimeBottomDialogOnlyDate(final Activity mContext, String titleStr, final ButtonListener listener) {
        final Dialog dialog = DialogUtil.showCenterDialog(mContext, R.layout.layout_dialog_bottom_time_only_date, R.style.hint_dialog, R.style.bottom_dialog_anim, titleStr);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);

        final WheelView day = (WheelView) dialog.findViewById(R.id.day);
        // The adapter gets today's calendar with bounds 0 and 180, and item 0 is selected first.
        final DayArrayAdapter dayAdapter = new DayArrayAdapter(mContext, calendar, 0, 180);
        day.setViewAdapter(dayAdapter);
        day.setCurrentItem(0);
        initWheelUI(day);

        DialogUtil.setListeners(dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onLeftClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder date = new StringBuilder();
                // Only the day text is returned, with no time part.
                date.append(dayAdapter.getItemText(day.getCurrentItem()));
                dialog.dismiss();
                listener.onRightClicked(date.toString());
            }
        });
    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     *
     * @param mContext
     * @param startYear first year of the year wheel
     * @param year
     * @param month
     * @param day
     */
    private static void updateDays(Activity mContext, int startYear, WheelView year, WheelView month, WheelView day) {
        // A fresh calendar is used; the day of month is read as today before the year and month
        // are overwritten.
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // 先置为1号，避免设置月份时溢出到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, startYear + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        // The length comes from the selected year and month: February gives 29 in a leap year and
        // 28 otherwise. Starting from day 1 keeps a 31st from rolling the month forward before
        // this is read.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A new 1..maxDays adapter replaces the old one on every call, with today - 1 passed as
        // its last argument.
        day.setViewAdapter(new DateNumericAdapter(mContext, 1, maxDays, today - 1));
        // The chosen day is kept when it still exists and clamped otherwise: day 31, then a switch
        // to a 30-day month, gives 30, which is item 29.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    /**
     * 初始化不同样式默认的属性
     *
     * @param wheel
     */
    private static void initWheelUI(WheelView wheel) {
        // Every picker in this class passes each of its wheels here, so changing these drawables
        // or the shadow color restyles all of them.
        wheel.setWheelBackground(R.drawable.wheel_bg_holo);
        wheel.setWheelForeground(R.drawable.wheel_val_holo);
        wheel.setShadowColor(0, 0, 0);
    }

    /**
     * 底部对话框按钮
     */
    public interface ButtonListener {
        /**
         * 点击左侧按钮
         */
        void onLeftClicked(Object... obj);

        /**
         * 点击右侧按钮
         */
        void onRightClicked(Object... obj);
    }
}
