/*
 * Holds the detail data for one client: the client record, its labels, invested amounts per type
 * in investEop, an investment count and the number of days since last contact. The helper methods
 * all read investEop: two find the smallest type key and its amount, one joins every amount into a
 * display string, and one reports whether more than one type is present. None of them changes
 * state, and each falls back to a default (1, "0", an empty string or false) when the map is null
 * or empty.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import android.text.TextUtils;

import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactWithID;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ContactDetailValueBean implements Serializable {
    private ContactWithID client;//客户详细信息
    private List<String> clientLabelList;//客户标签列表

    //按照金额类型 来显示资产
    private Map<Integer, String> investEop;//投资EOP资产按照金额类型统计 {2:56000,1:18000} 2代表A类资产(投商贷)；1代表B类资产(信托和新三板私募)
    private int investCount;//投资总量

    public ContactWithID getClient() {
        return client;
    }

    public void setClient(ContactWithID client) {
        this.client = client;
    }

    public List<String> getClientLabelList() {
        return clientLabelList;
    }

    public void setClientLabelList(List<String> clientLabelList) {
        this.clientLabelList = clientLabelList;
    }

    public Map<Integer, String> getInvestEop() {
        return investEop;
    }

    public void setInvestEop(Map<Integer, String> investEop) {
        this.investEop = investEop;
    }

    public int getInvestCount() {
        return investCount;
    }

    public void setInvestCount(int investCount) {
        this.investCount = investCount;
    }

    /**
     * Declared after the other accessors but handled like the rest; it stays 0 if never set.
     */
    private int notConectDays;//未联系天数

    public int getNotConectDays() {
        return notConectDays;
    }

    public void setNotConectDays(int notConectDays) {
        this.notConectDays = notConectDays;
    }

    /**
     * 最小金额类型的资产类型
     *
     * @return
     */
    public final Integer getFirstInvestEopAmountKey() {
        // Defaults to 1 when investEop is null or empty, so callers with no amounts still get 1.
        Integer key = 1;
        if (investEop != null && investEop.size() > 0) {
            List<Integer> list = new ArrayList<>();
            for (Map.Entry<Integer, String> entry : investEop.entrySet()) {
                Integer activityValue = entry.getKey();
                if (!list.contains(activityValue)) {
                    list.add(activityValue);
                }
            }
            // An ascending sort puts the smallest key first; with keys {2, 1} the result is 1.
            Collections.sort(list);
            key = list.get(0);
        }
        return key;
    }

    /**
     * 最小金额类型的金额数值
     *
     * @return
     */
    public final String getFirstInvestEopAmountKeyValue() {
        // Returns the amount string for the smallest key, or "0" when the map is null or empty;
        // for {2:56000, 1:18000} it returns 18000.
        String value = "0";
        if (investEop != null && investEop.size() > 0) {
            List<Integer> list = new ArrayList<>();
            for (Map.Entry<Integer, String> entry : investEop.entrySet()) {
                Integer activityValue = entry.getKey();
                if (!list.contains(activityValue)) {
                    list.add(activityValue);
                }
            }
            Collections.sort(list);
            // Takes the value under the smallest key; if that key maps to null, null is returned
            // rather than "0".
            value = investEop.get(list.get(0));
        }
        return value;
    }

    /**
     * 本月约投金额（12万；35万；55万；150万）详细
     *
     * @return
     */
    public final String getInvestEopDetailStr() {
        // Each entry adds its amount converted to wan, then its unit, then '+', in whatever
        // iteration order the supplied Map gives.
        StringBuilder builder = new StringBuilder();
        if (investEop != null && investEop.size() > 0) {
            for (Map.Entry<Integer, String> entry : investEop.entrySet()) {
                builder.append(NumberUtils.formatYuanToWanYuan(entry.getValue()) + MoneyUtils.getMoneyUnitPerWan(entry.getKey()) + "+");
            }
        }
        String str = builder.toString();
        // Drops the trailing '+' left by the loop, so two entries A and B turn "A+B+" into "A+B";
        // a null or empty map yields an empty string and skips this step.
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * 是否是多种EOP金额显示
     *
     * @return
     */
    public final boolean isMultiEopMoneyType() {
        boolean isMultiEopMoneyType = false;
        // True only when the map has two or more types; a single type or a null map gives false.
        if (investEop != null && investEop.size() > 1) {
            isMultiEopMoneyType = true;
        }
        return isMultiEopMoneyType;
    }
}
