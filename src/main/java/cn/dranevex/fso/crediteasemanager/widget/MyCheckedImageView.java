/*
 * An ImageView implementing Checkable whose checked flag is added to its drawable state, so a
 * state_checked selector drawable follows setChecked and toggle.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * 可勾选的图片 (筛选栏的箭头): the checked state is a drawable state, so a selector with
 * state_checked turns the arrow while the filter popup is open.
 */
public class MyCheckedImageView extends ImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public MyCheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            // The drawable state is rebuilt only on a real change, and the rebuild picks up the
            // new flag through onCreateDrawableState.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
