/*
 * Parses numeric strings and maps blank input to zero. Anything else goes straight to
 * Long.parseLong or Integer.parseInt, which throw NumberFormatException on non-numeric text or
 * surrounding spaces.
 */
package cn.dranevex.fso.crediteasemanager.util;

public class ParseUtil {
    /**
     * 转换Long
     *
     * @param longStr 需要转化的字符串,为空时返回0;
     * @return Long
     */
    public static Long parseLong(String longStr) {
        return StringUtils.isBlank(longStr) ? Long.valueOf(0) : Long.parseLong(longStr);
    }

    /**
     * 转换Integer
     *
     * @param integerStr 需要转化的字符串,为空时返回0;
     * @return Integer
     */
    public static Integer parseInteger(String integerStr) {
        return StringUtils.isBlank(integerStr) ? Integer.valueOf(0) : Integer.parseInt(integerStr);
    }
}
