/*
 * Pairs a login-rate statistic type, sent in requests, with its label; both are fixed at
 * construction.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 客户登录率的统计类型标签：请求用的 type 和标签文字
 */
public class LoginRateType {

    /**
     * Goes into the request; typeDesc is only displayed.
     */
    private int type;
    private String typeDesc;

    public LoginRateType(int type, String typeDesc) {
        this.type = type;
        this.typeDesc = typeDesc;
    }

    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }
}
