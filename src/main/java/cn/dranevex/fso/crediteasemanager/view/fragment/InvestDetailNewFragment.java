/*
 * Shows one investment's detail in two stages. The title comes at once from the serialized
 * NewAssest in the arguments, and the remaining fields come from a network request keyed by the
 * current user's uid and the item's investId. The request callback parses the JSON reply and, when
 * the nested asset is present, passes it to setPayoffView. That method fills the term, amount,
 * dates and id, and reveals the exit-date row only when a date exists. It shows the payoff
 * section, with a list, a footer note and totals, only when the payoff list is non-empty.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.InvestNewDetailBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestNewDetailPayoffItem;
import cn.dranevex.fso.crediteasemanager.network.bean.field.NewAssest;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.InvestNewDetailRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.adapter.PayoffAdapter;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 投资资产系记的详情界面的fragment
 */
public class InvestDetailNewFragment extends BaseFragment {
    /**
     * Replaced by a new instance each time initListView runs; it holds the payoff rows and the
     * currency code for the list.
     */
    private PayoffAdapter adapter;
    // 大标题
    @Bind(R.id.invest_detail_title_textview)
    public TextView title;
    //项目期限
    @Bind(R.id.invest_detail_total_money_textview)
    public TextView totalMoney;
    // 起投金额
    @Bind(R.id.invest_detail_start_lend_money_textview)
    public TextView startLendMoney;
    //投资日
    @Bind(R.id.invest_detail_start_lend_date_textview)
    public TextView startLendDate;
    //退出日
    @Bind(R.id.end_date_view)
    public View endLendDateView;
    //投资编号
    @Bind(R.id.invest_detail_num_code_textview)
    public TextView investNumCode;
    //退出日
    @Bind(R.id.invest_detail_end_lend_date_textview)
    public TextView endLendDate;

