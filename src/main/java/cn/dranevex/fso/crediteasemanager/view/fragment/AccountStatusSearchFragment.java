/*
 * Searches account-opening applications by client name through BaseSearchFragment. requestData
 * sends the user's uid and the key mKey, the callback passes the parsed list to updateList, and
 * resetShowEmpty sets the empty panel once results are in. No paging values are sent here, and
 * updateList receives null as the page.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.View;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.OpenAccountListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.OpenAccount;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.AccountStatusRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.adapter.AccountStatusListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;

/**
 * 开户状态搜索：按客户姓名查询全部状态（4）的开户申请
 */
public class AccountStatusSearchFragment extends BaseSearchFragment<OpenAccount> {

    @Override
    protected void initViews() {
        super.initViews();
        // Cancel closes the whole host activity, not only the search.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public int getKeyLength() {
        return 1;
    }

    @Override
    protected XListAdapter<OpenAccount> newAdapterInstance() {
        // The adapter receives the fragment itself, not its activity.
        return new AccountStatusListAdapter(this);
    }

    @Override
    protected void resetShowEmpty() {
        // 有关键字后，无结果时显示空页
        if (!StringUtils.isBlank(mKey)) {
            // With a blank key the panel is left as it was, so an empty list shown before any
            // search gets no empty page.
            mEmptyPanelView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // 参数：uid, clientName, status（4 全部）
        Object[] params = new Object[]{user.getUid(), mKey, 4};

        InvokerCallBack<String> cb = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                // fastjson maps the response text onto OpenAccountListBean; if it returns null,
                // the list is left unchanged.
                OpenAccountListBean listBean = JSON.parseObject(result, OpenAccountListBean.class);
                if (listBean != null) {
                    hideSoftInput();
                    updateList(null, listBean.getValue());
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                DebugUtil.logD(errorMessage);
                // Failures are logged at debug level, and stopLoad ends the load without new data.
                stopLoad();
            }
        };
        // Both setShowLoading and setShowPromptDialog are on for this request, which goes to
        // getClientOpenAccount with params through AccountStatusRequestParamMaker.
        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(getActivity(),
                        HTTPInterface.getClientOpenAccount(),
                        new AccountStatusRequestParamMaker(),
                        null,
                        cb,
                        params);
    }
}
