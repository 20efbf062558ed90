/*
 * Carries one page of information disclosure items with paging metadata and the inherited status
 * code.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.InfoDiscloure;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

/**
 * 信息披露分页列表
 */
public class InfoDiscloureListBean extends BaseBean {

    /**
     * Null when the response has no list.
     */
    private List<InfoDiscloure> value;
    /**
     * Shows where this page sits in the whole record set.
     */
    private Page page;

    public List<InfoDiscloure> getValue() {
        return value;
    }

    public void setValue(List<InfoDiscloure> value) {
        this.value = value;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
