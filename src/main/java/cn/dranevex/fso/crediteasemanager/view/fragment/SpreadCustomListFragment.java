/*
 * Lists the current user's spread customers in a paged pull-to-refresh list. The XListFragment
 * base drives paging: it calls requestData with a start page, this class fetches that page from
 * the server, and the parsed page number and items go back to the base through updateList.
 * updateListView fills the adapter and shows the empty panel when there is nothing to show.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.SpreadCustomListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.SpreadCustom;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.SpreadCustomListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.adapter.SpreadCustomListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.List;

public class SpreadCustomListFragment extends XListFragment<SpreadCustom> {

    @Bind(R.id.spread_custom_list_xListView)
    public XListView mListView;
    @Bind(R.id.no_data_textview)
    public TextView mEmptyPanle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Starts the first load as soon as the views are bound instead of waiting for a pull.
        onRefresh();
    }

    @Override
    protected XListAdapter<SpreadCustom> newAdapterInstance() {
        return new SpreadCustomListAdapter(getActivity());
    }

    @Override
    protected void resetShowEmpty() {

    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_spread_custom_list;
    }

    @Override
    protected void updateListView(List<SpreadCustom> datas) {
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();

        // A null or empty list shows the no-data text; any item hides it.
        if (datas != null && !datas.isEmpty()) {
            mEmptyPanle.setVisibility(View.GONE);
        } else {
            mEmptyPanle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // The request carries the user's uid, the start page and a page size of 20.
        Object[] params = new Object[]{user.getUid(), startPage, 20};
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String result) {
                // fastjson maps the response into the bean; its page and value go to updateList.
                SpreadCustomListBean spreadListBean = JSON.parseObject(result, SpreadCustomListBean.class);
                updateList(spreadListBean.getPage(), spreadListBean.getValue());
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                // On failure the error is only logged and loading is stopped; the list keeps its
                // current items.
                DebugUtil.logD(errorMessage);
                stopLoad();
            }
        };

        // Shows a loading indicator and a prompt dialog; an exception from loadDatas propagates to
        // the caller of requestData.
        HttpPresenter.getInstance()
                .setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(getActivity(), HTTPInterface.getUserSpreads(), new SpreadCustomListRequestParamMaker(), null, callBack, params);
    }
}
