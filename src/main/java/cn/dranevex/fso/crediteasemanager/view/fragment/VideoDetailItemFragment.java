/*
 * Shows either one video's comment thread or its title and summary inside a paged XListView
 * fragment. When the page becomes visible, lazyLoad either reuses the cached comments or calls
 * requestData. The callback of requestData feeds dealSuccessResult, which merges, deduplicates and
 * sorts mVideoCommentList, pushes it through updateList to updateListView and resetShowEmpty, and
 * starts a timer that re-requests comments every five seconds on the main thread. A successful
 * post through sendCommentRequest triggers another fetch, and the timer is stopped on destroy or
 * when a request fails with error code 4040.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.VideoCommentListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.bean.field.VideoComment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.VideoDetailType;
import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.network.param.VideoCommentParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.VideoCommentRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.util.InputTools;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.adapter.ViedoCommentListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoDetailItemFragment extends XListFragment<VideoComment> implements AdapterView.OnItemClickListener {
    @Bind(R.id.video_xListView)
    public XListView mListView;
    @Bind(R.id.empty_view_id)
    public View mEmptyView;
    @Bind(R.id.video_detail_id)
    public View videoDetailView;
    @Bind(R.id.video_name_tv)
    public TextView videoNameTv;
    @Bind(R.id.video_detail_tv)
    public TextView viedoDetailTv;
    @Bind(R.id.panel_remark_view)
    public View panelRemarkView;
    @Bind(R.id.send_btn)
    public Button sendBtn;
    @Bind(R.id.remark_edit)
    public EditText remarkEdit;

    /**
     * Set by setUserVisibleHint; lazyLoad does nothing while it is false.
     */
    protected boolean isVisible;
    private VideoDetailType mType;
    private WealthVedio mWealthVedio;
    /**
     * Comment cache shared by three methods: requestData takes its paging anchor from the first or
     * last entry, dealSuccessResult merges into it, and lazyLoad reuses it when it is non-empty.
     */
    private List<VideoComment> mVideoCommentList = new ArrayList<>();
    /**
     * Timer delay and period in milliseconds: the first refresh runs 5000 ms after startTimer,
     * then every 5000 ms.
     */
    private static final long FIXED_PERIOD = 5 * 1000;
    /**
     * Non-null only while polling runs; dealSuccessResult checks it so polling starts once, and
     * stopTimer resets both timer fields to null.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_video_detail_item, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initData();
    }

    /**
     * Reads the display type and the video from the fragment arguments; without arguments both
     * stay null, and the request methods read mWealthVedio.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = (VideoDetailType) bundle.getSerializable("wealth_video_detail_comment_type");
            mWealthVedio= (WealthVedio) bundle.getSerializable("wealth_video");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Only filters fast double clicks; no action follows an item click.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
    }

    @Override
    protected XListAdapter<VideoComment> newAdapterInstance() {
        return new ViedoCommentListAdapter(this);
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_product_introduce_item;
    }

    @OnClick({R.id.send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_btn:
                // Input that StringUtils.isBlank rejects shows a toast and sends nothing;
                // otherwise the untrimmed text is posted.
                String remartString = remarkEdit.getEditableText().toString();
                if (StringUtils.isBlank(remartString)) {
                    ToastUtils.show("评论不能为空");
                } else {
                    sendCommentRequest(remartString);
                }
                break;
        }
    }

    /**
     * Runs after each list update. It hides the video detail block, shows the list or the empty
     * view depending on the adapter count, and shows the remark panel only when the video's
     * canComment value is "1".
     */
    @Override
    protected void resetShowEmpty() {
        videoDetailView.setVisibility(View.GONE);
        if (mAdapter.getCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        if ("1".equals(mWealthVedio.getCanComment())) {
            panelRemarkView.setVisibility(View.VISIBLE);
        } else {
            panelRemarkView.setVisibility(View.GONE);
        }

    }

    /**
     * Picks the direction from the list state, and startPage is not read. A visible pull header or
     * a pageSize of 11 requests "down" with 11 rows, anchored at the first cached comment's id.
     * Anything else requests "up" with 10 rows, anchored at the last comment's id. For example,
     * lazyLoad's requestData(1, 11) always goes down, while the timer's requestData(1, 10) goes up
     * unless the header is showing. With an empty cache the anchor stays null.
     */
    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        String siteId = null;
        String operateFlag = "down";
        if(getListView().isHeaderViewShown() || 11 == pageSize) {
            if (mVideoCommentList.size()>0) {
                siteId = String.valueOf(mVideoCommentList.get(0).getId());
            }
            operateFlag = "down";
            // The eleventh row lets dealSuccessResult tell whether more rows exist beyond the ten
            // it keeps.
            pageSize = 10+1;
        } else {
            if (mVideoCommentList.size()>0) {
                siteId = String.valueOf(mVideoCommentList.get(mVideoCommentList.size() - 1).getId());
            }
            operateFlag = "up";
            pageSize = 10;
        }
        // Captured so the callback hands the direction actually requested to dealSuccessResult.
        final String finalOperateFlag = operateFlag;
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                dealSuccessResult(result, finalOperateFlag);
            }

            @Override
            public void notifyFailed(int errorCode, String message) {
                DebugUtil.logD(message);
                stopLoad();
                // On 4040 polling stops and only the empty view stays visible; any other failure
                // just ends the loading state.
                if (4040 == errorCode) {

                    // 停止定时器请求
                    stopTimer();

                    videoDetailView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    panelRemarkView.setVisibility(View.GONE);
                }
            }
        };
        // Passed positionally to VideoCommentParamMaker as user id, video id, direction, row count
        // and anchor id.
        Object[] params = new Object[] {user.getUid(),mWealthVedio.getId(),operateFlag,pageSize,siteId};
        HttpPresenter.getInstance()
                .setShowLoading(false)
                .setShowPromptDialog(true)
                .loadDatas(getActivity(),
                        HTTPInterface.getCommentList(),
                        new VideoCommentParamMaker(),
                        null, callback, params);
    }

    /**
     * For "down", fewer than 11 rows is taken as the last page: pull-refresh is disabled and all
     * rows are added. With 11 or more rows, only the first 10 are added. "up" results are added
     * whole. For example, a down reply of 11 rows adds rows 0 to 9 and leaves pull-refresh
     * enabled.
     */
    private void dealSuccessResult(String result, String operateFlag) {
        VideoCommentListBean commentData = JSON.parseObject(result, VideoCommentListBean.class);
        if (commentData.getValue() != null) {
            if ("down".equals(operateFlag)) {
                if (commentData.getValue().size() < 11) {
                    getListView().setPullRefreshEnable(false);
                    mVideoCommentList.addAll(commentData.getValue());
                } else {
                    mVideoCommentList.addAll(commentData.getValue().subList(0,10));
                }
            } else {
                mVideoCommentList.addAll(commentData.getValue());
            }
        }
        // List去重
        List<VideoComment> newVideoCommentList = new ArrayList<>(new HashSet(mVideoCommentList));
        // The HashSet copy drops rows repeated by overlapping pages using VideoComment's equals
        // and hashCode, but it loses order. The cache is therefore refilled from the copy and
        // re-sorted by VideoComment's natural ordering.
        mVideoCommentList.clear();
        mVideoCommentList.addAll(newVideoCommentList);
        Collections.sort(mVideoCommentList);
        updateList(commentData.getPage(),mVideoCommentList);
        // Polling starts after a successful load only when no timer exists, so repeated successes
        // do not stack timers.
        if (mTimer == null) {
            startTimer();
        }
    }

    @Override
    public void updateListView(List<VideoComment> datas) {
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
        resetShowEmpty();
        if (!datas.isEmpty()) {
            // Scrolls to the last row so the end of the sorted list is shown after each update.
            mListView.setSelection(mAdapter.getCount() - 1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility drives loading: becoming visible calls lazyLoad, becoming hidden calls the
        // empty onInvisible.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
    /**
     * 页面可见时加载数据
     */
    protected void onVisible() {
        lazyLoad();
    }


    protected void onInvisible() {

    }

    protected void lazyLoad() {
        if(!isVisible) {
            return;
        }
        // A comment page shows the cached comments when any exist; otherwise it requests with
        // pageSize 11 so the down branch is taken. For any other type, the detail block is filled
        // 500 ms later, and only when videoDetailView is null.
        if (mType != null && VideoDetailType.Type.COMMENT.equals(mType.getType())) {
            if (mVideoCommentList != null && mVideoCommentList.size()>0) {
                updateListView(mVideoCommentList);
            } else {
                try {
                    requestData(1, 11);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (videoDetailView == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    panelRemarkView.setVisibility(View.GONE);
                    videoDetailView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                    videoNameTv.setText(mWealthVedio.getTitle());
                    viedoDetailTv.setMovementMethod(ScrollingMovementMethod.getInstance());// 滑动设置
                    viedoDetailTv.setText(mWealthVedio.getSummary());
                }
            }, 500);
        }
    }
    /**
     * 发表评论
     */
    private void sendCommentRequest(String remartString) {
        User user = SampleApplicationLike.getUserMediator().getUser();
        VideoComment videoComment = new VideoComment();
        videoComment.setVideoId(mWealthVedio.getId());
        videoComment.setContent(remartString);
        // The comment carries type "1", the video's id, the current user's name and the typed
        // text.
        videoComment.setType("1");
        videoComment.setUserName(user.getUserName());
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            // On success the keyboard is hidden, the input is cleared, and requestData(1, 10)
            // reloads the list, fetching "up" unless the pull header is visible.
            @Override
            public void notifySuccess(String result) {
                InputTools.HideKeyboard(remarkEdit);
                remarkEdit.setText("");
                try {
                    requestData(1, 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.show(getActivity(), R.string.comment_send_success);
            }

            @Override
            public void notifyFailed(int errorCode, String message) {
                // Same 4040 handling as in requestData, but other failures are ignored here and no
                // stopLoad is called.
                if (4040 == errorCode) {
                    // 停止定时器请求
                    stopTimer();

                    videoDetailView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    panelRemarkView.setVisibility(View.GONE);
                }
            }
        };
        try {
            Object[] params = new Object[] {user.getUid(), videoComment};
            HttpPresenter.getInstance()
                    .setShowLoading(true)
                    .setShowPromptDialog(true)
                    .loadDatas(getActivity(),
                            HTTPInterface.addComment(),
                            new VideoCommentRequestParamMaker(),
                            null, callback, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启定时器请求数据
     */
    private void startTimer() {
        // The timer and the task are created lazily, so a single pair exists until stopTimer
        // clears them.
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread; the request is handed to the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                requestData(1, 10);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            };
        }

        mTimer.scheduleAtFixedRate(mTimerTask, FIXED_PERIOD, FIXED_PERIOD);
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both references are set to
        // null and the next startTimer builds fresh ones.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
