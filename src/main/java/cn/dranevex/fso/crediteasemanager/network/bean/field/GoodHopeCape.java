/*
 * Carries one client record extending BaseBean: id, name, mobile number, intended country, city
 * name, a high-net-worth int, adviser, remark and type. It only stores and returns values, with no
 * checks on set.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.network.bean.BaseBean;

import java.math.BigInteger;

public class GoodHopeCape extends BaseBean {

    /**
     * Null until setClientId is called.
     */
    private BigInteger clientId;
    private String clientName;
    private String clientMobile;
    private String intentCountry;
    private String clientCityName;
    /**
     * Starts at -100, which the inline comment marks as the default, so readers can tell it apart
     * from values set later unless -100 itself is set.
     */
    private int highNetWorth = -100; // -100:默认
    private String emigrantAdviser;
    private String remark;
    /**
     * Starts at 0 until setType is called; no constants for it are defined here.
     */
    private int type;

    public final BigInteger getClientId() {
        return clientId;
    }

    public final String getClientName() {
        return clientName;
    }

    public final String getClientMobile() {
        return clientMobile;
    }

    public final String getIntentCountry() {
        return intentCountry;
    }

    public final int getHighNetWorth() {
        return highNetWorth;
    }

    public final String getEmigrantAdviser() {
        return emigrantAdviser;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setClientId(BigInteger clientId) {
        this.clientId = clientId;
    }

    public final void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public final void setClientMobile(String clientMobile) {
        this.clientMobile = clientMobile;
    }

    public final void setIntentCountry(String intentCountry) {
        this.intentCountry = intentCountry;
    }

    public final void setHighNetWorth(int highNetWorth) {
        this.highNetWorth = highNetWorth;
    }

    public final void setEmigrantAdviser(String emigrantAdviser) {
        this.emigrantAdviser = emigrantAdviser;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public String getClientCityName() {
        return clientCityName;
    }

    public void setClientCityName(String clientCityName) {
        this.clientCityName = clientCityName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
