/*
 * Shows the signed-in user's team client survey and opens a detail screen on request. initViews
 * issues one HTTP request keyed by the user's uid. On success, the JSON is parsed into
 * TeamClientSurveyBean and refreshInfoView copies its InvestSurvey value into the bound views; on
 * failure the message is only logged. The innovation-investment section shows the first amount
 * with its unit and adds a tap-for-more icon when there are several. The detail button opens
 * MyTeamClientActivity.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.TeamClientSurveyBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestSurvey;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.MyTeamClientActivity;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;

public class MyTeamFragment extends BaseFragment {
    @Bind(R.id.invest_team_total_custom_num)
    public TextView totalCustomNum;
    @Bind(R.id.invest_team_total_custom_open_num)
    public TextView totalCustomOpenNum;

    @Bind(R.id.p2p_invest_custom_num)
    public TextView p2pInvestCustomNum;
    @Bind(R.id.p2p_invest_custom_money)
    public TextView p2pInvestMoney;

    @Bind(R.id.new_invest_custom_num)
    public TextView newInvestCustomNum;
    @Bind(R.id.new_invest_custom_money)
    public TextView newInvestMoney;
    @Bind(R.id.chuangxin_detail_invest_prompt)
    public ImageView newInvestDetailImage;
    @Bind(R.id.new_invest_custom_money_unit)
    public TextView newInvestMoneyUnit;

    @Bind(R.id.baoxian_invest_custom_num)
    public TextView baoxianInvestCustomNum;
    @Bind(R.id.baoxian_invest_custom_money)
    public TextView baoxianInvestMoney;
    @Bind(R.id.yinongdai_invest_custom_num)
    public TextView yinongdaiInvestCustomNum;
    @Bind(R.id.yinongdai_invest_custom_money)
    public TextView yinongDaiInvestMoney;

    @Bind(R.id.invest_team_count_people)
    public TextView teamMemberCount;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root view gets no container layout params.
        mRootView = inflater.inflate(R.layout.layout_frg_my_team, null);
    }

    @Override
    protected void initViews() {
        // The survey is requested only here, so resuming the fragment does not refresh the
        // figures.
        requesTeamClientSurveyInfo();
    }

    @OnClick(R.id.invest_team_detail)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invest_team_detail:
                gotoMyTeamClientActivity();
                break;
        }
    }

    private void gotoMyTeamClientActivity() {
        startActivity(new Intent(getActivity(), MyTeamClientActivity.class));
    }

    /**
     * 获取理财师团队的客户调查信息
     */
    protected void requesTeamClientSurveyInfo() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // The params array is spread into loadDatas' trailing arguments, so the uid is its single
        // entry.
        Object[] params = new Object[]{user.getUid()};
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                // Parses the response with fastjson, and the bean's value carries every figure
                // shown by refreshInfoView.
                TeamClientSurveyBean bean = JSON.parseObject(result, TeamClientSurveyBean.class);
                refreshInfoView(bean.getValue());
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                // A failure is only logged, so the views keep their layout defaults.
                DebugUtil.logD(errorMessage);
            }
        };
        // An exception thrown while starting the request is printed and swallowed, and no view is
        // updated.
        try {
            HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true)
                .loadDatas(getActivity(), HTTPInterface.getTeamclientsurveyUrl(), new UidOnlyRequestParamMaker(), null, callback, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshInfoView(final InvestSurvey bean) {
        // 客户总数
        totalCustomNum.setText(String.valueOf(bean.getClientCount()));
        // 开户客户数
        totalCustomOpenNum.setText(String.valueOf(bean.getClientAccountCount()));
        // p2p投资总额
        if (!StringUtils.isBlank(bean.getPtpInvestAmount())) {
            // Skipped when the amount is blank, so the view keeps its previous or layout text
            // instead of a formatted empty value.
            p2pInvestMoney.setText(NumberUtils.formatYuanToWanYuan(bean.getPtpInvestAmount()));
        }
        // p2p投资客户
        p2pInvestCustomNum.setText(String.format(getString(R.string.invest_team_total_p2p_custom), bean.getClientPtpInvestCount()));
        // 创新投资总额
        newInvestMoney.setText("0");
        if (bean.getInnovateInvestAmount() != null) {
            // 获取当前的投资
            if (!StringUtils.isBlank(String.valueOf(bean.getFirstInnovateInvestAmountKey()))) {
                newInvestMoney.setText(NumberUtils.formatYuanToWanYuan(bean.getFirstInnovateInvestAmountKeyValue()));
                StringBuilder sbuilder = new StringBuilder(MoneyUtils.getMoneyUnitPerWan(bean.getFirstInnovateInvestAmountKey().intValue()));
                // With more than one entry, "+..." is appended to the unit, so a unit text U
                // becomes "U+...", and the detail icon lists all entries; with exactly one entry
                // the icon is hidden.
                if (bean.getInnovateInvestAmount().size() > 1) {
                    sbuilder.append("+...");
                    // 显示查看更多图标
                    newInvestDetailImage.setVisibility(View.VISIBLE);
                    // 添加点击事件
                    newInvestDetailImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // bean is final and captured, so the dialog shows the amounts from the
                            // response that set up this listener.
                            MyTipsDialog.showMoneyDetailDialog(getActivity(), bean.getAllInnovateInvestAmountKeyValue());
                        }
                    });
                } else {
                    newInvestDetailImage.setVisibility(View.GONE);
                }
                newInvestMoneyUnit.setText(sbuilder.toString());
            }
        }
        // 创新投资客户
        newInvestCustomNum.setText(String.format(getString(R.string.invest_team_total_new_custom), bean.getClientInnovateInvestCount()));
        // 保险投资
        baoxianInvestCustomNum.setText(String.format(getString(R.string.invest_team_total_baoxian_custom), bean.getClientInsuranceCount()));
        // The insurance amount is formatted without the blank check used for the p2p amount.
        baoxianInvestMoney.setText(NumberUtils.formatYuanToWanYuan(bean.getClientInsuranceAmountStr()));
        // 宜农贷客户
        yinongdaiInvestCustomNum.setText(String.format(getString(R.string.invest_team_total_yinongdai_custom), bean.getClientYndCount()));
        // 宜农贷投资金额
        yinongDaiInvestMoney.setText(bean.getClientYndAmount());
        // 团队人数
        teamMemberCount.setText(String.format(getString(R.string.invest_team_person_num), bean.getMemberCount()));

    }
}
