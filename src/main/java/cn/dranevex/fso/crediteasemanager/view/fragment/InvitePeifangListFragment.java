/*
 * Lists the communication records tied to one contact, paging them from the server into an
 * XListView through the base XListFragment. onCreate reads the contact from the "contact_detail"
 * argument; initViews shows its name, and requestData uses it to filter every request. requestData
 * parses the server reply and hands it to updateList, after which updateListView decides whether
 * the add panel shows. Tapping a row opens CommuDetailActivity, and the add button opens
 * AddInviteActivity with the same arguments.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.CommuListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.CommuWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.CommuListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.AddInviteActivity;
import cn.dranevex.fso.crediteasemanager.view.CommuDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.InvitePeifangListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.List;

public class InvitePeifangListFragment extends XListFragment<CommuWithID> implements AdapterView.OnItemClickListener{

    @Bind(R.id.list_xListView)
    public XListView mListView;
    @Bind(R.id.add_panel_id)
    public View mAddPanel;
    @Bind(R.id.empty_panel)
    public View mEmptyPanle;
    @Bind(R.id.contact_name)
    public TextView mContactName;
    /**
     * Null when the fragment is created without arguments; then the name text keeps its layout
     * value and requests send an empty contact name and id.
     */
    private ContactWithID contact;
    /**
     * Read only when requestData configures HttpPresenter, so the loading indicator shows just for
     * requests built while the flag is briefly true.
     */
    private boolean mIsShowLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            contact = (ContactWithID) bundle.getSerializable(
                    "contact_detail");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the base class holds no data, so returning to this fragment after a
        // successful load does not fetch again.
        if(getDatas() == null){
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListView.setOnItemClickListener(this);
        if(contact != null){
            mContactName.setText(contact.getClientName());
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position: position 1 opens item 0, and
        // position 0 matches no item and is ignored.
        int vIdx = position - 1;
        if(vIdx >= 0){
        	Intent intent = new Intent(getActivity(), CommuDetailActivity.class);
        	intent.putExtra("commu_selected", mAdapter.getItem(vIdx));
        	startActivity(intent);
        }
    }

    @OnClick({
            R.id.button_add_id
    })
    public void onClick(View v){
        switch (v.getId()){
            case R.id.button_add_id:
                gotoInvitePeifangCreateActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateListView(List<CommuWithID> datas) {
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
        // The empty panel is hidden in both branches; a null or empty list shows the add panel
        // instead.
        if(datas != null && !datas.isEmpty()){
            mEmptyPanle.setVisibility(View.GONE);
            mAddPanel.setVisibility(View.GONE);
        }else{
            mAddPanel.setVisibility(View.VISIBLE);
            mEmptyPanle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // Empty strings, not nulls, are sent when no contact was passed, so the parameter array
        // always has five entries.
        String contactName = "";
        String contactId = "";
        if(contact != null){
            contactName = contact.getClientName();
            contactId = contact.getClientId().toString();
        }

        // Positional parameters handed through loadDatas to CommuListRequestParamMaker: uid, page,
        // page size, contact name, then contact id; keep this order in step with that maker.
        Object[] params = new Object[]{
                user.getUid(),
                startPage,
                pageSize,
                contactName,
                contactId
        };
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String bodyContent) {
                CommuListBean listBean = JSON.parseObject(bodyContent, CommuListBean.class);
                // A body that parses to null leaves the list as it was.
                if(listBean != null){
                    InvitePeifangListFragment.this.updateList(listBean.getPage(), listBean.getValue());
                }
            }

            @Override
            public void notifyFailed(int code, String message) {
                DebugUtil.logD(message);
                // A failure is only logged; ending the load state is its sole effect on the list.
                stopLoad();
            }
        };
        HttpPresenter.getInstance().setShowLoading(mIsShowLoading).setShowPromptDialog(true).loadDatas(getActivity(),
                HTTPInterface.getCommuListUrl(),
                new CommuListRequestParamMaker(),
                null,
                callBack,
                params);
    }

    @Override
    protected XListAdapter<CommuWithID> newAdapterInstance() {
        return new InvitePeifangListAdapter(getActivity());
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_invite_peifang_list;
    }

    @Override
    protected void resetShowEmpty() {
    }
    /**
     * Fetches page 1 with a page size of 15 straight through requestData, with the loading
     * indicator on, without going through onRefresh.
     */
    public void refreshDatas(){
        try {
            mIsShowLoading = true;
            requestData(1, 15);
            mIsShowLoading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void gotoInvitePeifangCreateActivity(){
        Intent intent = new Intent(getActivity(), AddInviteActivity.class);
        try{
            Bundle bundle = getArguments();
            if(bundle != null){
                // Forwarding the arguments passes the same "contact_detail" contact on to the
                // create screen.
                intent.putExtras(bundle);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Started for a result with request code 0.
        startActivityForResult(intent, 0);
    }
}
