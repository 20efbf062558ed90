/*
 * Shows one YiNongDai investment. The layout is inflated into mRootView, its nine text views are
 * bound through the annotated fields, and initViews fills them from the serialized item stored
 * under the "INVEST_ITEM" argument. The title is set directly. Each amount gets a 元 suffix and is
 * written only when its string is not blank, so a blank amount leaves the layout's own text.
 * initViews needs the arguments to be set and the fields to be bound before it runs.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.YiNongDai;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

public class InvestDetailYiNongDaiFragment extends BaseFragment
{
    @Bind(R.id.invest_detail_title_textview)public TextView title;
    @Bind(R.id.invest_detail_ynd_account_total_money_id)public TextView investDetailYndAccountTotalMoney;
    @Bind(R.id.invest_detail_ynd_lend_money_id)public TextView investDetailYndLendMoney;
    @Bind(R.id.invest_detail_ynd_get_money_id)public TextView investDetailYndGetMoney;
    @Bind(R.id.invest_detail_ynd_useful_money_id)public TextView investDetailYndUsefulMoney;
    @Bind(R.id.invest_detail_ynd_not_get_money_id)public TextView investDetailYndNotGetMoney;
    @Bind(R.id.invest_detail_ynd_waiting_money_id)public TextView investDetailYndWaitingMoney;
    @Bind(R.id.invest_detail_ynd_zhunongka_money_id)public TextView investDetailYndZhunongkaMoney;
    @Bind(R.id.invest_detail_ynd_public_money_id)public TextView investDetailYndPublicMoney;

    /**
     * Empty public constructor: the item reaches the fragment through its arguments, not through
     * constructor parameters.
     */
    public InvestDetailYiNongDaiFragment(){}

    @Override
    protected void initRootView(LayoutInflater inflater)
    {
        // Inflated with no parent, so the root's layout params from the XML are not resolved
        // against a container.
        mRootView = inflater.inflate(R.layout.layout_frg_invest_detail_yinongdai, null);
    }

    @Override
    protected void initViews()
    {
        // getArguments() must not be null here. A bundle without the key gives null, and the whole
        // block below is then skipped.
        YiNongDai yiNongDai = (YiNongDai) getArguments().getSerializable("INVEST_ITEM");
        if(yiNongDai != null) {
            // The title has no blank check, unlike the amounts below.
            title.setText(yiNongDai.getInvestProductName());
            if(!StringUtils.isBlank(yiNongDai.getAssets_amount())){
                // For example, an assets_amount of "1000.00" shows as "1000.00元". The string is
                // shown as received, with no number formatting.
                investDetailYndAccountTotalMoney.setText(yiNongDai.getAssets_amount() + "元");
            }
            if(!StringUtils.isBlank(yiNongDai.getLend_amount())){
                investDetailYndLendMoney.setText(yiNongDai.getLend_amount() + "元");
            }
            if(!StringUtils.isBlank(yiNongDai.getGains_amount())){
                investDetailYndGetMoney.setText(yiNongDai.getGains_amount() + "元");
            }
            if(!StringUtils.isBlank(yiNongDai.getEnable_amount())){
                investDetailYndUsefulMoney.setText(yiNongDai.getEnable_amount() + "元");
            }
            if(!StringUtils.isBlank(yiNongDai.getUnrepay_amount())){
                investDetailYndNotGetMoney.setText(yiNongDai.getUnrepay_amount() + "元");
            }
            if(!StringUtils.isBlank(yiNongDai.getWith_drawfrozen_amount())){
                investDetailYndWaitingMoney.setText(yiNongDai.getWith_drawfrozen_amount() + "元");
            }
            if(!StringUtils.isBlank(yiNongDai.getCard_amount())){
                investDetailYndZhunongkaMoney.setText(yiNongDai.getCard_amount() + "元");
            }
            if(!StringUtils.isBlank(yiNongDai.getChannel_amount())){
                // Which getter feeds which view is set only by these pairings, so a change here
                // must keep getter and view matched.
                investDetailYndPublicMoney.setText(yiNongDai.getChannel_amount() + "元");
            }

        }

    }

}
