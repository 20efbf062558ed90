/*
 * Uses the same highlighting scheme as DateArrayAdapter over a numeric range. getItem stores the
 * index before the base class builds the row, and configureTextView colours the row whose index
 * equals current.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 数字滚轮 (年 / 日): the numbers minValue..maxValue; the item at index current is shown in blue.
 */
public class DateNumericAdapter extends NumericWheelAdapter {

    private int currentValue;
    private int currentItem;

    public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
        super(context, minValue, maxValue, null);
        this.currentValue = current;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        currentItem = index;
        return super.getItem(index, cachedView, parent);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        // current is an index into the range, not a number from it: with minValue 2000 and current
        // 3, the row showing 2003 is the one coloured.
        if (currentItem == currentValue) {
            view.setTextColor(0xFF3B8FE8);
        }
    }
}
