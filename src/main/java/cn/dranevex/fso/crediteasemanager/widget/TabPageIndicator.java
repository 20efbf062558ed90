/*
 * A horizontally scrolling row of TextView tabs, one per page of the bound ViewPager's adapter,
 * titled by getPageTitle. setViewPager registers this view as the pager's page-change listener and
 * rebuilds the tabs. From then on, setCurrentItem is the single path that moves the pager,
 * restyles every tab and scrolls the chosen tab towards the centre, whether a tab was tapped or
 * the pager changed page. Page events are passed on to one outside listener, and a tap on the
 * selected tab goes to the reselect listener instead. Scroll position is reported as left end,
 * right end or middle. setViewPager must come before notifyDataSetChanged or setCurrentItem.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的标签页指示器: one tab per page of the ViewPager, titled by getPageTitle. It follows
 * the pager, selects a page when its tab is tapped and reports a tap on the tab already selected.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    /** 标签的图标状态: 未选中 / 选中 / 再次选中 */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_SELECTED = 1;
    private static final int STATE_RESELECTED = 2;

    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private OnTabReselectedListener mTabReselectedListener;
    private OnScrollStateListener mScrollStateListener;
    private int mSelectedTabIndex;

    /**
     * One flag per tab index for showing the right-hand icon; tabs past the end of the list show
     * none.
     */
    private List<Boolean> mIsShowDrawableList = new ArrayList<Boolean>();
    private int mTitleIconId;
    private int mTitleSelectedIconId;
    private int mTitleReSelectedIconId;
    private boolean mTextSizeChangeAble;
    private int mTabViewHeight = LinearLayout.LayoutParams.MATCH_PARENT;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        public void onClick(View view) {
            int newSelected = mTabLayout.indexOfChild(view);
            // A tap on the selected tab goes only to the reselect listener when one is set;
            // without one it falls through to setCurrentItem on the pager.
            if (newSelected == mSelectedTabIndex && mTabReselectedListener != null) {
                mTabReselectedListener.onTabReselected(newSelected);
            } else {
                mViewPager.setCurrentItem(newSelected);
            }
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does not add the listener twice, but the tabs are still
        // rebuilt.
        if (mViewPager != view) {
            if (mViewPager != null) {
                mViewPager.removeOnPageChangeListener(this);
            }
            mViewPager = view;
            view.addOnPageChangeListener(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(30, 0, 30, 0);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(mTabClickListener);
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mTabViewHeight));
        }
        // Keeps the selection inside the new tab count; e.g. selection 5 with 3 pages becomes 2,
        // and with 0 pages it becomes -1, which the next line raises to 0.
        if (mSelectedTabIndex >= count) {
            mSelectedTabIndex = count - 1;
        }
        setCurrentItem(Math.max(mSelectedTabIndex, 0));
        requestLayout();
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mSelectedTabIndex = item;
        // Moving the pager may re-enter this method through onPageSelected with the same item,
        // which restyles the same tabs again.
        mViewPager.setCurrentItem(item);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            changeTabViewState(mTabLayout.getChildAt(i), i == item ? STATE_SELECTED : STATE_NORMAL);
        }
        final View selected = mTabLayout.getChildAt(item);
        if (selected != null) {
            // Posted rather than run at once, so the tab's position is read later; the offset
            // centres the tab, e.g. tab left 500, tab width 200 and view width 600 scroll to 300.
            post(new Runnable() {
                public void run() {
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }

    /**
     * 设置标签的选中状态及其右侧图标
     *
     * @param state 0 未选中, 1 选中, 2 再次选中 (如展开了筛选列表)
     */
    public void changeTabViewState(View tabView, int state) {
        if (!(tabView instanceof TextView)) {
            return;
        }
        TextView tab = (TextView) tabView;
        // Any state other than normal counts as selected for the selected flag, text colour and
        // size; only the icon tells selected from reselected.
        tab.setSelected(state != STATE_NORMAL);
        tab.setTextColor(state != STATE_NORMAL ? 0xFF3B8FE8 : 0xFF333333);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeChangeAble && state != STATE_NORMAL ? 17 : 15);
        int index = mTabLayout.indexOfChild(tab);
        int iconId = 0;
        // Only tabs flagged true in mIsShowDrawableList get an icon; an icon id of 0 clears the
        // right drawable.
        if (index >= 0 && index < mIsShowDrawableList.size() && mIsShowDrawableList.get(index)) {
            iconId = state == STATE_RESELECTED ? mTitleReSelectedIconId
                    : state == STATE_SELECTED ? mTitleSelectedIconId : mTitleIconId;
        }
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0);
    }

    public View getSelectedView(int index) {
        return mTabLayout.getChildAt(index);
    }

    public int getmSelectedTabIndex() {
        return mSelectedTabIndex;
    }

    /** 哪些标签在文字右侧显示图标 */
    public void setIsShowDrawableList(List<Boolean> list) {
        // Re-running setCurrentItem applies the new flags to existing tabs at once; before a pager
        // is bound, they take effect when the tabs are built.
        mIsShowDrawableList = list;
        if (mViewPager != null) {
            setCurrentItem(mSelectedTabIndex);
        }
    }

    public void setTitleIconId(int id) {
        mTitleIconId = id;
    }

    public void setTitleSelectedIconId(int id) {
        mTitleSelectedIconId = id;
    }

    public void setTitleReSelectedIconId(int id) {
        mTitleReSelectedIconId = id;
    }

    /** 选中的标签文字是否放大 */
    public void setTextSizeChangeAble(boolean changeAble) {
        mTextSizeChangeAble = changeAble;
    }

    public void setTabViewHeight(int height) {
        mTabViewHeight = height;
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            mTabLayout.getChildAt(i).getLayoutParams().height = height;
        }
        mTabLayout.requestLayout();
    }

    public void setDividerDrawable(Drawable divider) {
        mTabLayout.setDividerDrawable(divider);
        mTabLayout.setShowDividers(divider == null ? LinearLayout.SHOW_DIVIDER_NONE : LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    public void setDividerPadding(int padding) {
        mTabLayout.setDividerPadding(padding);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mTabReselectedListener = listener;
    }

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        mScrollStateListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The pager's own page changes are mirrored into the tabs before the outside listener
        // hears of them.
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollStateListener == null) {
            return;
        }
        // l is the scroll offset: 0 or less is the left end, and the right end is reached once the
        // visible width covers the rest of the tab row; e.g. with a tab row of 1000 and a view of
        // 400, l 600 reports right.
        if (l <= 0) {
            mScrollStateListener.scrollLeft();
        } else if (l + getWidth() >= mTabLayout.getWidth()) {
            mScrollStateListener.scrollRight();
        } else {
            mScrollStateListener.scrollMiddle();
        }
    }

    /**
     * 点击已选中的标签时回调
     */
    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    /**
     * 标签栏滚动到最左 / 最右 / 中间时回调
     */
    public interface OnScrollStateListener {
        void scrollLeft();

        void scrollRight();

        void scrollMiddle();
    }
}
