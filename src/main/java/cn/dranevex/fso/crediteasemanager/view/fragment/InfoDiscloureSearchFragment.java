/*
 * Searches disclosure entries by product name through BaseSearchFragment and opens
 * InfoDiscloureListActivity for a tapped entry. requestData sends the uid, the key and the paging
 * values. The callback passes the parsed page and list to updateList, or calls stopLoad.
 * resetShowEmpty then shows the empty panel only when the key is not blank and there are no rows.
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
import cn.dranevex.fso.crediteasemanager.network.bean.InfoDiscloureListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloure;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.InfoDiscloureRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.InfoDiscloureListActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.InfoDiscloureListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;

/**
 * 信息披露搜索：按产品名称查询，点击进入该产品的披露文件列表
 */
public class InfoDiscloureSearchFragment extends BaseSearchFragment<InfoDiscloure> {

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
    protected XListAdapter<InfoDiscloure> newAdapterInstance() {
        return new InfoDiscloureListAdapter(this);
    }

    @Override
    protected void resetShowEmpty() {
        // 有关键字后，无结果时显示空页
        if (!StringUtils.isBlank(mKey)) {
            // With a blank key the panel keeps whatever visibility it had.
            mEmptyPanelView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表有下拉刷新头，position 1 对应第 0 项
        Intent intent = new Intent(getActivity(), InfoDiscloureListActivity.class);
        Bundle bundle = new Bundle();
        // The tapped entry goes into the Bundle as a Serializable under "info_discloure"; the
        // opened screen has to read that same key.
        bundle.putSerializable("info_discloure", mAdapter.getItem(position - 1));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // 参数：uid, productName, startPage, pageSize
        Object[] params = new Object[]{user.getUid(), mKey, startPage, pageSize};

        InvokerCallBack<String> cb = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                InfoDiscloureListBean bean = JSON.parseObject(result, InfoDiscloureListBean.class);
                // A null bean or a null value list never reaches updateList; stopLoad ends the
                // load instead.
                if (bean != null && bean.getValue() != null) {
                    hideSoftInput();
                    // The page from the response goes to updateList along with the rows, whereas
                    // the account-status search passes null.
                    updateList(bean.getPage(), bean.getValue());
                } else {
                    stopLoad();
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                DebugUtil.logD(errorMessage);
                // Failures are logged at debug level, and the load is ended with stopLoad.
                stopLoad();
            }
        };
        // The loading indicator and the prompt dialog are both switched on for this request.
        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(getActivity(),
                        HTTPInterface.getInformationPublishList(),
                        new InfoDiscloureRequestParamMaker(),
                        null,
                        cb,
                        params);
    }
}
