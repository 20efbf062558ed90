/*
 * Plays one video that arrives in the intent extra "wealth_video", shows its title and its release
 * and offline times, and hosts two VideoDetailItemFragment tabs under the player. onCreate reads
 * the intent data before building views, then asks the server for its time. The seconds between
 * release and server time go into playTimeDiff, which a Handler lowers by one each second.
 * preparePlayer plays a non-offline video only once playTimeDiff is below zero and the network
 * allows it, asking for confirmation when not on Wi-Fi. Player and network callbacks pause or
 * resume playback and log statistics events.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.common.GarreTroStatisticsUitl;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.SystemTimeBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Column;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.bean.field.VideoDetailType;
import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.NetworkUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;
import cn.dranevex.fso.crediteasemanager.util.WaterUtil;
import cn.dranevex.fso.crediteasemanager.video.CPlayer;
import cn.dranevex.fso.crediteasemanager.view.fragment.VideoDetailItemFragment;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;
import cn.dranevex.fso.crediteasemanager.widget.TabPageIndicator;

import com.alibaba.fastjson.JSON;
import com.garretro.statistics.enums.EventStatus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements CPlayer.PlayListener. Its preparePlayer, pausePlayer and startPlayer callbacks here
 * each log an "A001" event and then drive mDraneVexPlayer.
 */
public class VideoPlayerActivity extends DraneVexBaseActivity implements CPlayer.PlayListener {

    /**
     * 视频名称
     */
    @Bind(R.id.video_name_id)
    public TextView videoNameTv;
    /**
     * 视频上线时间
     */
    @Bind(R.id.video_time_id)
    public TextView videoTimeTv;
    /**
     * 视频下线时间 如果与当前时间相差5年及以上，则不显示
     */
    @Bind(R.id.video_time_count_id)
    public TextView videoTimeCountTv;

    @Bind(R.id.player)
    public CPlayer mDraneVexPlayer;
    @Bind(R.id.wealth_tv_indicator)
    public TabPageIndicator tabPageIndicator;
    @Bind(R.id.wealth_tv_list_pager)
    public ViewPager tvListViewPager;
    /**
     * Filled from the video title in initData and shown in videoNameTv.
     */
    private String titleName;

    /**
     * Taken from the player by initPrepareImgView. preparePlayer hides it, so initPrepareImgView
     * must have run before preparePlayer is called.
     */
    private ImageView prepareImageView;
    /**
     * Assigned only when the video's column matches Column.COLUMN_TYPE[3]; otherwise it stays
     * null.
     */
    private ImageView waterImageView;
    private FragmentPagerAdapter adapter;


    /**
     * 加载类别
     */
    private List<VideoDetailType> videoDetailTypeList = new ArrayList<VideoDetailType>();

    /**
     * 视频上下线返回bean
     */
    private WealthVedio mWealthVedio;

    /**
     * Placeholder and error image for the cover picture, computed once in initViews before
     * initPrepareImgView uses it.
     */
    private int drawableId;
    //时间只用秒
    private long playTimeDiff;

