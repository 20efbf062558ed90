/*
 * Holds one team member's serializable summary: user id and name, investor counts for two business
 * lines and a client count, each behind a plain getter and setter.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

public class TeamMembers implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 753453342L;
	/**用户ID*/
    private String userId;
    /**用户姓名*/
    private String userName;
    /**P2P岗位投资总人数*/
    private int ptpPerson;
    /**创新业务岗位投资总人数*/
    private int innovatePerson;
    
    /**客户数据*/
    private int clientCount;

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The int counts default to 0 when never set, so an unset count reads the same as a real zero.
     */
    public final int getPtpPerson() {
        return ptpPerson;
    }

    public final void setPtpPerson(int ptpPerson) {
        this.ptpPerson = ptpPerson;
    }

    public final int getInnovatePerson() {
        return innovatePerson;
    }

    public final void setInnovatePerson(int innovatePerson) {
        this.innovatePerson = innovatePerson;
    }

    public int getClientCount() {
        return clientCount;
    }

    public void setClientCount(int clientCount) {
        this.clientCount = clientCount;
    }

}
