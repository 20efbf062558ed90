/*
 * Shows Comment items as disabled rows with a masked user name, the comment text, an optional
 * quoted reply, and a delete icon on the current user's own comments. The fragment passed to the
 * constructor is cast to RemarkDeleteCallback and receives the comment id when that icon is
 * clicked. The time line is shown only when the adapter's context is a CommentActivity.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Comment;
import cn.dranevex.fso.crediteasemanager.util.RegTools;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;
import cn.dranevex.fso.crediteasemanager.view.CommentActivity;

public class MessageCommentListAdapter extends XListAdapter<Comment> {

    /**
     * This adapter keeps its own reference to the constructor context, which resetHolder checks to
     * decide whether to show the time.
     */
    private Context mContext;
    private RemarkDeleteCallback callback;

    public MessageCommentListAdapter(Context context, BaseFragment fragment) {
        super(context);
        this.mContext = context;
        // The fragment must implement RemarkDeleteCallback, or this cast throws ClassCastException
        // during construction.
        this.callback = (RemarkDeleteCallback) fragment;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are disabled so the list delivers no item clicks, while the delete icon still
        // handles its own clicks.
        return false;
    }

    @Override
    protected int getLayoutItemResId() {
        return R.layout.layout_list_item_comment;
    }

    @Override
    protected XListViewHolder getViewHolderInstance() {
        return new ViewHolder();
    }

    @Override
    protected void initHolder(XListViewHolder holder, View convertView) {
        ((ViewHolder) holder).image = (ImageView) convertView.findViewById(R.id.message_list_item_comment_icon_id);
        ((ViewHolder) holder).phoneTv = (TextView) convertView.findViewById(R.id.message_comment_list_item_title_id);
        ((ViewHolder) holder).remarkTimeTv = (TextView) convertView.findViewById(R.id.message_comment_list_item_comment_time_id);
        ((ViewHolder) holder).replyPhoneTv = (TextView) convertView.findViewById(R.id.message_comment_list_item_username_id);
        ((ViewHolder) holder).replyRemarkInfoTv = (TextView) convertView.findViewById(R.id.message_comment_list_item_leave_word_id);
        ((ViewHolder) holder).remarkInfoTv = (TextView) convertView.findViewById(R.id.message_comment_list_item_comment_id);
        ((ViewHolder) holder).remarkDeleteIv = (ImageView) convertView.findViewById(R.id.message_list_item_comment_delete_icon);
        ((ViewHolder) holder).replyLl = (LinearLayout) convertView.findViewById(R.id.reply_ll);
    }

    @Override
    protected void resetHolder(XListViewHolder holder, final Comment comment) {
        ((ViewHolder) holder).phoneTv.setText(RegTools.showSafePhone(comment.getUserName()));

        // Each branch sets the visibility explicitly, so a recycled row never keeps a state from
        // another context.
        if (mContext instanceof CommentActivity) {
            ((ViewHolder) holder).remarkTimeTv.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).remarkTimeTv.setText(TimeUtil.getRemarkTime(comment.getCreateTime()));
        } else {
            ((ViewHolder) holder).remarkTimeTv.setVisibility(View.GONE);
        }

        ((ViewHolder) holder).remarkInfoTv.setText(comment.getComment());
        // The logged-in user's id string is compared with the comment's user value converted by
        // String.valueOf. Only on a match is the icon shown, with a new listener bound to this
        // comment's final id, so a recycled row deletes the comment it now shows.
        if (SampleApplicationLike.getUserMediator().getUser().getUserId().equals(String.valueOf(comment.getUser()))) {
            ((ViewHolder) holder).remarkDeleteIv.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).remarkDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.deleteRemark(comment.getId());
                }
            });
        } else {
            ((ViewHolder) holder).remarkDeleteIv.setVisibility(View.GONE);
        }

        // A reply shows the quoted block and switches the portrait to cs_portrait, and no reply
        // hides the block and uses the default portrait. Both branches set visibility and image so
        // recycled rows hold no stale state.
        if (comment.getReplyComment() != null) {
            Comment replyComment = comment.getReplyComment();
            ((ViewHolder) holder).replyRemarkInfoTv.setText(replyComment.getComment());
            ((ViewHolder) holder).replyPhoneTv.setText(RegTools.showSafePhone(replyComment.getUserName()));
            ((ViewHolder) holder).replyLl.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).image.setImageResource(R.drawable.cs_portrait);
        } else {
            ((ViewHolder) holder).replyLl.setVisibility(View.GONE);
            ((ViewHolder) holder).image.setImageResource(R.drawable.portrait_default);
        }
    }

    private class ViewHolder implements XListViewHolder {
        ImageView image;
        TextView remarkTimeTv;
        TextView phoneTv;
        TextView remarkInfoTv;
        TextView replyRemarkInfoTv;
        TextView replyPhoneTv;
        ImageView remarkDeleteIv;
        LinearLayout replyLl;
    }

    /**
     * Implemented by the fragment given to the constructor, and deleteRemark receives the id of
     * the Comment whose delete icon was clicked.
     */
    public interface RemarkDeleteCallback {
        public void deleteRemark(int id);
    }
}
