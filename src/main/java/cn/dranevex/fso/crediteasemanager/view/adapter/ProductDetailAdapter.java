/*
 * Backs a ListView of product attribute rows in three layouts, chosen for each row by the
 * attribute's type code. getView inflates a row or reuses one, keeps its child views in the
 * matching holder, then binds the name and value text, the text style, the divider and a shade
 * view. Attachment rows gain one underlined link per annex, built by createAttachmentView; a click
 * on a link goes to the listener taken from the context. setMustAttributesCount picks which
 * horizontal row shows the shade; rows bound before it is called use 0, which matches no row.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductAnnex;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductAttributes;

import java.util.List;

public class ProductDetailAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ProductAttributes> productDetailList;
    private ItemClickListener mListener;
    /**
     * Number of leading required attributes. The horizontal row at index mustAttributesCount - 1
     * shows the shade. Left at 0, the index is -1, which matches no position.
     */
    private int mustAttributesCount;

    public ProductDetailAdapter(Context context, List<ProductAttributes> productdetailList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.productDetailList = productdetailList;
        // The context must implement ItemClickListener, or this cast throws ClassCastException.
        // Attachment clicks are sent to it.
        this.mListener = (ItemClickListener) context;
    }

    public void setMustAttributesCount(int mustAttributesCount) {
        this.mustAttributesCount = mustAttributesCount;
    }

    @Override
    public int getCount() {
        return productDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return productDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // The attribute's type code serves as the view type, so it must be 0, 1 or 2 to stay
        // within getViewTypeCount. ListView reuses a row only for rows of the same type, which
        // keeps the holder casts in getView valid.
        return productDetailList.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three layouts that getView handles: horizontal, vertical, and vertical with
        // attachments.
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProductAttributes productDetail = productDetailList.get(position);
        int type = getItemViewType(position);
        ViewHolderVertical holderVertical = null;
        ViewHolderAnnexVertical holderAnnexVertical = null;
        ViewHolderHorizaontal holderHorizaontal = null;

        // 0: horizontal, 1: vertical, 2: vertical with attachments
        if (convertView == null) {
            switch (type) {
                case 0:
                    holderHorizaontal = new ViewHolderHorizaontal();
                    convertView = mInflater.inflate(R.layout.list_product_detail_item_horizontal, null);
                    holderHorizaontal.titleTv = (TextView) convertView.findViewById(R.id.product_detail_item_textview);
                    holderHorizaontal.descTv = (TextView) convertView.findViewById(R.id.product_detail_item_desc_textview);
                    holderHorizaontal.stub = convertView.findViewById(R.id.viewstub_shade);
                    holderHorizaontal.dividerView = convertView.findViewById(R.id.divider);
                    convertView.setTag(holderHorizaontal);
                    break;
                case 1:
                    holderVertical = new ViewHolderVertical();
                    convertView = mInflater.inflate(R.layout.list_product_detail_item_vertical, null);
                    holderVertical.titleTv = (TextView) convertView.findViewById(R.id.product_detail_item_textview);
                    holderVertical.descTv = (TextView) convertView.findViewById(R.id.product_detail_item_desc_more_textview);
                    holderVertical.dividerView = convertView.findViewById(R.id.divider);
                    convertView.setTag(holderVertical);
                    break;
                case 2:
                    holderAnnexVertical = new ViewHolderAnnexVertical();
                    convertView = mInflater.inflate(R.layout.list_product_detail_item_annex_vertical, null);
                    holderAnnexVertical.titleTv = (TextView) convertView.findViewById(R.id.product_detail_item_textview);
                    holderAnnexVertical.itemView = convertView.findViewById(R.id.product_detail_item_view);
                    holderAnnexVertical.annexViewViewgroup = (ViewGroup) convertView.findViewById(R.id.product_detail_item_annex_viewgroup);
                    holderAnnexVertical.dividerView = convertView.findViewById(R.id.divider);
                    convertView.setTag(holderAnnexVertical);
                    break;

            }
        } else {
            // A reused row already carries the holder that setTag stored for this type, so only a
            // cast is needed.
            switch (type) {
                case 0:
                    holderHorizaontal = (ViewHolderHorizaontal) convertView.getTag();
                    break;
                case 1:
                    holderVertical = (ViewHolderVertical) convertView.getTag();
                    break;
                case 2:
                    holderAnnexVertical = (ViewHolderAnnexVertical) convertView.getTag();
                    // Links are appended with addView below, so a reused row's old links are
                    // cleared first. Without this they would pile up with each rebind.
                    holderAnnexVertical.annexViewViewgroup.removeAllViews();
                    break;
            }
        }
        switch (type) {
            case 0:
                holderHorizaontal.titleTv.setText(productDetail.getAttributeName());
                holderHorizaontal.descTv.setText(productDetail.getAttributeValue());

                // The first row's value is emphasised in color3 at 25 sp, and every other
                // horizontal row uses color5 at 15 sp. Both branches set the style because a
                // reused view keeps the last one.
                if (position == 0) {
                    holderHorizaontal.descTv.setTextColor(mContext.getResources().getColor(R.color.color3));
                    holderHorizaontal.descTv.setTextSize(25);
                } else {
                    holderHorizaontal.descTv.setTextColor(mContext.getResources().getColor(R.color.color5));
                    holderHorizaontal.descTv.setTextSize(15);
                }
                // With mustAttributesCount 3, the row at position 2 shows the shade and hides its
                // divider, which marks the end of the required attributes. Every other row does
                // the reverse.
                if (null != holderHorizaontal.stub && (position == (mustAttributesCount - 1))) {
                    holderHorizaontal.stub.setVisibility(View.VISIBLE);
                    holderHorizaontal.dividerView.setVisibility(View.GONE);
                } else {
                    holderHorizaontal.stub.setVisibility(View.GONE);
                    holderHorizaontal.dividerView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                holderVertical.titleTv.setText(productDetail.getAttributeName());
                holderVertical.descTv.setText(productDetail.getAttributeValue());
                // Only the last row of the whole list drops its divider; with 5 attributes, that
                // is position 4.
                if (position == (productDetailList.size() - 1))
                    holderVertical.dividerView.setVisibility(View.GONE);
                else
                    holderVertical.dividerView.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The title, links and divider are set only when the attribute has at least one
                // annex. Each annex becomes one link, in list order.
                if (null != productDetail.getAnnexList() && productDetail.getAnnexList().size() > 0) {
                    holderAnnexVertical.titleTv.setText(productDetail.getAttributeName());
                    for (int i = 0; i < productDetail.getAnnexList().size(); i++) {
                        TextView textview = createAttachmentView(productDetail.getAnnexList().get(i));
                        holderAnnexVertical.annexViewViewgroup.addView(textview);
                    }
                    // getCount() equals the list size, so this is the same last-row check as in
                    // the vertical case.
                    if (position == (getCount() - 1))
                        holderAnnexVertical.dividerView.setVisibility(View.GONE);
                    else
                        holderAnnexVertical.dividerView.setVisibility(View.VISIBLE);
                }
                break;
        }
        return convertView;
    }

    /**
     * Builds one link-style TextView for an annex: underlined through the paint flags, color1 at
     * 15 sp, wrap-content size, with left and bottom padding of dimens_45 in pixels. A click hands
     * the same annex object to mListener.
     */
    private TextView createAttachmentView(final ProductAnnex annex) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView nameTv = new TextView(mContext);
        nameTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        nameTv.setLayoutParams(params);
        nameTv.setTextColor(mContext.getResources().getColor(R.color.color1));
        nameTv.setTextSize(15);
        int paddingValue = mContext.getResources().getDimensionPixelSize(R.dimen.dimens_45);
        nameTv.setPadding(paddingValue, 0, 0, paddingValue);
        nameTv.setText(annex.getAttachmentName());
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.listener(annex);
            }
        });
        return nameTv;
    }

    /**
     * Child views of a vertical row, looked up once when the row is inflated.
     */
    public static class ViewHolderVertical {
        TextView titleTv;
        TextView descTv;
        View dividerView;
    }

    /**
     * Child views of a horizontal row; stub is the shade view toggled after the required
     * attributes.
     */
    public static class ViewHolderHorizaontal {
        TextView titleTv;
        TextView descTv;
        View stub;
        View dividerView;
    }

    public static class ViewHolderAnnexVertical {
        View itemView;
        TextView titleTv;
        ViewGroup annexViewViewgroup;
        View dividerView;
    }

    /**
     * Implemented by the context passed to the constructor; receives the annex whose link was
     * tapped.
     */
    public interface ItemClickListener {
        public void listener(ProductAnnex productAnnex);
    }

}
