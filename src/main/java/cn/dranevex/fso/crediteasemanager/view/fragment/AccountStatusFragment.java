/*
 * Tabbed screen of account statuses: a ViewPager holds one AccountStatusItemFragment per status
 * filter, and a TabPageIndicator shows their titles. initViews installs the adapter and links the
 * indicator while the filter list is still empty. initData then fills in the filters and tells
 * both the adapter and the indicator to refresh. The adapter reads the filter list for the page
 * count, page arguments and titles, and setIsShowDrawableView reads it for the per-tab flags.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.AppointmentFilterType;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class AccountStatusFragment extends BaseFragment {

    /**
     * Each entry pairs a status code sent to its item page with the label used as its tab title.
     */
    private List<AppointmentFilterType> mAppointmentFilterTypeList = new ArrayList<>();

    @Bind(R.id.pager)
    public ViewPager pager;

    @Bind(R.id.indicator)
    public TabPageIndicator indicator;

    private FragmentPagerAdapter adapter;

    private void initData() {
        // Tab order follows insertion order. The first entry's code, 4, is also the default that
        // AccountStatusItemFragment reads when no argument is given.
        mAppointmentFilterTypeList.add(new AppointmentFilterType(4, "\u5168\u90e8"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(0, "\u5ba1\u6838\u4e2d"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(1, "\u5ba1\u6838\u62d2\u7edd"));
        mAppointmentFilterTypeList.add(new AppointmentFilterType(2, "\u5ba1\u6838\u6210\u529f"));
        // The adapter is already on the pager, so it must be told about the new entries. initViews
        // creates adapter before calling this method, which keeps this call from hitting a null
        // field.
        adapter.notifyDataSetChanged();

        // The flags are set before indicator.notifyDataSetChanged, so they are in place when that
        // call runs.
        setIsShowDrawableView();
        indicator.notifyDataSetChanged();

    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_account_status_view_page, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        adapter = new TabPageIndicatorAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setDividerDrawable(null);
        initData();
    }

    private void setIsShowDrawableView() {
        // Adds one false per filter, e.g. four filters give [false, false, false, false], so no
        // tab is flagged to show its right-side drawable.
        List<Boolean> showDrawableRightList = new ArrayList<>();
        for (int i = 0; i < mAppointmentFilterTypeList.size(); i++) {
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
            // FragmentPagerAdapter calls getItem only when it holds no fragment for the position,
            // so the status argument is fixed when the page is first created.
            AccountStatusItemFragment fragment = new AccountStatusItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("account_status", mAppointmentFilterTypeList.get(position).getStatus());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For positions inside the list the modulo leaves them unchanged, e.g. position 2 of 4
            // tabs stays 2.
            return mAppointmentFilterTypeList.get(position % mAppointmentFilterTypeList.size()).getStatusDesc();
        }

        @Override
        public int getCount() {
            return mAppointmentFilterTypeList.size();
        }
    }
}
