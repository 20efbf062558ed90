/*
 * Lists Insurance entries by product name in a fixed row layout. The list given to the constructor
 * backs the count, the items and the binding, and rows are reused through a ViewHolder kept in the
 * view tag.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Insurance;

import java.util.List;

/**
 * 附加险列表: one row per insurance, shown by its product name.
 */
public class InsuranceInvestTypeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Insurance> mInsuranceList;

    public InsuranceInvestTypeAdapter(Context context, List<Insurance> insuranceList) {
        mInflater = LayoutInflater.from(context);
        // The list must not be null, because getCount calls size() on it directly; it is held as
        // given, not copied.
        mInsuranceList = insuranceList;
    }

    @Override
    public int getCount() {
        return mInsuranceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mInsuranceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent; the ListView attaches the returned row.
            convertView = mInflater.inflate(R.layout.list_product_introduce_type_item, null);
            holder.productNameTv = (TextView) convertView.findViewById(R.id.product_item_name_textview);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the TextView lookup runs only once per
            // row view.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.productNameTv.setText(mInsuranceList.get(position).getProduct_name());
        return convertView;
    }

    public static class ViewHolder {
        TextView productNameTv;
    }
}
