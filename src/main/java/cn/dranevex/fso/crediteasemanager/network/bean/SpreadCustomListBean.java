/*
 * Carries one page of customers registered through the promotion page, with paging metadata and
 * the inherited status code.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.SpreadCustom;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

/**
 * 推广客户分页列表
 */
public class SpreadCustomListBean extends BaseBean {

    /**
     * Null when the response has no list.
     */
    private List<SpreadCustom> value;
    /**
     * Shows where this page sits in the whole customer set.
     */
    private Page page;

    public List<SpreadCustom> getValue() {
        return value;
    }

    public void setValue(List<SpreadCustom> value) {
        this.value = value;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
