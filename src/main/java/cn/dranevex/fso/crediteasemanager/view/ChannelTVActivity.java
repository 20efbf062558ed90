/*
 * Shows one video channel screen from the channel id and name passed in the intent. initData
 * builds one tab entry per sub-list, choosing which sub-lists exist from the channel name.
 * initViews then uses that list for the per-tab drawable flags, the pager adapter and the tab
 * indicator, and sets the channel icon and summary. So initData must run before initViews: the
 * adapter count and the flag list both come from mChannelTypeList. Live and past-video pages get
 * this activity as their ChangePageListener and can move the pager forward one page.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.bean.ChannelChildListType;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Column;
import cn.dranevex.fso.crediteasemanager.util.ShadeImageUtil;
import cn.dranevex.fso.crediteasemanager.util.TelePhoneInfoUtil;
import cn.dranevex.fso.crediteasemanager.view.fragment.OffLineTVFragment;
import cn.dranevex.fso.crediteasemanager.view.fragment.OnLineTVFragment;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ChannelTVActivity extends DraneVexBaseActivity implements OnLineTVFragment.ChangePageListener {

    /**
     * One entry per tab, in tab order. It stays empty when the channel name matches none of
     * COLUMN_TYPE[0..3], which gives a pager with no pages.
     */
    private List<ChannelChildListType> mChannelTypeList = new ArrayList<>();
    /**
     * This and the next three view fields are assigned by ChannelTVActivity$$ViewBinder.bind and
     * set back to null by its unbind.
     */
    @Bind(R.id.channel_icon)
    public ImageView channelIcon;
    @Bind(R.id.channel_summary)
    public TextView channelSummary;
    @Bind(R.id.pager)
    public ViewPager pager;
    @Bind(R.id.indicator)
    public TabPageIndicator indicator;

    private FragmentPagerAdapter adapter;
    private String channelId;
    private String channelName;

    /**
     * Selects the base activity's root layout. This screen's own layout is placed into it later by
     * resetContentView in onCreate.
     */
    public ChannelTVActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are null when the caller did not set them. A null name matches no column
        // type, so no tabs are built and no channel icon or summary is set.
        channelId = getIntent().getStringExtra("wealth_channel_id");
        channelName = getIntent().getStringExtra("wealth_channel_name");
        resetContentView(R.layout.activity_channel_tv);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(channelName);
        showTitleBar();
        // initData fills the tab list that initViews sizes the adapter and drawable flags from, so
        // this order must be kept.
        initData();
        initViews();

        // Show the guide overlay only for this app version
        if (29 == TelePhoneInfoUtil.getVersionCode(this)) {
            ShadeImageUtil.shadeDialog(this, R.drawable.shade_img_wealth_tv_channel, "shade_img_wealth_tv_channel");
        }
    }

    private void initData() {
        // The first three column names get three tabs: live, past and offline. COLUMN_TYPE[3] gets
        // only live and past, so getCount returns 2 and no offline page exists.
        if (Column.COLUMN_TYPE[0].equals(channelName) || Column.COLUMN_TYPE[1].equals(channelName) || Column.COLUMN_TYPE[2].equals(channelName)) {
            mChannelTypeList.add(new ChannelChildListType(channelName, "直播视频", ChannelChildListType.Type.LIVE_TELECAST));
            mChannelTypeList.add(new ChannelChildListType(channelName, "往期视频", ChannelChildListType.Type.COMMON));
            mChannelTypeList.add(new ChannelChildListType(channelName, "离线视频", ChannelChildListType.Type.OFFLINE));
        } else if (Column.COLUMN_TYPE[3].equals(channelName)) {
            mChannelTypeList.add(new ChannelChildListType(channelName, "直播视频", ChannelChildListType.Type.LIVE_TELECAST));
            mChannelTypeList.add(new ChannelChildListType(channelName, "往期视频", ChannelChildListType.Type.COMMON));
        }
    }
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The entry at the pager position picks the fragment class. Live and past tabs both
            // use OnLineTVFragment and differ only by the "wealth_channel" entry passed in the
            // arguments.
            ChannelChildListType channelType = mChannelTypeList.get(position);
            BaseFragment fragment = null;
            switch (channelType.getChile_type()) {
                case LIVE_TELECAST:
                    fragment = new OnLineTVFragment(ChannelTVActivity.this);
                    break;
                case COMMON:
                    fragment = new OnLineTVFragment(ChannelTVActivity.this);
                    break;
                case OFFLINE:
                    fragment = new OffLineTVFragment();
                    break;
            }
            // Every page receives the channel id, its own tab entry and the channel name. The
            // fragments read these keys.
            Bundle args = new Bundle();
            args.putString("wealth_channel_id", channelId);
            args.putSerializable("wealth_channel", channelType);
            args.putSerializable("wealth_channel_name", channelName);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the entry's child name, not the channel name.
            return mChannelTypeList.get(position).getChile_name();
        }

        @Override
        public int getCount() {
            return mChannelTypeList.size();
        }
    }
    private void initViews() {
        // The flag list is built from the already-filled tab list and handed to the indicator
        // before the pager is attached to it.
        setIsShowDrawableView();
        adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        indicator.setTabViewHeight(114);
        indicator.setViewPager(pager);
        initChannelInfoView();
    }

    private void initChannelInfoView() {
        // Each of the four column names sets its own analytics event, icon and summary text. A
        // name that matches none logs nothing and leaves the icon and summary as laid out.
        if (Column.COLUMN_TYPE[0].equals(channelName)) {
            UMengStatisticalUtil.onEvent(this, "tv_za");
            channelIcon.setImageResource(R.drawable.icon_zaoanyixin);
            channelSummary.setText(R.string.channel_detail_info_zaoanyixin);
        } else if (Column.COLUMN_TYPE[1].equals(channelName)) {
            UMengStatisticalUtil.onEvent(this, "tv_px");
            channelIcon.setImageResource(R.drawable.icon_peixunshipin);
            channelSummary.setText(R.string.channel_detail_info_peixunshipin);
        } else if (Column.COLUMN_TYPE[2].equals(channelName)) {
            UMengStatisticalUtil.onEvent(this, "tv_mdm");
            channelIcon.setImageResource(R.drawable.icon_mianduimian);
            channelSummary.setText(R.string.channel_detail_info_caifumianduimian);
        } else if (Column.COLUMN_TYPE[3].equals(channelName)) {
            UMengStatisticalUtil.onEvent(this, "tv_pl");
            channelIcon.setImageResource(R.drawable.icon_touhuoshipin);
            channelSummary.setText(R.string.channel_detail_info_touhoushipin);
        }
    }

    @Override
    public void onChangePageListener() {
        // Moves to the next tab without animation, for example from the live page (0) to the past
        // page (1).
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
    }

    private void setIsShowDrawableView() {
        // Adds one false per tab, so no tab shows a right-side drawable. The list is sized from
        // mChannelTypeList and would be empty if initData had not run yet.
        List<Boolean> showDrawableRightList = new ArrayList<>();
        for (int i = 0; i < mChannelTypeList.size(); i++) {
            showDrawableRightList.add(false);
        }
        indicator.setIsShowDrawableList(showDrawableRightList);
    }
}
