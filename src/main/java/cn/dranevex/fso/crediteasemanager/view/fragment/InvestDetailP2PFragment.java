/*
 * Shows a P2P investment's detail entirely from the serialized P2P item in the arguments, without
 * any network request. When the item is present, initViews fills the title, the current and
 * starting amounts, the start date and the investment id, plus the exit date when it is non-blank.
 * A null item leaves the whole layout at its defaults.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.P2P;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

/**
 * 投资资产系记的详情界面的fragment
 */
public class InvestDetailP2PFragment extends BaseFragment {

    // 大标题
    @Bind(R.id.invest_detail_title_textview)
    public TextView title;
    //现有金额
    @Bind(R.id.invest_detail_total_money_textview)
    public TextView totalMoney;
    // 起投金额
    @Bind(R.id.invest_detail_start_lend_money_textview)
    public TextView startLendMoney;
    //投资日
    @Bind(R.id.invest_detail_start_lend_date_textview)
    public TextView startLendDate;
    //退出日
    @Bind(R.id.invest_detail_end_lend_date_textview)
    public TextView endLendDate;
    //投资编号
    @Bind(R.id.invest_detail_num_code_textview)
    public TextView investNumCode;


    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflated with a null parent, like the other detail fragments.
        mRootView = inflater.inflate(R.layout.layout_frg_invest_detail_p2p, null);
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        // The caller must store a serialized P2P object under "INVEST_ITEM"; any other type makes
        // the cast throw.
        P2P p2p = (P2P) args.getSerializable("INVEST_ITEM");
        // Both amounts pass through formatYuanToWanYuan into a fixed "%s万元" format, with no
        // currency lookup.
        if (p2p != null) {
            //大标题
            title.setText(p2p.getProductName());
            //现有金额
            totalMoney.setText(String.format("%s万元", NumberUtils.formatYuanToWanYuan(p2p.getPresentAmt())));
            //起投金额
            startLendMoney.setText(String.format("%s万元", NumberUtils.formatYuanToWanYuan(p2p.getInvestAmount())));
            //投资日
            startLendDate.setText(p2p.getInvestStartTime());
            //退出日
            if (!StringUtils.isBlank(p2p.getInvestEndTime()))
                endLendDate.setText(p2p.getInvestEndTime());
            //投资编号
            investNumCode.setText(p2p.getInvestId());
        }
    }
}
