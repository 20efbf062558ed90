/*
 * Lists product tags as rows of text with a check icon and highlights the row at the selected
 * position. That row's text uses color1 and its icon is visible; every other row uses color5 with
 * the icon hidden. getView inflates a row or reuses one through a cached holder, then binds the
 * tag name.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductTag;

import java.util.List;

public class ProductTypeAdapter extends BaseAdapter {

    private List<ProductTag> typeList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called. A change
     * shows on rows bound afterwards.
     */
    private int mSelectedPosition;

    public ProductTypeAdapter(Context context, List<ProductTag> list) {
        this.typeList = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.product_type_list_item, null);
            viewHolder.productTypeTv = (TextView) convertView.findViewById(R.id.product_type_tv);
            viewHolder.selectedImage = (ImageView) convertView.findViewById(R.id.product_type_select_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.selectedImage.setVisibility(View.GONE);
        }
        // Both styles are set on every bind because a reused row keeps the last one. A value
        // outside 0 to count - 1 highlights no row.
        if (position == mSelectedPosition) {
            viewHolder.productTypeTv.setTextColor(mContext.getResources().getColor(R.color.color1));
            viewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.productTypeTv.setTextColor(mContext.getResources().getColor(R.color.color5));
            viewHolder.selectedImage.setVisibility(View.GONE);
        }
        viewHolder.productTypeTv.setText(typeList.get(position).getTag_name());
        return convertView;
    }

    /**
     * Holds the row's text and icon views after the first inflation.
     */
    public static class ViewHolder {
        TextView productTypeTv;
        ImageView selectedImage;
    }
}
