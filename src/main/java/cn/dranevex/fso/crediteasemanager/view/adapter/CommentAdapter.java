/*
 * Renders a list of Comment objects as rows with a masked user name, a formatted time and the
 * comment text. A reply block with its own avatar appears when a reply exists. Rows are recycled
 * through a ViewHolder stored in the convertView tag. The delete icon appears only on the
 * logged-in user's own comments, and a tap on it passes the row position to the hosting context,
 * which must implement RemarkDeleteCallback.
 */
package cn.dranevex.fso.crediteasemanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Comment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.util.RegTools;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;

import java.util.List;

/**
 * @describe :评论列表适配器
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * Only the reference is stored, so getCount and getView always read the caller's current list.
     * The caller must call notifyDataSetChanged after changing it.
     */
    private List<Comment> commentList;//列表数据
    private LayoutInflater mInflater;
    private RemarkDeleteCallback callback;//留言列表删除回调
    /**
     * The logged-in user is read once at construction, so later user changes are not seen by this
     * adapter.
     */
    private User mUser;

    public CommentAdapter(Context context, List<Comment> commentList) {
        this.mInflater = LayoutInflater.from(context);
        this.commentList = commentList;
        this.mUser = SampleApplicationLike.getUserMediator().getUser();
        // The context is cast to the delete callback, so a context that does not implement
        // RemarkDeleteCallback fails here with ClassCastException.
        this.callback = (RemarkDeleteCallback) context;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, and getItemId always returns 0. Callers must read the list
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final Comment comment = commentList.get(position);
        // A new row is inflated and its views looked up once, and the holder is stored in the tag.
        // Recycled rows only fetch the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_list_item_comment, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.message_list_item_comment_icon_id);
            holder.phoneTv = (TextView) convertView
                    .findViewById(R.id.message_comment_list_item_title_id);
            holder.remarkTimeTv = (TextView) convertView
                    .findViewById(R.id.message_comment_list_item_comment_time_id);
            holder.replyPhoneTv = (TextView) convertView
                    .findViewById(R.id.message_comment_list_item_username_id);
            holder.replyRemarkInfoTv = (TextView) convertView
                    .findViewById(R.id.message_comment_list_item_leave_word_id);
            holder.remarkInfoTv = (TextView) convertView
                    .findViewById(R.id.message_comment_list_item_comment_id);
            holder.remarkDeleteIv = (ImageView) convertView
                    .findViewById(R.id.message_list_item_comment_delete_icon);
            holder.replyLl = (LinearLayout) convertView.findViewById(R.id.reply_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.phoneTv.setText(RegTools
                .showSafePhone(comment.getUserName()));
        holder.remarkTimeTv.setText(TimeUtil.getRemarkTime(comment.getCreateTime()));
        holder.remarkInfoTv.setText(comment.getComment());
        // Compares the logged-in user's id with the comment's user field. Only on a match does the
        // delete icon show and get a listener bound to this row's current position.
        if (mUser.getUserId().equals(comment.getUser())) {
            holder.remarkDeleteIv.setVisibility(View.VISIBLE);
            holder.remarkDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes only the position, and the host resolves it against its own list.
                    callback.deleteRemark(position);
                }
            });
        } else {
            holder.remarkDeleteIv.setVisibility(View.GONE);
        }
        //判断客户经理回复评论是否为空，不为空显示客户经理回复评论，并修改头像
        if (comment.getReplyComment() != null) {
            Comment replyComment = comment.getReplyComment();
            holder.replyRemarkInfoTv.setText(replyComment.getComment());
            holder.replyPhoneTv.setText(RegTools
                    .showSafePhone(replyComment.getUserName()));
            holder.replyLl.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.cs_portrait);
        } else {
            holder.replyLl.setVisibility(View.GONE);
            // Without a reply, the default portrait is restored, so a recycled row never keeps the
            // reply avatar.
            holder.image.setImageResource(R.drawable.portrait_default);
        }
        return convertView;
    }

    /**
     * Row view cache that getView stores in and reads from the convertView tag.
     */
    public static class ViewHolder {
        ImageView image, remarkDeleteIv;//留言删除按钮
        TextView phoneTv, remarkTimeTv, replyPhoneTv, replyRemarkInfoTv, remarkInfoTv;
        LinearLayout replyLl;//客户经理回复留言父布局
    }

    /**
     * Implemented by the hosting context, which must remove the comment at the given position.
     */
    public interface RemarkDeleteCallback {
        void deleteRemark(int position);
    }
}
