/*
 * Carries one page of communication records with their ids, plus paging metadata and the inherited
 * status code.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.CommuWithID;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

/**
 * 沟通记录分页列表
 */
public class CommuListBean extends BaseBean {

    /**
     * Null when the response has no list; an empty list means the page holds no records.
     */
    private List<CommuWithID> value;
    /**
     * Shows where this page sits in the whole record set.
     */
    private Page page;

    public List<CommuWithID> getValue() {
        return value;
    }

    public void setValue(List<CommuWithID> value) {
        this.value = value;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
