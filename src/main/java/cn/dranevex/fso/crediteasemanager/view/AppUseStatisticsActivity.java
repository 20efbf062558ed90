/*
 * Tabbed statistics screen. onCreate fills types with four LoginRateType entries, and the inner
 * adapter turns each entry into one page and one tab title. Each page is an
 * AppUseStatisticsFragment whose "type" argument is that entry's type value. The indicator is
 * attached only after the adapter is on the pager and the per-tab drawable flags are set, and then
 * it is refreshed with notifyDataSetChanged.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.LoginRateType;
import cn.dranevex.fso.crediteasemanager.view.fragment.AppUseStatisticsFragment;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * APP使用统计界面
 */
public class AppUseStatisticsActivity extends DraneVexBaseActivity {
    @Bind(R.id.pager)
    public ViewPager pager;
    /**
     * 封装tab逻辑的控件
     **/
    @Bind(R.id.indicator)
    public TabPageIndicator indicator;
    /**
     * List order is tab order. The adapter reads this list for count, titles and arguments, so it
     * must be filled before setAdapter.
     */
    private List<LoginRateType> types = new ArrayList<>();
    private FragmentPagerAdapter adapter;

    public AppUseStatisticsActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_app_use_statistics);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle("APP使用统计");
        showTitleBar();
        types.add(new LoginRateType(1, "概况"));
        types.add(new LoginRateType(2, "普通客户"));
        types.add(new LoginRateType(3, "智享客户"));
        types.add(new LoginRateType(4, "尊享/黑卡客户"));
        adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // The flag list is sized from types, so this call must follow the four adds.
        setIsShowDrawableView();
        indicator.setViewPager(pager);
        indicator.setDividerDrawable(null);
        indicator.notifyDataSetChanged();
    }

    /**
     * 设置是否让PagerIndicator显示右侧的图片
     */
    private void setIsShowDrawableView() {
        // One false per tab; with the four types this gives [false, false, false, false].
        List<Boolean> showDrawableRightList = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            showDrawableRightList.add(false);
        }
        indicator.setIsShowDrawableList(showDrawableRightList);
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when the manager holds no fragment for
            // that position yet, so a page is not rebuilt on every swipe.
            AppUseStatisticsFragment fragment = new AppUseStatisticsFragment();
            Bundle bundle = new Bundle();
            // For example, position 2 is "智享客户", whose type 3 is what the fragment receives.
            bundle.putInt("type", types.get(position).getType());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // getCount equals types.size(), so the position is always below the size and the
            // modulo returns it unchanged, for example 3 % 4 = 3.
            return types.get(position % (types.size())).getTypeDesc();
        }

        @Override
        public int getCount() {
            return types.size();
        }
    }
}
