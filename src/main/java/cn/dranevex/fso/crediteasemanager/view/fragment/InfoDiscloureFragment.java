/*
 * Disclosure list fragment that keeps a per-product record of disclosure urls counted as read.
 * onCreate restores the record from SharedPreferences as JSON and starts a refresh. requestData
 * loads the list, and on page 1 refreshReadRecord reconciles the record with the returned products
 * before updateList runs. onItemClick marks a tapped product's urls as read when that product is
 * already in the record, then opens InfoDiscloureListActivity, and onDestroy writes the record
 * back as JSON. readRecordBean is the state shared across these steps, and the adapter receives
 * its product map through setProducts after each change.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.InfoDiscloureListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.InfoDiscloureReadRecord;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloure;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloureDetail;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.InfoDiscloureRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.DensityUtil;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.view.InfoDiscloureListActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.InfoDiscloureListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class InfoDiscloureFragment extends XListFragment<InfoDiscloure>
        implements AdapterView.OnItemClickListener {
    /**
     * SharedPreferences key under which readRecordBean is stored as a JSON string, read in
     * onCreate and written in onDestroy.
     */
    public static final String INFO_DISCLOURE_READ_RECORD="info_discloure_read_record";

    @Bind(R.id.appoint_list_xListView)
    public XListView mListView;

    @Bind(R.id.appoint_empty_panel)
    public View mEmptyPanle;

    /**
     * True and never changed in this class, so every request shows the loading indicator.
     */
    private boolean mIsShowLoading = true;

    /**
     * Starts as a default-constructed record and is replaced by the parsed preference value when
     * one is stored; it lives until onDestroy saves it.
     */
    private InfoDiscloureReadRecord readRecordBean=new InfoDiscloureReadRecord();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String readRecord=SharedPreferencedUtil.getString(getContext(), INFO_DISCLOURE_READ_RECORD);
        // An empty stored string keeps the default-constructed record.
        if (!TextUtils.isEmpty(readRecord)){
            readRecordBean=JSON.parseObject(readRecord,InfoDiscloureReadRecord.class);
        }
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListView.setPullLoadEnable(false);
        mListView.setOnItemClickListener(this);
        // The header is added as not selectable, so it takes no item clicks, but it still takes up
        // a position; that is why onItemClick subtracts 2.
        mListView.addHeaderView(createHeaderView(),null,false);
    }

    @Override
    protected void updateListView(List<InfoDiscloure> list) {
        mAdapter.setDatas(list);
        mAdapter.notifyDataSetChanged();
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
        objs[1] = "";
        objs[2] = startPage;
        objs[3] = pageSize;

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String res) {
                InfoDiscloureListBean bean = JSON
                        .parseObject(res, InfoDiscloureListBean.class);
                if (bean !=null) {
                    // The record is reconciled only when page 1 loads, and before updateList is
                    // called.
                    if (startPage==1){
                        refreshReadRecord(bean.getValue());
                    }
                    updateList(bean.getPage(), bean.getValue());
                }
            }

            @Override
            public void notifyFailed(int code, String error) {
                DebugUtil.logD(error);
                stopLoad();
            }
        };
        HttpPresenter.getInstance()
                .setShowLoading(mIsShowLoading)
                .setShowPromptDialog(true)
                .loadDatas(getActivity(), HTTPInterface.getInformationPublishList(), new InfoDiscloureRequestParamMaker(), null, callback, objs);
    }

    // First load marks every listed url as read; later loads keep records only for products still listed
    private void refreshReadRecord(List<InfoDiscloure> value) {
        if (value!=null&&value.size()>0){
            Map<String,HashSet<String>> products=readRecordBean.getProducts();
            // Empty record: every returned product is stored with all of its current urls, so on
            // this first load all of them count as read.
            if (products.isEmpty()){
                for(InfoDiscloure infoDiscloure:value){
                    HashSet<String> urls=new HashSet<>();
                    List<InfoDiscloureDetail> infoDiscloureDetails = infoDiscloure.getList();
                    for (InfoDiscloureDetail infoDiscloureDetail:infoDiscloureDetails){
                        urls.add(infoDiscloureDetail.getUrl());
                    }
                    products.put(infoDiscloure.getProduct(),urls);
                }
            }else{
                // Existing record: it is rebuilt from the returned products, keeping each known
                // product's url set and giving new products an empty set. For example, record
                // {A:[u1], B:[u2]} with returned products A and C becomes {A:[u1], C:[]}, and B is
                // dropped.
                Map<String,HashSet<String>> productsTemp=new HashMap<>();
                for(InfoDiscloure infoDiscloure:value){
                    String product=infoDiscloure.getProduct();
                    if (products.containsKey(product)){
                        productsTemp.put(product,products.get(product));
                    }else{
                        productsTemp.put(product,new HashSet<String>());
                    }
                }
                readRecordBean.setProducts(productsTemp);
            }
            ((InfoDiscloureListAdapter)mAdapter).setProducts(readRecordBean.getProducts());
        }
    }

    @Override
    protected XListAdapter<InfoDiscloure> newAdapterInstance() {
        return new InfoDiscloureListAdapter(this);
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_info_discloure;
    }

    @Override
    protected void resetShowEmpty() {

    }

    private View createHeaderView() {
        TextView headView=new TextView(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(params);
        // Left padding 16 and vertical padding 10 pass through DensityUtil.dip2px; the right
        // padding is 0.
        headView.setPadding(DensityUtil.dip2px(16),DensityUtil.dip2px(10),0,DensityUtil.dip2px(10));
        headView.setBackgroundColor(Color.parseColor("#eeeeee"));
        // Size 15 is in sp, the default unit of TextView.setTextSize.
        headView.setTextSize(15);
        headView.setText(R.string.info_discloure_propmt_info);
        return headView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Subtracting 2 skips the list's leading row and the prompt header added in initViews, so
        // position 2 maps to adapter item 0.
        InfoDiscloure infoDiscloure=mAdapter.getItem(i-2);

        // Only products already in the record are updated; a product missing from it is not added
        // here. The tapped product's set becomes all of its current urls, so [u1] with details u1
        // and u2 becomes [u1, u2].
        if (readRecordBean.getProducts().containsKey(infoDiscloure.getProduct())){
            HashSet<String> urls=new HashSet<>();
            for (InfoDiscloureDetail infoDiscloureDetail:infoDiscloure.getList()){
                urls.add(infoDiscloureDetail.getUrl());
            }
            readRecordBean.getProducts().put(infoDiscloure.getProduct(),urls);
            ((InfoDiscloureListAdapter)mAdapter).setProducts(readRecordBean.getProducts());
            // Refreshes the rows so the adapter works from the updated map.
            mAdapter.notifyDataSetChanged();
        }

        Intent intent=new Intent(getActivity() ,InfoDiscloureListActivity.class);
        Bundle bundle=new Bundle();
        // This is the same "info_discloure" extra key that the adviser list uses when it opens
        // this activity.
        bundle.putSerializable("info_discloure",infoDiscloure);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saved after super.onDestroy, so changes made by clicks and refreshes since onCreate
        // carry over to the next creation of the fragment.
        SharedPreferencedUtil.putString(getContext(),INFO_DISCLOURE_READ_RECORD, JSON.toJSONString(readRecordBean));
    }
}
