/*
 * Shows one channel's online videos in a paged pull-to-refresh list, fetched from the channel-list
 * HTTP interface. The list base class drives paging and calls requestData. Results are collected
 * in mVideoList and passed on through updateList. Live channels also run a one-second handler tick
 * that advances each item's local time and redraws the status of visible rows. An empty live list
 * asks the host to switch page, at most once. Tapping an item records a statistics event and opens
 * the player with that video.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ChannelChildListType;
import cn.dranevex.fso.crediteasemanager.network.bean.WealthVideoListPageBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Column;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.network.param.ChannelListParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.VideoPlayerActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.CommonTVAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.LiveTelecastAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线影音Fragment
 */
public class OnLineTVFragment extends XListFragment<WealthVedio> implements AdapterView.OnItemClickListener {

    @Bind(R.id.tv_list_view)
    public XListView mListView;

    @Bind(R.id.empty_view)
    public View mEmptyView;

    private String channelId;
    private String channelName;
    private ChannelChildListType channelType;
    private List<WealthVedio> mVideoList = new ArrayList<>();
    private ChangePageListener pageListener;
    /**
     * This flag limits the page-switch request in resetShowEmpty to once per fragment instance.
     */
    private boolean hasChangePage = false;

    public OnLineTVFragment() {
        super();
    }

    /**
     * A fragment re-created by the framework goes through the no-argument constructor.
     * pageListener is then null and no page switch is requested.
     */
    public OnLineTVFragment(ChangePageListener pageListener) {
        super();
        this.pageListener = pageListener;
    }

