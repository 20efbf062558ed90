/*
 * Shows product introduction categories as tabs over a ViewPager, with one
 * ProductIntroduceItemFragment per category. onResume fetches the category list while it is still
 * empty. The success callback puts an 'all' category that totals the others' counts at the front,
 * shows the tab bar and search panel, and refreshes both the adapter and the indicator. The set of
 * read product ids is loaded from shared preferences as a JSON array in onCreate and written back
 * in onDestroy. Touch handling can auto-scroll the tab strip through two repeating runnables that
 * share the mIsAutoScroll flag.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ProductIntroduceTypeBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduceType;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.view.fragment.ProductIntroduceItemFragment;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 产品介绍页面
 */
public class ProductIntroduceActivity extends DraneVexBaseActivity implements TabPageIndicator.OnScrollStateListener, View.OnTouchListener {
    @Bind(R.id.pager)
    public ViewPager pager;
    @Bind(R.id.indicator)
    public TabPageIndicator indicator;
    @Bind(R.id.tab_title_view)
    public View tabTitleView;
    @Bind(R.id.widget_searcher_input_panel_id)
    public View searcherView;

    private FragmentPagerAdapter adapter;
    /**
     * Both scroll runnables repost themselves through this handler.
     */
    private Handler handler = new Handler();
    /**
     * Delay in milliseconds between auto-scroll steps.
     */
    private static final long AUYO_SCROLL_TIME = 200L;
    private boolean mIsAutoScroll;
    /**
     * Once loaded, index 0 holds the added 'all' category, and adapter positions index straight
     * into this list.
     */
    private List<ProductIntroduceType> mProductTypeList = new ArrayList<ProductIntroduceType>();
    /**
     * Keyed by tab title and filled by getItem. A later fragment with the same title replaces the
     * earlier entry.
     */
    private Map<String, ProductIntroduceItemFragment> mFragmentMap = new HashMap<String, ProductIntroduceItemFragment>();
    public HashSet<Integer> readedProducts = new HashSet<Integer>();

