/*
 * Shows a paged list of communication records for one contact, taken from the "contact_detail"
 * argument, under a header with the contact's name and a days-without-contact count. The
 * XListFragment base drives paging through requestData, whose network callback hands the parsed
 * page and values to updateList or calls stopLoad on failure. updateListView fills the adapter and
 * toggles the add and empty panels. The first load runs from onResume only while no data is held,
 * and refreshDatas reloads the first page directly. mIsShowLoading is raised only around those two
 * calls, so the HTTP presenter shows its loading indicator just for them.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;
import cn.dranevex.fso.crediteasemanager.view.CommuCreateActivity;
import cn.dranevex.fso.crediteasemanager.view.CommuDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.CommuListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class CommuListFragment extends XListFragment<CommuWithID> implements AdapterView.OnItemClickListener{

    @Bind(R.id.commu_list_xListView)
    public  XListView mListView;
    @Bind(R.id.commu_add_panel_id)
    public  View mAddPanel;
    @Bind(R.id.commu_button_add_id)
    public  Button mAddBtn;
    @Bind(R.id.commu_empty_panel)
    public  View mEmptyPanle;
    @Bind(R.id.commu_list_title_name_id)
    public TextView mContactName;
    @Bind(R.id.commu_list_title_span_id)
    public TextView mSpanDays;

    /**
     * Read by requestData when it configures the presenter. It is true only while onResume or
     * refreshDatas is inside its load call.
     */
    private boolean mIsShowLoading = false;
    /**
     * Null when no arguments were given. requestData then sends an empty name and id, and
     * isTeamContact compares the user id against an empty string.
     */
    private ContactWithID contact;
    /**
     * Defaults to 0 when the argument is missing, and is only used to format the header label.
     */
    private int notConectDays = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            // The same key is read by ContactDetailInfoFragment, and the whole bundle is forwarded
            // to the create screen.
            contact = (ContactWithID)bundle.getSerializable("contact_detail");
            notConectDays = bundle.getInt("commu_not_conect_day",0);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // A null list means nothing has loaded yet. Coming back from the detail or create screen
        // with data already held does not reload.
        if(getDatas()==null){
            try{
                mIsShowLoading = true;
                onRefresh();
                mIsShowLoading = false;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_commu_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListView.setOnItemClickListener(this);
        if (contact!=null) {
            mContactName.setText(contact.getClientName());
        }
        // Formats the resource string with the day count, for example 0 when the argument was
        // absent.
        mSpanDays.setText(getResources().getString(R.string.contact_label_communication_info_,notConectDays));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row, so a tap on it gives -1 and is ignored. A tap on position
        // 1 opens adapter item 0.
        position = position -1;//减去列表头部
        if(position>=0){
            Intent intent = new Intent(getActivity(),CommuDetailActivity.class);
            intent.putExtra("commu_selected", mAdapter.getItem(position));
            startActivity(intent);
        }
    }

    @OnClick({R.id.commu_button_add_id})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.commu_button_add_id:
                gotoCommuCreateActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateListView(List<CommuWithID> datas) {
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
        // On null or empty data, the add panel is shown and the add button is hidden for another
        // manager's contact. The empty panel stays hidden in both branches.
        if(datas==null || datas.isEmpty()){
            mAddPanel.setVisibility(View.VISIBLE);
            mAddBtn.setVisibility(isTeamContact() ? View.GONE : View.VISIBLE);
            mEmptyPanle.setVisibility(View.GONE);
        } else {
            mEmptyPanle.setVisibility(View.GONE);
            mAddPanel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        String contactName = "";
        String contactId = "";

        if(contact!=null){
            contactName = contact.getClientName();
            contactId = contact.getClientId().toString();
        }

        // Passed in this order as the trailing varargs of loadDatas, together with the param
        // maker.
        Object[] params = {
                user.getUid(),
                startPage,
                pageSize,
                contactName,
                contactId
        };
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String s) {
                // A null parse result leaves the list untouched.
                CommuListBean bean = JSON.parseObject(s,CommuListBean.class);
                if(bean!=null){
                    updateList(bean.getPage(),bean.getValue());
                }
            }

            @Override
            public void notifyFailed(int errorCode, String errorMessage) {
                DebugUtil.logD(errorMessage);
                // The failure path ends loading through stopLoad, while success goes through
                // updateList instead.
                stopLoad();
            }
        };

        // The presenter is a shared singleton configured per call, so the loading flag must be set
        // before this chain runs. The prompt dialog is always enabled.
        HttpPresenter.getInstance()
                .setShowLoading(mIsShowLoading)
                .setShowPromptDialog(true)
                .loadDatas(
                        getActivity(),
                        HTTPInterface.getCommuListUrl(),
                        new CommuListRequestParamMaker(),
                        null,
                        callBack,
                        params);
    }

    @Override
    protected XListAdapter<CommuWithID> newAdapterInstance() {
        return new CommuListAdapter(getActivity());
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected void resetShowEmpty() {
    }

    public void refreshDatas(){
        try{
            mIsShowLoading = true;
            // Requests page 1 with 15 items.
            requestData(1,15);
            mIsShowLoading = false;
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    private void gotoCommuCreateActivity() {
        Intent intent = new Intent(getActivity(),CommuCreateActivity.class);
        try{
            Bundle bundle = getArguments();
            if (bundle!=null) {
                // Forwards every argument, including "contact_detail" and "commu_not_conect_day",
                // to the create screen, which is started with request code 0.
                intent.putExtras(bundle);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        startActivityForResult(intent,0);
    }

    /**
     * Keeps records whose client name contains the query, ignoring case. For example, "ab" matches
     * a name "xAbc". Records with empty names are skipped.
     */
    protected void doSearch(String searchString) {
        List<CommuWithID> searchResults = new ArrayList<>();
        List<CommuWithID> totalData = getDatas();
        // This loop variable shadows the contact field.
        for (CommuWithID contact : totalData) {
            String contactName = contact.getClientName();
            if (TextViewUtils.isEmpty(contactName)) {
                continue;
            }
            contactName = contactName.toLowerCase();
            searchString = searchString.toLowerCase();
            if (contactName.contains(searchString)) {
                searchResults.add(contact);
            }
        }
        // When nothing matches, the list keeps showing its previous contents rather than going
        // empty.
        if (searchResults.size() > 0) {
            updateListView(searchResults);
        }
    }

    /**
     * True when the logged-in user's id differs from the contact's client manager id, as a string.
     * With no contact, the user id is compared against an empty string instead.
     */
    public boolean isTeamContact(){
        User user = SampleApplicationLike.getUserMediator().getUser();
        return !user.getUserId().equals(String
                .valueOf(contact != null ?
                        contact.getClientManagerId() : ""));
    }
}
