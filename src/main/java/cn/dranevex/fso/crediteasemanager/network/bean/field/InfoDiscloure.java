/*
 * Serializable holder of a list of InfoDiscloureDetail entries, a product string and an int
 * hasNew, with plain getters and setters.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;
import java.util.List;

public class InfoDiscloure implements Serializable {
    private List<InfoDiscloureDetail> list;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    private String product; //当前产品大类型


    public List<InfoDiscloureDetail> getList() {
        return list;
    }

    public void setList(List<InfoDiscloureDetail> list) {
        this.list = list;
    }

    public int getHasNew() {
        return hasNew;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }

    /**
     * Defaults to 0 until set; no meaning for other values is defined here.
     */
    private int hasNew;
}
