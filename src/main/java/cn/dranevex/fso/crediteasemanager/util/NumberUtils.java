/*
 * Formats numbers for display with DecimalFormat: grouped decimals, distances in metres, yuan
 * converted to units of ten thousand, and commas inserted directly into strings. Each call builds
 * its own DecimalFormat, so the methods share no state.
 */
package cn.dranevex.fso.crediteasemanager.util;

import java.text.DecimalFormat;

/**
 * 数字处理工具
 *
 */
public class NumberUtils {
    /**
     * 格式化小数
     *
     * @param num
     * @return 保留小数
     */
    public static String formatDouble(Double num) {
        return formatNum(num);
    }

    /**
     * 格式化小数
     *
     * @param num
     * @return 保留小数
     */
    public static String formatNum(Double num) {
        // ",###.##" groups by three and keeps at most two decimals, dropping trailing zeros:
        // 1234567.891 gives "1,234,567.89" and 5.0 gives "5".
        DecimalFormat df = new DecimalFormat(",###.##");
        return df.format(num);
    }

    /**
     * 格式化碳克数
     *
     * @param num,单位
     * @return 转换的字符串
     */
    public static String formatCarbonGram(float num) {
        // Returns only the unit name chosen by the thresholds 10000 and 10000000; the number
        // itself is not converted.
        if (num < 10000) {
            return "克";
        } else if (10000 <= num && num < 10000000) {
            return "千克";
        } else {
            return "吨";
        }
    }

    /**
     * 省里程转换和格式化
     *
     * @param num,单位米
     * @return 转换的字符串
     */

    public static String formatTravel(double num) {
        // Rounds metres to tenths of a kilometre: 12345 / 100 = 123.45, rounded to 123, then / 10
        // = 12.3, which prints as "12.3".
        return formatDouble(Math.round(num / 100) / 10.0);
    }

    public static String formatMeterToKilo(double meter) {
        // Only values strictly above 1000 switch to kilometres, so 1000 prints "1000米" and 1500
        // prints "1.5公里".
        return meter > 1000 ? new DecimalFormat("####.#").format(meter / 1000.0) + "公里" : new DecimalFormat("####.#").format(meter) + "米";
    }

    public static String formatMeterToKilo2(double meter) {
        // Same as formatMeterToKilo, except that kilometres keep two decimals: 1234 prints
        // "1.23公里".
        return meter > 1000 ? new DecimalFormat("####.##").format(meter / 1000.0) + "公里" : new DecimalFormat("####.#").format(meter) + "米";
    }

    /**
     * 将元转换成万元
     */
    public static String formatYuanToWanYuan(double yuan) {
        DecimalFormat format = new DecimalFormat("#,###.####");
        // Keeps up to four decimals, so 123456 yuan becomes 12.3456 and prints as "12.3456".
        Double wanYuan = yuan / 10000;
        return format.format(wanYuan);
    }

    /**
     * 将元转换成万元
     */
    public static String formatYuanToWanYuan(String yuanStr) {
        // Blank or unparsable input falls back to 0 and prints as "0".
        Double yuan = Double.valueOf(0);
        try {
            if (!StringUtils.isBlank(yuanStr)) {
                yuan = Double.valueOf(yuanStr.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatYuanToWanYuan(yuan);
    }

    /**
     * 给字符串添加逗号
     */
    public static String addComma(String str) {
        if (!StringUtils.isBlank(str)) {
            boolean neg = false;
            // The sign and the fractional part are set aside so that only the integer digits are
            // grouped, and they are restored afterwards: "-1234.5" gives "-1,234.5".
            if (str.startsWith("-")) {
                str = str.substring(1);
                neg = true;
            }
            String tail = null;
            if (str.indexOf('.') != -1) {
                tail = str.substring(str.indexOf('.'));
                str = str.substring(0, str.indexOf('.'));
            }
            StringBuilder sb = new StringBuilder(str);
            sb.reverse();
            // Works on the reversed integer part and inserts a comma after every three digits.
            // Each insert makes the builder one longer, so the step is 4: "1234567" reversed is
            // "7654321", becomes "765,432,1", and reversed back gives "1,234,567".
            for (int i = 3; i < sb.length(); i += 4) {
                sb.insert(i, ',');
            }
            sb.reverse();

            if (neg) {
                sb.insert(0, '-');
            }

            if (tail != null) {
                sb.append(tail);
            }
            return sb.toString();
        }

        // Blank input returns an empty string.
        return "";
    }

}
