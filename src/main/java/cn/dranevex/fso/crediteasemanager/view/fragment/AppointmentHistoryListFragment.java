/*
 * Shows appointment history as a swipeable pager with one tab per fixed status filter, a scrolling
 * tab strip, and two arrow images that scroll that strip while held. initViews wires the adapter
 * to the pager and the pager to the indicator. It then registers this fragment as the indicator's
 * scroll listener and as the arrows' touch listener, and calls initData to fill the filter list.
 * The adapter reads that same list for its page count, titles and per-page status argument.
 * Touching an arrow toggles a shared flag and posts a self-repeating scroll task on the handler.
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

public class AppointmentHistoryListFragment extends BaseFragment implements TabPageIndicator.OnScrollStateListener, View.OnTouchListener {
    @Bind(R.id.pager)
    public ViewPager pager;

    @Bind(R.id.indicator)
    public TabPageIndicator indicator;

    @Bind(R.id.left_image)
    public ImageView leftImage;

    @Bind(R.id.right_image)
    public ImageView rightImage;

    /**
     * Created in initViews. initData calls notifyDataSetChanged on it, so initData must run after
     * it is set.
     */
    private FragmentPagerAdapter adapter;

    /**
     * Shared by both scroll tasks. True keeps a posted task rescheduling itself, and false makes
     * its next run stop.
     */
    private boolean mIsAutoScroll;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the scroll tasks run
     * there one at a time.
     */
    private Handler handler = new Handler();
    /**
     * Backing data for the adapter. Its size is the page count, each entry feeds one page, and the
     * order here is the tab order.
     */
    private List<AppointmentFilterType> mAppointmentFilterTypeList = new ArrayList<>();
    /**
     * Delay in milliseconds between scroll steps while an arrow is held.
     */
    private static final long AUYO_SCROLL_TIME = 200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills the seven filter tabs, then pushes the change to the right arrow, the pager and the
     * indicator. Calling it twice would append the seven entries again.
     */
    private void initData() {
        mIsAutoScroll = true;

        // Each entry pairs a status code, which is handed to the page fragment, with its tab
        // title.
        mAppointmentFilterTypeList.add(new AppointmentFilterType(2000, "全部"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(3, "待签约"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(4, "待打款"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(5, "待确认"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(6, "认购成功"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(20, "预约单关闭"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(102, "客户取消"));
        // With seven entries the size exceeds 4, so the right arrow is shown.
        refreshRightImageView();

        // The adapter was attached while the list was still empty, so the pager only sees the
        // seven pages after this call.
        adapter.notifyDataSetChanged();
        // Built after the list is filled, so it holds one flag per tab.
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
        // The child fragment manager makes the page fragments belong to this fragment.
        adapter = new TabPageIndicatorAdapter(getChildFragmentManager());

        pager.setAdapter(adapter);
        // The indicator takes its tabs from the pager, so the adapter must be set first.
        indicator.setViewPager(pager);
        indicator.setDividerDrawable(null);
        indicator.setOnScrollStateListener(this);

        indicator.setTitleIconId(R.drawable.icon_arrow_down_product);
        indicator.setTitleSelectedIconId(R.drawable.icon_arrow_down_product_red);
        indicator.setTitleReSelectedIconId(R.drawable.icon_arrow_up_product);

        leftImage.setOnTouchListener(this);
        rightImage.setOnTouchListener(this);

        // Runs last because it needs the adapter, the indicator and both images already set.
        initData();
    }

    /**
     * @Description 是否显示icon
     */
    private void setIsShowDrawableView() {
        // One false per filter type, so no tab shows the extra drawable.
        List<Boolean> showDrawableRightList = new ArrayList<>();

        for (int i = 0; i < mAppointmentFilterTypeList.size(); i++) {
            showDrawableRightList.add(false);
        }

        indicator.setIsShowDrawableList(showDrawableRightList);
    }

    /**
     * @description 刷新右边图片显示
     */
    private void refreshRightImageView() {
        // Visibility depends only on the tab count: more than 4 tabs shows the arrow, otherwise
        // INVISIBLE hides it but keeps its layout space.
        rightImage.setVisibility(mAppointmentFilterTypeList.size() > 4 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The indicator callbacks here only ever make arrows visible and never hide one.
     */
    @Override
    public void scrollRight() {
        leftImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void scrollLeft() {
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void scrollMiddle() {
        leftImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * A DOWN event on an arrow starts the matching scroll task, and an UP event stops it.
     * Returning true consumes the event, so the arrow keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.left_image:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsAutoScroll = true;
                    handler.post(leftScrollTask);
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    // Posting the task with the flag false makes its next run remove any pending
                    // copy of itself, which ends the loop.
                    mIsAutoScroll = false;
                    handler.post(leftScrollTask);
                }
                break;
            case R.id.right_image:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsAutoScroll = true;
                    handler.post(rightScrollTask);
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    mIsAutoScroll = false;
                    handler.post(rightScrollTask);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * While the flag is true, each run schedules itself again after AUYO_SCROLL_TIME and moves the
     * strip left by a twentieth of its measured width. For example, a 1080 px width gives 54 px
     * every 200 ms, and widths under 20 give a step of 0.
     */
    private Runnable leftScrollTask = new Runnable() {

        @Override
        public void run() {
            if (mIsAutoScroll) {
                handler.postDelayed(this, AUYO_SCROLL_TIME);
                indicator.scrollBy(-(indicator.getMeasuredWidth() / 20), 0);
            } else {
                // Removing callbacks also drops the pending copy posted by the previous run, so a
                // single run with the flag false stops the whole chain.
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Runs the same loop as leftScrollTask with a positive step, moving the strip right.
     */
    private Runnable rightScrollTask = new Runnable() {

        @Override
        public void run() {
            if (mIsAutoScroll) {
                handler.postDelayed(this, AUYO_SCROLL_TIME);
                indicator.scrollBy((indicator.getMeasuredWidth() / 20), 0);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Pages and titles come straight from mAppointmentFilterTypeList, read each time they are
     * requested.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each page gets a new fragment whose only argument is the filter status under the key
            // appointment_history.
            AppointmentHistoryItemFragment fragment = new AppointmentHistoryItemFragment();
            Bundle args = new Bundle();
            args.putInt("appointment_history", mAppointmentFilterTypeList.get(position).getStatus());
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range for positions past the end of the list; for
            // example, position 9 with seven entries gives index 2.
            return (CharSequence) mAppointmentFilterTypeList.get(position % mAppointmentFilterTypeList.size()).getStatusDesc();
        }

        @Override
        public int getCount() {
            return mAppointmentFilterTypeList.size();
        }
    }


}
