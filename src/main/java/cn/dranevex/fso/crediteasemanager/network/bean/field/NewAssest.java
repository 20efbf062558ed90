/*
 * Holds one investment record of the NEWPRODUCT invest type and presents it through the
 * InvestProduct display methods: a product name, three label/value pairs, a currency code, and the
 * client's name and id. The label methods return string resource ids. The first two labels depend
 * on whether productType equals "5". Amount text is the yuan amount string passed through
 * NumberUtils.formatYuanToWanYuan, followed by the unit MoneyUtils gives for a currency code. A
 * separate map from currency code to amount string feeds three summary methods, and each of them
 * walks its keys in ascending numeric order.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable without a serialVersionUID, so Java derives one from the class shape;
 * adding or renaming members changes it and breaks reading instances serialized before.
 */
public class NewAssest extends InvestProduct implements Serializable {
    /**
     * id, investId, ecifId and presentAmt are stored and returned unchanged; none of them is read
     * by the display methods below.
     */
    private String id;
    /**
     * 金融超市项目名
     */
    private String productName;
    /**
     * 购买日期
     */
    private String investStartTime;
    /**
     * 投资到期日
     */
    private String investEndTime;
    /**
     * 额度(单位为元)
     */
    private String investAmount;
    /**
     * 金融超市联系人号码
     */
    private String customMobile;
    private String presentAmt;
    /**
     * 理财产品分类
     */
    private String productType;
    /**
     * 客户Id
     */
    private String clientId;
    /**
     * 客户名称
     */
    private String clientName;
    /**
     * 币种
     */
    private int currency;

    /**
     * Read only through its own getter and setter at the end of the class; the label choices below
     * go by productType, not by this name.
     */
    private String productTypeName;

    /**
     * 投资理财期限
     */
    private String productTerm;
    private String investId;
    private String ecifId;
    /**
     * 土地签约日期
     */
    private String landSigningDate;
    /**
     * 公寓签约日期
     */
    private String apartmentSigningDate;
    /**
     * 预计完工日期
     */
    private String expectedCompletionDate;
    /**
     * 兴趣赚归属人民币金额
     */
    private int interestedValueRmb;
    /**
     * 大厦签约日期
     */
    private String buildingSigningDate;
    /**
     * 兴趣赚归属投资金额 (单位和货币币种相同)
     */
    private int interestedValueLocal;
    /**
     * 项目/楼盘/物权城市
     */
    private String projectCity;
    /**
     * 其他合伙人（联合投资方）
     */
    private String partner;
    /**
     * 项目/楼盘/物权国家
     */
    private String projectCountry;
    /**
     * 实际完工时间
     */
    private String completionDate;
    /**
     * 创新投资 查询创新投资新增类型使用(包括购房方式)每一个金额对应一个支付方式
     * <币种代码, 币种对应的金额>
     */
    private Map<Integer, String> innovateInvestAmount = new HashMap<>();

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getProductName() {
        return productName;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final String getInvestStartTime() {
        return investStartTime;
    }

    public final void setInvestStartTime(String investStartTime) {
        this.investStartTime = investStartTime;
    }

    public final String getInvestEndTime() {
        return investEndTime;
    }

    public final void setInvestEndTime(String investEndTime) {
        this.investEndTime = investEndTime;
    }

    public final String getInvestAmount() {
        return investAmount;
    }

    public final void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }

    public final String getCustomMobile() {
        return customMobile;
    }

    public final void setCustomMobile(String customMobile) {
        this.customMobile = customMobile;
    }

    public String getPresentAmt() {
        return presentAmt;
    }

    public void setPresentAmt(String presentAmt) {
        this.presentAmt = presentAmt;
    }

    public final String getProductType() {
        return productType;
    }

    public final void setProductType(String productType) {
        this.productType = productType;
    }

    public final String getClientId() {
        return clientId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final String getClientName() {
        return clientName;
    }

    public final void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getProductTerm() {
        return productTerm;
    }

    public void setProductTerm(String productTerm) {
        this.productTerm = productTerm;
    }

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }


    public String getEcifId() {
        return ecifId;
    }

    public void setEcifId(String ecifId) {
        this.ecifId = ecifId;
    }


    public String getLandSigningDate() {
        return landSigningDate;
    }

    public void setLandSigningDate(String landSigningDate) {
        this.landSigningDate = landSigningDate;
    }

    public String getApartmentSigningDate() {
        return apartmentSigningDate;
    }

    public void setApartmentSigningDate(String apartmentSigningDate) {
        this.apartmentSigningDate = apartmentSigningDate;
    }

    public String getExpectedCompletionDate() {
        return expectedCompletionDate;
    }

    public void setExpectedCompletionDate(String expectedCompletionDate) {
        this.expectedCompletionDate = expectedCompletionDate;
    }

    public int getInterestedValueRmb() {
        return interestedValueRmb;
    }

    public void setInterestedValueRmb(int interestedValueRmb) {
        this.interestedValueRmb = interestedValueRmb;
    }

    public String getBuildingSigningDate() {
        return buildingSigningDate;
    }

    public void setBuildingSigningDate(String buildingSigningDate) {
        this.buildingSigningDate = buildingSigningDate;
    }

    public int getInterestedValueLocal() {
        return interestedValueLocal;
    }

