/*
 * Holds asset figures for four groups, P2P, assetNew, insurance and a single YiNongDai item, each
 * with a count and a sum, plus a rate map. The four list getters share one scratch list,
 * mInvestProductList: each call clears it, copies one group in as InvestProduct and returns that
 * same list, so an earlier result changes when another getter runs. The int-keyed assetNewSum map
 * drives three helpers that sort its keys ascending to pick the smallest key, its amount, or a
 * '+'-joined string of every amount with a unit suffix.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存放资产的表示信息
 */
@SuppressWarnings("serial")
public class AssetValue implements Serializable {
    /**
     * 存放投资项目信息的集合
     */
    private List<InvestProduct> mInvestProductList = new ArrayList<InvestProduct>();
    /**
     * 创新型资产项目数量
     */
    private String assetNewCount;

    /**
     * 创新型资产项目总资产
     */
    private Map<Integer, String> assetNewSum = new HashMap<Integer, String>(); // 此处的key用来确定首次投资金额
    /**
     * 创新型数据列表
     */
    private List<NewAssest> assetNewList;
    /**
     * 保险资产项目数量
     */
    private String insuranceCount;
    /**
     * 保险资产总额
     */
    private Double insuranceAssetSum;
    private List<Insurance> insuranceList;
    /**
     * p2p资产项目数量
     */
    private String ptpCount;
    /**
     * p2p资产项目总资产
     */
    private Double ptpAssetSum;
    /**
     * P2P资产列表
     */
    private List<P2P> ptpList;
    /**
     * 易农贷资产项目数量
     */
    private String yndFarmerCount;
    /**
     * 易农贷产生的总资产
     */
    private Double yndAssetSum;
    /**
     * 易农贷资产
     */
    private YiNongDai ynd;

    /**
     * Clearing first means entries from a previous group never remain; a null or empty ptpList
     * yields the shared list emptied, never null.
     */
    public List<InvestProduct> getPtpList() {
        mInvestProductList.clear();
        if (ptpList != null && !ptpList.isEmpty()) {
            mInvestProductList.addAll(ptpList);
        }
        return mInvestProductList;
    }

    public List<InvestProduct> getAssetNewList() {
        mInvestProductList.clear();
        if (assetNewList != null && !assetNewList.isEmpty()) {
            mInvestProductList.addAll(assetNewList);
        }
        return mInvestProductList;
    }

    public List<InvestProduct> getInsuranceList() {
        mInvestProductList.clear();
        if (insuranceList != null && !insuranceList.isEmpty()) {
            mInvestProductList.addAll(insuranceList);
        }
        return mInvestProductList;
    }

    /**
     * Wraps the single ynd object in a temporary list so it goes through the same clear-and-copy
     * path; a null ynd returns the shared list emptied.
     */
    public List<InvestProduct> getYnd() {
        List<YiNongDai> list = new ArrayList<>();
        if (ynd != null) list.add(ynd);
        mInvestProductList.clear();
        if (list != null && !list.isEmpty()) {
            mInvestProductList.addAll(list);
        }
        return mInvestProductList;
    }


    public void setPtpList(List<P2P> ptpList) {
        this.ptpList = ptpList;
    }

    public void setAssetNewList(List<NewAssest> assetNewList) {
        this.assetNewList = assetNewList;
    }

    public void setInsuranceList(List<Insurance> insuranceList) {
        this.insuranceList = insuranceList;
    }

    public void setYnd(YiNongDai ynd) {
        this.ynd = ynd;
    }

    /**
     * 资产列表是否全部为空
     *
     * @return
     */
    public boolean isAssetValueEmpty() {
        // Checks only the three lists and ynd; counts, sums and assetNewSum are ignored, so a
        // record with sums but no list entries still reads as empty.
        return (ptpList == null || ptpList.isEmpty()) && (assetNewList == null || assetNewList.isEmpty()) &&
                (insuranceList == null || insuranceList.isEmpty()) && ynd == null;
    }

    /**
     * @return mInvestProductList
     */
    public List<InvestProduct> getmInvestProductList() {
        // Returns whichever group the last list getter loaded, or the initial empty list if none
        // has run yet.
        return mInvestProductList;
    }

    /**
     * @return insuranceAssetSum
     */
    public String getInsuranceAssetSum() {
        // Unlike getPtpAssetSum, this and getYndAssetSum return the sum already formatted through
        // NumberUtils.formatDouble.
        return NumberUtils.formatDouble(insuranceAssetSum);
    }

    /**
     * @return yndFarmerCount
     */
    public String getYndFarmerCount() {
        return yndFarmerCount;
    }

    /**
     * @return yndAssetSum
     */
    public String getYndAssetSum() {
        return NumberUtils.formatDouble(yndAssetSum);
    }

    /**
     * @return ptpAssetSum
     */
    public Double getPtpAssetSum() {
        return ptpAssetSum;
    }

    /**
     * @return assetNewSum
     */
    public Map<Integer, String> getAssetNewSum() {
        return assetNewSum;
    }

    /**
     * @return insuranceCount
     */
    public String getInsuranceCount() {
        return insuranceCount;
    }

    /**
     * @return ptpCount
     */
    public String getPtpCount() {
        return ptpCount;
    }

    /**
     * @return assetNewCount
     */
    public String getAssetNewCount() {
        return assetNewCount;
    }

    /**
     * @param mInvestProductList the mInvestProductList to set
     */
    public void setmInvestProductList(List<InvestProduct> mInvestProductList) {
        // The new list becomes the target of every later clear-and-copy, so it must be mutable,
        // since clear and addAll are called on it.
        this.mInvestProductList = mInvestProductList;
    }

