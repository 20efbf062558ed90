/*
 * Carries one page of videos in a column with paging metadata and the inherited status code.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

/**
 * 栏目视频分页列表
 */
public class WealthVideoListPageBean extends BaseBean {

    /**
     * Null when the response has no list.
     */
    private List<WealthVedio> value;
    /**
     * Shows where this page sits in the whole video set.
     */
    private Page page;

    public List<WealthVedio> getValue() {
        return value;
    }

    public void setValue(List<WealthVedio> value) {
        this.value = value;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