    public void setInterestedValueLocal(int interestedValueLocal) {
        this.interestedValueLocal = interestedValueLocal;
    }


    public String getProjectCity() {
        return projectCity;
    }

    public void setProjectCity(String projectCity) {
        this.projectCity = projectCity;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getProjectCountry() {
        return projectCountry;
    }

    public void setProjectCountry(String projectCountry) {
        this.projectCountry = projectCountry;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(String completionDate) {
        this.completionDate = completionDate;
    }

    /**
     * Returns the map itself, so entries a caller adds or removes change what the three summary
     * methods below see.
     */
    public Map<Integer, String> getInnovateInvestAmount() {
        return innovateInvestAmount;
    }

    /**
     * Accepts null; the two "first" methods below then return their defaults instead of reading
     * the map.
     */
    public void setInnovateInvestAmount(Map<Integer, String> innovateInvestAmount) {
        this.innovateInvestAmount = innovateInvestAmount;
    }

    /**
     * Returns the smallest currency code present, or 1 when the map is null or empty. Keys are
     * copied into a list and sorted because HashMap iteration order is not numeric. For keys {5,
     * 2} the list sorts to [2, 5] and 2 is returned.
     */
    public final Integer getFirstInnovateInvestAmountKey() {

        if (innovateInvestAmount == null || innovateInvestAmount.size() <= 0) {
            return 1;
        }
        List<Integer> moneyTypeList = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : innovateInvestAmount.entrySet()) {
            moneyTypeList.add(entry.getKey());
        }
        Collections.sort(moneyTypeList);
        return moneyTypeList.get(0);
    }

    /**
     * Returns the amount stored under the smallest key, or the string "0" when the map is null or
     * empty. The empty check is repeated here because without it an empty map would give key 1
     * from the method above, and looking that up would return null rather than "0".
     */
    public final String getFirstInnovateInvestAmountKeyValue() {
        if (innovateInvestAmount == null || innovateInvestAmount.size() <= 0) {
            return "0";
        }
        Integer firstKey = getFirstInnovateInvestAmountKey();
        return innovateInvestAmount.get(firstKey);
    }

    /**
     * Joins every entry into one string of formatted amount plus unit, ordered by ascending
     * currency code. For keys {1, 3} it builds "<amount1><unit1>+<amount3><unit3>+" and then drops
     * the final '+'. Unlike the two methods above it has no null or empty guard, so it expects a
     * map with at least one entry.
     */
    public final String getAllInnovateInvestAmountKeyValue() {
        List<Integer> moneyTypeList = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : innovateInvestAmount.entrySet()) {
            moneyTypeList.add(entry.getKey());
        }
        Collections.sort(moneyTypeList);
        StringBuilder sBuilder = new StringBuilder();

        // Each unit comes from that entry's own key, so every amount is labelled with its own
        // currency rather than the record-wide currency field.
        for (int i = 0; i < moneyTypeList.size(); i++) {
            sBuilder.append(NumberUtils.formatYuanToWanYuan(innovateInvestAmount.get(moneyTypeList.get(i))) +
                    MoneyUtils.getMoneyUnitPerWan(moneyTypeList.get(i)) + "+");
        }
        return sBuilder.substring(0, sBuilder.length() - 1).toString();
    }

    @Override
    public Constants.InvestType getInvestType() {
        // Fixed constant that identifies this record kind to code handling InvestProduct values
        // generically.
        return Constants.InvestType.NEWPRODUCT;
    }

    @Override
    public String getInvestProductName() {
        return this.getProductName();
    }

    @Override
    public int getInvestProductFirstDesc() {
        // Compares against the literal, so a null productType selects the second resource instead
        // of throwing. Only the exact string "5" selects the first.
        return "5".equals(
                productType) ? R.string.contact_invest_item_shoufu_date_innovation_txt : R.string.contact_invest_item_lend_amount_innovation_date_txt;
    }

    @Override
    public String getInvestProductFirstValue() {
        return this.getInvestStartTime();
    }

    @Override
    public int getInvestProductSecondDesc() {
        // Uses the same productType test as the first label, so the first two labels always switch
        // together.
        return "5".equals(
                productType) ? R.string.contact_invest_item_fhoufu_amount_innovation_txt : R.string.contact_invest_item_lend_amount_innovation_txt;
    }

    @Override
    public String getInvestProductSecondValue() {
        // Formats investAmount, a yuan string, and appends the unit for the single currency field;
        // the per-currency map is not used here.
        return NumberUtils.formatYuanToWanYuan(this.getInvestAmount()) + MoneyUtils.getMoneyUnitPerWan(
                this.getCurrency());
    }

    @Override
    public int getInvestProductThirdDesc() {
        // The third label is the same resource for every productType.
        return R.string.contact_invest_item_expired_date_txt;
    }

    @Override
    public String getInvestProductThirdValue() {
        return this.getInvestEndTime();
    }

    @Override
    public int getInvestProductCurrency() {
        // Returns the stored currency field, the same code used for the unit in the second value.
        return this.getCurrency();
    }

    @Override
    public String getInvestClientName() {
        return this.getClientName();
    }

    @Override
    public String getInvestClientId() {
        return this.getClientId();
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }


}
