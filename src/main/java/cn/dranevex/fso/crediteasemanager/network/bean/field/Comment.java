/*
 * Represents a product strategy comment; a reply is held as another Comment in replyComment, so a
 * comment and its reply share one type.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 产品策略评论；user 为评论人的 userId，replyComment 为回复
 */
public class Comment {
    /**
     * A primitive, so a missing id reads as 0.
     */
    private int id;
    /**
     * The commenter's userId, not a display name; userName holds the name.
     */
    private String user;
    private String userName;
    private String comment;
    private String createTime;
    /**
     * Null when there is no reply; being the same type, a reply could hold its own reply, so check
     * for null at each step when walking it.
     */
    private Comment replyComment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Comment getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(Comment replyComment) {
        this.replyComment = replyComment;
    }
}
