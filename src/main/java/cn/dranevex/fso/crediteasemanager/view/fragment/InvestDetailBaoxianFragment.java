/*
 * Shows the details of one insurance policy handed in through the "INVEST_ITEM" argument, and lets
 * the user browse related policies fetched from the server. initViews first starts a request for
 * extra insurances keyed by the current user's uid and the policy code. It then copies each
 * non-blank policy field into its text view, adding unit suffixes or cutting date-time values down
 * to the part before the first space. When the request returns at least one policy, the title
 * arrow becomes clickable and opens a dropdown list under the title. The arrow image is set to up
 * on open and back to down by onDismiss.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.InvestBaoxianExtraListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Insurance;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.InvestBaoxianExtraListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.adapter.InsuranceInvestTypeAdapter;
import cn.dranevex.fso.crediteasemanager.widget.MyListPopupWindow;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 投资详情-保险-fragment
 */
public class InvestDetailBaoxianFragment extends BaseFragment implements PopupWindow.OnDismissListener,MyListPopupWindow.OnRightListItemClcikListener {

    @Bind(R.id.invest_detail_title_textview)
    public TextView title;
    @Bind(R.id.invest_detail_title_arrow_view)
    public ImageView titleArrowView;
    @Bind(R.id.invest_detail_baoxian_total_money_id)
    public TextView investDetailBaoxianTotalMoney;
    @Bind(R.id.invest_detail_baoxian_num_id)
    public TextView investDetailBaoxianNum;
    @Bind(R.id.invest_detail_baoxian_start_times_id)
    public TextView investDetailBaoxianStartTimes;
    @Bind(R.id.invest_detail_baoxian_type_name_id)
    public TextView investDetailBaoxianTypeName;
    @Bind(R.id.invest_detail_baoxian_compony_id)
    public TextView investDetailBaoxianCompony;
    @Bind(R.id.invest_detail_baoxian_car_num_linear_view)
    public View investDetailBaoxianCarLinearView;
    @Bind(R.id.invest_detail_baoxian_car_num_id)
    public TextView investDetailBaoxianCarNum;
    @Bind(R.id.invest_detail_baoxian_toubao_name_id)
    public TextView investDetailBaoxianToubaoName;
    @Bind(R.id.invest_detail_baoxian_shoubao_name_id)
    public TextView investDetailBaoxianShoubaoName;
    @Bind(R.id.invest_detail_baoxian_shoubao_years_id)
    public TextView investDetailBaoxianShoubaoYears;
    @Bind(R.id.invest_detail_baoxian_jiaofei_years_id)
    public TextView investDetailBaoxianJiaofeiYears;
    @Bind(R.id.invest_detail_baoxian_baoe_id)
    public TextView investDetailBaoxianBaoE;
    @Bind(R.id.invest_detail_baoxian_now_date_id)
    public TextView investDetailBaoxianNowDate;
    @Bind(R.id.invest_detail_baoxian_next_date_id)
    public TextView investDetailBaoxianNextDate;
    @Bind(R.id.invest_detail_baoxian_huizhi_id)
    public TextView investDetailBaoxianHuiZhi;
    @Bind(R.id.invest_detail_baoxian_huifang_id)
    public TextView investDetailBaoxianHuiFang;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_invest_detail_baoxian, null);
    }

    @Override
    protected void initViews() {
        // getArguments() must be non-null here; the policy is held only in this local, so the
        // later callback and popup work from the response data alone.
        Insurance mInsurance = (Insurance) getArguments().getSerializable("INVEST_ITEM");
        if (mInsurance != null)
            requestData(mInsurance.getPolicy_code());//请求接口

        if (mInsurance != null) {
            title.setText(mInsurance.getProduct_name());
            // A blank value leaves the view with whatever text the layout gave it; the amount gets
            // the "元" suffix, and the two year counts below get "年".
            if (!StringUtils.isBlank(mInsurance.getPeriod_prem()))
                investDetailBaoxianTotalMoney.setText(mInsurance.getPeriod_prem() + "元");
            if (!StringUtils.isBlank(mInsurance.getPolicy_code()))
                investDetailBaoxianNum.setText(mInsurance.getPolicy_code());
            if (!StringUtils.isBlank(mInsurance.getValidate_date()))
                investDetailBaoxianStartTimes.setText(mInsurance.getValidate_date());
            if (!StringUtils.isBlank(mInsurance.getProduct_type_name()))
                investDetailBaoxianTypeName.setText(mInsurance.getProduct_type_name());
            if (!StringUtils.isBlank(mInsurance.getInsbranch_name()))
                investDetailBaoxianCompony.setText(mInsurance.getInsbranch_name());
            // Unlike the other fields, the car-number row is hidden entirely when there is no
            // license number, rather than left showing layout text.
            if (!StringUtils.isBlank(mInsurance.getLicense_no())) {
                investDetailBaoxianCarNum.setText(mInsurance.getLicense_no());
                investDetailBaoxianCarLinearView.setVisibility(View.VISIBLE);
            } else {
                investDetailBaoxianCarLinearView.setVisibility(View.GONE);
            }
            if (!StringUtils.isBlank(mInsurance.getHolder_name()))
                investDetailBaoxianToubaoName.setText(mInsurance.getHolder_name());
            if (!StringUtils.isBlank(mInsurance.getInsured_name()))
                investDetailBaoxianShoubaoName.setText(mInsurance.getInsured_name());
            if (!StringUtils.isBlank(mInsurance.getPolicy_year()))
                investDetailBaoxianShoubaoYears.setText(mInsurance.getPolicy_year() + "年");
            if (!StringUtils.isBlank(mInsurance.getCharge_year()))
                investDetailBaoxianJiaofeiYears.setText(mInsurance.getCharge_year() + "年");
            if (!StringUtils.isBlank(mInsurance.getAmount()))
                investDetailBaoxianBaoE.setText(mInsurance.getAmount());
            if (!StringUtils.isBlank(mInsurance.getDue_time()))
                investDetailBaoxianNowDate.setText((mInsurance.getDue_time()).split(" ")[0]);
            if (!StringUtils.isBlank(mInsurance.getNext_due_time()))
                investDetailBaoxianNextDate.setText((mInsurance.getNext_due_time()).split(" ")[0]);
            // Shown only when the trimmed sign date contains a space. The text is the sign date's
            // first part plus "签收时间", followed by a new line with the entry date's first part plus
            // "录入时间" when the entry date is non-blank. For sign "A x" and entry "B y" the view
            // shows "A签收时间" over "B录入时间".
            if (!StringUtils.isBlank(mInsurance.getReceipt_sign_date()) && mInsurance.getReceipt_sign_date().trim().contains(" "))
                investDetailBaoxianHuiZhi.setText(mInsurance.getReceipt_sign_date().split(" ")[0] + "签收时间" + (StringUtils.isBlank(mInsurance.getReceipt_enter_date()) ? "" : "\n" + mInsurance.getReceipt_enter_date().split(" ")[0] + "录入时间"));
            // Same pattern for the revisit date and its entry date, labelled "回访时间" and "录入时间".
            if (!StringUtils.isBlank(mInsurance.getRevisit_date()) && mInsurance.getRevisit_date().trim().contains(" "))
                investDetailBaoxianHuiFang.setText(mInsurance.getRevisit_date().split(" ")[0] + "回访时间" + (StringUtils.isBlank(mInsurance.getRevisit_enter_date()) ? "" : "\n" + mInsurance.getRevisit_enter_date().split(" ")[0] + "录入时间"));
        }
    }

    /**
     * 请求接口
     */
    protected void requestData(String baoId) {
        // The values array is ordered uid then policy code, and is handed to HttpPresenter
        // together with InvestBaoxianExtraListRequestParamMaker to build the request.
        User user = SampleApplicationLike.getUserMediator().getUser();
        Object[] values = {user.getUid(), baoId};
        InvokerCallBack<String> invokerCallBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String datas) {
                final InvestBaoxianExtraListBean investExtraInsurancesBean = JSON.parseObject(datas, InvestBaoxianExtraListBean.class);
                // The arrow is made visible and clickable only when the parsed response holds at
                // least one extra policy; otherwise it stays as the layout set it.
                if (investExtraInsurancesBean != null && investExtraInsurancesBean.getValue().size() > 0) {
                    titleArrowView.setVisibility(View.VISIBLE);
                    titleArrowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            titleArrowView.setImageResource(R.drawable.arrow_black_up);
                            showPopupWindowView(investExtraInsurancesBean.getValue());
                        }
                    });
                }
            }

            @Override
            public void notifyFailed(int code, String errorMsg) {
                // Failures are only logged; the detail fields already shown stay as they are.
                DebugUtil.logD(errorMsg);
            }
        };
        try {
            // The presenter shows its loading indicator and prompt dialog for this call; an
            // exception thrown while starting it is printed and swallowed, leaving the page with
            // just the argument's fields.
            HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true).loadDatas(getActivity(),
                    HTTPInterface.getExtraInsurancesUrl(), new InvestBaoxianExtraListRequestParamMaker(), null, invokerCallBack, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPopupWindowView(List<Insurance> listInsurance) {
        // A new adapter and popup are built on every call and anchored below the title;
        // registering this fragment as dismiss listener is what later restores the arrow.
        InsuranceInvestTypeAdapter mTypeAdapter = new InsuranceInvestTypeAdapter(getActivity(), listInsurance);
        MyListPopupWindow mPopupWindow = new MyListPopupWindow(getActivity(), null, mTypeAdapter);
        mPopupWindow.showAsDropDown(title);
        mPopupWindow.setOnDismissListener(this);
        mPopupWindow.setOnRightListItemClcikListener(this);
        mPopupWindow.setOnRightListItemSelector(0);
    }

    @Override
    public void rightListItemClcik(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDismiss() {
        // Runs whenever the popup closes, however it was closed, turning the arrow back to point
        // down to match the up arrow set on click.
        titleArrowView.setImageResource(R.drawable.arrow_black_down);
    }
}
