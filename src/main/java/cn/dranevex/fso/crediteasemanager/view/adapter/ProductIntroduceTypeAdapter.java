package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduceType;

import java.util.List;

/**
 * 产品介绍分类列表: one row per class, shown as its name and article count, e.g. "全部(8)".
 */
public class ProductIntroduceTypeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ProductIntroduceType> mTypeList;

    public ProductIntroduceTypeAdapter(Context context, List<ProductIntroduceType> typeList) {
        mInflater = LayoutInflater.from(context);
        mTypeList = typeList;
    }

    @Override
    public int getCount() {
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
        ProductIntroduceType type = mTypeList.get(position);
        holder.productNameTv.setText(type.getClassName() + "(" + type.getClassCount() + ")");
        return convertView;
    }

    public static class ViewHolder {
        TextView productNameTv;
    }
}
