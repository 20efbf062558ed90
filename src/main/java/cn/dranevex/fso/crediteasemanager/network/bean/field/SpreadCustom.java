/*
 * One customer registered through the promotion page: a mobile number and a registration time,
 * both strings.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 通过推广页面注册的客户
 */
public class SpreadCustom {
    private String mobilePhone;
    /**
     * Kept as the string sent; nothing here parses it.
     */
    private String createTime;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
