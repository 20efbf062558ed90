/*
 * Shows one paged, pull-to-refresh list of product introductions for the product id in the
 * fragment arguments, and loads it only once the page is visible to the user. lazyLoad is reached
 * from both setUserVisibleHint and initViews; it either redisplays mProductIntroduceList or
 * requests page 1. Each successful response refreshes that list and then hands the page to
 * updateList. Clicking a row opens the detail screen, adds the product id to a read-set shared
 * with the host activity, and remembers the row so a later comment-count broadcast updates that
 * product in place.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ProductIntroduceListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduce;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ProductIntroduceListParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.DoubleUtils;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ProductIntroduceAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ProductIntroduceItemFragment extends XListFragment<ProductIntroduce> implements AdapterView.OnItemClickListener {

    /**
     * Product id string from the "productId" argument; requestData parses it with
     * Integer.parseInt, so a non-numeric value throws, and lazyLoad only prints the trace.
     */
    private String mType;
    @Bind(R.id.product_introduce_xListView)
    public XListView mListView;
    @Bind(R.id.empty_view_id)
    public View mEmptyView;

    /**
     * Local copy of every loaded row in display order, cleared on a page-1 response and appended
     * to on later pages; clicks and the comment-count receiver index into it.
     */
    private List<ProductIntroduce> mProductIntroduceList = new ArrayList<ProductIntroduce>();
    /**
     * Index into mProductIntroduceList of the last clicked row, set in onItemClick before the
     * detail screen opens.
     */
    private int productListSelectPosition;
    /**
     * Ids of products already opened; the same set object the host activity holds, also handed to
     * the adapter.
     */
    private HashSet<Integer> readedProducts;
    private BroadcastReceiver CommentCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no rows there is no selected product to update, and get would throw.
            if (mProductIntroduceList.isEmpty()) return;

            ProductIntroduce product = mProductIntroduceList.get(productListSelectPosition);
            // When the intent has no COMMENT_COUNT extra, the current count is the default, so the
            // row stays unchanged.
            int commentCount = intent.getIntExtra("COMMENT_COUNT", product.getCommentCount());
            product.setCommentCount(commentCount);

            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_product_introduce_item, null);
    }

    @Override
    protected void initViews() {
        // The cast requires the host to be ProductIntroduceActivity; the set is taken by
        // reference, so remarkReaded adds to the activity's own set.
        readedProducts = ((ProductIntroduceActivity)getActivity()).readedProducts;

        super.initViews();
        mListView.setOnItemClickListener(this);
        initData();
        // This registration must stay paired with the unregisterReceiver call in onDestroy.
        getActivity().registerReceiver(CommentCountChangeReceiver, new IntentFilter("COMMENT_COUNT_CHANGE_BROADCAST"));
    }
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("productId");
        }
        // Covers the case where the page was marked visible before the views existed; lazyLoad
        // does nothing while isVisible is false.
        lazyLoad();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(CommentCountChangeReceiver);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click for which DoubleUtils.isFastDoubleClick returns true is dropped.
        if (!DoubleUtils.isFastDoubleClick()) {
            // List-view positions run one ahead of mProductIntroduceList indices, so position 3
            // selects element 2.
            productListSelectPosition = position - 1;
            gotoProductIntroduceDetailActivity(mProductIntroduceList.get(productListSelectPosition));
        }
    }

    @Override
    protected XListAdapter<ProductIntroduce> newAdapterInstance() {
        return new ProductIntroduceAdapter(getActivity(), readedProducts);
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_product_introduce_item;
    }

    @Override
    protected void resetShowEmpty() {
        // The empty view replaces the list whenever the adapter holds no rows.
        if (mAdapter.getCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestData(final int startPage , int pageSize) throws Exception {
        User mUser = SampleApplicationLike.getUserMediator().getUser();
        // Without a product id no request is made and the list stays as it was.
        if (!TextUtils.isEmpty(mType)) {
            // Fixed order: uid, numeric product id, page number, page size 8, then -1;
            // ProductIntroduceListParamMaker receives them in this order.
            Object[] params = new Object[]{mUser.getUid(), Integer.parseInt(mType), startPage, 8, -1};
            InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
                @Override
                public void notifySuccess(String object) {
                    ProductIntroduceListBean bean = JSON.parseObject(object, ProductIntroduceListBean.class);
                    //若是要加载第一页的数据,则清空mProductIntroduceList
                    if(1==startPage){
                        mProductIntroduceList.clear();
                    }
                    // Rows are appended even when bean.getPage() is null; in that case updateList
                    // below is skipped and the list view is not refreshed.
                    if (bean != null && bean.getValue() != null)
                        mProductIntroduceList.addAll(bean.getValue());
                    if (bean != null && bean.getPage() != null && bean.getValue() != null)
                        updateList(bean.getPage(), bean.getValue());
                }

                @Override
                public void notifyFailed(int code, String message) {
                    DebugUtil.logD(message);
                    // A failure only logs the message and calls stopLoad; mProductIntroduceList is
                    // left untouched.
                    stopLoad();
                }
            };

            // Shows the loading indicator and prompt dialog for this request; callBack receives
            // the raw JSON string.
            HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                    .loadDatas(getActivity(), HTTPInterface.getProductIntroduceListUrl(), new ProductIntroduceListParamMaker(), null, callBack, params);
        }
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
            // Rows already loaded are redisplayed without a network request; only an empty list
            // triggers a page-1 request.
            if(mProductIntroduceList != null && mProductIntroduceList.size()>0){
                updateListView(mProductIntroduceList);
            }else {
                try{
                    requestData(1,10);
                }catch (Exception e){
                    // Exceptions from requestData, such as a non-numeric mType, are only printed.
                    e.printStackTrace();
                }
            }
        }
    }

    private void gotoProductIntroduceDetailActivity(ProductIntroduce product) {
        Intent intent = new Intent(getActivity(), ProductIntroduceDetailActivity.class);
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putInt("productId", product.getProductId());
            bundle.putInt("comment_count", product.getCommentCount());
        }
        bundle.putInt("typeId", -1);
        intent.putExtras(bundle);

        // The product is marked read before the detail screen starts, so the adapter redraws this
        // row as read.
        remarkReaded(product.getProductId());
        startActivity(intent);
    }

    private void remarkReaded(int productId) {
        // A HashSet ignores repeat ids, so reopening a product leaves the set unchanged;
        // notifyDataSetChanged then redraws the rows from it.
        readedProducts.add(productId);
        mAdapter.notifyDataSetChanged();
    }
}
