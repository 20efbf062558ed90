/*
 * Paged history list built on XListFragment. Each resume starts a refresh, and requestData sends
 * the user's uid, employee number, page index and a size of 15 through HttpPresenter. The callback
 * parses the JSON reply into GoodHopeListBean and hands its page and items to updateList; failures
 * are logged and then stopLoad is called. resetShowEmpty switches between the list and the empty
 * panel according to how many items the adapter holds.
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
import cn.dranevex.fso.crediteasemanager.network.bean.GoodHopeListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.GoodHope;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.GoodHopeHistoryListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.adapter.GoodHopeListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

public class HaoWangJiaoHistoryFragment extends XListFragment<GoodHope> {
    @Bind(R.id.history_list_xListView)
    public XListView mListView;

    @Bind(R.id.history_empty_panel)
    public View mEmptyPanle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_haowangjiao_history_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing in onResume rather than onCreate reloads the history every time the fragment
        // comes back to the foreground, for example after returning from another screen.
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void requestData(final int startPage, int pageSize) throws Exception {
        User user                             = SampleApplicationLike.getUserMediator().getUser();
        Object[] objs                         = new Object[4];
        objs[0] = user.getUid();
        objs[1] = user.getEmployeeNumber();
        objs[2] = startPage;
        // The page size sent is fixed at 15; the pageSize argument is not used in this request.
        objs[3] = 15;

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String res) {
                GoodHopeListBean bean = JSON
                        .parseObject(res, GoodHopeListBean.class);
                // A null parse result leaves the list unchanged and does not reach stopLoad.
                if (bean != null) {
                    updateList(bean.getPage(), bean.getValue());
                }
            }

            @Override
            public void notifyFailed(int code, String error) {
                DebugUtil.logD(error);
                stopLoad();
            }
        };
        // Both the loading indicator and the prompt dialog are turned on for this request.
        HttpPresenter.getInstance()
                .setShowLoading(true)
                .setShowPromptDialog(true)
                .loadDatas(getActivity(), HTTPInterface.getGoodHopeList(), new GoodHopeHistoryListRequestParamMaker(), null, callback, objs);
    }

    @Override
    protected XListAdapter<GoodHope> newAdapterInstance() {
        return new GoodHopeListAdapter(getActivity());
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected void resetShowEmpty() {
        // With zero adapter items the list is hidden and the empty panel shown; with one or more
        // items it is the reverse.
        if (mAdapter.getCount() == 0) {
            mListView.setVisibility(View.GONE);
            mEmptyPanle.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyPanle.setVisibility(View.GONE);
        }
    }
}
