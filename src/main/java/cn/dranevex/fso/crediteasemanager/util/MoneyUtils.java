/*
 * Maps a numeric currency code from 1 to 11 to its Chinese currency name, either plain or with a 万
 * prefix for amounts given in units of ten thousand. The two methods list the same codes in the
 * same order, so a new currency has to be added to both switches.
 */
package cn.dranevex.fso.crediteasemanager.util;

public class MoneyUtils {

    /**
     * 获取货币汉字
     *
     * @param moneyType
     * @return
     */
    public static String getMoneyUnit(int moneyType) {
        //币种
        String moneyUnit = "元";
        // Codes outside 1 to 11, including 0 and negative numbers, keep the default 元, which is
        // the same result as code 1.
        switch (moneyType) {
            case 1:
                moneyUnit = "元";
                break;
            case 2:
                moneyUnit = "美元";
                break;
            case 3:
                moneyUnit = "澳元";
                break;
            case 4:
                moneyUnit = "欧元";
                break;
            case 5:
                moneyUnit = "日元";
                break;
            case 6:
                moneyUnit = "英镑";
                break;
            case 7:
                moneyUnit = "加元";
                break;
            case 8:
                moneyUnit = "瑞士法郎";
                break;
            case 9:
                moneyUnit = "港元";
                break;
            case 10:
                moneyUnit = "新西兰元";
                break;
            case 11:
                moneyUnit = "新加坡元";
                break;
        }

        return moneyUnit;
    }

    /**
     * 获取以万为单位的货币汉字
     *
     * @param moneyType
     * @return
     */
    public static String getMoneyUnitPerWan(int moneyType) {
        //币种
        String moneyUnit = "万元";
        // Unlisted codes fall back to 万元, matching the plain method's fallback to 元.
        switch (moneyType) {
            case 1:
                moneyUnit = "万元";
                break;
            case 2:
                moneyUnit = "万美元";
                break;
            case 3:
                moneyUnit = "万澳元";
                break;
            case 4:
                moneyUnit = "万欧元";
                break;
            case 5:
                moneyUnit = "万日元";
                break;
            case 6:
                moneyUnit = "万英镑";
                break;
            case 7:
                moneyUnit = "万加元";
                break;
            case 8:
                moneyUnit = "万瑞士法郎";
                break;
            case 9:
                moneyUnit = "万港元";
                break;
            case 10:
                moneyUnit = "万新西兰元";
                break;
            case 11:
                moneyUnit = "万新加坡元";
                break;
        }

        return moneyUnit;
    }
}
