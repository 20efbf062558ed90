/*
 * Shows payout rows. Each row has an allocation time and a text that joins the formatted principal
 * and income, each followed by a unit chosen by moneyType. Recycled rows are reused through a
 * holder stored in the view tag. The list passed to the constructor is held by reference, so
 * changes the caller makes later show up on the next redraw.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestNewDetailPayoffItem;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

import java.util.List;

public class PayoffAdapter extends BaseAdapter {

    private LayoutInflater listContainer;
    private List<InvestNewDetailPayoffItem> payOffItemList;
    /**
     * Passed to MoneyUtils to pick the unit text appended after each amount.
     */
    private int moneyType;

    public PayoffAdapter(Context context, List<InvestNewDetailPayoffItem> payOffItemList, int moneyType){

        listContainer = LayoutInflater.from(context);
        this.moneyType = moneyType;
        this.payOffItemList = payOffItemList;

    }

    @Override
    public int getCount() {
        return payOffItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return payOffItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InvestNewDetailPayoffItem payoffItem = payOffItemList.get(position);

        if(convertView == null){
            ViewHolder holder = new ViewHolder();
            convertView = listContainer.inflate(R.layout.list_item_invest_detail_payoff,null);
            holder.desc = (TextView)convertView.findViewById(R.id.payoff_item_detail_desc);
            holder.value = (TextView)convertView.findViewById(R.id.payoff_item_detail_value);
            convertView.setTag(holder);
        }
        // Read from the tag in both paths, so a freshly inflated row picks up the holder just
        // stored.
        ViewHolder holder = (ViewHolder)convertView.getTag();

        // A blank time shows a dash placeholder instead of empty text, which also overwrites text
        // left in a recycled row.
        if (!StringUtils.isBlank(payoffItem.getALLOCATE_TIME())) {
            holder.desc.setText(payoffItem.getALLOCATE_TIME());
        } else {
            holder.desc.setText("  — —  ");
        }

        // Builds "本金<principal><unit>+收益<income><unit>". Income goes through Double.parseDouble,
        // so a null or non-numeric INCOME_AMOUNT throws here and the row is not drawn.
        String earningStr = String.format("本金%s",NumberUtils.formatYuanToWanYuan(payoffItem.getRETURN_PRINCIPAL()) + MoneyUtils.getMoneyUnitPerWan(moneyType)) + "+"
                            + String.format("收益%s", NumberUtils.formatDouble(Double.parseDouble(payoffItem.getINCOME_AMOUNT())) + MoneyUtils.getMoneyUnit(moneyType));
        holder.value.setText(earningStr);

        return convertView;
    }

    public final class ViewHolder{
        public TextView desc;
        public TextView value;
    }
}
