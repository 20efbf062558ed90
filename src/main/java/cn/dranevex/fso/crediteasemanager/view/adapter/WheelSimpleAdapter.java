/*
 * Shows a string array as wheel items, one per entry, and the base class draws each text.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 单列滚轮: one item per given text.
 */
public class WheelSimpleAdapter extends AbstractWheelTextAdapter {

    private String[] items;

    public WheelSimpleAdapter(Context context, String[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside 0..length-1 returns null instead of throwing.
        return index >= 0 && index < items.length ? items[index] : null;
    }
}
