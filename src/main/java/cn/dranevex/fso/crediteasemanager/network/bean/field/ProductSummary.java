/*
 * Summary of one product; among its flags only isPublic can be read, and true means the product
 * may be shared. It implements Serializable.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

/**
 * 产品概要（psummary）；isPublic 为 true 时可分享
 */
public class ProductSummary implements Serializable {

    private String code;
    private String name;
    private String desc;
    private String kindCode;
    private String channelCode;
    private boolean enabled;
    private boolean hot;
    /**
     * The accessors are isPublic and setPublic, taking no extra prefix from the field name.
     */
    private boolean isPublic;
    /**
     * A primitive, so a missing sort reads as 0.
     */
    private int sort;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getKindCode() {
        return kindCode;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