    public ProductIntroduceActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_product_introduce);
        // The screen's own tab bar and search panel take the place of the base title bar.
        hideTitleBar();
        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty list means no load has succeeded yet, so coming back to the screen retries.
        // Once the list is filled, no further requests are made.
        if (mProductTypeList.isEmpty()) {
            requestProductIntroduceType();
        }
    }

    private void initData() {
        mIsAutoScroll = true;

        String readedProductsStr = SharedPreferencedUtil.getString(this, "readed_product_ids");
        if (!TextUtils.isEmpty(readedProductsStr)) {
            // Replaces the empty default set. For example, a stored "[3,7]" gives the set {3,7}.
            readedProducts = new HashSet<Integer>(JSON.parseArray(readedProductsStr, Integer.class));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Saved after super.onDestroy. For example, {3,7} is stored as a JSON array such as
        // "[3,7]", in the order the HashSet yields.
        SharedPreferencedUtil.putString(this, "readed_product_ids", JSON.toJSONString(readedProducts));
    }

    protected void initViews() {
        adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setOnScrollStateListener(this);
        indicator.setTextSizeChangeAble(true);
        indicator.setDividerDrawable(null);
        // Both stay hidden until the first successful category load.
        tabTitleView.setVisibility(View.GONE);
        searcherView.setVisibility(View.GONE);
    };

    private void requestProductIntroduceType() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            httpPresenter.loadDatas(this, HTTPInterface.getProductIntroduceTypeUrl(), new UidOnlyRequestParamMaker(),
                    null, new InvokerCallBack<String>() {

                        @Override
                        public void notifySuccess(String result) {
                            // A null bean leaves everything hidden and the list empty, so the next
                            // onResume retries.
                            ProductIntroduceTypeBean bean = JSON.parseObject(result, ProductIntroduceTypeBean.class);
                            if (bean != null) {
                                setAllProductTypeList(bean);
                                refreshRightImageView();
                                tabTitleView.setVisibility(View.VISIBLE);
                                searcherView.setVisibility(View.VISIBLE);
                                // The adapter is notified and the drawable flags are set before
                                // the indicator refreshes, so the indicator rebuilds its tabs from
                                // the updated pager.
                                adapter.notifyDataSetChanged();
                                setIsShowDrawableView();
                                indicator.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void notifyFailed(int errorCode, String error) {
                        }
                    }, user.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成产品分类列表，并添加一个【全部】分类
     */
    private void setAllProductTypeList(ProductIntroduceTypeBean bean) {
        mProductTypeList.addAll(bean.getValue());
        int totalCount = 0;
        if (mProductTypeList != null && mProductTypeList.size() > 0) {
            for (int i = 0; i < mProductTypeList.size(); i++) {
                totalCount = totalCount + mProductTypeList.get(i).getClassCount();
            }
        }
        // For example, categories with counts 4 and 6 give an 'all' entry with count 10 and class
        // id 0, which is inserted at position 0.
        ProductIntroduceType mAllProductIntroduceType = new ProductIntroduceType();
        mAllProductIntroduceType.setClassName("全部");
        mAllProductIntroduceType.setClassCount(totalCount);
        mAllProductIntroduceType.setClassId(0);
        mProductTypeList.add(0, mAllProductIntroduceType);
    }

    private void setIsShowDrawableView() {
        List<Boolean> showDrawableRightList = new ArrayList<Boolean>();
        for (int i = 0; i < mProductTypeList.size(); i++) {
            // One false flag per tab, counting the 'all' tab.
            showDrawableRightList.add(false);
        }
        indicator.setIsShowDrawableList(showDrawableRightList);
    }

    /**
     * While mIsAutoScroll is true, this task reposts itself every 200 ms and scrolls the indicator
     * left by a twentieth of its measured width, for example 40 px for an 800 px strip. Once the
     * flag is false, the next run removes the task and stops.
     */
    private final Runnable leftScrollTask = new Runnable() {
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
     * Mirror of leftScrollTask that scrolls right by the same step.
     */
    private final Runnable rightScrollTask = new Runnable() {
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

    private void refreshRightImageView() {

    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment whose productId argument is the category's class id
            // as a string, such as "0" for the 'all' tab.
            ProductIntroduceItemFragment mProductIntroduceItemFragment = new ProductIntroduceItemFragment();
            mFragmentMap.put(getPageTitle(position).toString(), mProductIntroduceItemFragment);
            Bundle args = new Bundle();
            args.putString("productId", "" + mProductTypeList.get(position).getClassId());
            mProductIntroduceItemFragment.setArguments(args);
            return mProductIntroduceItemFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mProductTypeList.get(position % mProductTypeList.size()).getClassName();
        }

        @Override
        public int getCount() {
            // Zero until the categories arrive, so the pager starts empty.
            return mProductTypeList.size();
        }

    }

    /**
     * Scroll-state callbacks from the indicator do nothing here.
     */
    @Override
    public void scrollRight() {
    }

    @Override
    public void scrollLeft() {
    }

    @Override
    public void scrollMiddle() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A down touch sets the flag and starts the matching task. An up touch clears the flag and
        // posts the task once more so it removes itself. Touches on any other view are consumed
        // with no action, because true is always returned.
        switch (v.getId()) {
        case R.id.left_image:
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
        return true;
    }

    /**
     * The view binder attaches this to both ids, and the switch picks the action by view id.
     */
    @OnClick({ R.id.back_iamge, R.id.search_edittext_id })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_iamge:
            onBackPressed();
            break;
        case R.id.search_edittext_id: // 搜索框
            gotoProductIntroduceSearchActivity();
            break;
        default:
            break;
        }
    }

    private void gotoProductIntroduceSearchActivity() {
        // Opens the search screen with no extras.
        Intent intent = new Intent(ProductIntroduceActivity.this, ProductIntroduceSearchActivity.class);
        startActivity(intent);
    }

}
