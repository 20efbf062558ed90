/*
 * Feeds a wheel picker with consecutive days counted from a base Calendar, showing each day's full
 * date with year but no weekday. Item index maps to base plus mStartDay plus index days. The shown
 * row uses one date pattern, and getItemText returns another.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class DayYearArrayAdapter extends AbstractWheelTextAdapter {
    /**
     * The base date is cloned on every call, so the stored Calendar is never changed by this
     * adapter.
     */
    private Calendar calendar;

    private int mDaysCount = 0;
    private int mStartDay = 0;
    public DayYearArrayAdapter(Context context, Calendar calendar, int start, int daysCount) {
        super(context, R.layout.time2_day, NO_RESOURCE);
        this.calendar = calendar;
        this.mDaysCount = daysCount;
        this.mStartDay = start;
        setItemTextResource(R.id.time2_monthday);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // With mStartDay 0, index 2 is two days after the base date; crossing a year end advances
        // the year too.
        int day = mStartDay + index;
        Calendar newCalendar = (Calendar) calendar.clone();
        newCalendar.add(Calendar.DAY_OF_YEAR, day);

        View view = super.getItem(index, cachedView, parent);

        TextView monthDay = (TextView) view.findViewById(R.id.time2_monthday);
        // There is no explicit locale, so the device's default locale formats the digits; the row
        // shows year, slash, month, hyphen, day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM-dd");
        monthDay.setText(sdf.format(newCalendar.getTime()));
        monthDay.setTextColor(0xFF111111);

        return view;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included: a daysCount of 6 gives 7 items.
        return mDaysCount + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        int day = mStartDay + index;
        Calendar newCalendar = (Calendar) calendar.clone();
        newCalendar.add(Calendar.DAY_OF_YEAR, day);
        // Returns the date with hyphens throughout, unlike the slash pattern shown in the row.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return "" + sdf.format(newCalendar.getTime());
    }
}
