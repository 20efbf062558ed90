/*
 * Shows consultant rows, each with the item's product name and a new-item icon. It uses the
 * XListAdapter holder pattern: initHolder finds the views once per inflated row, and resetHolder
 * fills them for each item.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloure;

/**
 * 好望角顾问。
 */
public class HaowangjiaoGuwenListAdapter extends XListAdapter<InfoDiscloure> {

    public HaowangjiaoGuwenListAdapter(Fragment fragmentContext) {
        // The fragment's activity is the context, so the fragment must be attached when the
        // adapter is built.
        super(fragmentContext.getActivity());
        mContext = fragmentContext.getActivity();
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.layout_list_item_info_discloure;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).productName = (TextView) convertView.findViewById(R.id.product_name);
        ((ViewHolder) holder).hasNewImg = (ImageView) convertView.findViewById(R.id.has_new_icon);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, InfoDiscloure item) {
        ((ViewHolder) holder).productName.setText(item.getProduct());

        // Any positive hasNew count shows the icon. Zero or a negative count hides it, which also
        // clears an icon left over on a recycled row.
        if (item.getHasNew() > 0) {
            ((ViewHolder) holder).hasNewImg.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).hasNewImg.setVisibility(View.GONE);
        }
    }

    private class ViewHolder implements XListViewHolder {
        TextView productName;
        ImageView hasNewImg;
    }
}
