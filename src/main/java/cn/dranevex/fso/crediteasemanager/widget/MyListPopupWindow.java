/*
 * Shows a full-screen popup built from one inflated layout that holds a left and a right ListView,
 * each fed by an adapter given to the constructor. Item clicks on either list are passed on to
 * listener interfaces that the caller registers. The left list starts hidden, and the caller shows
 * or hides either list through the visibility setters. Any touch that reaches the inflated root
 * view dismisses the popup.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.dranevex.fso.crediteasemanager.R;

/**
 * Both lists live in mInflaterView, which is the content view for the popup's whole lifetime, so
 * every setter here works on that single inflated tree.
 */
public class MyListPopupWindow extends PopupWindow implements View.OnTouchListener {

    private ListView mLeftListview;
    private ListView mRightListview;
    private Activity mActivity;
    private View mInflaterView;
    /**
     * This is the view whose background setPopupWindowBackgroundNull clears, as distinct from the
     * root that setBackground colors.
     */
    private View pouppWindowLinerView;
    private OnLeftListItemClcikListener mLeftListener;
    private OnRightListItemClcikListener mRightListener;

    public MyListPopupWindow(Activity activity, BaseAdapter leftadapter, BaseAdapter rightadapter) {
        super(activity);
        mActivity = activity;
        mInflaterView = activity.getLayoutInflater().inflate(R.layout.popview_item, null, false);
        // Registering the popup as the root's touch listener is what makes a touch on the backdrop
        // close it.
        mInflaterView.setOnTouchListener(this);
        pouppWindowLinerView = mInflaterView.findViewById(R.id.poupp_window_liner_view);
        mLeftListview = (ListView) mInflaterView.findViewById(R.id.popupwindow_left_listView);
        mRightListview = (ListView) mInflaterView.findViewById(R.id.popupwindow_right_listView);
        // The left list is hidden before the content is set, so callers must call
        // setLeftListViewVisiable to show it.
        setLeftListViewHint();
        setContentView(mInflaterView);
        //设置焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.anim.inputodown);
        // 点击外部popueWindow消失,必须有背景,不然点击一点反应都没有
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // With MATCH_PARENT in both directions the root covers the window, so touches anywhere
        // outside the lists reach onTouch.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // setLeftListViewAdapter finds the left list again in mInflaterView, which gives the same
        // view that was found above.
        setLeftListViewAdapter(leftadapter);
        setRightListViewAdapter(rightadapter);

    }

    public void setLeftListViewVisiable() {
        mLeftListview.setVisibility(View.VISIBLE);
    }

    public void setLeftListViewHint() {
        mLeftListview.setVisibility(View.GONE);
    }

    public void setRightListViewVisiable() {
        mRightListview.setVisibility(View.VISIBLE);
    }

    public void setRightListViewHint() {
        mRightListview.setVisibility(View.GONE);
    }

    /**
     * View.setBackground(Drawable) exists only from API 16, and the annotation marks that
     * requirement.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setPopupWindowBackgroundNull() {
        pouppWindowLinerView.setBackground(null);
    }

    public void setOnLeftListItemClcikListener(OnLeftListItemClcikListener l) {
        mLeftListener = l;
    }

    public void setOnRightListItemClcikListener(OnRightListItemClcikListener l) {
        mRightListener = l;
    }

    /**
     * The color only sets the cache color hint; the selector drawable is always the same resource.
     */
    public void setOnRightListItemSelector(int color) {
        mRightListview.setCacheColorHint(color);
        mRightListview.setSelector(mActivity.getResources().getDrawable(
                R.drawable.bg_contact_filter_listview_item_selector));
    }

    /**
     * This setter is public, so the left adapter can be replaced after construction, and each call
     * installs a new click handler.
     */
    public void setLeftListViewAdapter(ListAdapter adapter) {

        mLeftListview = (ListView) mInflaterView.findViewById(R.id.popupwindow_left_listView);
        mLeftListview.setAdapter(adapter);
        mLeftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A left listener has to be registered before the first tap, because the click is
                // passed straight to mLeftListener.
                mLeftListener.leftListItemClcik(parent, view, position, id);
            }
        });

    }

    /**
     * This is called only from the constructor, so the right adapter is fixed for the popup's
     * lifetime.
     */
    private void setRightListViewAdapter(ListAdapter adapter) {
        mRightListview.setAdapter(adapter);
        mRightListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRightListener.rightListItemClcik(parent, view, position, id);
            }
        });
    }


    public void setBackground(int color) {
        mInflaterView.setBackgroundColor(color);
    }

    /**
     * This overrides the MATCH_PARENT width from the constructor, which shrinks the area whose
     * touches dismiss the popup.
     */
    public void setPopupWindowWidth(int width) {
        this.setWidth(width);
    }

    public void setPopupWindowHeight(int height) {
        this.setHeight(height);
    }

    /**
     * The isShowing check makes repeated touches after the first dismissal do nothing.
     */
    public void dismissPopupWindow() {
        if (this != null && this.isShowing()) {
            this.dismiss();
        }

    }


    public interface OnRightListItemClcikListener {
        public void rightListItemClcik(final AdapterView<?> parent, final View view,
                                       final int position, long id);

    }

    public interface OnLeftListItemClcikListener {
        public void leftListItemClcik(final AdapterView<?> parent, final View view,
                                      final int position, long id);

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        dismissPopupWindow();
        return false;
    }
}
