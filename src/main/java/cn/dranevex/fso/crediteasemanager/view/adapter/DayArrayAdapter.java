/*
 * Feeds a wheel picker with consecutive days counted from a base Calendar. Item index maps to base
 * plus mStartDay plus index days. Each row shows a short Chinese weekday and a month-day text, and
 * getItemText combines both into one string.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class DayArrayAdapter extends AbstractWheelTextAdapter {
    /**
     * The base date is cloned on every call, so the stored Calendar is never changed by this
     * adapter.
     */
    private Calendar calendar;

    private int mDaysCount = 0;
    private int mStartDay = 0;
    public DayArrayAdapter(Context context, Calendar calendar, int start, int daysCount) {
        // NO_RESOURCE is passed at first and the text view id is set right after, so the base
        // class writes item text into time2_monthday.
        super(context, R.layout.time2_day, NO_RESOURCE);
        this.calendar = calendar;
        this.mDaysCount = daysCount;
        this.mStartDay = start;
        setItemTextResource(R.id.time2_monthday);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // With mStartDay -1, index 0 is the day before the base date and index 1 is the base date
        // itself.
        int day = mStartDay + index;
        Calendar newCalendar = (Calendar) calendar.clone();
        // add carries into the year, so stepping past the last day moves on to the next year.
        // From 30 December, a day of 3 gives 2 January of the following year, as in
        // DayYearArrayAdapter.
        newCalendar.add(Calendar.DAY_OF_YEAR, day);

        // The base class supplies an inflated or cached row; the texts set below replace whatever
        // it wrote.
        View view = super.getItem(index, cachedView, parent);

        TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.CHINA);
        weekday.setText(sdf.format(newCalendar.getTime()));
        TextView monthDay = (TextView) view.findViewById(R.id.time2_monthday);
        // The pattern keeps a trailing comma and space, so the fifth of March is shown as "03月05日,
        // ".
        sdf = new SimpleDateFormat("MM月dd日, ", Locale.CHINA);
        monthDay.setText(sdf.format(newCalendar.getTime()));
        // The colour is an opaque dark grey written in ARGB, with alpha FF.
        monthDay.setTextColor(0xFF111111);

        return view;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included: a daysCount of 6 gives 7 items, at offsets 0 to 6 from
        // mStartDay.
        return mDaysCount + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        int day = mStartDay + index;
        Calendar newCalendar = (Calendar) calendar.clone();
        newCalendar.add(Calendar.DAY_OF_YEAR, day);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日, ", Locale.CHINA);
        SimpleDateFormat sdf1 = new SimpleDateFormat("EEE", Locale.CHINA);
        // The date text comes first and the weekday is appended after its trailing comma and
        // space.
        String date = sdf.format(newCalendar.getTime()) + sdf1.format(newCalendar.getTime());
        return date;
    }
}
