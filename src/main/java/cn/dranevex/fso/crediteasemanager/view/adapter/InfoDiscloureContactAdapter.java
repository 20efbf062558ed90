/*
 * Shows one contact per row by setting the client name into a single text view through the
 * XListAdapter holder hooks. initHolder finds that view once per inflated row, and resetHolder
 * sets the name for each item.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;

/**
 * 列表条目-通讯人。
 */
public class InfoDiscloureContactAdapter extends XListAdapter<ContactWithID> {

    public InfoDiscloureContactAdapter(Fragment fragmentContext) {
        // The fragment's activity is used as the context, so the fragment must already be
        // attached.
        super(fragmentContext.getActivity());
        mContext = fragmentContext.getActivity();
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.list_item_info_discloure_contact;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).contactName = (TextView) convertView.findViewById(R.id.contact_name);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, ContactWithID item) {
        ((ViewHolder) holder).contactName.setText(item.getClientName());
    }

    private class ViewHolder implements XListViewHolder {
        TextView contactName;
    }
}
