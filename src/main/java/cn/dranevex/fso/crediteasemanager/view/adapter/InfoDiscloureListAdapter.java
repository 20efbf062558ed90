/*
 * Lists products and marks those with unread documents. It overrides getView directly instead of
 * going through resetHolder, which stays empty. setProducts supplies a map from product name to
 * the URLs already read. A row shows the mark only when it is among the first 15 positions, its
 * product is a key in that map, and at least one of its detail URLs is missing from the read set.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloure;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloureDetail;

import java.util.HashSet;
import java.util.Map;

/**
 * 产品列表Adapter。
 */
public class InfoDiscloureListAdapter extends XListAdapter<InfoDiscloure> {

    /**
     * Maps each product name to the set of URLs already opened. It is null until setProducts is
     * called, and while null no row shows a mark.
     */
    private Map<String, HashSet<String>> products;

    public InfoDiscloureListAdapter(Fragment fragmentContext) {
        super(fragmentContext.getActivity());
        mContext = fragmentContext.getActivity();
    }

    /**
     * 更新Adapter中保存的本地已读取产品映射.<产品名称,[产品URL]>
     */
    public void setProducts(Map<String, HashSet<String>> products) {
        // Stores the map as given; each row picks it up the next time getView runs for it.
        this.products = products;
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

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XListViewHolder holder;
        // A new row is inflated and given a fresh holder only when no row is offered for reuse;
        // otherwise the holder kept in the row's tag is used again.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(getLayoutItemResId(), null);

            holder = getViewHolderInstance();
            convertView.setTag(holder);
            initHolder(holder, convertView);
        } else {
            holder = (XListViewHolder) convertView.getTag();
        }
        InfoDiscloure item = getItem(position);
        String product = item.getProduct();
        ((ViewHolder) holder).productName.setText(product);

        // 只对前15条产品检查是否有未读的URL
        if (products != null && position < 15 && products.containsKey(product)) {
            HashSet<String> urls = products.get(product);
            boolean hasUnReadUrl = false;
            // The loop stops at the first unread URL; an empty detail list leaves the mark hidden.
            for (InfoDiscloureDetail detail : item.getList()) {
                if (!urls.contains(detail.getUrl())) {
                    hasUnReadUrl = true;
                    break;
                }
            }
            ((ViewHolder) holder).hasNewImg.setVisibility(hasUnReadUrl ? View.VISIBLE : View.GONE);
            return convertView;
        }
        ((ViewHolder) holder).hasNewImg.setVisibility(View.GONE);

        return convertView;
    }

    private class ViewHolder implements XListViewHolder {
        TextView productName; // 产品名称
        ImageView hasNewImg; // 新产品标记
    }
}
