/*
 * Tabbed appointment screen: a ViewPager shows one AppointmentItemFragment per filter status, with
 * a TabPageIndicator for the titles. initViews attaches the adapter and indicator, hides both
 * arrows and registers this class as their touch listener. It then calls initData, which fills
 * mAppointmentFilterTypeList and notifies the adapter and then the indicator, because both read
 * that list live. Holding an arrow runs a task that reposts itself every 200 ms and scrolls the
 * tab strip by a twentieth of its width until release clears mIsAutoScroll. The indicator's scroll
 * callbacks switch which arrows show.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.AppointmentFilterType;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理
 * 显示: 全部 处理 等待激活 激活
 */
public class AppointmentFragment extends BaseFragment implements TabPageIndicator.OnScrollStateListener, View.OnTouchListener {

    @Bind(R.id.pager)
    public ViewPager pager;
    @Bind(R.id.indicator)
    public TabPageIndicator indicator;
    @Bind(R.id.left_image)
    public ImageView leftImage;
    @Bind(R.id.right_image)
    public ImageView rightImage;
    private FragmentPagerAdapter adapter;

    /**
     * Flag shared by onTouch and the two scroll tasks; while true, each task keeps reposting
     * itself.
     */
    private boolean mIsAutoScroll;

    private Handler handler = new Handler();
    /**
     * Delay in milliseconds between scroll steps while an arrow is held.
     */
    private static final long AUYO_SCROLL_TIME = 200;

    /**
     * List order fixes the tab positions; each entry's status is passed to the child fragment at
     * that position.
     */
    private List<AppointmentFilterType> mAppointmentFilterTypeList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        mIsAutoScroll = true;
        // Four tabs, passing statuses 1000, 0, 1 and 2 to their child fragments.
        mAppointmentFilterTypeList.add(new AppointmentFilterType(1000, "全部"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(0, "处理"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(1, "等待激活"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(2, "激活"));
        // With these four entries the right arrow stays hidden, since it shows only for more than
        // four tabs.
        refreshRightImageView();
        adapter.notifyDataSetChanged();
        setIsShowDrawableView();
        indicator.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_product_introduce, null);
    }

    @Override
    protected void initViews() {
        adapter = new TabPageIndicatorAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setDividerDrawable(null);
        //隐藏左右图片加载
        leftImage.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);
        leftImage.setOnTouchListener(this);
        rightImage.setOnTouchListener(this);
        initData();
    }


    /**
     * Gives the indicator one false flag per tab, so no tab shows its right-side drawable; the
     * list size must match the tab count.
     */
    private void setIsShowDrawableView() {
        List<Boolean> showDrawableRightList = new ArrayList<>();
        for (int i = 0; i < mAppointmentFilterTypeList.size(); i++) {
            showDrawableRightList.add(false);
        }
        indicator.setIsShowDrawableList(showDrawableRightList);
    }

    /**
     * Each run reposts itself before scrolling. With an indicator 400 px wide it moves 20 px left
     * every 200 ms, about 100 px per second; once the flag is false, the run removes any pending
     * repost instead.
     */
    private Runnable leftScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mIsAutoScroll) {
                handler.postDelayed(this, AUYO_SCROLL_TIME);
                indicator.scrollBy(-(indicator.getMeasuredWidth() / 20), 0);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * 刷新右侧滚动箭头的显示
     */
    private void refreshRightImageView() {
        // The right arrow is shown only when there are more than four tabs.
        rightImage.setVisibility(mAppointmentFilterTypeList.size() > 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Mirror of leftScrollTask, scrolling the strip to the right by the same step.
     */
    private Runnable rightScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mIsAutoScroll) {
                handler.postDelayed(this, AUYO_SCROLL_TIME);
                indicator.scrollBy(indicator.getMeasuredWidth() / 20, 0);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    @Override
    public void scrollRight() {
        // INVISIBLE, not GONE, so the hidden arrow keeps its space and the tab strip does not
        // shift.
        leftImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void scrollLeft() {
        leftImage.setVisibility(View.INVISIBLE);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void scrollMiddle() {
        leftImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.left_image:
                // Press sets the flag and starts the loop. Release clears the flag and posts the
                // task once more, and that run sees false and removes its pending reposts, which
                // stops the scrolling.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsAutoScroll = true;
                    handler.post(leftScrollTask);
                } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    mIsAutoScroll = false;
                    handler.post(leftScrollTask);
                }
                break;
            case R.id.right_image:

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsAutoScroll = true;
                    handler.post(rightScrollTask);
                } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    mIsAutoScroll = false;
                    handler.post(rightScrollTask);
                }
                break;
            default:
                break;
        }
        // Returning true consumes the press, which is what makes Android deliver the later
        // ACTION_UP to this listener.
        return true;
    }

    /**
     * Reads mAppointmentFilterTypeList directly, so getCount and the titles follow that list.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for positions it has not created yet; the child
            // gets the tab's status under key "appointment".
            AppointmentItemFragment fragment = new AppointmentItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("appointment", mAppointmentFilterTypeList.get(position).getStatus());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the list, e.g. position 5 with four tabs gives
            // index 1.
            return mAppointmentFilterTypeList.get(position % mAppointmentFilterTypeList.size()).getStatusDesc();
        }

        @Override
        public int getCount() {
            return mAppointmentFilterTypeList.size();
        }

    }

}
