/*
 * Fills the rows of a product introduction list through the XListAdapter base. It names the row
 * layout, creates a holder and fills it with the row's child views, and binds each
 * ProductIntroduce to them. Products whose id is in the read set have their three text views
 * marked selected. Each row also shows a date, a comment count and a thumbnail loaded with
 * Picasso.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduce;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.UrlUtil;

import com.squareup.picasso.Picasso;

import java.util.HashSet;

public class ProductIntroduceAdapter extends XListAdapter<ProductIntroduce> {

    /**
     * Ids of products already read. A non-null set from the caller is kept by reference, so ids
     * the caller adds later affect rows bound afterwards. A null argument leaves this empty set in
     * place.
     */
    private HashSet<Integer> readedProducts = new HashSet<>();

    public ProductIntroduceAdapter(Context context, HashSet<Integer> readedProducts) {
        super(context);
        if (readedProducts != null) {
            this.readedProducts = readedProducts;
        }
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.list_product_intrroduce_item;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).image = (ImageView) convertView.findViewById(R.id.avatar_imageview);
        ((ViewHolder) holder).titleTv = (TextView) convertView.findViewById(R.id.product_title_textview);
        ((ViewHolder) holder).updateTimeTv = (TextView) convertView.findViewById(R.id.product_update_time_textview);
        ((ViewHolder) holder).commentLayout = convertView.findViewById(R.id.product_comment_layout);
        ((ViewHolder) holder).commentTv = (TextView) convertView.findViewById(R.id.product_comment_textview);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, ProductIntroduce item) {
        // Both branches set the selected state, because a reused row keeps the state of its
        // previous item.
        if (readedProducts.contains(item.getProductId())) {
            ((ViewHolder) holder).titleTv.setSelected(true);
            ((ViewHolder) holder).updateTimeTv.setSelected(true);
            ((ViewHolder) holder).commentTv.setSelected(true);
        } else {
            ((ViewHolder) holder).titleTv.setSelected(false);
            ((ViewHolder) holder).updateTimeTv.setSelected(false);
            ((ViewHolder) holder).commentTv.setSelected(false);
        }
        ((ViewHolder) holder).titleTv.setText(item.getProductTitle());
        // Shows only the text before the first space, preferring the update time over the creation
        // time; "a b" gives "a".
        if (!StringUtils.isBlank(item.getProductUpdateTime()))
            ((ViewHolder) holder).updateTimeTv.setText(item.getProductUpdateTime().split(" ")[0]);
        else if (!StringUtils.isBlank(item.getProductCreateTime()))
            ((ViewHolder) holder).updateTimeTv.setText(item.getProductCreateTime().split(" ")[0]);
        // A positive count shows the layout with text such as "5评论" for 5. Zero or less hides it.
        if (item.getCommentCount() > 0) {
            ((ViewHolder) holder).commentLayout.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).commentTv.setText(item.getCommentCount() + "评论");
        } else
            ((ViewHolder) holder).commentLayout.setVisibility(View.GONE);
        // A non-empty small picture path is converted by UrlUtil.transferUrl and loaded by
        // Picasso, which falls back to the default icon on error. With no path, the default icon
        // is set directly so a reused row drops its old image.
        if (!TextUtils.isEmpty(item.getProductPicAndSmall())) {
            Picasso.with(mContext).load(UrlUtil.transferUrl(item.getProductPicAndSmall())).error(R.drawable.icon_product_introduce_default).into(((ViewHolder) holder).image);
        } else
            ((ViewHolder) holder).image.setImageResource(R.drawable.icon_product_introduce_default);
    }

    private class ViewHolder implements XListViewHolder {
        private TextView titleTv;
        private TextView updateTimeTv;
        private ImageView image;
        private View commentLayout;
        private TextView commentTv;
    }
}
