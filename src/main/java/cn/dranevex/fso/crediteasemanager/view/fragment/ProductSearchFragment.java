/*
 * Searches products by keyword through BaseSearchFragment and opens ProductItemDetailActivity for
 * a tapped product. requestData sends the uid, the key and the paging values. The callback parses
 * the body with ProductRestImpl.json2ProductList instead of fastjson, then passes page and rows to
 * updateList, or calls stopLoad when no rows come back. resetShowEmpty shows the empty panel only
 * when the key is not blank and there are no results.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.impl.ProductRestImpl;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Product;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductList;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ProductListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.ProductItemDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ProductAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

/**
 * 产品搜索：按关键字查询产品，点击进入产品详情
 */
public class ProductSearchFragment extends BaseSearchFragment<Product> {

    @Override
    protected void initViews() {
        super.initViews();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the host activity.
                getActivity().finish();
            }
        });
    }

    @Override
    public int getKeyLength() {
        return 1;
    }

    @Override
    protected XListAdapter<Product> newAdapterInstance() {
        return new ProductAdapter(getActivity());
    }

    @Override
    protected void resetShowEmpty() {
        // 有关键字后，无结果时显示空页
        if (!StringUtils.isBlank(mKey)) {
            // A blank key leaves the panel as it was.
            mEmptyPanelView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表有下拉刷新头，position 1 对应第 0 项
        Intent intent = new Intent(getActivity(), ProductItemDetailActivity.class);
        // Only the product's summary code goes to the detail screen, under "pCode". The chain from
        // getItem to getProductSummary to getCode has no null checks, so each step must return an
        // object.
        intent.putExtra("pCode", mAdapter.getItem(position - 1).getProductSummary().getCode());
        startActivity(intent);
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // 参数：uid, keyWord, startPage, pageSize
        Object[] params = new Object[]{user.getUid(), mKey, startPage, pageSize};

        InvokerCallBack<String> cb = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                ProductList productList = ProductRestImpl.json2ProductList(result);
                // Only the value list is checked for null; productList itself must come back from
                // json2ProductList as an object.
                if (productList.getValue() != null) {
                    // The keyboard closes only when rows arrive.
                    hideSoftInput();
                    updateList(productList.getPage(), productList.getValue());
                } else {
                    stopLoad();
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                DebugUtil.logD(errorMessage);
                // Failures are logged at debug level, and then stopLoad ends the load.
                stopLoad();
            }
        };
        // The loading indicator and the prompt dialog are on for this request to
        // getproductListWithKey.
        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(getActivity(),
                        HTTPInterface.getproductListWithKey(),
                        new ProductListRequestParamMaker(),
                        null,
                        cb,
                        params);
    }
}
