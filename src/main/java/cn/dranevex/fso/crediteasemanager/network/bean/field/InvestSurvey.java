/*
 * Carries the contact investment statistics and turns them into display text: String counts judged
 * blank read as "0", Double amounts read as "0" when null or are formatted by NumberUtils, and int
 * counts default to 0. Innovation investment amounts sit in a map from an integer money-type key
 * to an amount string; three methods sort its keys ascending to pick the first entry or to join
 * all entries. The map starts as an empty HashMap, so it is non-null until setInnovateInvestAmount
 * replaces it.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 联系人投资统计信息返回
 */
public class InvestSurvey implements Serializable {
    private String clientCount;// 客户
    private String clientAccountCount;// 账号
    private String clientYndCount;// 阳能达
    private Double clientYndAmount;// 阳能达金额
    /**
     * The int counts have plain accessors and read 0 until set, unlike the String counts whose
     * getters substitute "0" for blank values.
     */
    private int insuranceInvestCount;// 建议保险投资笔数
    private String clientInsuranceCount;// 保险
    private Double clientInsuranceAmount;// 保险金额
    private int ptpInvestCount;// 建议P2P投资笔数
    private String clientPtpInvestCount;// P2P
    private String ptpInvestAmount;// P2P金额
    private int innovateInvestCount;// 时代创新投资
    private String clientInnovateInvestCount;// 时代创新投资笔数
    private int yndFarmerCount;// 建议阳能达笔数
    /**
     * Unlike the other String counts, its getter returns the value unchanged, so it can be null.
     */
    private String memberCount;//会员
    /**
     * Keys are passed to MoneyUtils.getMoneyUnitPerWan and values to
     * NumberUtils.formatYuanToWanYuan when all entries are joined.
     */
    private Map<Integer, String> innovateInvestAmount = new HashMap<Integer, String>();// 时代创新投资金额

    /**
     * 获取时代创新投资笔数
     * 
     * @return
     */
    public final String getClientInnovateInvestCount() {
        // A count that StringUtils.isBlank judges blank reads as "0", so the view never shows an
        // empty count.
        return StringUtils.isBlank(clientInnovateInvestCount) ? "0" : clientInnovateInvestCount;
    }

    /**
     * 获取 时代创新投资金额
     * 
     * @return
     */
    public final Map<Integer, String> getInnovateInvestAmount() {
        // Returns the field itself, not a copy, so changes the caller makes show up in the three
        // key methods.
        return innovateInvestAmount;
    }

    /**
     * 获取p2p投资数量
     * 
     * @return
     */
    public final String getClientPtpInvestCount() {
        return StringUtils.isBlank(clientPtpInvestCount) ? "0" : clientPtpInvestCount;
    }

    /**
     * 获取p2p投资金额
     * 
     * @return
     */
    public final String getPtpInvestAmount() {
        return StringUtils.isBlank(ptpInvestAmount) ? "0" : ptpInvestAmount;
    }

    /**
     * 获取保险投资数量
     * 
     * @return
     */
    public final String getClientInsuranceCount() {
        return StringUtils.isBlank(clientInsuranceCount) ? "0" : clientInsuranceCount;
    }

    /**
     * 获取保险投资金额
     * 
     * @return
     */
    public final String getClientInsuranceAmount() {
        // Formatted by NumberUtils.formatDouble; getClientInsuranceAmountStr gives the unformatted
        // Java text instead.
        return clientInsuranceAmount == null ? "0"
                : NumberUtils.formatDouble(clientInsuranceAmount);
    }

    public final String getClientInsuranceAmountStr() {
        // String.valueOf keeps Java's default Double text, e.g. 1500.0 gives "1500.0"; null still
        // gives "0".
        return clientInsuranceAmount == null ? "0"
                : String.valueOf(clientInsuranceAmount);
    }

    /**
     * 获取阳能达投资数量
     * 
     * @return
     */
    public final String getClientYndCount() {
        return StringUtils.isBlank(clientYndCount) ? "0" : clientYndCount;
    }

    /**
     * 获取阳能达投资金额
     * 
     * @return
     */
    public final String getClientYndAmount() {
        return clientYndAmount == null ? "0"
                : NumberUtils.formatDouble(clientYndAmount);
    }

    /**
     * 获取账号数量
     * 
     * @return
     */
    public final String getClientAccountCount() {
        return StringUtils.isBlank(clientAccountCount) ? "0" : clientAccountCount;
    }

    /**
     * 获取客户数量
     * 
     * @return
     */
    public final String getClientCount() {
        return StringUtils.isBlank(clientCount) ? "0" : clientCount;
    }

    /**
     * 设置时代创新投资笔数
     * 
     * @param clientInnovateInvestCount
     */
    public final void setClientInnovateInvestCount(String clientInnovateInvestCount) {
        this.clientInnovateInvestCount = clientInnovateInvestCount;
    }

    /**
     * 设置时代创新投资金额
     * 
     * @param innovateInvestAmount
     */
    public final void setInnovateInvestAmount(Map<Integer, String> innovateInvestAmount) {
        this.innovateInvestAmount = innovateInvestAmount;
    }

