/*
 * Shows one paged, pull-to-refresh list of products filtered by a kind code from the fragment
 * arguments, a tag code set through setTagCode, or both, and loads it only when the page is
 * visible. lazyLoad either redisplays the list cached in maps under the current kind code or
 * requests page 1. updateListView stores each list it shows in that cache before passing it on.
 * Clicking a row records a statistics event chosen by the product's kind code, then opens the
 * detail screen with the product code and the isAddWaterView flag.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.impl.ProductRestImpl;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Product;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductList;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ProductItemListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.ProductItemDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ProductAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.markmao.pulltorefresh.widget.XListView;

import java.util.HashMap;
import java.util.List;

public class ProductItemFragment extends XListFragment<Product> implements AdapterView.OnItemClickListener {

    /**
     * Read from the "pKindCode" argument; it is also the key used for maps.
     */
    private String mProductKindCode;
    private String mTagCode;

    @Bind(R.id.product_list_xListView)
    public XListView mListView;
    /**
     * Only forwarded to the detail screen as the "isAddWaterView" extra; it stays false when no
     * arguments are set.
     */
    private boolean isAddWaterView;

    @Bind(R.id.empty_view_id)
    public View mEmptyView;

    /**
     * Cache of lists already shown, keyed by mProductKindCode; a null kind code is a valid HashMap
     * key, and the tag code is not part of the key.
     */
    private HashMap<String, List<Product>> maps = new HashMap<String, List<Product>>();

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_product_item, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListView.setOnItemClickListener(this);
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mProductKindCode = bundle.getString("pKindCode");
            isAddWaterView = bundle.getBoolean("isAddWaterView");
        }
        // Covers the case where visibility was set before the views existed; lazyLoad does nothing
        // while isVisible is false.
        lazyLoad();
    }

    /**
     * Must be called before requestData runs for the tag to be sent; a non-blank tag alone is
     * enough to allow a request.
     */
    public void setTagCode(String tagCode) {
        mTagCode = tagCode;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position - 1 maps list-view positions to adapter items, so position 1 is item 0; the
        // same item is read again for the product code below.
        setUmengCount(mAdapter.getItem(position - 1).getProductSummary().getKindCode());
        Intent intent = new Intent(getActivity(), ProductItemDetailActivity.class);
        //传递产品编号
        intent.putExtra("pCode", mAdapter.getItem(position - 1).getProductSummary().getCode());
        intent.putExtra("isAddWaterView", isAddWaterView);
        startActivity(intent);
    }

    @Override
    protected XListAdapter<Product> newAdapterInstance() {
        return new ProductAdapter(getActivity());
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_product_item;
    }

    @Override
    protected void resetShowEmpty() {
        if (mAdapter.getCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User mUser = SampleApplicationLike.getUserMediator().getUser();
        // A request needs at least one of the two codes; with both blank, nothing is loaded.
        if (!StringUtils.isBlank(mProductKindCode) || !StringUtils.isBlank(mTagCode)) {
            // Order is uid, kind code, tag code, page, page size, as passed to
            // ProductItemListRequestParamMaker; either code may be blank here.
            Object[] params = new Object[]{mUser.getUid(), mProductKindCode, mTagCode, startPage, pageSize};
            InvokerCallBack<String> invokerCallBack = new InvokerCallBack<String>() {
                @Override
                public void notifySuccess(String object) {
                    ProductList productList = ProductRestImpl.json2ProductList(object);
                    // Page info and rows go straight to updateList; unlike the other list
                    // fragment, no local copy of the rows is kept.
                    updateList(productList.getPage(), productList.getValue());
                }

                @Override
                public void notifyFailed(int code, String message) {
                    // A failure only logs the message and calls stopLoad; the cached list in maps
                    // is not touched.
                    DebugUtil.logD(message);
                    stopLoad();
                }
            };
            HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                    .loadDatas(getActivity(), HTTPInterface.getListByTagCodeUrl(), new ProductItemListRequestParamMaker(), null, invokerCallBack, params);
        }
    }

    @Override
    public void updateListView(List<Product> datas) {
        // Replaces any earlier entry for this kind code with the list just shown, which lazyLoad
        // later reuses.
        maps.put(mProductKindCode, datas);
        super.updateListView(datas);
    }

    /**
     * 设置每一个页面的可见性，当用户打开时，通知视图可见
     */
    protected boolean isVisible;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from the fragment and mirrored into isVisible, which lazyLoad
        // checks.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * 延迟加载数据，只有用户可见时才去加载，但是试着加载一次，
     * 若是没有数据才去加载新数据，有数据则展示已经保存过的数据
     */
    protected void lazyLoad(){
        if(isVisible){
            // The null check also covers a key mapped to null; a cached list skips the network
            // request.
            if (maps.containsKey(mProductKindCode) && maps.get(mProductKindCode)!=null) {
                updateListView(maps.get(mProductKindCode));
            } else {
                try{
                    requestData(1,10);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 区分P2P产品，创新产品，保险产品模块统计
     */
    private void setUmengCount(String pName){
        // Prefixes are checked in order and only the first match records an event; any other kind
        // code records none.
        if(pName.startsWith("P2P")){
            UMengStatisticalUtil.onEvent(getActivity(), "P2Pdianjiliang");
        }else if(pName.startsWith("chuangxinchanpin")){
            UMengStatisticalUtil.onEvent(getActivity(), "chuangxindianjiliang");
        }else if(pName.startsWith("baoxian")){
            UMengStatisticalUtil.onEvent(getActivity(), "baoxiandianjiliang");
        }
    }
}