    /**
     * 用于直播实时显示现在状态
     */
    Handler handler = new Handler() {
        // The next tick is queued before any work, so the loop keeps running, even with an empty
        // list, until onDestroy removes all messages. Each tick adds 1000 ms to every item's local
        // time.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sendEmptyMessageDelayed(1, 1000);
            if (mVideoList != null && mVideoList.size() > 0) {
                for (WealthVedio vedio : mVideoList) {
                    vedio.setLoadLocalMilli(vedio.getLoadLocalMilli() + 1000);
                }
                updateSingleRow();
            }
        }
    };

    private void updateSingleRow() {
        int firstVisiblePosition = mListView.getFirstVisiblePosition();//显示的第一个item的positon
        int lastVisiblePosition = mListView.getLastVisiblePosition();//显示的最后一个item的position
        // The upper bound is exclusive. Row i maps to data index i - 1, which treats list position
        // 0 as a non-data row. With first visible 3 and last visible 8, children 0 to 4 show items
        // 2 to 6.
        for (int i = firstVisiblePosition; i < lastVisiblePosition; i++) {
            View view = mListView.getChildAt(i - firstVisiblePosition);
            LiveTelecastAdapter.ViewHolder holder = (LiveTelecastAdapter.ViewHolder) view.getTag();
            if (holder != null)
                ((LiveTelecastAdapter) mAdapter).setStatus(holder, mVideoList.get(i - 1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("wealth_channel_id");
            channelName = bundle.getString("wealth_channel_name");
            channelType = (ChannelChildListType) bundle.getSerializable("wealth_channel");
        }
        // The tick starts only for live channels. channelType must have come from the arguments,
        // or this line throws.
        if (channelType.getChile_type() == ChannelChildListType.Type.LIVE_TELECAST)
            handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onDestroy() {
        // Pending ticks are removed before super.onDestroy, so none runs after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_channel_tv, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListView.setOnItemClickListener(this);
        // Same lazy pattern as the offline list: loading waits for both isPrepared and isVisible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fast double taps are ignored. Otherwise the statistics event is sent before the player
        // is started.
        if (!DoubleUtils.isFastDoubleClick()) {
            setUmengCount();
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            Bundle bundle = new Bundle();
            // The item is read from the list view's own adapter, so the tap position is resolved
            // against what the list actually displays.
            WealthVedio wealthVedio = (WealthVedio) mListView.getAdapter().getItem(position);
            if (wealthVedio != null) {
                wealthVedio.setColumnsName(channelName);
                bundle.putSerializable("wealth_video", wealthVedio);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void setUmengCount() {
        // No event is sent without a channel name and a channel type.
        if (StringUtils.isBlank(channelName) || channelType == null) {
            return;
        }
        // The event name depends on the channel name's index in Column.COLUMN_TYPE and on which
        // label starts with the child name. The fourth column has no offline-video branch, and a
        // match in no branch sends nothing.
        if (Column.COLUMN_TYPE[0].equals(channelName)) {
            if ("直播视频".startsWith(channelType.getChile_name())) {
                UMengStatisticalUtil.onEvent(getActivity(), "tv_za_zbsp");
            } else if ("往期视频".startsWith(channelType.getChile_name())) {
                UMengStatisticalUtil.onEvent(getActivity(), "tv_za_wqsp");
            } else if ("离线视频".startsWith(channelType.getChile_name())) {
                UMengStatisticalUtil.onEvent(getActivity(), "tv_za_lxsp");
            }
        } else if (Column.COLUMN_TYPE[1].equals(channelName)) {
            if ("直播视频".startsWith(channelType.getChile_name())) {
                UMengStatisticalUtil.onEvent(getActivity(), "tv_px_zbsp");
            } else if ("往期视频".startsWith(channelType.getChile_name())) {
                UMengStatisticalUtil.onEvent(getActivity(), "tv_px_wqsp");
            } else if ("离线视频".startsWith(channelType.getChile_name())) {
                UMengStatisticalUtil.onEvent(getActivity(), "tv_px_lxsp");
            }
        } else if (Column.COLUMN_TYPE[2].equals(channelName)) {
            if ("直播视频".startsWith(channelType.getChile_name())) {
                UMengStatisticalUtil.onEvent(getActivity(), "tv_mdm_zbsp");
            } else if ("往期视频".startsWith(channelType.getChile_name())) {
                UMengStatisticalUtil.onEvent(getActivity(), "tv_mdm_wqsp");
            } else if ("离线视频".startsWith(channelType.getChile_name())) {
                UMengStatisticalUtil.onEvent(getActivity(), "tv_mdm_lxsp");
            }
        } else if (Column.COLUMN_TYPE[3].equals(channelName)) {
            if ("直播视频".startsWith(channelType.getChile_name())) {
                UMengStatisticalUtil.onEvent(getActivity(), "tv_pl_zbsp");
            } else if ("往期视频".startsWith(channelType.getChile_name())) {
                UMengStatisticalUtil.onEvent(getActivity(), "tv_pl_wqsp");
            }
        }
    }

    @Override
    protected XListAdapter<WealthVedio> newAdapterInstance() {
        // Live channels get LiveTelecastAdapter, which updateSingleRow casts mAdapter to. Both
        // other branches build the same CommonTVAdapter with the channel title.
        return channelType.getChile_type() == ChannelChildListType.Type.LIVE_TELECAST ?
                new LiveTelecastAdapter(getActivity()) :
                channelType.getChile_type() == ChannelChildListType.Type.COMMON ?
                        new CommonTVAdapter(getActivity(), channelType.getChannel_title()) :
                        new CommonTVAdapter(getActivity(), channelType.getChannel_title());
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_channel_tv;
    }

    @Override
    protected void resetShowEmpty() {
        // An empty live list hands control to pageListener once. The flag blocks repeats on later
        // refreshes.
        if (mAdapter.getCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);

            // 切换页面
            if (channelType.getChile_type() == ChannelChildListType.Type.LIVE_TELECAST
                    && pageListener != null && !hasChangePage) {
                pageListener.onChangePageListener();
                hasChangePage = true;
            }
        }
    }

    @Override
    protected void requestData(final int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // The page size sent is always 10, whatever pageSize is. A non-numeric channelId makes
        // parseInt throw out of requestData, and lazyLoad catches it.
        Object[] params = {user.getUid(), Integer.parseInt(channelId), channelType.getChile_type().ordinal(), startPage, 10};
        InvokerCallBack<String> invokerCallBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                WealthVideoListPageBean bean = JSON.parseObject(response, WealthVideoListPageBean.class);
                // Page 1 replaces the collected list. Later pages append to it.
                if (1 == startPage) {
                    mVideoList.clear();
                }
                if (bean != null && bean.getValue() != null) {
                    mVideoList.addAll(bean.getValue());
                }
                // updateList runs only when both page info and values are present. haveLoadData is
                // still set, so lazyLoad will not request this data again.
                if (bean != null && bean.getPage() != null && bean.getValue() != null) {
                    updateList(bean.getPage(), bean.getValue());
                }
                haveLoadData = true;
            }

            @Override
            public void notifyFailed(int errorCode, String errorMsg) {
                DebugUtil.logD(errorMsg);
                // haveLoadData stays false on failure, so the next time the page becomes visible
                // it requests again.
                stopLoad();
            }
        };

        // The request shows a loading indicator and a prompt dialog while it runs.
        HttpPresenter.getInstance()
                .setShowLoading(true)
                .setShowPromptDialog(true)
                .loadDatas(
                        getActivity(),
                        HTTPInterface.getChannelList(),
                        new ChannelListParamMaker(), null,
                        invokerCallBack, params);
    }

    /***** 以下为页面状态设置 **********************/
    private boolean isPrepared;
    protected boolean isVisible;
    protected boolean haveLoadData;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Cached items, or a completed load even with no items, are shown again without a request.
        // Otherwise page 1 is requested with size 10.
        if ((mVideoList != null && mVideoList.size() > 0) || haveLoadData) {
            updateListView(mVideoList);
        } else {
            try {
                requestData(1, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by the host to move to another page when the live list comes back empty.
     */
    public interface ChangePageListener {
        void onChangePageListener();
    }

}
