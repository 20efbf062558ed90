/*
 * Binds investment product rows showing the product name, the investor's name and up to three
 * value-description pairs. resetHolder hides the detail area when all three values are empty, then
 * calls setData, setView and setClickListener in turn. When the third value is empty, setData
 * moves the second pair into the third slot and setView hides the second slot. Tapping the
 * investor name opens ContactDetailActivity for that client, unless the current insurance type is
 * UN_HAVE_ACCOUNT, in which case only a tip dialog appears.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestProduct;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

public class InvestAdapter extends XListAdapter<InvestProduct> {

    private Constants.InvestType mInvestType;
    private Constants.InvestBaoxianType mBaoxiaoType;
    /**
     * This context opens the contact screen and the tip dialog. It is set in the constructor from
     * the same context given to the base class.
     */
    private Context mContext;

    public InvestAdapter(Context context, Constants.InvestType investType, Constants.InvestBaoxianType baoxiaoType) {
        super(context);
        mContext = context;
        mInvestType = investType;
        mBaoxiaoType = baoxiaoType;
    }

    /**
     * The new types also reach rows already bound, because the click listener reads mBaoxiaoType
     * at tap time rather than when the row is built.
     */
    public void changeInvestType(Constants.InvestType investType, Constants.InvestBaoxianType baoxiaoType) {
        mInvestType = investType;
        mBaoxiaoType = baoxiaoType;
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.list_invest_item_item;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).investNameTv = (TextView) convertView.findViewById(R.id.invest_item_name_textview);
        ((ViewHolder) holder).investCustomNameTv = (TextView) convertView.findViewById(R.id.invest_item_custom_name_textview);
        ((ViewHolder) holder).detailInfoView = convertView.findViewById(R.id.detail_info_id);
        ((ViewHolder) holder).investFirstTv = (TextView) convertView.findViewById(R.id.invest_first_item_value_textview);
        ((ViewHolder) holder).investFirstDescTv = (TextView) convertView.findViewById(R.id.invest_first_item_desc_textview);
        ((ViewHolder) holder).investSecondTv = (TextView) convertView.findViewById(R.id.invest_second_item_value_textview);
        ((ViewHolder) holder).investSecondDescTv = (TextView) convertView.findViewById(R.id.invest_second_item_desc_textview);
        ((ViewHolder) holder).investThirdTv = (TextView) convertView.findViewById(R.id.invest_third_item_value_textview);
        ((ViewHolder) holder).investThirdDescTv = (TextView) convertView.findViewById(R.id.invest_third_item_desc_textview);
        ((ViewHolder) holder).investFirstView = convertView.findViewById(R.id.invest_first_view);
        ((ViewHolder) holder).investSecondView = convertView.findViewById(R.id.invest_second_view);
        ((ViewHolder) holder).investThirdView = convertView.findViewById(R.id.invest_third_view);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, final InvestProduct investItem) {
        // For example, values "", "" and "" hide the whole detail area, while any single non-empty
        // value shows it.
        if (TextUtils.isEmpty(investItem.getInvestProductFirstValue())
                && TextUtils.isEmpty(investItem.getInvestProductSecondValue())
                && TextUtils.isEmpty(investItem.getInvestProductThirdValue())) {
            ((ViewHolder) holder).detailInfoView.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).detailInfoView.setVisibility(View.VISIBLE);
        }
        setData(holder, investItem);
        setView(holder, investItem);
        setClickListener(holder, investItem);
    }

    private void setView(XListViewHolder holder, final InvestProduct investItem) {
        // The first slot depends on the first value alone.
        if (TextUtils.isEmpty(investItem.getInvestProductFirstValue())) {
            ((ViewHolder) holder).investFirstView.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).investFirstView.setVisibility(View.VISIBLE);
        }
        // The second slot depends on the third value, not the second. With values "5%", "12" and
        // "", the second slot is hidden and setData places "12" in the third slot.
        if (TextUtils.isEmpty(investItem.getInvestProductThirdValue())) {
            ((ViewHolder) holder).investSecondView.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).investSecondView.setVisibility(View.VISIBLE);
        }
    }

    private void setClickListener(XListViewHolder holder, final InvestProduct investItem) {
        ((ViewHolder) holder).investCustomNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the type is UN_HAVE_ACCOUNT, the tap shows only the tip and never reaches
                // the statistics event or the contact screen.
                if (mBaoxiaoType == Constants.InvestBaoxianType.UN_HAVE_ACCOUNT) {
                    MyTipsDialog.showDefaultTipsDialog(mContext, "无法获取个人信息");
                    return;
                }
                // The event is logged once for each tap that passes the account check, before the
                // screen opens.
                UMengStatisticalUtil.onEvent(mContext, "touzirenxingming");

                Intent intent = new Intent(mContext, ContactDetailActivity.class);
                // The contact screen receives the client id under the key "contact_id".
                intent.putExtra("contact_id", investItem.getInvestClientId());
                mContext.startActivity(intent);
            }
        });
    }

    private void setData(XListViewHolder holder, final InvestProduct investItem) {
        ((ViewHolder) holder).investNameTv.setText(investItem.getInvestProductName());
        ((ViewHolder) holder).investCustomNameTv.setText(investItem.getInvestClientName());
        ((ViewHolder) holder).investFirstTv.setText(investItem.getInvestProductFirstValue());
        ((ViewHolder) holder).investFirstDescTv.setText(investItem.getInvestProductFirstDesc());
        // 没有第三项时，第二项显示在第三项的位置
        if (TextUtils.isEmpty(investItem.getInvestProductThirdValue())) {
            ((ViewHolder) holder).investThirdTv.setText(investItem.getInvestProductSecondValue());
            ((ViewHolder) holder).investThirdDescTv.setText(investItem.getInvestProductSecondDesc());
        } else {
            ((ViewHolder) holder).investSecondTv.setText(investItem.getInvestProductSecondValue());
            ((ViewHolder) holder).investSecondDescTv.setText(investItem.getInvestProductSecondDesc());
            ((ViewHolder) holder).investThirdTv.setText(investItem.getInvestProductThirdValue());
            ((ViewHolder) holder).investThirdDescTv.setText(investItem.getInvestProductThirdDesc());
        }
    }

    /**
     * Being static, the holder keeps no reference to the adapter. Its plain View fields are the
     * slot containers that setView and resetHolder show or hide.
     */
    private static class ViewHolder implements XListViewHolder {
        TextView investNameTv;
        TextView investCustomNameTv;
        TextView investFirstTv;
        TextView investFirstDescTv;
        View investFirstView;
        TextView investSecondTv;
        TextView investSecondDescTv;
        View investSecondView;
        TextView investThirdTv;
        TextView investThirdDescTv;
        View investThirdView;
        View detailInfoView;
    }
}
