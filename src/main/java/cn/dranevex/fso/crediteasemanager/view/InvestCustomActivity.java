/*
 * Shows a customer's investments as swipeable tabs. onCreate installs the layout, then initViews
 * loads tab titles from a string array and builds a pager adapter that creates one
 * InvestTypeFragment per title. It then links the TabPageIndicator to that pager. The activity
 * registers itself as the indicator's scroll listener, but its three callbacks do nothing. The
 * back image is handled through onClick.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.view.fragment.InvestTypeFragment;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户投资资产页面
 *
 */
public class InvestCustomActivity extends DraneVexBaseActivity implements TabPageIndicator.OnScrollStateListener {

    @Bind(R.id.indicator)
    public TabPageIndicator indicator;

    @Bind(R.id.pager)
    public ViewPager pager;

    private FragmentPagerAdapter adapter;

    private List<String> titles;

    private Constants.InvestType mtype;

    public InvestCustomActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before initViews, because initViews reads indicator and pager, which belong to
        // this layout.
        resetContentView(R.layout.activity_invest_custom);
        hideTitleBar();
        initViews();
        mtype = Constants.InvestType.P2P;
    }

    private void initViews() {
        // The array's length sets the tab count, the adapter's page count and the size of the
        // arrow-flag list, so all three stay equal.
        titles = Arrays.asList(getResources().getStringArray(R.array.custom_invest_type));
        adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Runs after titles is loaded, because the flag list is sized from it.
        setIsShowDrawableView();
        indicator.setOnScrollStateListener(this);
        indicator.setTextSizeChangeAble(true);
        indicator.setDividerDrawable(null);
        indicator.setViewPager(pager);
    }

    /**
     * 设置选项卡是否需要显示可滑动的箭头
     */
    private void setIsShowDrawableView() {
        // One false per title, so no tab shows the scroll arrow.
        List<Boolean> showDrawableRightList = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            showDrawableRightList.add(false);
        }
        indicator.setIsShowDrawableList(showDrawableRightList);
    }

    @OnClick({R.id.back_iamge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iamge:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void scrollRight() {
    }

    @Override
    public void scrollMiddle() {

    }

    @Override
    public void scrollLeft() {

    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {


        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            InvestTypeFragment fragment = new InvestTypeFragment();
            // Each page receives the launching intent's extras plus "invest_type" set to position
            // + 1, so page 0 gets 1 and page 2 gets 3. With no extras, a fresh bundle carries only
            // that key.
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                bundle.putInt("invest_type", position + 1);
                fragment.setArguments(bundle);
            } else {
                Bundle newBundle = new Bundle();
                newBundle.putInt("invest_type", position + 1);
                fragment.setArguments(newBundle);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the list; with 3 titles, position 4 maps to title
            // 1.
            return titles.get(position % titles.size());
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

}
