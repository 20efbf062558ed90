/*
 * Returns the verification code sent when binding a mobile phone.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

/**
 * 绑定手机时下发的验证码
 */
public class SendBindSmsBean extends BaseBean {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
