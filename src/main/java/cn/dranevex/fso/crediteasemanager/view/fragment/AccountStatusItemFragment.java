/*
 * Lists opened accounts for one status filter, loading them only once the page is both visible and
 * has its views. setUserVisibleHint records visibility and initViews records readiness. Each then
 * calls lazyLoad, which starts a refresh only when both hold and no data has arrived yet.
 * requestData sends the user id and status through HttpPresenter; a parsed response marks the data
 * as loaded and passes the list to updateList, and updateListView switches between the list and
 * the empty panel. Because isLoadData lives on the fragment, a rebuilt view shows the data already
 * fetched instead of requesting it again.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.OpenAccountListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.OpenAccount;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.AccountStatusRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.adapter.AccountStatusListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.List;

/**
 * 获取状态列表Fragment
 */
public class AccountStatusItemFragment extends XListFragment<OpenAccount> {

    @Bind(R.id.account_status_list_xListView)
    public XListView mListView;

    @Bind(R.id.appoint_empty_panel)
    public View mEmptyPanle;
    /**
     * Status code taken from the account_status argument and sent as the third request parameter.
     */
    private int status;
    private boolean mIsShowLoading = true;
    protected boolean isVisible;// fragment是否可见
    private boolean isPrepare;// 判断view是否初始化
    private boolean isLoadData;// fragment是否已经加载过数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Defaults to 4 when the argument is missing.
        status = getArguments().getInt("account_status", 4);
        // Covers the case where the visibility hint arrives before the views exist. For example,
        // setUserVisibleHint(true) first makes lazyLoad return early because isPrepare is false,
        // and this call then starts the load.
        if (!isPrepare) {
            isPrepare = true;
            lazyLoad();
        }
        // When the view is rebuilt after data has already arrived, the fetched list is shown again
        // without a new request.
        if (isLoadData)
            updateListView(getDatas());
    }

    @Override
    protected void updateListView(List<OpenAccount> datas) {
        mAdapter.setDatas(datas); //刷新adapter布局
        mAdapter.notifyDataSetChanged();
        // A null or empty list shows the empty panel and hides the list; otherwise the list is
        // shown and the panel hidden.
        if (datas != null && !datas.isEmpty()) {
            mEmptyPanle.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mEmptyPanle.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();

        // Passed positionally to loadDatas together with AccountStatusRequestParamMaker: uid, an
        // empty string, then status.
        Object[] params = new Object[]{
                user.getUid(),
                "",
                status,
        };

        InvokerCallBack<String> cb = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                OpenAccountListBean listBean = JSON.parseObject(result, OpenAccountListBean.class);
                // isLoadData is set only here, so after a failed request it stays false, and
                // lazyLoad tries again the next time the page becomes visible.
                if (listBean != null) {
                    isLoadData = true;
                    updateList(null, listBean.getValue());

                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                DebugUtil.logD(errorMessage);
                // updateList is not called on failure, so the rows already shown stay as they are.
                stopLoad();
            }
        };
        // mIsShowLoading is never changed in this class, so every request asks HttpPresenter to
        // show its loading indicator.
        HttpPresenter.getInstance().setShowLoading(mIsShowLoading).setShowPromptDialog(true)
                .loadDatas(getActivity(),
                        HTTPInterface.getClientOpenAccount(),
                        new AccountStatusRequestParamMaker(),
                        null,
                        cb,
                        params);
    }

    @Override
    protected XListAdapter<OpenAccount> newAdapterInstance() {
        return new AccountStatusListAdapter(this);
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_account_status_list;
    }

    @Override
    protected void resetShowEmpty() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each hint change updates isVisible before calling onVisible, so lazyLoad sees the
        // current visibility.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 不可见
     */
    protected void onInvisible() {
    }

    /**
     * 延迟加载
     */
    protected void lazyLoad() {
        // For example, a page that is visible and prepared but already loaded returns here, so
        // swiping back to it does not fetch again. Otherwise the base class's onRefresh starts the
        // load.
        if (!isVisible || !isPrepare || isLoadData) {
            return;
        }
        onRefresh();
    }
}
