/*
 * Shows one appointment passed in through the fragment arguments, fetches the attachments for its
 * product, and lets the user untick attachments before submitting. initViews reads the
 * Appointment, fills the three text views and calls requestAnnexList. That call's success callback
 * fills annexList and annexIDList, sets the submit button state and builds one checkbox per
 * attachment in setAnnexLinearView. The checkboxes then edit annexIDList, the state that
 * submission reads. Submit opens a confirmation dialog; confirming joins the ticked ids and sends
 * them with the reservation number, and a successful reply sets an activity result and finishes
 * the activity.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.AnnexListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Annex;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Appointment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.AppointAnnexListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.AppointSubmitRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理-> 处理 -> 填写申请资料
 */
public class AppointmentDealFragment extends BaseFragment {

    @Bind(R.id.appointment_time_id)
    public TextView appointTime; //客户预约时间
    @Bind(R.id.product_name_id)
    public TextView productName; //产品名称
    @Bind(R.id.custom_name_id)
    public TextView customName; //客户姓名
    @Bind(R.id.submit_button)
    public Button submitButton; //提交
    @Bind(R.id.annex_list_view_id)
    public LinearLayout annexLinearView; //附件列表
    @Bind(R.id.annex_group_view_id)
    public LinearLayout annexGroupView;
    /**
     * Attachments returned by the server; it is read only to build the checkboxes and to decide
     * how submission formats its annex parameter.
     */
    private List<Annex> annexList = new ArrayList<>();
    /**
     * Ids of the currently ticked attachments. It starts with every id because every checkbox
     * starts checked, and it is the list joined for submission.
     */
    private List<String> annexIDList = new ArrayList<>();
    /**
     * Taken from the arguments in initViews; the arguments must carry an Appointment under key
     * "appointment", because it is dereferenced right after.
     */
    private Appointment mAppointment;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_appoint_deal, null);
    }

    @Override
    protected void initViews() {
        mAppointment = getAppointment();
        customName.setText(mAppointment.getClientName());
        productName.setText(mAppointment.getProductName());
        // Only the part before the first space is shown, e.g. reserve time " abc 09:30" trims to
        // "abc 09:30" and shows "abc"; a blank time leaves the view's layout text.
        if (!StringUtils.isBlank(mAppointment.getReserveTime())) {
            appointTime.setText(mAppointment.getReserveTime().trim().split(" ")[0]);
        }
        // The attachment request starts as soon as the views are set up, so the submit button's
        // enabled state comes from its reply.
        requestAnnexList(mAppointment.getProductNo());
    }

    @OnClick({R.id.submit_button})
    public void onClick(View view) {
        // Only the submit button is bound to this method, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.submit_button: //提交
                submit();
                break;
            default:
                break;
        }
    }

    //二次弹框提示
    private void showSubmitDialog() {
        // Only the confirm action gets a listener here; it dismisses the dialog first and then
        // builds and sends the request, so nothing is submitted without confirmation.
        final MyTipsDialog dialog = new MyTipsDialog(getActivity(), R.style.my_tips_dialog);
        dialog.show("", getActivity().getString(R.string.appointment_deal_submit_info_text), "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                initSubmitValue();
            }
        });
    }

    //提交资料
    private void submit() {
        // Submission always goes through the confirmation dialog rather than straight to the
        // request.
        showSubmitDialog();
    }

    //初始化提交参数
    private void initSubmitValue() {
        // The branch keys on whether the server returned any attachments. If it did, the ticked
        // ids are joined with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c".
        // Otherwise null is sent as the annex parameter.
        if (!annexList.isEmpty()) {
            StringBuilder annexBuilder = new StringBuilder();
            for (int i = 0; i < annexIDList.size(); i++) {
                if (i == annexIDList.size() - 1) annexBuilder.append(annexIDList.get(i));
                else
                    annexBuilder.append(annexIDList.get(i) + ",");
            }
            submitRequest(annexBuilder.toString(), mAppointment.getReserveNo());
        } else {
            submitRequest(null, mAppointment.getReserveNo());
        }
    }

    //获取传入的预约实体
    private Appointment getAppointment() {
        // Returns null when the fragment was created without arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            return (Appointment) bundle.getSerializable("appointment");
        } else {
            return null;
        }
    }


    /**
     * Fetches the attachment list for one product with the current user's uid. Both the loading
     * indicator and the prompt dialog are switched on for this request.
     */
    private void requestAnnexList(String productNO) {
        User user = SampleApplicationLike.getUserMediator().getUser();
        //获取网络
        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        //响应监听
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String t) {
                // The reply's value list must be non-null for addAll. Both lists are appended to,
                // never cleared, so each successful reply adds its entries again.
                AnnexListBean bean = JSON.parseObject(t, AnnexListBean.class);
                //添加结果
                annexList.addAll(bean.getValue());
                //设置按钮是否提交
                if (annexList.isEmpty()) submitButton.setEnabled(false);
                else {
                    // Every returned id starts out ticked, matching the checkboxes, which are all
                    // created checked.
                    for (int i = 0; i < annexList.size(); i++)
                        annexIDList.add(annexList.get(i).getAnnexId());
                    submitButton.setEnabled(true);
                }
                setAnnexLinearView();
            }

            @Override
            public void notifyFailed(int code, String message) {
            }
        };
        // Arguments follow the callback in the order uid, product number; an exception while
        // starting the request is only printed.
        try {
            httpPresenter.loadDatas(getActivity(), HTTPInterface.getAppointmentAnnexList(), new AppointAnnexListRequestParamMaker(), null, callBack, user.getUid(), productNO);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //设置附件列表
    private void setAnnexLinearView() {
        // With no attachments the whole group is hidden and no checkboxes are built.
        if (annexList != null && !annexList.isEmpty()) {
            // One set of layout params is shared by all checkboxes and another by all dividers;
            // the checkboxes get equal left and right margins from a dimension resource.
            LinearLayout.LayoutParams lpCheckBox = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout.LayoutParams lpSperView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(R.dimen.divider_height));
            int marigin = (int) getActivity().getResources().getDimension(R.dimen.appoint_bank_list_item_padding_horizontal);
            lpCheckBox.setMargins(marigin, 0, marigin, 0);

            for (int i = 0; i < annexList.size(); i++) {
                String annexName = annexList.get(i).getAttachmentName();
                final String annexID = annexList.get(i).getAnnexId();
                CheckBox checkBox = new CheckBox(getActivity());

                checkBox.setLayoutParams(lpCheckBox);
                checkBox.setTextColor(Color.parseColor("#202125"));
                checkBox.setText(annexName);
                // Starting checked matches annexIDList, which already holds every id when this
                // runs.
                checkBox.setChecked(true);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // This keeps annexIDList in step with the boxes and enables the button
                        // only while at least one is ticked. With three attachments, unticking two
                        // leaves one id and the button enabled; unticking the third empties the
                        // list and disables it. Re-ticking appends at the end, so the submitted
                        // order follows the tick order.
                        if (b) {
                            annexIDList.add(annexID);
                        } else {
                            // remove(Object) drops the first matching id string, not an index.
                            annexIDList.remove(annexID);
                        }
                        if (annexIDList.isEmpty()) submitButton.setEnabled(false);
                        else
                            submitButton.setEnabled(true);
                    }
                });

                // A full-width divider, as tall as the divider_height dimension, follows each
                // checkbox.
                View view = new View(getActivity());
                view.setLayoutParams(lpSperView);
                view.setBackgroundColor(Color.parseColor("#e2e2e2"));

                annexLinearView.addView(checkBox);
                annexLinearView.addView(view);
                // Set on every pass of the loop; the effect is the same as setting it once.
                annexGroupView.setVisibility(View.VISIBLE);
            }
        } else {
            annexGroupView.setVisibility(View.GONE);
        }

    }


    /**
     * Sends the reservation number and the joined attachment ids, which may be null, with the
     * user's uid.
     */
    private void submitRequest(String annex, String reserveNo) {
        User user = SampleApplicationLike.getUserMediator().getUser();
        //获取网络
        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        //响应监听
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String t) {
                // The reply can arrive after the fragment has left its activity; getActivity() is
                // then null and nothing is done.
                if (getActivity() == null) {
                    return;
                }
                // 返回预约列表
                Intent intent = new Intent();
                intent.putExtra("custom_marking", "");
                // The result code and extra tell the calling screen that the appointment was
                // handled before this activity closes.
                getActivity().setResult(Constants.IntentRequestCode.DEAL_APPOINTMENT, intent);
                AppointmentDealFragment.this.getActivity().finish();
            }

            @Override
            public void notifyFailed(int code, String message) {
            }
        };
        try {
            httpPresenter.loadDatas(getActivity(), HTTPInterface.getInnovatehandle(), new AppointSubmitRequestParamMaker(), null, callBack, user.getUid(), annex, reserveNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
