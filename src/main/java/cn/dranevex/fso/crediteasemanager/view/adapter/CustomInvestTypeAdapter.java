/*
 * Shows a list of type names as text rows, each with the same padding on all four sides.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.DensityUtil;

import java.util.List;

public class CustomInvestTypeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The list is kept by reference, so changes made by the caller show up after
     * notifyDataSetChanged.
     */
    private List<String> mTypeList;

    public CustomInvestTypeAdapter(Context context,List<String> typeList) {
        mInflater = LayoutInflater.from(context);
        mTypeList = typeList;
    }

    @Override
    public int getCount() {
        // Calls on the list directly, so a null list throws here.
        return mTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTypeList.get(position);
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
            convertView = mInflater.inflate(R.layout.list_product_introduce_type_item, null);
            holder.productNameTv = (TextView) convertView.findViewById(R.id.product_item_name_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Padding is set on every bind, recycled rows included, and replaces whatever padding the
        // layout declares for this TextView.
        int padding = DensityUtil.dip2px(10.0F);
        holder.productNameTv.setPadding(padding,padding,padding,padding);
        // The row shows the string at this position as is, and getItem returns that same string.
        holder.productNameTv.setText(mTypeList.get(position));
        return convertView;
    }

    public static class ViewHolder {
        TextView productNameTv;
    }
}
