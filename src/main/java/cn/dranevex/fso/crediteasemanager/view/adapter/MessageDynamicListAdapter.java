/*
 * Binds Messages items to rows of title, content and a creation time formatted by
 * TimeUtil.getRemarkTime, using the XListAdapter holder hooks.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Messages;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;

public class MessageDynamicListAdapter extends XListAdapter<Messages> {
    public MessageDynamicListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.layout_list_item_message_dynamic;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    /**
     * Views are looked up once for each inflated row, so later binds only set text.
     */
    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).title = (TextView) convertView.findViewById(R.id.message_dynamic_list_item_title_id);
        ((ViewHolder) holder).content = (TextView) convertView.findViewById(R.id.message_dynamic_list_item_content_id);
        ((ViewHolder) holder).time = (TextView) convertView.findViewById(R.id.message_dynamic_list_item_time_id);
    }

    /**
     * All three fields are set on every bind, so a recycled row shows only this item's text.
     */
    @Override
    protected void resetHolder(XListViewHolder holder, Messages item) {
        ((ViewHolder) holder).title.setText(item.getTitle());
        ((ViewHolder) holder).content.setText(item.getContent());
        ((ViewHolder) holder).time.setText(TimeUtil.getRemarkTime(item.getCreateTime()));
    }

    private class ViewHolder implements XListViewHolder {
        private TextView title;
        private TextView content;
        private TextView time;
    }
}
