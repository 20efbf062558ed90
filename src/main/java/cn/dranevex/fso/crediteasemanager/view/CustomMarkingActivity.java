/*
 * Shows marketing activities in a swipeable pager with one tab per filter type, where each page is
 * a CustomMarkingItemFragment given that type's code, and returns a chosen activity's name and id
 * as the result. onCreate sets up the pager and indicator before the filter list is filled.
 * initData then fills the list and tells both the adapter and the indicator to refresh, so the
 * four tabs appear. Holding the left or right arrow image scrolls the tab strip through a
 * repeating task on the main-thread handler until the finger is lifted.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.MarketingBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.CustomMarkingFilterType;
import cn.dranevex.fso.crediteasemanager.view.fragment.CustomMarkingItemFragment;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @describle 营销活动
 */

public class CustomMarkingActivity extends DraneVexBaseActivity implements TabPageIndicator.OnScrollStateListener, View.OnTouchListener {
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
     * Delay in milliseconds between repeated scroll steps while an arrow is held.
     */
    private static final long AUYO_SCROLL_TIME = 200;
    private Handler handler = new Handler();
    private List<CustomMarkingFilterType> filterTypes = new ArrayList<>();
    /**
     * Shared by both scroll tasks: true while an arrow is pressed, and a task stops rescheduling
     * itself once it reads false.
     */
    private boolean mIsAutoScroll;


    public CustomMarkingActivity() {
        this.mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.resetContentView(R.layout.layout_frg_marking_activity_from);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(R.string.custom_marking_title);
        showTitleBar();
        refreshRightImageView();
        initView();
        initData();

    }

    private void initData() {
        initFilterTypes();
        // The adapter must report the new count before the indicator rebuilds its tabs from it.
        adapter.notifyDataSetChanged();
        setIsShowDrawableView();
        indicator.notifyDataSetChanged();
    }

    private void initView() {
        adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setDividerDrawable(null);
        indicator.setOnScrollStateListener(this);
        indicator.setTitleIconId(R.drawable.icon_arrow_down_product);
        indicator.setTitleSelectedIconId(R.drawable.icon_arrow_down_product_red);
        indicator.setTitleReSelectedIconId(R.drawable.icon_arrow_up_product);
        leftImage.setOnTouchListener(this);
        rightImage.setOnTouchListener(this);
    }

    /**
     * Appends to the list, so a second call would add duplicate tabs; each entry pairs a type code
     * with the tab text.
     */
    private void initFilterTypes() {
        filterTypes.add(new CustomMarkingFilterType("1", "品牌宣传"));
        filterTypes.add(new CustomMarkingFilterType("2", "获取新客户"));
        filterTypes.add(new CustomMarkingFilterType("3", "老客户转化"));
        filterTypes.add(new CustomMarkingFilterType("4", "老客户维护"));
    }


    private void refreshRightImageView() {
        // Shows the right arrow only when there are more than four filter types.
        rightImage.setVisibility(filterTypes.size() > 4 ? View.VISIBLE : View.GONE);
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CustomMarkingItemFragment itemFragment = new CustomMarkingItemFragment();
            Bundle bundle = new Bundle();
            // Each page learns its filter through the custom_marking_activity_type argument.
            bundle.putString("custom_marking_activity_type", filterTypes.get(position).getType());
            itemFragment.setArguments(bundle);
            return itemFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range for any position, e.g. position 5 with four
            // types reads index 1; getItem indexes without it.
            return filterTypes.get(position % filterTypes.size()).getTypeDesc();
        }

        @Override
        public int getCount() {
            return filterTypes.size();
        }
    }

    /**
     * Sends the activity name and id under the keys CustomFromActivity reads in onActivityResult,
     * then closes this screen.
     */
    public void setResultData(MarketingBean markingBean){
        Intent intent=new Intent();
        intent.putExtra("custom_marking",markingBean.getActName());
        intent.putExtra("custom_marking_id",markingBean.getId());
        setResult(Constants.IntentRequestCode.CUSTOM_MARKING_REQUEST_CODE,intent);
        finish();
    }

    /**
     * 是否显示加黑的尖尖。
     */
    private void setIsShowDrawableView() {
        // One false per filter type, so the list lines up with the tabs and no tab shows the
        // marker.
        List<Boolean> showDrawableRightList = new ArrayList<Boolean>();
        for(int i = 0; i < filterTypes.size(); i ++) {
            showDrawableRightList.add(false);
        }
        indicator.setIsShowDrawableList(showDrawableRightList);
    }

    /**
     * All three scroll positions make both arrows visible.
     */
    @Override
    public void scrollRight() {
        leftImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void scrollLeft() {
        leftImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void scrollMiddle() {
        leftImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
    }

    private Runnable leftScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mIsAutoScroll) {
                handler.postDelayed(this, AUYO_SCROLL_TIME);
                // Each step moves the tab strip by a twentieth of its measured width, e.g. a 1080
                // px strip moves 54 px every 200 ms, about 270 px per second; the left task uses
                // the negative offset.
                indicator.scrollBy(-(indicator.getMeasuredWidth() / 20), 0);
            } else {
                // On release the task posted once more lands here and removes any pending copy of
                // itself, ending the loop.
                handler.removeCallbacks(this);
            }
        }
    };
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

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.left_image:
                // Down starts the loop; up clears the flag and posts the task once more so it
                // cancels itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsAutoScroll = true;
                    handler.post(leftScrollTask);
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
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
        // Returning true for every event keeps the later up event coming to this listener.
        return true;
    }
}
