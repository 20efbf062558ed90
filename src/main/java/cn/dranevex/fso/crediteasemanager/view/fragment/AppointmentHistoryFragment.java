/*
 * Shows the appointment history in a pull-to-refresh list and relies on XListFragment for paging.
 * When the fragment resumes without data it triggers a refresh with a loading indicator. The base
 * class then calls requestData with a page and page size. The server reply is parsed and handed to
 * updateList, and updateListView fills the adapter and switches the empty panel.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.os.Bundle;
import android.view.View;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.DebugUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.AppointmentListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Appointment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.AppointmentListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.view.adapter.AppointmentListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.List;

public class AppointmentHistoryFragment extends XListFragment<Appointment> {

    @ViewInject(R.id.appoint_empty_panel)
    private View mEmptyPanle;

    @ViewInject(R.id.appoint_list_xListView)
    private XListView mListView;

    /**
     * Set to true only around the automatic refresh in onResume; requestData passes it to the
     * presenter to decide whether a loading indicator is shown.
     */
    private boolean mIsShowLoading = false;

    public AppointmentHistoryFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads only while no data is held, so resuming after a load does not fetch again.
        if (getDatas() == null) {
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
    }

    @Override
    protected void updateListView(List<Appointment> datas) {
        mAdapter.setDatas(datas);

        mAdapter.notifyDataSetChanged();

        // A null list and an empty list both show the empty panel.
        if (datas == null || datas.isEmpty()) {
            mEmptyPanle.setVisibility(View.VISIBLE);
        } else {
            mEmptyPanle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestData(int page, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // The arguments reach AppointmentListRequestParamMaker in this order: user id, page, page
        // size and the list kind "history".
        Object[] params = new Object[] { user.getUid(), page, pageSize, "history" };
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String result) {
                // A reply that parses to null is ignored; otherwise the page number and rows go to
                // the base class's updateList.
                AppointmentListBean data = JSON.parseObject(result, AppointmentListBean.class);
                if (data != null) {
                    updateList(data.getPage(), data.getValue());
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                DebugUtil.logD(errorMessage);

                // On failure the list is told to stop loading, so it does not stay in its
                // refreshing state.
                stopLoad();
            }

        };

        final HttpPresenter presenter = HttpPresenter.getInstance();
        // The loading flag and the prompt-dialog setting are set on the presenter right before
        // this request is sent.
        presenter.setShowLoading(mIsShowLoading).setShowPromptDialog(true)
                .loadDatas(getActivity(), HTTPInterface.getReserveList(), new AppointmentListRequestParamMaker(), null,
                        callback, params);
    }

    @Override
    protected XListAdapter<Appointment> newAdapterInstance() {
        // The adapter is given this fragment.
        return new AppointmentListAdapter(this);
    }

    @Override
    protected XListView getListView() {
        return mListView;
    }

    @Override
    protected void resetShowEmpty() {
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.layout_frg_appointment_list;
    }

}
