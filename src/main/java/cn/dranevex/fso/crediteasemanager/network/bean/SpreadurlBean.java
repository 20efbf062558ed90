/*
 * Returns the address of the promotion page.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

/**
 * 推广页面地址
 */
public class SpreadurlBean extends BaseBean {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
