/*
 * Holds one overseas consultation record: contact details, its kind, status, the salesperson,
 * dates and follow-up history. It implements Serializable, and its list holds Communication items,
 * which are Serializable too, so the whole record and its history can be serialized together. The
 * kind is read from type, where 1 means immigration and anything else property purchase.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;
import java.util.List;

/**
 * 好望角咨询记录；type 1 为移民，其他为置业
 */
public class GoodHope implements Serializable {
    private String name;
    /**
     * Kept as the string sent, not a numeric code.
     */
    private String status;
    /**
     * 1 means immigration and any other value property purchase; as a primitive, a missing type
     * reads as 0 and so counts as property.
     */
    private int type;
    private String sale;
    private String phone;
    private String country;
    private String createDate;
    private String updateDate;
    /**
     * Null when the response carries no history, so check before iterating; items appear in the
     * order sent.
     */
    private List<Communication> communications;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public List<Communication> getCommunications() {
        return communications;
    }

    public void setCommunications(List<Communication> communications) {
        this.communications = communications;
    }
}
