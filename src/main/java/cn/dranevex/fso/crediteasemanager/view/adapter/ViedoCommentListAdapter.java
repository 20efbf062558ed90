/*
 * Binds video comments to list rows through the XListAdapter base, showing a masked name, the
 * update time and the content. The name keeps only the first character of the user name, behind a
 * role label chosen by the channel id.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.field.VideoComment;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

public class ViedoCommentListAdapter extends XListAdapter<VideoComment> {

    public ViedoCommentListAdapter(Fragment fragmentContext) {
        // The fragment must be attached when this runs, because getActivity() supplies the
        // context.
        super(fragmentContext.getActivity());
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.layout_list_item_video_comment;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).nameTv = (TextView) convertView.findViewById(R.id.video_comment_list_item_name_id);
        ((ViewHolder) holder).timeTv = (TextView) convertView.findViewById(R.id.video_comment_list_item_comment_time_id);
        ((ViewHolder) holder).contentTv = (TextView) convertView.findViewById(R.id.video_comment_list_item_comment_id);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, VideoComment item) {

        String userName = null;
        // substring(0, 1) keeps just the first character of a non-blank name.
        if (!StringUtils.isBlank(item.getUserName()))
            userName = item.getUserName().substring(0, 1);

        // Positional arguments: name "Ab" with channel "2" gives "顾问：A**".
        final String userNameForamt = "%1$s：%2$s**";

        // Channel "2" gets the 顾问 label. Any other id, null included, gets 客户.
        if ("2".equals(item.getChannelId())) {
            userName = String.format(userNameForamt, "顾问", userName);
        } else {
            userName = String.format(userNameForamt, "客户", userName);
        }

        ((ViewHolder) holder).nameTv.setText(userName);
        ((ViewHolder) holder).timeTv.setText(item.getUpdateTime());
        ((ViewHolder) holder).contentTv.setText(item.getContent());
    }

    private class ViewHolder implements XListViewHolder {
        private TextView nameTv;
        private TextView timeTv;
        private TextView contentTv;
    }
}
