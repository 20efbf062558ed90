/*
 * Shows the current user's messages of kind 1 as a paged, pull-to-refresh list, loading lazily on
 * first visibility in the same way as the kind 0 list. Visibility drives lazyLoad, which calls the
 * base onRefresh while getDatas() is null. requestData's callback parses the reply and passes page
 * info and items straight to updateList. No copy of the items is kept and no item click listener
 * is set, so tapping a row opens nothing.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.MessageListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Messages;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.MessageListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.adapter.MessageDynamicListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.List;

public class MessageNoticeListFragment extends XListFragment<Messages> {
    @Bind(R.id.message_list_xListView)
    public XListView mListView;
    @Bind(R.id.message_empty_id)
    public View emptyView;
    @Bind(R.id.no_data_textview)
    public TextView mEmptyTextView;
    @Bind(R.id.remark_rl)
    public View remarkRl;

    /**
     * Mirrors getUserVisibleHint(); while it is false, lazyLoad returns at once.
     */
    protected boolean isVisible;

    /**
     * Set only around the onRefresh call in lazyLoad, so only that first visibility-driven request
     * shows the loading indicator.
     */
    private boolean mIsShowLoading = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called before the hint is read back, so getUserVisibleHint() sees the new value.
        super.setUserVisibleHint(isVisibleToUser);
        if(this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible(){
        lazyLoad();
    }

    protected void onInvisible(){
    }

    protected void lazyLoad(){
        if(!isVisible) {
            return;
        }

        resetShowEmpty();

        // Loads only while the base has no data yet; exceptions from starting the refresh are
        // printed, not rethrown.
        if (getDatas() == null) {
            try {
                mIsShowLoading = true;
                onRefresh();
                mIsShowLoading = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The remark row is hidden in this list as well.
        remarkRl.setVisibility(View.GONE);
    }

    @Override
    protected void resetShowEmpty() {
        if (mAdapter != null ) {
        }
    }

    @Override
    protected XListAdapter<Messages> newAdapterInstance() {
        // Notice rows use the same adapter type as the kind 0 list.
        return new MessageDynamicListAdapter(getActivity());
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_message_list;
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        // The loading indicator depends on mIsShowLoading when this line runs.
        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(mIsShowLoading).setShowPromptDialog(true);

        // A null user throws at getUid() before the request is sent.
        User user = SampleApplicationLike.getUserMediator().getUser();
        // last parameter: message kind (1 = notice)
        Object[] paramExt = new Object[]{user.getUid(), startPage, pageSize, 1};

        InvokerCallBack<String> cb = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                MessageListBean messageListBean = JSON.parseObject(response, MessageListBean.class);
                Page pages = null;
                List<Messages> messageList = null;
                if (messageListBean != null) {
                    pages = messageListBean.getPage();
                    messageList = messageListBean.getValue();
                }

                // Items go only to updateList; no local copy is kept, so nothing needs clearing on
                // page 1.
                updateList(pages, messageList);
                refreshView();
                stopLoad();
            }

            @Override
            public void notifyFailed(int errorCode, String errorMessage) {
                // On failure the message is logged and loading stops; the shown list stays as it
                // was.
                DebugUtil.logD(errorMessage);
                stopLoad();
            }
        };

        httpPresenter.loadDatas(getActivity(), HTTPInterface.getMessageListUrl(),
                new MessageListRequestParamMaker(), null, cb, paramExt);
    }

    /**
     * 刷新View
     */
    private void refreshView() {
        mEmptyTextView.setText("无数据");
        // Only the empty view is set here; no click listener is attached.
        mListView.setEmptyView(emptyView);
    }
}
