/*
 * Stand-in for the kankan "android-wheel" library (not served by any registry): only the members
 * the app calls, written from its callers.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Wheel items that are the numbers minValue..maxValue, formatted with the given format (e.g.
 * "%02d") or as plain integers when it is null.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
