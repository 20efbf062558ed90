/*
 * Carries one page of overseas consultation records, each with its own follow-up history, plus
 * paging metadata and the inherited status code.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.GoodHope;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

/**
 * 好望角咨询记录分页列表
 */
public class GoodHopeListBean extends BaseBean {

    /**
     * Null when the response has no list.
     */
    private List<GoodHope> value;
    /**
     * Shows where this page sits in the whole record set.
     */
    private Page page;

    public List<GoodHope> getValue() {
        return value;
    }

    public void setValue(List<GoodHope> value) {
        this.value = value;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
