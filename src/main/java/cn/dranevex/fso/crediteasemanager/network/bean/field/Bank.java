/*
 * Serializable holder for one bank account's details: an associated code, account name, city, bank
 * name and account number, all plain strings with no validation.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

public class Bank implements Serializable {
    /**
     * 关联code
     **/
    private String associatedCode;
    private String accountName;
    private String bankCity;
    private String bankName;
    /**
     * Kept as a String, so the number is stored exactly as set, leading zeros included, and never
     * used in arithmetic here.
     */
    private String accountNo;

    public final String getAssociatedCode() {
        return associatedCode;
    }

    public final String getAccountName() {
        return accountName;
    }

    public final String getBankCity() {
        return bankCity;
    }

    public final String getBankName() {
        return bankName;
    }

    public final String getAccountNo() {
        return accountNo;
    }

    public final void setAssociatedCode(String associatedCode) {
        this.associatedCode = associatedCode;
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public final void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
