/*
 * Stand-in for the kankan "android-wheel" library (not served by any registry): only the members
 * the app calls, written from its callers.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Adapter of a WheelView whose items are texts. With no item resource each item is a plain
 * TextView built in code; otherwise the item layout is inflated and the text goes into the view
 * with the item text resource id (or the root itself when that id is NO_RESOURCE).
 */
public abstract class AbstractWheelTextAdapter {

    public static final int NO_RESOURCE = 0;

    protected Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, NO_RESOURCE, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = itemResourceId == NO_RESOURCE ? new TextView(context)
                    : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        TextView text = null;
        if (itemTextResourceId != NO_RESOURCE) {
            text = (TextView) view.findViewById(itemTextResourceId);
        } else if (view instanceof TextView) {
            text = (TextView) view;
        }
        if (text != null) {
            CharSequence s = getItemText(index);
            text.setText(s == null ? "" : s);
            if (itemResourceId == NO_RESOURCE) {
                configureTextView(text);
            }
        }
        return view;
    }

    /** Look of the items built in code. */
    protected void configureTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(0xFF585858);
        view.setPadding(0, 12, 0, 12);
    }
}
