/*
 * Holds the logged-in user: the session uid next to profile fields from the login response, plus
 * client and investment counts. Most fields are strings, and the counts use Integer, so a missing
 * value stays null instead of becoming 0. The only derived answer is isTeamLeader, which decides
 * from userRole alone whether team features apply.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 登录用户；uid 为会话编号，其余来自登录返回的 value（见 UserMediator）。
 * userRole 为 "1" 的用户是团队长，可以查看团队客户和我的团队
 */
public class User {

    /**
     * The role value isTeamLeader compares against; "1" marks a team leader.
     */
    private static final String ROLE_TEAM_LEADER = "1";

    /**
     * Session number, filled apart from the login value, per the class comment.
     */
    private String uid;
    private String userId;
    private String userAccount;
    private String userPwd;
    private String userName;
    private String userBindPhone;
    private String userMobile;
    private String userTel;
    private String userEmail;
    private String userDeptId;
    private String userPicPath;
    /**
     * Read by isTeamLeader; any value other than "1", including null, means not a team leader.
     */
    private String userRole;
    private String userCreateTime;
    private String userUpdateTime;
    private String userCity;
    /**
     * Boxed, so it may be null; unboxing it into an int unchecked throws NullPointerException.
     */
    private Integer pwdStatus;
    private String aesKey;
    private String employeeNumber;
    /**
     * Boxed, so it may be null; check before unboxing, as with the other counts below.
     */
    private Integer totalClientNum;
    /**
     * May be null, like the other boxed counts.
     */
    private Integer investStatusOnNum;
    /**
     * May be null, like the other boxed counts.
     */
    private Integer ptpInvestClientNum;
    /**
     * An amount kept as a string, so parse it before any arithmetic.
     */
    private String ptpInvestAmount;
    /**
     * May be null, like the other boxed counts.
     */
    private Integer newInvestClientNum;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserBindPhone() {
        return userBindPhone;
    }

    public void setUserBindPhone(String userBindPhone) {
        this.userBindPhone = userBindPhone;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserDeptId() {
        return userDeptId;
    }

    public void setUserDeptId(String userDeptId) {
        this.userDeptId = userDeptId;
    }

    public String getUserPicPath() {
        return userPicPath;
    }

    public void setUserPicPath(String userPicPath) {
        this.userPicPath = userPicPath;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserCreateTime() {
        return userCreateTime;
    }

    public void setUserCreateTime(String userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public String getUserUpdateTime() {
        return userUpdateTime;
    }

    public void setUserUpdateTime(String userUpdateTime) {
        this.userUpdateTime = userUpdateTime;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public Integer getPwdStatus() {
        return pwdStatus;
    }

    public void setPwdStatus(Integer pwdStatus) {
        this.pwdStatus = pwdStatus;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public Integer getTotalClientNum() {
        return totalClientNum;
    }

    public void setTotalClientNum(Integer totalClientNum) {
        this.totalClientNum = totalClientNum;
    }

    public Integer getInvestStatusOnNum() {
        return investStatusOnNum;
    }

    public void setInvestStatusOnNum(Integer investStatusOnNum) {
        this.investStatusOnNum = investStatusOnNum;
    }

    public Integer getPtpInvestClientNum() {
        return ptpInvestClientNum;
    }

    public void setPtpInvestClientNum(Integer ptpInvestClientNum) {
        this.ptpInvestClientNum = ptpInvestClientNum;
    }

    public String getPtpInvestAmount() {
        return ptpInvestAmount;
    }

    public void setPtpInvestAmount(String ptpInvestAmount) {
        this.ptpInvestAmount = ptpInvestAmount;
    }

    public Integer getNewInvestClientNum() {
        return newInvestClientNum;
    }

    public void setNewInvestClientNum(Integer newInvestClientNum) {
        this.newInvestClientNum = newInvestClientNum;
    }

    /**
     * Calls equals on the constant, not on userRole, so a null role returns false rather than
     * throwing; "1" gives true, while "2" or null gives false.
     */
    public boolean isTeamLeader() {
        return ROLE_TEAM_LEADER.equals(userRole);
    }
}
