/*
 * Generates random alphanumeric text, tests for blank strings (treating the literal "null" as
 * blank) and compares dotted version numbers section by section.
 */
package cn.dranevex.fso.crediteasemanager.util;

import java.util.Random;

public class StringUtils {
    private static final String LETTERS_AND_DIGITS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** 生成指定长度的随机字母数字串 */
    public static String getStringRandom(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly from the 62 letters and digits. A zero or
            // negative length gives an empty string.
            sb.append(LETTERS_AND_DIGITS.charAt(random.nextInt(LETTERS_AND_DIGITS.length())));
        }
        return sb.toString();
    }

    /** null、空串、只含空白或 "null" 都算空 */
    public static boolean isBlank(String str) {
        // The "null" check is case-sensitive, unlike TextViewUtils.isEmpty, which ignores case.
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /**
     * 服务端版本是否比当前版本新，按点分的数字逐段比较，例如 3.3.0 < 3.10.0。
     */
    public static boolean isUpdateVersion(String currentVersion, String serverVersion) {
        if (isBlank(currentVersion) || isBlank(serverVersion)) {
            return false;
        }
        String[] current = currentVersion.trim().split("\\.");
        String[] server = serverVersion.trim().split("\\.");
        // Missing trailing sections count as 0, so 3.3 equals 3.3.0. For 3.3.0 against 3.10.0, the
        // first sections are 3 and 3; then 10 beats 3, so the result is true. Equal versions
        // return false.
        for (int i = 0; i < Math.max(current.length, server.length); i++) {
            int c = i < current.length ? parseSection(current[i]) : 0;
            int s = i < server.length ? parseSection(server[i]) : 0;
            if (s != c) {
                return s > c;
            }
        }
        return false;
    }

    private static int parseSection(String section) {
        try {
            return Integer.parseInt(section.trim());
        } catch (NumberFormatException e) {
            // A section that isn't a plain integer, such as "1-beta", counts as 0.
            return 0;
        }
    }
}
