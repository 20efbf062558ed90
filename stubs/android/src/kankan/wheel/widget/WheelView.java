/*
 * Stand-in for the kankan "android-wheel" library (not served by any registry): only the members
 * the app calls, written from its callers. A plain vertical list of the visible items around the
 * current one; dragging by one item height moves the current item by one.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean isCyclic;
    private Drawable centerDrawable;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        buildItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        buildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** An index outside the items is ignored unless the wheel is cyclic, where it wraps. */
    public void setCurrentItem(int index, boolean animated) {
        // The animated flag is ignored and the change is immediate, whereas android-wheel scrolls
        // to the item when it is true.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            buildItems();
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        buildItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        centerDrawable = getResources().getDrawable(resource);
        invalidate();
    }

    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    /** Shows visibleItems rows with the current item in the middle. */
    private void buildItems() {
        removeAllViews();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int half = visibleItems / 2;
        for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
            int index = isCyclic ? ((i % count) + count) % count : i;
            View item;
            if (index >= 0 && index < count) {
                item = viewAdapter.getItem(index, null, this);
            } else {
                // Rows past the ends reuse item 0 made invisible; android-wheel takes them from
                // the adapter's getEmptyItem instead.
                item = viewAdapter.getItem(0, null, this);
                item.setVisibility(INVISIBLE);
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float itemHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
                if (itemHeight <= 0) {
                    return true;
                }
                float dy = event.getY() - lastY;
                while (Math.abs(dy) >= itemHeight) {
                    int step = dy > 0 ? -1 : 1;
                    setCurrentItem(currentItem + step);
                    lastY -= step * itemHeight;
                    dy = event.getY() - lastY;
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int rowHeight = getHeight() / visibleItems;
        int top = rowHeight * (visibleItems / 2);
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, top, getWidth(), top + rowHeight);
            centerDrawable.draw(canvas);
        }
        if (topShadow != null) {
            topShadow.setBounds(0, 0, getWidth(), top);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, top + rowHeight, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }
}
