/*
 * Lists appointment history in an XListView, paged by the XListFragment base. Each time the
 * fragment becomes visible to the user, setUserVisibleHint sets isVisible and lazyLoad calls the
 * base class's onRefresh. requestData posts uid, page, size and a status read from the arguments,
 * and its success callback hands the parsed page and items to updateList. updateListView replaces
 * the adapter data and shows the empty panel for an empty page. The last three getters give the
 * base class this fragment's list view, adapter and layout.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.AppointmentListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Appointment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.AppointmentListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.view.adapter.AppointmentListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.List;

/**
 * 预约历史列表
 */
public class AppointmentHistoryItemFragment extends XListFragment<Appointment> {

    @Bind(R.id.appoint_list_xListView)
    public XListView mListView;
    @Bind(R.id.appoint_empty_panel)
    public View mEmptyPanle;

    /**
     * List requests run without the loading indicator; only the prompt dialog is enabled.
     */
    private boolean mIsShowLoading = false;

    /**
     * Default status, replaced on every request by the "appointment_history" argument, which uses
     * the same default.
     */
    private int status = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * 重写是否更新数据隐藏和显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible is updated before onVisible runs, so lazyLoad sees the current visibility.
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected boolean isVisible;

    /**
     * 可见
     */
    protected void onVisible() {
        // Reloads every time the fragment becomes visible, so returning to this tab refreshes its
        // list.
        lazyLoad();
    }

    /**
     * 不可见
     */
    protected void onInvisible() {
    }

    /**
     * 延迟加载
     */
    protected void lazyLoad() {
        //实现数据的懒加载
        if (isVisible) {
            // onRefresh comes from the base class.
            onRefresh();
        }
    }

    @Override
    protected void updateListView(List<Appointment> datas) {
        // Data is replaced rather than appended here; a null or empty list shows the empty panel.
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
        if (datas == null || datas.isEmpty()) {
            mEmptyPanle.setVisibility(View.VISIBLE);
        } else {
            mEmptyPanle.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty, so the empty panel is controlled only by updateListView.
     */
    @Override
    protected void resetShowEmpty() {

    }

    @Override
    protected void requestData(final int page, final int size) throws Exception {
        // 1 获取参数
        final User user = SampleApplicationLike.getUserMediator().getUser();
        // Read here: the shown tab's first request goes out from setUserVisibleHint, before
        // initViews. getArguments() must be non-null here.
        status = getArguments().getInt("appointment_history", 2000);
        // 2 请求
        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(mIsShowLoading).setShowPromptDialog(true);
        // Parameter order is uid, page, size, status, matching the varargs passed to loadDatas
        // below.
        Object[] params = new Object[]{user.getUid(), page, size, status};

        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String t) {
                // 数据展示
                AppointmentListBean bean = JSON.parseObject(t, AppointmentListBean.class);
                // When parsing yields null, updateList is not called.
                if (bean != null) {
                    updateList(bean.getPage(), bean.getValue());
                }
            }

            @Override
            public void notifyFailed(int code, String message) {
                // Failures are logged and the list's loading state is stopped.
                DebugUtil.logD(message);
                stopLoad();
            }
        };
        httpPresenter.loadDatas(getActivity(), HTTPInterface.getReserveList(),
                new AppointmentListRequestParamMaker(), null, callBack, params);
    }

    @Override
    protected XListAdapter<Appointment> newAdapterInstance() {
        // The adapter gets this fragment as its argument.
        return new AppointmentListAdapter(this);
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_appointment_list;
    }
}
