/*
 * Lists the files of one product, with each row showing a file name and its date. initHolder
 * caches both text views once per inflated row, and resetHolder fills them from each
 * InfoDiscloureDetail.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloureDetail;

/**
 * 产品详情列表条目Adapter。
 */
public class InfoDiscloureDetailListAdapter extends XListAdapter<InfoDiscloureDetail> {

    public InfoDiscloureDetailListAdapter(Fragment fragmentContext) {
        // The fragment must be attached, because its activity becomes the adapter's context.
        super(fragmentContext.getActivity());
        mContext = fragmentContext.getActivity();
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.layout_list_item_info_discloure_detail;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).productName = (TextView) convertView.findViewById(R.id.product_name);
        ((ViewHolder) holder).productDate = (TextView) convertView.findViewById(R.id.info_date);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, InfoDiscloureDetail item) {
        ((ViewHolder) holder).productName.setText(item.getFile());
        ((ViewHolder) holder).productDate.setText(item.getDate());
    }

    private class ViewHolder implements XListViewHolder {
        TextView productName;
        TextView productDate;
    }
}
