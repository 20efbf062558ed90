/*
 * Adviser list fragment that starts a refresh from onCreate and opens InfoDiscloureListActivity
 * with the tapped entry. requestData sends the user's uid, an empty second field, the page index
 * and the page size to the adviser list endpoint, parses the reply into InfoDiscloureListBean and
 * passes its page and items to updateList. updateListView overrides the base hook: it replaces the
 * adapter data and chooses between the list and the empty panel. Because of that, resetShowEmpty
 * does nothing here.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.InfoDiscloureListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloure;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.InfoDiscloureRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.InfoDiscloureListActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.HaowangjiaoGuwenListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.List;

public class HaowangjiaoGuwenListFragment extends XListFragment<InfoDiscloure>
        implements AdapterView.OnItemClickListener {
    @Bind(R.id.appoint_list_xListView)
    public XListView mListView;

    @Bind(R.id.appoint_empty_panel)
    public View mEmptyPanle;

    /**
     * Stays false in this class, so every request from this fragment runs without the loading
     * indicator; the prompt dialog is still enabled.
     */
    private boolean mIsShowLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called from onCreate, so the request goes out once when the fragment is created, not on
        // every resume.
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pulling up for further pages is turned off, and taps are routed to onItemClick.
        mListView.setPullLoadEnable(false);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void updateListView(List<InfoDiscloure> list) {
        mAdapter.setDatas(list);
        mAdapter.notifyDataSetChanged();
        // Null and empty lists are handled alike: both hide the list and show the empty panel.
        if (list != null && !list.isEmpty()) {
            mEmptyPanle.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mEmptyPanle.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestData(final int startPage, int pageSize) throws Exception {
        User user                             = SampleApplicationLike.getUserMediator().getUser();
        Object[] objs                         = new Object[4];
        objs[0] = user.getUid();
        // The second slot is an empty string, where the contact list request puts the product.
        objs[1] = "";
        objs[2] = startPage;
        objs[3] = pageSize;

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String res) {
                InfoDiscloureListBean bean = JSON
                        .parseObject(res, InfoDiscloureListBean.class);
                if (bean !=null) {
                    updateList(bean.getPage(), bean.getValue());
                }
            }

            @Override
            public void notifyFailed(int code, String error) {
                DebugUtil.logD(error);
                // The failure path only logs and calls stopLoad; the adapter keeps its previous
                // data.
                stopLoad();
            }
        };
        HttpPresenter.getInstance()
                .setShowLoading(mIsShowLoading)
                .setShowPromptDialog(true)
                .loadDatas(getActivity(), HTTPInterface.getGuwenList(), new InfoDiscloureRequestParamMaker(), null, callback, objs);
    }

    @Override
    protected XListAdapter<InfoDiscloure> newAdapterInstance() {
        // The adapter is given the fragment itself rather than the activity.
        return new HaowangjiaoGuwenListAdapter(this);
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_guwen_list;
    }

    /**
     * Left empty because updateListView already sets the visibility of the list and the empty
     * panel.
     */
    @Override
    protected void resetShowEmpty() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent(getActivity() ,InfoDiscloureListActivity.class);
        Bundle bundle=new Bundle();
        // The tapped position is shifted by one to reach the adapter item. The "info_discloure"
        // key is the one InfoDiscloureContactListFragment reads from its arguments.
        bundle.putSerializable("info_discloure",mAdapter.getItem(i-1));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