    /**
     * @param insuranceAssetSum the insuranceAssetSum to set
     */
    public void setInsuranceAssetSum(Double insuranceAssetSum) {
        this.insuranceAssetSum = insuranceAssetSum;
    }

    /**
     * @param yndFarmerCount the yndFarmerCount to set
     */
    public void setYndFarmerCount(String yndFarmerCount) {
        this.yndFarmerCount = yndFarmerCount;
    }

    /**
     * @param yndAssetSum the yndAssetSum to set
     */
    public void setYndAssetSum(Double yndAssetSum) {
        this.yndAssetSum = yndAssetSum;
    }

    /**
     * @param ptpAssetSum the ptpAssetSum to set
     */
    public void setPtpAssetSum(Double ptpAssetSum) {
        this.ptpAssetSum = ptpAssetSum;
    }

    /**
     * @param assetNewSum the assetNewSum to set
     */
    public void setAssetNewSum(Map<Integer, String> assetNewSum) {
        this.assetNewSum = assetNewSum;
    }

    /**
     * @param insuranceCount the insuranceCount to set
     */
    public void setInsuranceCount(String insuranceCount) {
        this.insuranceCount = insuranceCount;
    }

    /**
     * @param ptpCount the ptpCount to set
     */
    public void setPtpCount(String ptpCount) {
        this.ptpCount = ptpCount;
    }

    /**
     * @param assetNewCount the assetNewCount to set
     */
    public void setAssetNewCount(String assetNewCount) {
        this.assetNewCount = assetNewCount;
    }

    private Map<String, Double> assetRate = new HashMap<String, Double>();

    /**
     * @return assetRate
     */
    public Map<String, Double> getAssetRate() {
        return assetRate;
    }

    /**
     * @param assetRate the assetRate to set
     */
    public void setAssetRate(Map<String, Double> assetRate) {
        this.assetRate = assetRate;
    }

    /**
     * 创新型资产 首次投资金额的key；产品多个时取排序后最小的key
     *
     * @return
     */
    public final Integer getFirstInnovateInvestAmountKey() {
        // The default 1 is also returned for a null or empty map, so callers cannot tell that case
        // from a map whose smallest key really is 1.
        Integer firstKey = 1; // 无数据时的默认key

        if (assetNewSum == null || assetNewSum.size() <= 0) return firstKey;

        List<Integer> moneyTypeList = new ArrayList<Integer>();
        for (Map.Entry<Integer, String> entry : assetNewSum.entrySet()) {
            // 找出对应的多个产品  投资金额的key
            moneyTypeList.add(entry.getKey());
        }
        // Natural Integer order puts the smallest key first: keys {3, 1, 2} sort to [1, 2, 3] and
        // the method returns 1; map keys are unique, so there are no ties.
        Collections.sort(moneyTypeList);
        firstKey = moneyTypeList.get(0);
        return firstKey;
    }

    /**
     * 创新型资产 首次投资金额 --单一产品或多个产品
     *
     * @return
     */
    public final String getFirstInnovateInvestAmountKeyValue() {
        String firstValue = "0";
        // A null or empty map gives the string "0" rather than null.
        if (assetNewSum == null || assetNewSum.size() <= 0) return firstValue;
        List<Integer> moneyTypeList = new ArrayList<Integer>();

        for (Map.Entry<Integer, String> entry : assetNewSum.entrySet()) {
            // 找出对应的多个产品  投资金额的key
            moneyTypeList.add(entry.getKey());
        }
        // 找到最小key值
        Collections.sort(moneyTypeList);

        // 获取 最小key对应的金额
        firstValue = assetNewSum.get(moneyTypeList.get(0));
        // Uses the same smallest-key rule as getFirstInnovateInvestAmountKey, so both pick the
        // same entry for the same map; a null value stored under that key comes back as null.
        return firstValue;
    }

    /**
     * 获取所有金额数据,用"+"连接 及单位后缀
     *
     * @return
     */
    public final String getAllInnovateInvestAmountKeyValue() {
        // Unlike the two methods above there is no null check, so assetNewSum must be non-null
        // here; an empty map leaves the result empty.
        String allInvestMoney = "";
        List<Integer> moneyTypeList = new ArrayList<Integer>();

        // 按照key值 来确定 首次投资金额
        for (Map.Entry<Integer, String> entry : assetNewSum.entrySet()) {
            // 找出对应的多个产品  投资金额的key
            moneyTypeList.add(entry.getKey());
        }
        // 按key值排序
        Collections.sort(moneyTypeList);
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < moneyTypeList.size(); i++) {
            // The key picks the unit suffix from MoneyUtils.getMoneyUnitPerWan, and its amount
            // goes through NumberUtils.formatYuanToWanYuan; for keys {2, 1} the builder holds the
            // key-1 part, then the key-2 part, each followed by '+'.
            int key = moneyTypeList.get(i).intValue();
            // 金额由元转换为万元
            sBuilder.append(NumberUtils.formatYuanToWanYuan(assetNewSum.get(moneyTypeList.get(i))) +
                    MoneyUtils.getMoneyUnitPerWan(key) + "+");
        }
        // 去掉末尾的"+"
        if (sBuilder.length() > 0) {
            // Drops only the final '+', so two entries give a1u1+a2u2, with a the formatted amount
            // and u the unit; the length check keeps an empty builder from a negative substring
            // end.
            allInvestMoney = sBuilder.substring(0, sBuilder.length() - 1).toString();
        }
        return allInvestMoney;
    }

}
