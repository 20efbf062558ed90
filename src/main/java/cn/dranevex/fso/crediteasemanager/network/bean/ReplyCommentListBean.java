/*
 * Carries one page of comments, each possibly holding its reply, with paging metadata and the
 * inherited status code.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Comment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

/**
 * 评论分页列表
 */
public class ReplyCommentListBean extends BaseBean {

    /**
     * Null when the response has no list.
     */
    private List<Comment> value;
    /**
     * Shows where this page sits in the whole comment set.
     */
    private Page page;

    public List<Comment> getValue() {
        return value;
    }

    public void setValue(List<Comment> value) {
        this.value = value;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