    //收益分配
    @Bind(R.id.payoff_view)
    public View payoffView;
    // 分配的总笔数
    @Bind(R.id.allotcount_textview)
    public TextView allotcount;
    // 分配的总金额
    @Bind(R.id.sumamount_textview)
    public TextView sumamount;
    // 分配明细的表格
    @Bind(R.id.invest_detail_payoff_listview)
    public ListView payoffListview;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflated with a null parent; the layout is later attached by whatever container displays
        // mRootView.
        mRootView = inflater.inflate(R.layout.layout_frg_invest_detail_new, null);
    }

    @Override
    protected void initViews() {
        // The caller must store a serialized NewAssest under "INVEST_ITEM"; the cast throws
        // ClassCastException for any other type.
        Bundle args = getArguments();
        NewAssest bean = (NewAssest) args.getSerializable("INVEST_ITEM");
        setDetailInfoView(bean);//设置顶部大标题
        // With a blank investId no request is sent, so only the title is filled and every other
        // field keeps its layout default.
        if (!StringUtils.isBlank(bean.getInvestId()))
            requestData(bean.getInvestId());
    }

    /**
     * 设置布局中的具体数据
     */
    private void setDetailInfoView(NewAssest newAssest) {
        if (newAssest != null) {
            //大标题
            title.setText(newAssest.getProductName());
        }
    }

    /**
     * Sends the uid first and the investId second in objArray; InvestNewDetailRequestParamMaker
     * receives them in that order.
     */
    protected void requestData(String investId) {
        User userModel = SampleApplicationLike.getUserMediator().getUser();
        String uid = userModel.getUid();
        Object[] objArray = {uid, investId};
        InvokerCallBack<String> mCallBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                InvestNewDetailBean detailBean = JSON.parseObject(result, InvestNewDetailBean.class);
                // Each link in the chain is checked here, so setPayoffView can read
                // getValue().getClientAsset_New() without checking it again.
                if (detailBean != null && detailBean.getValue()!=null && detailBean.getValue().getClientAsset_New()!=null) {
                    setPayoffView(detailBean);
                }
            }

            @Override
            public void notifyFailed(int errorCode, String msg) {
                // A failed request is only logged; the screen keeps the title and the layout
                // defaults, and no retry is made.
                DebugUtil.logD(msg);
            }
        };
        // The presenter is configured to show a loading indicator and a prompt dialog before
        // loadDatas starts the request; any exception thrown while starting it is printed and
        // swallowed.
        try {
            HttpPresenter
                    .getInstance()
                    .setShowLoading(true)
                    .setShowPromptDialog(true)
                    .loadDatas(getActivity(), HTTPInterface.getInvestAssetsNewDetailUrl(), new InvestNewDetailRequestParamMaker(), null, mCallBack, objArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置底部 “收益分配”模块内容
     */
    private void setPayoffView(InvestNewDetailBean bean) {
        NewAssest newAssest = bean.getValue().getClientAsset_New();
        // Appends the month suffix to the term, so a term of "12" is shown as "12月"; a blank term
        // leaves the layout default.
        if (!StringUtils.isBlank(newAssest.getProductTerm())) {
            totalMoney.setText(newAssest.getProductTerm()+"月");
        }
        //投资编号
        investNumCode.setText(newAssest.getInvestId());
        //起投金额
        startLendMoney.setText(NumberUtils.formatYuanToWanYuan(newAssest.getInvestAmount()) + MoneyUtils.getMoneyUnitPerWan(newAssest.getCurrency()));
        //投资日
        startLendDate.setText(newAssest.getInvestStartTime());
        //退出日
        if (!StringUtils.isBlank(newAssest.getInvestEndTime())) {
            endLendDate.setText(newAssest.getInvestEndTime());
            // The row is only ever set to VISIBLE here; with a blank end date it keeps whatever
            // visibility the layout gives it.
            endLendDateView.setVisibility(View.VISIBLE);
        }

        //处理收益分配模块数据
        List<InvestNewDetailPayoffItem> fso_FINANCIAL_ITEM_NWMSSs = bean.getValue().getFso_FINANCIAL_ITEM_NWMSSs();

        // A null list and an empty list both take the else branch and hide the whole payoff
        // section.
        if (fso_FINANCIAL_ITEM_NWMSSs != null && fso_FINANCIAL_ITEM_NWMSSs.size() > 0) {
            payoffView.setVisibility(View.VISIBLE);
            // The asset's currency code is passed to PayoffAdapter together with the rows.
            initListView(fso_FINANCIAL_ITEM_NWMSSs, bean.getValue().getClientAsset_New().getCurrency());

            // The count and the sum are each inserted into a string resource with String.format.
            // The sum is converted to ten-thousands and given the currency's unit, like the
            // invested amount.
            allotcount.setText(String.format(getActivity().getString(R.string.invest_detail_payoff_count),bean.getValue().getAllotCount()));
            sumamount.setText(String.format(getActivity().getString(R.string.invest_detail_payoff_money),NumberUtils.formatYuanToWanYuan(bean.getValue().getSumAmount())) + MoneyUtils.getMoneyUnitPerWan(bean.getValue().getClientAsset_New().getCurrency()));
        } else {
            payoffView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the note placed under the payoff list, which says the payoff time is empty when a
     * payoff was made offline. The text is grey and centred horizontally.
     */
    private View getFooterView() {
        TextView textView = new TextView(getActivity());
        textView.setText("收益分配如果是线下支付，则分配时间为空");
        textView.setTextColor(Color.parseColor("#888888"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        return textView;
    }

    /**
     * Creates the adapter for the rows, then adds the footer note below them; setPayoffView calls
     * this once for each response that has payoff rows.
     */
    private void initListView(List<InvestNewDetailPayoffItem> payoffItemList, int currency) {
        adapter = new PayoffAdapter(getActivity(), payoffItemList, currency);
        payoffListview.setAdapter(adapter);
        payoffListview.addFooterView(getFooterView());
    }

}
