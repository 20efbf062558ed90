/*
 * Holds a product strategy tag's id and description, with setters only.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 产品策略标签
 */
public class ProductIntroduceTag {

    private int id;
    private String descript;

    public void setId(int id) {
        this.id = id;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }
}
