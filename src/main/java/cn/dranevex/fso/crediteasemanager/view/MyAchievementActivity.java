/*
 * Shows one member's investment summary: onCreate reads the member id and name from the launching
 * intent, puts the name in the title, and requests the summary from the server with the current
 * user's uid and that member id. On success the JSON reply is parsed into InvestSurveyBean and its
 * value goes to refreshInfoView, which either shows the no-data label or fills the client counts
 * and then the per-product counts and amounts. A failed request is only logged, so the screen
 * keeps its layout defaults.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.InvestSurveyBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestSurvey;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.MemberSurveyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;

/**
 * 我的业绩详情
 */
public class MyAchievementActivity extends DraneVexBaseActivity {

    @Bind(R.id.total_custom_num)
    public TextView customNumText;

    @Bind(R.id.total_active_custom_num)
    public TextView activeCustomNumText;

    @Bind(R.id.total_invest_p2p_custom)
    public TextView p2pCustomNumText;

    @Bind(R.id.total_invest_new_custom)
    public TextView newCustomNumText;

    @Bind(R.id.total_invest_baoxian_custom)
    public TextView baoxianCustomNumText;

    @Bind(R.id.total_invest_yinongdai_custom)
    public TextView yinongdaiCustomNumText;

    @Bind(R.id.p2p_invest_custom_num)
    public TextView p2pInvestCustomNum;

    @Bind(R.id.p2p_invest_custom_money)
    public TextView p2pInvestMoney;

    @Bind(R.id.new_invest_custom_num)
    public TextView newInvestCustomNum;

    @Bind(R.id.new_invest_custom_money)
    public TextView newInvestMoney;

    @Bind(R.id.chuangxin_detail_invest_prompt)
    public ImageView newInvestMoneyPromptImage;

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

    @Bind(R.id.no_data_textview)
    public TextView noDataTextview;

    private String memberId;
    private String name;

    /**
     * Sets the inherited root layout id at construction, before onCreate runs.
     */
    public MyAchievementActivity() {
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.layout_frg_my_achivment);
        setTitleBarType(TitleBarType.TITLE_DEFAULT);
        // initData must come before setTitle, since the title is formatted from name.
        initData();
        setTitle(String.format(getString(R.string.invest_team_personal_title), name));
        showTitleBar();
        requesClientSurveyInfo();
    }

    private void initData() {
        // The two extras use keys of different case; a caller must pass exactly "member_id" and
        // "MEMBER_NAME", otherwise getStringExtra leaves the field null.
        memberId = getIntent().getStringExtra("member_id");
        name = getIntent().getStringExtra("MEMBER_NAME");
    }

    /**
     * 获取投资概况
     */
    private void requesClientSurveyInfo() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // The array order, uid then member id, is handed unchanged to loadDatas together with
        // MemberSurveyRequestParamMaker.
        Object[] paramArray = new Object[]{user.getUid(), memberId};

        InvokerCallBack<String> invokerCallBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String resultObj) {
                // The reply is parsed with fastjson; refreshInfoView handles a null value by
                // showing the no-data label.
                InvestSurveyBean bean = JSON.parseObject(resultObj, InvestSurveyBean.class);
                refreshInfoView(bean.getValue());
            }

            @Override
            public void notifyFailed(int requestCode, String promptMessage) {
                DebugUtil.logD(promptMessage);
            }
        };

        // Loading and prompt dialogs are turned on for this request; an exception thrown while
        // starting it is printed and nothing on screen changes.
        try {
            HttpPresenter.getInstance()
                    .setShowLoading(true)
                    .setShowPromptDialog(true)
                    .loadDatas(this, HTTPInterface.getMemberSurveyUrl(), new MemberSurveyRequestParamMaker(),
                            null, invokerCallBack, paramArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshInfoView(final InvestSurvey bean) {

        // ClientCount是基础字段，它为空（null和未初始化）就说明是*没有数据*的
        if (bean == null || StringUtils.isBlank(bean.getClientCount())) {
            noDataTextview.setVisibility(View.VISIBLE);
            return;
        }

        // Hiding the label before filling the counts keeps data and the no-data text from showing
        // together.
        noDataTextview.setVisibility(View.GONE);

        refreshCustomCount(bean);
        refreshCustomInvestStaticsInfo(bean);
    }

    private void refreshCustomCount(final InvestSurvey bean) {

        // Counts are written as plain text through String.valueOf, with no unit or number
        // formatting.
        customNumText.setText(String.valueOf(bean.getClientCount()));
        activeCustomNumText.setText(String.valueOf(bean.getClientAccountCount()));
        p2pCustomNumText.setText(String.valueOf(bean.getClientPtpInvestCount()));
        newCustomNumText.setText(String.valueOf(bean.getClientInnovateInvestCount()));
        baoxianCustomNumText.setText(String.valueOf(bean.getClientInsuranceCount()));
        yinongdaiCustomNumText.setText(String.valueOf(bean.getClientYndCount()));
    }

    private void refreshCustomInvestStaticsInfo(final InvestSurvey bean) {

        //P2P
        if (!StringUtils.isBlank(bean.getPtpInvestAmount())) {
            p2pInvestMoney.setText(NumberUtils.formatYuanToWanYuan(bean.getPtpInvestAmount()));
        }
        p2pInvestCustomNum.setText(String.format(
                getString(R.string.invest_team_personal_total_p2p_custom),
                bean.getPtpInvestCount()));
        // 创新
        if (bean.getInnovateInvestAmount() != null &&
                !StringUtils.isBlank(String.valueOf(bean.getFirstInnovateInvestAmountKey()))) {

            newInvestMoney.setText(NumberUtils
                    .formatYuanToWanYuan(bean.getFirstInnovateInvestAmountKeyValue()));

            // The unit label comes from the first key through MoneyUtils. Example: with two
            // innovate entries the label reads that key's unit followed by "+...", and tapping the
            // prompt image opens a dialog listing all entries.
            StringBuilder sbuilder = new StringBuilder(
                    MoneyUtils.getMoneyUnitPerWan(bean.getFirstInnovateInvestAmountKey().intValue()));
            if (bean.getInnovateInvestAmount().size() > 1) {
                sbuilder.append("+...");
                newInvestMoneyPromptImage.setVisibility(View.VISIBLE);
                newInvestMoneyPromptImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyTipsDialog.showMoneyDetailDialog(MyAchievementActivity.this, bean.getAllInnovateInvestAmountKeyValue());
                    }
                });
            } else {
                newInvestMoneyPromptImage.setVisibility(View.GONE);
            }
            newInvestMoneyUnit.setText(sbuilder.toString());
        } else {
            newInvestMoney.setText("0");
        }
        newInvestCustomNum.setText(String.format(
                getString(R.string.invest_team_personal_total_new_custom),
                bean.getInnovateInvestCount()));
        // 保险
        baoxianInvestCustomNum.setText(String.format(
                getString(R.string.invest_team_personal_total_baoxian_custom),
                bean.getInsuranceInvestCount()));
        // getClientInsuranceAmountStr is converted with no blank check, unlike the P2P amount
        // above.
        baoxianInvestMoney.setText(NumberUtils.formatYuanToWanYuan(bean.getClientInsuranceAmountStr()));

        // 易农贷
        yinongdaiInvestCustomNum.setText(String.format(
                getString(R.string.invest_team_personal_total_yinongdai_custom),
                bean.getYndFarmerCount()));

        // This amount is set as received, without the formatYuanToWanYuan conversion the other
        // amounts get.
        yinongDaiInvestMoney.setText(bean.getClientYndAmount());

    }
}
