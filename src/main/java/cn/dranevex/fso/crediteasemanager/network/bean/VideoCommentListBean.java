/*
 * Carries one page of video comments with paging metadata and the inherited status code.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.VideoComment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

/**
 * 视频留言列表
 */
public class VideoCommentListBean extends BaseBean {

    /**
     * Null when the response has no list.
     */
    private List<VideoComment> value;
    /**
     * Shows where this page sits in the whole comment set.
     */
    private Page page;

    public List<VideoComment> getValue() {
        return value;
    }

    public void setValue(List<VideoComment> value) {
        this.value = value;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
