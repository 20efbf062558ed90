/*
 * Lists marketing activities by name, reusing the customer-source row layout with its arrow hidden
 * on recycled rows. Each row's text comes from the MarketingBean at that position.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.MarketingBean;

import java.util.List;

/**
 * 营销信息adapter
 */
public class CustomMarketingAdapter extends BaseAdapter {

    /**
     * The list is kept by reference, so changes made by the caller show up after
     * notifyDataSetChanged.
     */
    private List<MarketingBean> marketingList;
    private LayoutInflater mInflater;
    Drawable rightDrawable;

    public CustomMarketingAdapter(Context context, List<MarketingBean> list) {
        this.marketingList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return marketingList.size();
    }

    @Override
    public Object getItem(int position) {
        return marketingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final MarketingBean marketingBean = marketingList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Reuses the customer-source row layout and its view ids, so it matches
            // CustomFromAdapter's rows.
            convertView = mInflater.inflate(R.layout.custom_from_list_item, null);
            holder.fromSourceTv = (TextView) convertView.findViewById(R.id.custom_from_tv);
            holder.arrowView = (FrameLayout) convertView.findViewById(R.id.custom_from_arrow_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The arrow is hidden only when a row is recycled; a newly inflated row keeps the
            // arrow visibility set in the layout.
            holder.arrowView.setVisibility(View.GONE);
        }
        // Only the activity name is shown; no other MarketingBean field is read here.
        holder.fromSourceTv.setText(marketingBean.getActName());
        return convertView;
    }

    public static class ViewHolder {
        TextView fromSourceTv;
        FrameLayout arrowView;
    }

}
