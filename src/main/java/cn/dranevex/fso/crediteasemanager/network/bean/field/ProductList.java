/*
 * Holds one page of products: Page data alongside the list of Product entries, exposed through
 * plain accessors.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;
import java.util.List;

public class ProductList implements Serializable {
    private static final long serialVersionUID = 10978632152542L;
    private Page page;
    /**
     * The list is named value here, while its setter parameter is named productList.
     */
    private List<Product> value;

    public List<Product> getValue() {
        return value;
    }

    public void setValue(List<Product> productList) {
        this.value = productList;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page productPage) {
        this.page = productPage;
    }

}