    /**
     * Set in the constructor so the field already holds the base layout id when onCreate runs.
     */
    public VideoPlayerActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be in place before initViews touches the bound views, and
        // initData must fill mWealthVedio and titleName before initViews reads them.
        resetContentView(R.layout.activity_wealth_video_player);
        initData();
        hideTitle();
        initViews();
        // Runs last, after the views exist. Until its response arrives, playTimeDiff is 0 and a
        // non-offline video is not yet playable.
        getSystemTime();
    }

    private void initData() {
        // Precondition: the intent must carry a WealthVedio under "wealth_video". With no extras
        // at all, getExtras() returns null and this line throws.
        mWealthVedio = (WealthVedio) getIntent().getExtras().getSerializable("wealth_video");
        titleName = mWealthVedio.getTitle();

        // The order of insertion fixes the tab order: index 0 is the detail tab and index 1 the
        // comment tab, which onPageSelected relies on.
        VideoDetailType detailType = new VideoDetailType("视频详情", VideoDetailType.Type.DETAIL);
        videoDetailTypeList.add(detailType);

        VideoDetailType commentType = new VideoDetailType("互动留言", VideoDetailType.Type.COMMENT);
        videoDetailTypeList.add(commentType);
    }

    private void showTitle() {
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        setTitle(titleName);
        showTitleBar();
    }

    private void hideTitle() {
        hideTitleBar();
    }

    /**
     * drawableId is set first because initPrepareImgView passes it to Picasso as placeholder and
     * error image.
     */
    private void initViews() {
        drawableId = getDrawableId();
        videoNameTv.setText(titleName);
        showTimeView(mWealthVedio, videoTimeTv, videoTimeCountTv);
        initWealthTVListView();
        mDraneVexPlayer.setUrl(mWealthVedio.getUrl());
        mDraneVexPlayer.setTitle("");//不显示头部
        initPrepareImgView();
    }

    /**
     * 图片布局背景ID
     */
    private int getDrawableId() {
        // A null or unmatched column name keeps the default background, since equals with null
        // returns false. For example, a name equal to COLUMN_TYPE[2] selects icon_mianduimian.
        String channelName = mWealthVedio.getColumnsName();
        int drawableId = R.drawable.bg_main_viewpager;
        if (Column.COLUMN_TYPE[0].equals(channelName)) {
            drawableId = R.drawable.icon_zaoanyixin;
        } else if (Column.COLUMN_TYPE[1].equals(channelName)) {
            drawableId = R.drawable.icon_peixunshipin;
        } else if (Column.COLUMN_TYPE[2].equals(channelName)) {
            drawableId = R.drawable.icon_mianduimian;
        } else if (Column.COLUMN_TYPE[3].equals(channelName)) {
            drawableId = R.drawable.icon_touhuoshipin;
        }
        return drawableId;
    }

    private void initWealthTVListView() {
        adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        tvListViewPager.setAdapter(adapter);
        tabPageIndicator.setViewPager(tvListViewPager);
        // The adapter and indicator are notified only after the indicator is attached to the
        // pager, so the indicator builds its tabs from the adapter's two titles.
        adapter.notifyDataSetChanged();
        tabPageIndicator.setDividerPadding(20);
        tabPageIndicator.notifyDataSetChanged();
        tvListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the detail tab and logs "A002". Every other position, here only 1,
                // logs "A003".
                if (position == 0) {
                    //视频详情事件ID A002
                    GarreTroStatisticsUitl.onEvent(VideoPlayerActivity.this, Constants.GarreTroStatisticsEventName.get("A002"), EventStatus.SUCCESS.getName(), "A002", "P001", "P001", mWealthVedio.getId(), "", "", "", "");
                } else {
                    //互动留言事件ID A003
                    GarreTroStatisticsUitl.onEvent(VideoPlayerActivity.this, Constants.GarreTroStatisticsEventName.get("A003"), EventStatus.SUCCESS.getName(), "A003", "P001", "P001", mWealthVedio.getId(), "", "", "", "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void getSystemTime() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // The presenter runs silently, with no loading indicator and no prompt dialog, so a failed
        // request shows nothing to the user.
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance()
                .setShowLoading(false)
                .setShowPromptDialog(false);
        try {
            presenter.loadDatas(this, HTTPInterface.getSystemTime(), new UidOnlyRequestParamMaker(), null, new InvokerCallBack<String>() {
                @Override
                public void notifySuccess(String result) {
                    SystemTimeBean bean = JSON.parseObject(result, SystemTimeBean.class);
                    Date releaseTimeDate = null;
                    if (!StringUtils.isBlank(mWealthVedio.getReleaseTime())) {
                        releaseTimeDate = TimeUtil.getDate("yyyy-MM-dd HH:mm:ss", mWealthVedio.getReleaseTime());
                    }
                    // bean.getValue() is used as a millisecond timestamp for Date.
                    Date systemTimeDate = new Date(bean.getValue());
                    playTimeDiff = TimeUtil.diffSeconds(releaseTimeDate, systemTimeDate);
                    // Starts the one-second countdown with message what=1, the same what that
                    // onDestroy removes.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }

                // Failure does nothing. playTimeDiff stays 0 and the countdown never starts, so
                // isVedioCanPlay keeps returning false for a non-offline video.
                @Override
                public void notifyFailed(int code, String errorMessage) {

                }
            }, user.getUid());
        } catch (Exception e) {
            // This also catches an exception from user.getUid(), since the argument is evaluated
            // inside the try. That case has the same outcome as a failed request.
            e.printStackTrace();
        }
    }

    @Override
    public void preparePlayer(String url) {
        // The "1" argument here and in startPlayer differs from the "0" that pausePlayer sends
        // under the same "A001" event.
        GarreTroStatisticsUitl.onEvent(this, Constants.GarreTroStatisticsEventName.get("A001"), EventStatus.SUCCESS.getName(), "A001", "P001", "P001", mWealthVedio.getId(), "1", "", "", "");
        final String finalUrl = url;
        // Offline videos skip both the release-time wait and the network checks and go straight to
        // the player.
        if (!mWealthVedio.isOfflineVideo()) {
            if (!isVedioCanPlay()) {
                // For example, if playTimeDiff was 2 when the countdown started, it reaches -1
                // after three ticks. Only from then on does this branch stop taking effect.
                mDraneVexPlayer.showWaitInfo();
                ToastUtils.show("暂未开始，请等待");
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                if (NetworkUtils.isWifi(this)) {
                    prepareImageView.setVisibility(View.GONE);
                    mDraneVexPlayer.prepare(finalUrl);
                    initWaterImageView();
                    // For type "1", pausing and progress control are disabled after every prepare.
                    // The same step is repeated in each prepare branch and after a configuration
                    // change.
                    if ("1".equals(mWealthVedio.getType()))
                        mDraneVexPlayer.forbidPauseAndProgress(true);
                } else {
                    // On mobile data, playback starts only when the dialog's confirm listener
                    // runs. Until then the cover image stays visible.
                    MyTipsDialog.showNetworkStateSDialog(this, "正在使用2G/3G/4G网络，可能会产生网络流量是否继续播放？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prepareImageView.setVisibility(View.GONE);
                            mDraneVexPlayer.prepare(finalUrl);
                            initWaterImageView();
                            if ("1".equals(mWealthVedio.getType()))
                                mDraneVexPlayer.forbidPauseAndProgress(true);
                        }
                    });
                }
            } else {
                ToastUtils.show(this, "网络故障，请先检查网络连接");
            }
        } else {
            prepareImageView.setVisibility(View.GONE);
            mDraneVexPlayer.prepare(finalUrl);
            initWaterImageView();
            if ("1".equals(mWealthVedio.getType()))
                mDraneVexPlayer.forbidPauseAndProgress(true);
        }
    }

    @Override
    public void pausePlayer() {
        GarreTroStatisticsUitl.onEvent(this, Constants.GarreTroStatisticsEventName.get("A001"), EventStatus.SUCCESS.getName(), "A001", "P001", "P001", mWealthVedio.getId(), "0", "", "", "");
        mDraneVexPlayer.pause();
    }

    @Override
    public void startPlayer() {
        GarreTroStatisticsUitl.onEvent(this, Constants.GarreTroStatisticsEventName.get("A001"), EventStatus.SUCCESS.getName(), "A001", "P001", "P001", mWealthVedio.getId(), "1", "", "", "");
        mDraneVexPlayer.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player handles the new configuration first. The watermark and the type "1"
        // restriction are then applied again, or the cover image is restored if the player is not
        // in a playback state.
        mDraneVexPlayer.onConfigurationChange(newConfig);
        if (mDraneVexPlayer.isInPlaybackState()) {
            initWaterImageView();
            if ("1".equals(mWealthVedio.getType()))
                mDraneVexPlayer.forbidPauseAndProgress(true);
        } else {
            initPrepareImgView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always pauses playback. Resuming is left to the player's start
        // callback or to onConnect.
        mDraneVexPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDraneVexPlayer.stop();
        // Removing pending what=1 messages stops the self-reposting countdown. After that, handler
        // is null for the rest of the activity's life.
        handler.removeMessages(1);
        handler = null;
    }

    /**
     * Serves one tab per entry of videoDetailTypeList, so the pager has two pages titled from the
     * entries' type names.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position.
            // Each fragment gets its tab type and the whole WealthVedio as arguments.
            VideoDetailItemFragment tvDetailItemFragment = new VideoDetailItemFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("wealth_video_detail_comment_type", videoDetailTypeList.get(position));
            bundle.putSerializable("wealth_video", mWealthVedio);
            tvDetailItemFragment.setArguments(bundle);
            return tvDetailItemFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return videoDetailTypeList.get(position).getTypeName();
        }

        @Override
        public int getCount() {
            return videoDetailTypeList.size();
        }
    }

    /**
     * Fills the release time unconditionally. The offline-time view is hidden when no offline time
     * exists, and shown only when the offline time lies within five years of the video's now-time.
     */
    private void showTimeView(WealthVedio wealthVedio, TextView timeTextView, TextView timeTextViewAo) {
        timeTextView.setText(String.format("上线时间:%s", wealthVedio.getReleaseTime()));
        if (!StringUtils.isBlank(wealthVedio.getOfflineTime())) {
            Date nowTimeDate = null;
            Date offlineTimeDate = null;
            if (!StringUtils.isBlank(wealthVedio.getNowTime())) {
                nowTimeDate = TimeUtil.getDate("yyyy-MM-dd HH:mm:ss", wealthVedio.getNowTime());
            }
            if (!StringUtils.isBlank(wealthVedio.getOfflineTime())) {
                offlineTimeDate = TimeUtil.getDate("yyyy-MM-dd HH:mm:ss", wealthVedio.getOfflineTime());
            }
            // For example, an offline time six years from the now-time gives |6| >= 5, so the date
            // is dropped and the view is not made visible. If the now-time is blank, this check is
            // skipped and the offline time is shown.
            if (offlineTimeDate != null && nowTimeDate != null && Math.abs(TimeUtil.diffYears(offlineTimeDate, nowTimeDate)) >= 5) {
                offlineTimeDate = null;
            }
            // When the five-year rule drops the date, the view keeps whatever visibility it
            // already had.
            if (offlineTimeDate != null) {
                timeTextViewAo.setVisibility(View.VISIBLE);
                timeTextViewAo.setText(String.format("下线时间:%s", wealthVedio.getOfflineTime()));
            }
        } else {
            timeTextViewAo.setVisibility(View.GONE);
        }
    }

    private void initPrepareImgView() {
        prepareImageView = mDraneVexPlayer.getPrepareImageView();
        prepareImageView.setVisibility(View.VISIBLE);
        // The picture URL passes through UrlUtil.transferUrl before loading. The column-based
        // drawable shows while loading and on error.
        Picasso.with(this).load(UrlUtil.transferUrl(mWealthVedio.getPictureUrl())).placeholder(drawableId).error(drawableId).into(prepareImageView);
    }

    private void initWaterImageView() {
        // Only videos in the column equal to Column.COLUMN_TYPE[3] get the watermark overlay.
        if (Column.COLUMN_TYPE[3].equals(mWealthVedio.getColumnsName())) {
            waterImageView = mDraneVexPlayer.getWatermarkImageView();
            WaterUtil.initWaterView(waterImageView);
            waterImageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 判断是否视频可以播放，时间差是否小于0
     */
    private boolean isVedioCanPlay() {
        // Becomes true only once the countdown has taken playTimeDiff below zero. The initial 0
        // does not qualify.
        return playTimeDiff < 0;
    }

    /**
     * 网络断开时暂停播放并提示
     */
    @Override
    public void onDisConnect() {
        // Pauses on any disconnect, without checking whether the player was playing.
        mDraneVexPlayer.pause();
        ToastUtils.show(this, "网络故障，请先检查网络连接");
    }

    @Override
    public void onConnect(NetworkUtils.NetType type) {
        super.onConnect(type);
        // Pauses first, so a reconnect never resumes playback on its own. A null type or
        // unavailable network leaves it paused.
        mDraneVexPlayer.pause();
        if (NetworkUtils.isNetworkAvailable(this) && type != null) {
            if (type == NetworkUtils.NetType.wifi) {
                mDraneVexPlayer.start();
            } else {
                // On a non-Wi-Fi connection, playback resumes only after the user confirms in the
                // dialog.
                MyTipsDialog.showNetworkStateSDialog(this, "正在使用2G/3G/4G网络，可能会产生网络流量是否继续播放？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDraneVexPlayer.start();
                    }
                });
            }
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reposts itself before decrementing, so the countdown ticks once per second until
            // onDestroy removes message 1.
            sendEmptyMessageDelayed(1, 1000);
            playTimeDiff--;
        }
    };

}
