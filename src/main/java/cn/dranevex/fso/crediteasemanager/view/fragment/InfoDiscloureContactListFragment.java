/*
 * Lists the clients tied to one disclosure product and opens a client's detail screen on tap.
 * onCreate reads the InfoDiscloure passed in the arguments under "info_discloure" and then starts
 * a refresh. requestData sends the user's uid, that product, the page and the page size, and the
 * reply is parsed into ContactListBean and given to updateList. updateListView swaps the adapter
 * data and toggles the empty panel. onItemClick maps the tapped row back to a ContactWithID and
 * starts ContactDetailActivity with its client id.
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
import cn.dranevex.fso.crediteasemanager.network.bean.ContactListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloure;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ClientListByProductParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.InfoDiscloureContactAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.List;

public class InfoDiscloureContactListFragment extends XListFragment<ContactWithID> implements AdapterView.OnItemClickListener {
    @Bind(R.id.appoint_list_xListView)
    public XListView mContactListView;

    @Bind(R.id.appoint_empty_panel)
    public View mEmptyPanle;

    /**
     * Set only from the fragment arguments in initData; requestData dereferences it, so the
     * fragment must be created with an "info_discloure" argument.
     */
    private InfoDiscloure mInfoDiscloure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to run before onRefresh because the request reads the product from
        // mInfoDiscloure.
        initData();
        onRefresh();
    }

    private void initData() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            mInfoDiscloure= (InfoDiscloure) bundle.getSerializable("info_discloure");
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Pull-down refresh is turned off, so the initial load comes from the refresh started in
        // onCreate.
        mContactListView.setPullRefreshEnable(false);
        mContactListView.setOnItemClickListener(this);
    }

    @Override
    protected void updateListView(List<ContactWithID> list) {
        mAdapter.setDatas(list);
        mAdapter.notifyDataSetChanged();
        // A null or empty list shows the empty panel in place of the list.
        if (list != null && !list.isEmpty()) {
            mEmptyPanle.setVisibility(View.GONE);
            mContactListView.setVisibility(View.VISIBLE);
        } else {
            mEmptyPanle.setVisibility(View.VISIBLE);
            mContactListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected XListAdapter<ContactWithID> newAdapterInstance() {
        return new InfoDiscloureContactAdapter(this);
    }

    @Override
    protected XListView getListView() {
        return mContactListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_info_discloure_contact_list;
    }

    @Override
    protected void resetShowEmpty() {

    }

    @Override
    protected void requestData(final int nowPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        Object[] objs = new Object[4];
        objs[0] = user.getUid();
        objs[1] = mInfoDiscloure.getProduct();
        objs[2] = nowPage;
        objs[3] = pageSize;

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String res) {
                ContactListBean bean = JSON.parseObject(res, ContactListBean.class);
                // Needs a non-null value list as well as a bean, so a reply without items leaves
                // the list as it was and stopLoad is not called.
                if (bean != null && bean.getValue() != null) {
                    updateList(bean.getPage(), bean.getValue());
                }
            }

            @Override
            public void notifyFailed(int code, String error) {
                DebugUtil.logD(error);
                stopLoad();
            }
        };
        // Exceptions from building or sending the request are printed here and not rethrown to the
        // caller of requestData.
        try {
            HttpPresenter.getInstance()
                    .setShowLoading(true)
                    .setShowPromptDialog(true)
                    .loadDatas(getActivity(), HTTPInterface.getClientListByProductName(), new ClientListByProductParamMaker(), null, callback, objs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoContactDetail(ContactWithID contactWithID) {
        Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
        // The client id is converted to a String before it is put under "contact_id".
        intent.putExtra("contact_id", String.valueOf(contactWithID.getClientId()));
        startActivity(intent);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped position is one ahead of the data, so position 1 reads getDatas().get(0).
        gotoContactDetail(getDatas().get(i - 1));
    }
}
