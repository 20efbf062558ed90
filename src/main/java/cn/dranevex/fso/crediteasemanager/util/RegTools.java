/*
 * Validates phone numbers and email addresses with regular expressions. CheckPhone and CheckEmail
 * turn each failure into a numbered code, and that code indexes an array of user-facing messages.
 * The static wrappers return that result as a boolean, as a message (null when valid) or as a
 * toast, and showSafePhone masks only numbers that pass the phone check.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用输入校验工具
 *
 */
public class RegTools {

    /*** 判断是否为手机号码 */
    public static boolean isTel(String tel) {
        return isPhone(tel);
    }

    /**
     * 判断是否为手机号码
     *
     * @param phone 如果是手机号直接传
     */
    public static boolean isPhone(String phone) {
        // Matches exactly eleven digits beginning with 13 through 19, such as "13812345678"; a
        // null phone makes Pattern.matcher throw.
        Pattern pTel = Pattern
                .compile("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");

        Matcher mTel = pTel.matcher(phone);
        return mTel.matches();
    }

    /*** 使用正则表达式判断邮箱是否正确 */
    public static boolean isEmail(String mEmail) {
        Pattern p = Pattern
                .compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        Matcher m = p.matcher(mEmail);
        return m.matches();
    }

    /**
     * 是否为纯数字
     *
     * @param number      待检查的字符串
     * @param numberCount 长度
     */
    public static boolean isNumber(String number, int numberCount) {
        // Builds a pattern that needs exactly numberCount digits. "" + number turns null into the
        // text "null", which never matches.
        Pattern p = Pattern.compile("[0-9]{" + numberCount + "}");

        Matcher m = p.matcher("" + number);
        return m.matches();
    }

    /**
     * 检查手机号是否合法
     *
     * @param phone
     * @return
     */
    public static boolean checkPhone(String phone) {
        CheckPhone checkPhone = new CheckPhone(phone);
        return checkPhone.isValid();
    }

    /**
     * 检查手机号是否合法
     *
     * @param phone
     * @return
     */
    public static String checkPhoneValid(String phone) {
        CheckPhone checkPhone = new CheckPhone(phone);
        if (!checkPhone.isValid()) {
            return checkPhone.getErrorMsg();
        }
        return null;
    }

    /**
     * 检查手机号合法性,并且显示错误信息
     *
     * @param phone
     * @return 合法为true, 否则为false
     */
    public static boolean checkPhoneRight(String phone) {
        CheckPhone checkPhone = new CheckPhone(phone);
        if (!checkPhone.isValid()) {
            // Shows the same message that checkPhoneValid would return, as a toast.
            ToastUtils.show(checkPhone.getErrorMsg());
            return false;
        }
        return true;
    }

    public static boolean checkEmail(String email) {
        CheckEmail checkEmail = new CheckEmail(email);
        return checkEmail.isValid();
    }

    public static String checkEmailRight(String email) {
        CheckEmail checkEmail = new CheckEmail(email);
        if (!checkEmail.isValid()) {
            return checkEmail.getErrorMsg();
        }
        return null;
    }


    /**
     * 用户隐私，查看手机号用****遮挡中间四位
     *
     * @param phone
     * @return
     */
    public static String showSafePhone(String phone) {
        //先判断该字符串是否是手机号
        StringBuilder phoneStr = new StringBuilder();
        // Masking runs only for numbers that pass checkPhone, so substring(7) always falls within
        // eleven characters: "13812345678" becomes "138****5678". Any other input, including null,
        // comes back unchanged.
        if (RegTools.checkPhone(phone)) {
            phoneStr.append(phone.substring(0, 3));
            phoneStr.append("****");
            phoneStr.append(phone.substring(7));
            phone = phoneStr.toString();
        }
        return phone;
    }

    /**
     * Each validator gives its result both as a boolean and as a message for the user.
     */
    public interface Checks {
        /*** 取出错误提示信息 */
        String getErrorMsg();

        /*** 合法性检测 */
        boolean isValid();
    }

    public static class CheckEmail implements Checks {
        private final int FROMAT_ERROR = 0x02;
        private final int EMPTY = 0x01;
        private final int SUCCESS = 0x00;
        /**
         * Indexed by the check code, so each code constant has to equal its message's position;
         * SUCCESS maps to an empty string.
         */
        private String[] mCodeMsgs = {"", "邮箱不能为空", "请输入正确的邮箱"};
        private String mEmail;

        public CheckEmail(String email) {
            this.mEmail = email;
        }

        public String getErrorMsg() {
            return mCodeMsgs[getCheckCode()];
        }

        public boolean isValid() {
            return getCheckCode() == SUCCESS;
        }

        public int getCheckCode() {
            // Emptiness, covering both null and "", is tested first, so isEmail never receives
            // null.
            if (TextUtils.isEmpty(mEmail)) {
                return EMPTY;
            } else {
                if (!RegTools.isEmail(mEmail)) {
                    return FROMAT_ERROR;
                } else {
                    return SUCCESS;
                }
            }
        }
    }

    public static class CheckPhone implements Checks {
        private final int CHECK_CODE_SUCCESS = 0x00;
        private final int CHECK_CODE_EMPTY = 0x01;
        private final int CHECK_CODE_NO_11_DIGITS = 0x02;
        private final int CHECK_CODE_ERROR = 0x03;
        /**
         * Indexed by the check code from getCheckCode, so code 0 gives an empty message.
         */
        private String[] mCodeMsgs = {"", "手机号不能为空", "请输入11位手机号", "请输入正确的手机号"};
        private String mPhone;

        public CheckPhone(String phone) {
            this.mPhone = phone;
        }

        public String getErrorMsg() {
            return mCodeMsgs[getCheckCode()];
        }

        public boolean isValid() {
            return getCheckCode() == CHECK_CODE_SUCCESS;
        }

        public int getCheckCode() {
            // The checks run in order: empty, then length, then pattern. A ten-digit "1381234567"
            // gives code 2, and "12812345678" gives code 3.
            if (TextUtils.isEmpty(mPhone)) {
                return CHECK_CODE_EMPTY;
            } else {
                if (mPhone.length() != 11) {
                    return CHECK_CODE_NO_11_DIGITS;
                } else if (!RegTools.isTel(mPhone)) {
                    return CHECK_CODE_ERROR;
                } else {
                    return CHECK_CODE_SUCCESS;
                }
            }
        }
    }


}
