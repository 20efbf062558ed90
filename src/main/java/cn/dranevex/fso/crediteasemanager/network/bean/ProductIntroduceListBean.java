/*
 * Carries one page of product strategy articles with paging metadata and the inherited status
 * code.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduce;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

/**
 * 产品策略文章分页列表
 */
public class ProductIntroduceListBean extends BaseBean {

    /**
     * Null when the response has no list, so check before iterating.
     */
    private List<ProductIntroduce> value;
    /**
     * Shows where this page sits in the whole article set.
     */
    private Page page;

    public List<ProductIntroduce> getValue() {
        return value;
    }

    public void setValue(List<ProductIntroduce> value) {
        this.value = value;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
