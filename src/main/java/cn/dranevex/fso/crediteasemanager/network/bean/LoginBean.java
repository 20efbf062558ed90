/*
 * Holds the result of a login call: a uid plus a nested LoginValue with the user's account,
 * contact, role, department and key fields. Every field is read and written through plain getters
 * and setters with no checks.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import java.math.BigInteger;

public class LoginBean extends BaseBean {

	/**
	 * Kept on the outer bean, separate from userId inside LoginValue; nothing here ties the two
	 * together.
	 */
	private String uid;

	public final String getUid() {
		return uid;
	}

	public final void setUid(String uid) {
		this.uid = uid;
	}

	private LoginValue value;

	public final LoginValue getValue() {
		return value;
	}

	public final void setValue(LoginValue value) {
		this.value = value;
	}

	/**
	 * Inner, non-static class, so creating one with new needs an enclosing LoginBean instance.
	 */
	public class LoginValue {

		/**
		 * Fields that are never set keep Java defaults: null for the String and BigInteger fields
		 * and 0 for the int ones. A 0 here therefore cannot be told apart from a missing value.
		 */
		private String userPwd;
		private String userTel;
		/**
		 * BigInteger holds ids of any size without the overflow a long would hit past
		 * 9223372036854775807.
		 */
		private BigInteger userId;
		private String userName;
		private String userMobile;
		private String userAccount;
		private int oneRole;
		/**
		 * Times are kept as raw strings; nothing here parses or checks their format, so callers
		 * must parse them.
		 */
		private String userCreateTime;

		private int userDeptId;
		private int userPic;
		private String userPicPath;
		private String userUpdateTime;
		private String userCity;

		/**
		 * status and pwdStatus below are bare ints; no range or meaning is enforced here.
		 */
		private int userWorkGroup;
		private int status;
		/**
		 * Stored and returned exactly as given, with no copying or clearing of the string.
		 */
		private String aesKey;
		private String userEmail;
		private String userRole;
		private String userBindPhone;
		private int userSystem;
		private int pwdStatus;
		private String userSyncTime;

		public final int getUserDeptId() {
			return userDeptId;
		}

		public final void setUserDeptId(int userDeptId) {
			this.userDeptId = userDeptId;
		}

		public final int getUserPic() {
			return userPic;
		}

		public final void setUserPic(int userPic) {
			this.userPic = userPic;
		}

		public final String getUserPicPath() {
			return userPicPath;
		}

		public final void setUserPicPath(String userPicPath) {
			this.userPicPath = userPicPath;
		}

		public final String getUserUpdateTime() {
			return userUpdateTime;
		}

		public final void setUserUpdateTime(String userUpdateTime) {
			this.userUpdateTime = userUpdateTime;
		}

		public final int getStatus() {
			return status;
		}

		public final void setStatus(int status) {
			this.status = status;
		}

		public final String getUserCity() {
			return userCity;
		}

		public final void setUserCity(String userCity) {
			this.userCity = userCity;
		}

		public final int getUserWorkGroup() {
			return userWorkGroup;
		}

		public final void setUserWorkGroup(int userWorkGroup) {
			this.userWorkGroup = userWorkGroup;
		}

		public final String getUserPwd() {
			return userPwd;
		}

		public final void setUserPwd(String userPwd) {
			this.userPwd = userPwd;
		}

		public final String getUserSyncTime() {
			return userSyncTime;
		}

		public final void setUserSyncTime(String userSyncTime) {
			this.userSyncTime = userSyncTime;
		}

		public final String getAesKey() {
			return aesKey;
		}

		public final void setAesKey(String aesKey) {
			this.aesKey = aesKey;
		}

		public final String getUserEmail() {
			return userEmail;
		}

		public final void setUserEmail(String userEmail) {
			this.userEmail = userEmail;
		}

		public final String getUserRole() {
			return userRole;
		}

		public final void setUserRole(String userRole) {
			this.userRole = userRole;
		}

		public final String getUserBindPhone() {
			return userBindPhone;
		}

		public final void setUserBindPhone(String userBindPhone) {
			this.userBindPhone = userBindPhone;
		}

		public final int getUserSystem() {
			return userSystem;
		}

		public final void setUserSystem(int userSystem) {
			this.userSystem = userSystem;
		}

		public final int getPwdStatus() {
			return pwdStatus;
		}

		public final void setPwdStatus(int pwdStatus) {
			this.pwdStatus = pwdStatus;
		}

		public final String getUserTel() {
			return userTel;
		}

		public final void setUserTel(String userTel) {
			this.userTel = userTel;
		}

		/**
		 * Returns the held BigInteger, which is immutable, so callers cannot change the stored id
		 * through this reference.
		 */
		public final BigInteger getUserId() {
			return userId;
		}

		public final void setUserId(BigInteger userId) {
			this.userId = userId;
		}

		public final String getUserMobile() {
			return userMobile;
		}

		public final void setUserMobile(String userMobile) {
			this.userMobile = userMobile;
		}

		public final String getUserName() {
			return userName;
		}

		public final void setUserName(String userName) {
			this.userName = userName;
		}

		public final String getUserAccount() {
			return userAccount;
		}

		public final void setUserAccount(String userAccount) {
			this.userAccount = userAccount;
		}

		public final int getOneRole() {
			return oneRole;
		}

		public final void setOneRole(int oneRole) {
			this.oneRole = oneRole;
		}

		public final String getUserCreateTime() {
			return userCreateTime;
		}

		public final void setUserCreateTime(String userCreateTime) {
			this.userCreateTime = userCreateTime;
		}
	}

}
