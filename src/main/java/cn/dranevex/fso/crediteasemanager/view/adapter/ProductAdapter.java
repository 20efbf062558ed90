/*
 * Shows products through XListAdapter's holder hooks. initHolder finds the name view, a detail
 * block and three title/value text pairs once per inflated row, and resetHolder fills them from
 * each Product. The detail block is hidden only when all three titles are empty, so values alone
 * do not keep it visible. Rows are recycled, which is why every field is written on each bind.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Product;

public class ProductAdapter extends XListAdapter<Product> {

    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.list_product_item_item;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).productNameTv = (TextView) convertView.findViewById(R.id.product_item_name_textview);

        ((ViewHolder) holder).detailInfoView = convertView.findViewById(R.id.detail_info_id);
        ((ViewHolder) holder).productFirstTv = (TextView) convertView.findViewById(R.id.product_first_item_textview);
        ((ViewHolder) holder).productFirstDescTv = (TextView) convertView.findViewById(R.id.product_first_item_desc_textview);
        ((ViewHolder) holder).productSecondTv = (TextView) convertView.findViewById(R.id.product_second_item_textview);
        ((ViewHolder) holder).productSecondDescTv = (TextView) convertView.findViewById(R.id.product_second_item_desc_textview);
        ((ViewHolder) holder).productThirdTv = (TextView) convertView.findViewById(R.id.product_third_item_textview);
        ((ViewHolder) holder).productThirdDescTv = (TextView) convertView.findViewById(R.id.product_third_item_desc_textview);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, Product productItem) {
        // Visibility is set in both branches because rows are recycled: a row hidden for one
        // product must be shown again for the next product that has a title.
        if (TextUtils.isEmpty(productItem.getProductFirstTitle())
                && TextUtils.isEmpty(productItem.getProductSecondTitle())
                && TextUtils.isEmpty(productItem.getProductThirdTitle())) {
            ((ViewHolder) holder).detailInfoView.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).detailInfoView.setVisibility(View.VISIBLE);
        }

        ((ViewHolder) holder).productNameTv.setText(productItem.getProductName());
        ((ViewHolder) holder).productFirstTv.setText(productItem.getProductFirstTitle());
        ((ViewHolder) holder).productFirstDescTv.setText(productItem.getProductFirstValue());
        ((ViewHolder) holder).productSecondTv.setText(productItem.getProductSecondTitle());
        ((ViewHolder) holder).productSecondDescTv.setText(productItem.getProductSecondValue());
        ((ViewHolder) holder).productThirdTv.setText(productItem.getProductThirdTitle());
        ((ViewHolder) holder).productThirdDescTv.setText(productItem.getProductThirdValue());
    }

    /**
     * Static, so it holds no reference to the adapter. Its fields are filled only by initHolder
     * and read only by resetHolder.
     */
    private static class ViewHolder implements XListViewHolder {
        TextView productNameTv;
        View detailInfoView;
        TextView productFirstTv;
        TextView productFirstDescTv;
        TextView productSecondTv;
        TextView productSecondDescTv;
        TextView productThirdTv;
        TextView productThirdDescTv;
    }
}
