/*
 * Shows a list of SpreadCustom records through the XListAdapter base, one row per record, with the
 * mobile phone number and creation time as given.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.SpreadCustom;

public class SpreadCustomListAdapter extends XListAdapter<SpreadCustom> {

    public SpreadCustomListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.layout_list_item_spread_custom;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).phone = (TextView) convertView.findViewById(R.id.commu_list_item_phone_id);
        ((ViewHolder) holder).time = (TextView) convertView.findViewById(R.id.commu_list_item_time_id);
    }

    /**
     * Both texts are set from the item on every bind, so a reused row keeps no values from its
     * previous record.
     */
    @Override
    protected void resetHolder(XListViewHolder holder, SpreadCustom item) {
        ((ViewHolder) holder).phone.setText(item.getMobilePhone());
        ((ViewHolder) holder).time.setText(item.getCreateTime());
    }

    /**
     * Holds the phone and time views found once in initHolder.
     */
    private class ViewHolder implements XListViewHolder {

        private TextView phone;

        private TextView time;
    }
}
