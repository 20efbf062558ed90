/*
 * Searches product strategy articles by title through BaseSearchFragment and opens
 * ProductIntroduceDetailActivity for a tapped article. requestData sends the uid and paging
 * values, with the key last. The callback hides the keyboard and passes page and rows to
 * updateList, or calls stopLoad when the body is missing. resetShowEmpty shows the empty panel
 * only when the key is not blank and there are no results.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ProductIntroduceListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduce;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ProductIntroduceSearchParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.ProductIntroduceAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;

/**
 * 产品策略搜索：按标题查询产品策略文章，点击进入文章详情
 */
public class ProductIntroduceSearchFragment extends BaseSearchFragment<ProductIntroduce> {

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
    protected XListAdapter<ProductIntroduce> newAdapterInstance() {
        // The adapter is built from the activity, with null as its second argument.
        return new ProductIntroduceAdapter(getActivity(), null);
    }

    @Override
    protected void resetShowEmpty() {
        // 有关键字后，无结果时显示空页
        if (!StringUtils.isBlank(mKey)) {
            // With a blank key the panel keeps its current visibility.
            mEmptyPanelView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表有下拉刷新头，position 1 对应第 0 项
        ProductIntroduce product = mAdapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), ProductIntroduceDetailActivity.class);
        Bundle bundle = new Bundle();
        // Only the article id and its comment count go into the Bundle, not the article object;
        // typeId is always -1 from this screen.
        bundle.putInt("productId", product.getProductId());
        bundle.putInt("comment_count", product.getCommentCount());
        bundle.putInt("typeId", -1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // 参数：uid, startPage, pageSize, title
        Object[] params = new Object[]{user.getUid(), startPage, pageSize, mKey};

        InvokerCallBack<String> cb = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                ProductIntroduceListBean bean = JSON.parseObject(result, ProductIntroduceListBean.class);
                // A null bean or a null value list skips updateList, and stopLoad ends the load.
                if (bean != null && bean.getValue() != null) {
                    hideSoftInput();
                    updateList(bean.getPage(), bean.getValue());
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
        // loadDatas fetches getProductIntroduceListUrl with the loading indicator and the prompt
        // dialog both on.
        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(getActivity(),
                        HTTPInterface.getProductIntroduceListUrl(),
                        new ProductIntroduceSearchParamMaker(),
                        null,
                        cb,
                        params);
    }
}
