package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.AppointClientDangerBean;
import cn.dranevex.fso.crediteasemanager.network.bean.AppointmentListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Appointment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.AppointmentListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.AppointmentRefuseRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.SendAppointBankRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.AppointmentBankAccountActivity;
import cn.dranevex.fso.crediteasemanager.view.AppointmentDealActivity;
import cn.dranevex.fso.crediteasemanager.view.adapter.AppointmentListAdapter;
import cn.dranevex.fso.crediteasemanager.view.adapter.XListAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;
import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class AppointmentItemFragment extends XListFragment<Appointment> implements AppointmentListAdapter.StateListener {

    @Bind(R.id.appoint_list_xListView)
    public XListView mListView;

    @Bind(R.id.appoint_empty_panel)
    public View mEmptyPanle;

    protected boolean isVisible;
    private boolean mIsShowLoading = false;
    private List<Appointment> appointmentList = new ArrayList<>();
    private int status;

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
        sendAppointmentCountChangeBroadcast(0);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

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

    protected void lazyLoad() {
        if (isVisible) {
            onRefresh();
        }
    }

    @Override
    protected void updateListView(List<Appointment> datas) {

        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();

        if (datas == null || datas.isEmpty()) {
            mEmptyPanle.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mEmptyPanle.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void requestData(int startPage, int pageSize) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // Read here: the shown tab's first request goes out from setUserVisibleHint, before initViews.
        status = getArguments().getInt("appointment", 1000);

        Object[] params = {
                user.getUid(),
                startPage,
                pageSize,
                status
        };

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {

                appointmentList.clear();

                AppointmentListBean appointmentListBean = JSON.parseObject(result, AppointmentListBean.class);

                if (appointmentListBean != null) {
                    appointmentList.addAll(appointmentListBean.getValue());
                    updateList(appointmentListBean.getPage(), appointmentList);
                } else {
                    updateList(null, appointmentList);
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                DebugUtil.logD(errorMessage);
                stopLoad();
            }
        };

        HttpPresenter.getInstance().setShowLoading(mIsShowLoading).setShowPromptDialog(true).loadDatas(getActivity(), HTTPInterface.getReserveList(), new AppointmentListRequestParamMaker(), null, callback, params);
    }

    @Override
    protected XListAdapter<Appointment> newAdapterInstance() {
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

    @Override
    protected void resetShowEmpty() {
    }

    @Override
    public void clickStateListener(int buttonID, final Appointment appointment) {
        switch (buttonID) {
            case R.id.appoint_wait_button_id:
                ToastUtils.show(getActivity().getString(R.string.appointment_list_item_wait_info));
                break;
            case R.id.appoint_active_button_id:
                activeReserveNo(appointment.getReserveNo());
                break;
            case R.id.appoint_deal_button_id:


                // 判断用户风险等级和产品风险等级，低于产品风险等级时，提示如下：该客户目前的风险等级低于该产品的风险等级，是否处理？
                getClientInvestDanger(appointment);

                break;
            case R.id.appoint_refuse_button_id:

                final MyTipsDialog dialog = new MyTipsDialog(getActivity(), R.style.my_tips_dialog);
                dialog.show("", "确认该客户不符合投资条件，拒绝受理", "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        refuse(appointment.getReserveNo());
                    }
                });

                break;
        }
    }

    private void showClientDanger(final Appointment appointment){

        final MyTipsDialog myDialog = new MyTipsDialog(getActivity(), R.style.my_tips_dialog);
        myDialog.show("","该客户目前的风险等级低于该产品的风险等级，是否处理？","确定","取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                gotoAppointmentDealActivity(appointment);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && requestCode == Constants.IntentRequestCode.SELECT_BANK_ACCOUNT) {
            MyTipsDialog.showSelecltedBankInfoDialog(getActivity(),
                    getActivity().getResources().getString(R.string.appointment_bank_success_account_text));
            onRefresh();
        }

        if (data != null && requestCode == Constants.IntentRequestCode.DEAL_APPOINTMENT) {
            onRefresh();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param reserveNo
     * @Description 点击激活
     */
    private void activeReserveNo(final String reserveNo) {

        User user = SampleApplicationLike.getUserMediator().getUser();

        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            httpPresenter.loadDatas(getActivity(), HTTPInterface.getInnovateactivate(), new SendAppointBankRequestParamMaker(), null, new InvokerCallBack<String>() {
                @Override
                public void notifySuccess(String result) {

                    MyTipsDialog.showDefaultTipsDialog(getActivity(), "激活成功，请通知客户到示例公司官网或示例公司APP进行签约。");
                }

                @Override
                public void notifyFailed(int code, String errorMessage) {
                }
            }, user.getUid(), reserveNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param appointment
     * @Description 跳转到账号选择界面
     */
    private void gotoAppointmentBankAccountActivity(Appointment appointment) {
        Intent intent = new Intent(getActivity(), AppointmentBankAccountActivity.class);
        intent.putExtra("appointment", appointment);
        startActivityForResult(intent, Constants.IntentRequestCode.SELECT_BANK_ACCOUNT);
    }

    /**
     * @param appointment
     * @Description 跳转到处理界面
     */
    private void gotoAppointmentDealActivity(Appointment appointment) {
        Intent intent = new Intent(getActivity(), AppointmentDealActivity.class);
        intent.putExtra("appointment", appointment);
        startActivityForResult(intent, Constants.IntentRequestCode.DEAL_APPOINTMENT);
    }

    /**
     * @param appointment
     * @Description 查询客户风险等级，低于产品风险等级时先提示，否则直接跳转到处理界面
     */
    private void getClientInvestDanger(final Appointment appointment) {
        User user = SampleApplicationLike.getUserMediator().getUser();

        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            httpPresenter.loadDatas(getActivity(), HTTPInterface.getCheckRiskUrl(), new AppointmentRefuseRequestParamMaker(), null, new InvokerCallBack<String>() {
                @Override
                public void notifySuccess(String result) {

                    AppointClientDangerBean danger = JSON.parseObject(result, AppointClientDangerBean.class);
                    if (danger.getValue() > 0)
                        showClientDanger(appointment);
                    else
                        gotoAppointmentDealActivity(appointment);
                }

                @Override
                public void notifyFailed(int code, String errorMessage) {
                }
            }, user.getUid(), appointment.getReserveNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refuse(String reserveNo) {

        User user = SampleApplicationLike.getUserMediator().getUser();

        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            httpPresenter.loadDatas(getActivity(), HTTPInterface.getInnovateRefuse(), new AppointmentRefuseRequestParamMaker(), null, new InvokerCallBack<String>() {
                @Override
                public void notifySuccess(String result) {
                    onRefresh();
                }

                @Override
                public void notifyFailed(int code, String errorMessage) {
                }
            }, user.getUid(), reserveNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param count
     * @description 发送预约单数量改变广播
     */
    private void sendAppointmentCountChangeBroadcast(int count) {

        Intent intent = new Intent();
        intent.setAction("MESSAGE_APPOINMENT_COUNT_BROADCAST");
        intent.putExtra("MESSAGE_APPOINTMENT_COUNT", count);
        getActivity().sendBroadcast(intent);
    }
}
