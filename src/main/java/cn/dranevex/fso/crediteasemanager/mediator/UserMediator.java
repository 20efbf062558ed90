/*
 * Keeps the signed-in user's profile in shared preferences as one AES-encrypted JSON string, and
 * turns server JSON into User objects. setUser serialises a User with createUserJsonObject,
 * encrypts it and stores it under "user_info". getUser reverses this and fills a fresh User
 * through json2user, and logout stores an empty User in its place. The two json2UserOnline
 * variants unwrap a server reply whose profile sits under "value" and pass it to the same
 * json2user. The Context used for preferences is held statically, so the constructor must run
 * before setUser, getUser or logout.
 */
package cn.dranevex.fso.crediteasemanager.mediator;

import android.content.Context;
import android.text.TextUtils;

import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.util.AESUtil;
import cn.dranevex.fso.crediteasemanager.util.LogUtils;
import cn.dranevex.fso.crediteasemanager.util.ParseUtil;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMediator {

    private final static String TAG = "UserMediator";

    private final static String STATUS = "status";
    private final static String UID = "uid";
    //登录名称
    private final static String USER_ID = "userId";
    //账号：用户网信账号
    private final static String USER_ACCOUNT = "userAccount";
    //密码：用户网信密码
    private final static String USER_PWD = "userPwd";
    //姓名
    private final static String USER_NAME = "userName";
    //注册手机号
    private final static String USER_BINDPHONE = "userBindPhone";
    //手机号
    private final static String USER_MOBOLE = "userMobile";
    //座机
    private final static String USER_TEL = "userTel";
    //电子邮箱
    private final static String USER_EMAIL = "userEmail";
    //部门编号
    private final static String USER_DEPTID = "userDeptId";
    //工作组
    private final static String USER_WORKGROUP = "userWorkGroup";
    //人员等级、角色
    private final static String USER_ROLE = "userRole";
    //人员等级
    private final static String ONRROLE = "oneRole";
    //用户头像
    private final static String USER_PIC = "userPic";
    private final static String USER_PICPATH = "userPicPath";
    //创建时间
    private final static String USER_CREATETIME = "userCreateTime";
    //修改时间
    private final static String USER_UPDATATIME = "userUpdateTime";
    //同步时间
    private final static String USER_SYNCTIME = "userSyncTime";
    //归属城市
    private final static String USER_CITY = "userCity";
    //用户归属系统
    private final static String USER_SYSTEM = "userSystem";

    private final static String PWD_STATUS = "pwdStatus";
    private final static String ASE_KEY = "aesKey";
    //工号
    private final static String EMPLOYEENUMBER = "employeeNumber";
    //客户总数
    private final static String TOTAL_CLIENT_NUM = "totalClientNum";
    //投资状态成功人数
    private final static String INVEST_STATUS_ON_NUM = "investStatusOnNum";
    //p2p投资客户数
    private final static String PTP_INVEST_CLIENT_NUM = "ptpInvestClientNum";
    //p2p待收总额度
    private final static String PTP_INVEST_AMOUNT = "ptpInvestAmount";
    //最近两个月新投资客户数
    private final static String NEW_INVEST_CLIENT_NUM = "newInvestClientNum";
    /**
     * Static, so every new UserMediator replaces the context used by all instances; it stays null
     * until the constructor has run once.
     */
    private static Context mContext;


    public UserMediator(Context context) {
        mContext = context;
    }

    public void setUser(User user) {
        // Encrypts with the same key string that getUser decrypts with; the two must change
        // together or previously stored users can no longer be read.
        SharedPreferencedUtil.putString(mContext, "user_info", AESUtil.encrypt2(createUserJsonObject(user).toString(), "0102030405060708"));
    }

    public User getUser() {
        User user = new User();
        String userResult = AESUtil.decrypt2(SharedPreferencedUtil.getString(mContext, "user_info"), "0102030405060708");
        // When nothing usable comes back, the User is returned with its defaults, never null.
        if (!StringUtils.isBlank(userResult)) {
            try {
                // isParseUID is true so the stored uid is restored; on a JSONException the User
                // comes back filled only up to the field that failed, since json2user sets fields
                // in order.
                json2user(user, userResult, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return user;
    }

    public void logout() {
        // Overwrites rather than removes the stored entry, so getUser afterwards yields whatever
        // an empty User serialises to.
        setUser(new User());
    }


    /**
     * Writes every field that json2user reads back, under the same keys, so the two must stay in
     * step; uid is included and restored only when isParseUID is true. With org.json a null value
     * makes put drop the key, and json2user's getString then throws for it.
     */
    public static JSONObject createUserJsonObject(User user) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(UID, user.getUid());
            jsonObject.put(USER_ID, user.getUserId());
            jsonObject.put(USER_ACCOUNT, user.getUserAccount());
            jsonObject.put(USER_PWD, user.getUserPwd());
            jsonObject.put(USER_NAME, user.getUserName());
            jsonObject.put(USER_BINDPHONE, user.getUserBindPhone());
            jsonObject.put(USER_MOBOLE, user.getUserMobile());
            jsonObject.put(USER_TEL, user.getUserTel());
            jsonObject.put(USER_EMAIL, user.getUserEmail());
            jsonObject.put(USER_DEPTID, user.getUserDeptId());
            jsonObject.put(USER_PICPATH, user.getUserPicPath());
            jsonObject.put(USER_ROLE, user.getUserRole());
            jsonObject.put(USER_CREATETIME, user.getUserCreateTime());
            jsonObject.put(USER_UPDATATIME, user.getUserUpdateTime());
            jsonObject.put(USER_CITY, user.getUserCity());
            jsonObject.put(PWD_STATUS, user.getPwdStatus());
            jsonObject.put(ASE_KEY, user.getAesKey());
            jsonObject.put(EMPLOYEENUMBER, user.getEmployeeNumber());
            jsonObject.put(TOTAL_CLIENT_NUM, user.getTotalClientNum());
            jsonObject.put(INVEST_STATUS_ON_NUM, user.getInvestStatusOnNum());
            jsonObject.put(PTP_INVEST_CLIENT_NUM, user.getPtpInvestClientNum());
            jsonObject.put(PTP_INVEST_AMOUNT, user.getPtpInvestAmount());
            jsonObject.put(NEW_INVEST_CLIENT_NUM, user.getNewInvestClientNum());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 最外层带 UID 和 value 的解析
     */
    public static User json2UserOnline(String result) {
        User user = new User();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws when "uid" or "value" is missing, so such a reply yields an empty
            // User; the fallback below only covers a "value" that is present but blank.
            user.setUid(jsonObject.getString(UID));
            String userResult = jsonObject.getString("value");
            if (StringUtils.isBlank(userResult)) {
                userResult = result;//兼容两种返回格式
            }
            // The outer uid is already set here, so json2user takes the inner uid only when the
            // outer one is blank.
            json2user(user, userResult, true);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.toString());
            e.printStackTrace();
        }
        return user;

    }

    /**
     * 最外层带 value 的解析，不解析UID
     */
    public static User json2UserOnlineButUID(String result) {
        User user = new User();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Same unwrapping as json2UserOnline without the outer uid; passing false also stops
            // json2user from reading an inner one, so the User keeps its default uid.
            String userResult = jsonObject.getString("value");
            if (StringUtils.isBlank(userResult)) {
                userResult = result;//兼容两种返回格式
            }
            json2user(user, userResult, false);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.toString());
            e.printStackTrace();
        }
        return user;

    }


    /**
     * @param result     用户信息 JSON 字串
     * @param isParseUID 是否为了解析UID
     */
    private static void json2user(User user, String result, boolean isParseUID) throws JSONException {
        // A substring test: any text containing "userId" passes, even if it only appears inside a
        // value, and anything else leaves the User untouched.
        if (TextUtils.isEmpty(result) || !result.contains(USER_ID))
            return;

        JSONObject userObject = new JSONObject(result);

        // Each getString throws JSONException on a missing key and ends parsing there, leaving
        // earlier setters applied; numeric JSON values come back in their string form.
        user.setUserDeptId(userObject.getString(USER_DEPTID));
        user.setUserId(userObject.getString(USER_ID));
        user.setUserPicPath(userObject.getString(USER_PICPATH));
        user.setUserUpdateTime(userObject.getString(USER_UPDATATIME));
        user.setUserCity(userObject.getString(USER_CITY));

        user.setUserAccount(userObject.getString(USER_ACCOUNT));
        user.setUserPwd(userObject.getString(USER_PWD));
        user.setUserCreateTime(userObject.getString(USER_CREATETIME));
        user.setUserName(userObject.getString(USER_NAME));
        user.setUserBindPhone(userObject.getString(USER_BINDPHONE));
        user.setUserMobile(userObject.getString(USER_MOBOLE));
        user.setUserTel(userObject.getString(USER_TEL));
        user.setUserEmail(userObject.getString(USER_EMAIL));
        user.setUserRole(userObject.getString(USER_ROLE));

        user.setPwdStatus(ParseUtil.parseInteger(userObject.getString(PWD_STATUS)));
        user.setAesKey(userObject.getString(ASE_KEY));
        user.setEmployeeNumber(userObject.getString(EMPLOYEENUMBER));
        user.setTotalClientNum(ParseUtil.parseInteger(userObject.getString(TOTAL_CLIENT_NUM)));
        user.setInvestStatusOnNum(ParseUtil.parseInteger(userObject.getString(INVEST_STATUS_ON_NUM)));
        // A blank amount is stored as "0" so callers always get a number string; for example ""
        // becomes "0", while "1200.50" is kept as is.
        if (StringUtils.isBlank(userObject.getString(PTP_INVEST_AMOUNT)))
            user.setPtpInvestAmount("0");
        else
            user.setPtpInvestAmount(userObject.getString(PTP_INVEST_AMOUNT));

        // Fills uid only when the caller asked for it and no outer wrapper already set one, so
        // json2UserOnline's outer uid wins.
        if (StringUtils.isBlank(user.getUid()) && isParseUID) {
            user.setUid(userObject.getString(UID));
        }

        // Read after the uid step, so when that step throws for a missing "uid" key these two
        // counts stay at their defaults.
        user.setPtpInvestClientNum(ParseUtil.parseInteger(userObject.getString(PTP_INVEST_CLIENT_NUM)));
        user.setNewInvestClientNum(ParseUtil.parseInteger(userObject.getString(NEW_INVEST_CLIENT_NUM)));
    }


}
