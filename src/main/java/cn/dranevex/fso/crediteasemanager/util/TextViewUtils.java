/*
 * Tests display strings for emptiness (including any case of "null") and masks the middle of phone
 * numbers.
 */
package cn.dranevex.fso.crediteasemanager.util;

/**
 * 文本显示工具
 */
public class TextViewUtils {

    /**
     * null、空白或服务端的"null"都算空
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim());
    }

    /**
     * 手机号中间隐藏：13812345678 显示为 138****5678；不足8位的原样返回
     */
    public static String maskPhoneNumber(String phone) {
        // Keeps the first three and last four characters and stars the rest: an 11-digit number
        // gets four stars, a 12-character one five. Empty input, including "null", comes back
        // unchanged.
        if (isEmpty(phone) || phone.length() < 8) {
            return phone;
        }
        StringBuilder sb = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(phone.substring(phone.length() - 4)).toString();
    }
}
