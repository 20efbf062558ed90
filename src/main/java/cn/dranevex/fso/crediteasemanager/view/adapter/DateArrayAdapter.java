/*
 * Feeds a wheel from a fixed string array and colours one index. getItem records which index is
 * being built, so that configureTextView, when the base class calls it while making that row,
 * knows which row it is styling.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 文字滚轮 (月): the given texts; the item at index current is shown in blue.
 */
public class DateArrayAdapter extends AbstractWheelTextAdapter {

    private String[] items;
    private int currentValue;
    /**
     * Index of the row getItem is building at the moment; it only means something during that
     * call.
     */
    private int currentItem;

    public DateArrayAdapter(Context context, String[] items, int current) {
        super(context);
        this.items = items;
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
        // Compares the row index, not its text, with current; every other row keeps the colour the
        // base class just set.
        if (currentItem == currentValue) {
            view.setTextColor(0xFF3B8FE8);
        }
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }
}