    /**
     * 设置p2p投资数量
     * 
     * @param clientPtpInvestCount
     */
    public final void setClientPtpInvestCount(String clientPtpInvestCount) {
        this.clientPtpInvestCount = clientPtpInvestCount;
    }

    /**
     * 设置p2p投资金额
     * 
     * @param ptpInvestAmount
     */
    public final void setPtpInvestAmount(String ptpInvestAmount) {
        this.ptpInvestAmount = ptpInvestAmount;
    }

    /**
     * 设置保险投资数量
     * 
     * @param clientInsuranceCount
     */
    public final void setClientInsuranceCount(String clientInsuranceCount) {
        this.clientInsuranceCount = clientInsuranceCount;
    }

    /**
     * 设置保险投资金额
     * 
     * @param clientInsuranceAmount
     */
    public final void setClientInsuranceAmount(Double clientInsuranceAmount) {
        this.clientInsuranceAmount = clientInsuranceAmount;
    }

    /**
     * 设置阳能达投资数量
     * 
     * @param clientYndCount
     */
    public final void setClientYndCount(String clientYndCount) {
        this.clientYndCount = clientYndCount;
    }

    /**
     * 设置阳能达投资金额
     * 
     * @param clientYndAmount
     */
    public final void setClientYndAmount(Double clientYndAmount) {
        this.clientYndAmount = clientYndAmount;
    }

    /**
     * 设置投资账号数量
     * 
     * @param clientAccountCount
     */
    public final void setClientAccountCount(String clientAccountCount) {
        this.clientAccountCount = clientAccountCount;
    }

    /**
     * 设置客户数量
     * 
     * @param clientCount
     */
    public final void setClientCount(String clientCount) {
        this.clientCount = clientCount;
    }

    /**
     * 获取第一个时代创新投资金额的key
     * 
     * @return
     */
    public final Integer getFirstInnovateInvestAmountKey() {
        // Key 1 is returned when the map is null or empty.
        Integer firstDataKey = 1;
        if (innovateInvestAmount != null && innovateInvestAmount.size() > 0) {
            List<Integer> moneyTypeList = new ArrayList<Integer>();
            for (Map.Entry<Integer, String> entry : innovateInvestAmount.entrySet()) {
                moneyTypeList.add(entry.getKey());
            }
            // Sorting the collected keys ascending makes the smallest key the first, e.g. keys {3,
            // 1, 2} become [1, 2, 3] and 1 is returned; HashMap iteration order alone would not
            // fix this choice.
            Collections.sort(moneyTypeList);
            firstDataKey = moneyTypeList.get(0);
        }
        return firstDataKey;
    }

    /**
     * 获取第一个时代创新投资金额的value
     * 
     * @return
     */
    public final String getFirstInnovateInvestAmountKeyValue() {
        // "0" is returned when the map is null or empty; otherwise the value stored under the
        // smallest key, which is null if that key maps to null.
        String firstDataKeyValue = "0";
        if (innovateInvestAmount != null && innovateInvestAmount.size() > 0) {
            List<Integer> moneyTypeList = new ArrayList<Integer>();
            for (Map.Entry<Integer, String> entry : innovateInvestAmount.entrySet()) {
                moneyTypeList.add(entry.getKey());
            }
            Collections.sort(moneyTypeList);
            firstDataKeyValue = innovateInvestAmount.get(moneyTypeList.get(0));
        }
        return firstDataKeyValue;
    }

    /**
     * Joins every entry, smallest key first, as the converted amount followed by the unit for its
     * key, with "+" between entries. The map must be non-null and non-empty: the entry loop reads
     * it directly, and with no entries substring gets an end index of -1 and throws.
     */
    public final String getAllInnovateInvestAmountKeyValue() {
        List<Integer> moneyTypeList = new ArrayList<Integer>();
        for (Map.Entry<Integer, String> entry : innovateInvestAmount.entrySet()) {
            moneyTypeList.add(entry.getKey());
        }
        Collections.sort(moneyTypeList);
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < moneyTypeList.size(); i++) {
            sBuilder.append(NumberUtils.formatYuanToWanYuan(innovateInvestAmount.get(moneyTypeList.get(i)))
                    + MoneyUtils.getMoneyUnitPerWan(moneyTypeList.get(i)) + "+");
        }
        // Each entry is appended with a trailing "+", so the last character is cut; with keys 1
        // and 2 the text a1 u1 + a2 u2 + loses its final "+".
        return sBuilder.substring(0, sBuilder.length() - 1).toString();
    }

    public int getInnovateInvestCount() {
        return innovateInvestCount;
    }

    public void setInnovateInvestCount(int innovateInvestCount) {
        this.innovateInvestCount = innovateInvestCount;
    }

    public int getPtpInvestCount() {
        return ptpInvestCount;
    }

    public void setPtpInvestCount(int ptpInvestCount) {
        this.ptpInvestCount = ptpInvestCount;
    }

    public int getInsuranceInvestCount() {
        return insuranceInvestCount;
    }

    public void setInsuranceInvestCount(int insuranceInvestCount) {
        this.insuranceInvestCount = insuranceInvestCount;
    }

    public int getYndFarmerCount() {
        return yndFarmerCount;
    }

    public void setYndFarmerCount(int yndFarmerCount) {
        this.yndFarmerCount = yndFarmerCount;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }
}
