/*
 * Builds a vertical, centred tab from an ImageView above a TextView, both created in code, and
 * reads the icon and label from the layout's android:src and android:text. The text colour is a
 * ColorStateList keyed on state_selected. Calling setSelected on the tab, which a ViewGroup passes
 * on to its children, therefore switches the text between two colours and lets a selector icon
 * switch too. The setters only forward to the two child views.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部标签: an icon above a text. A layout may give them as android:src and android:text; the
 * selected state set on the tab reaches both (the text turns blue, selector icons switch).
 */
public class BottomTabView extends LinearLayout {

    /**
     * Positions in this array are the indexes read back from the TypedArray: 0 for the drawable, 1
     * for the text.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private ImageView mIconView;
    private TextView mTabTextView;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIconView = new ImageView(context);
        mTabTextView = new TextView(context);
        mTabTextView.setGravity(Gravity.CENTER);
        // The selected entry comes first because a ColorStateList uses the first matching state
        // set, and the empty set matches anything.
        mTabTextView.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF3B8FE8, 0xFF666666}));
        addView(mIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTabTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            mIconView.setImageDrawable(a.getDrawable(0));
            mTabTextView.setText(a.getText(1));
            a.recycle();
        }
    }

    public void setIcon(int resId) {
        mIconView.setImageResource(resId);
    }

    public void setIconBackGround(int resId) {
        mIconView.setBackgroundResource(resId);
    }

    public void setTabText(CharSequence text) {
        mTabTextView.setText(text);
    }

    public void setTabTextBold(boolean bold) {
        mTabTextView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** @param colorResId 颜色资源 id */
    public void setTabTextColor(int colorResId) {
        mTabTextView.setTextColor(getResources().getColor(colorResId));
    }

    /** @param size 像素值 */
    public void setTabTextSize(float size) {
        mTabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
