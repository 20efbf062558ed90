/*
 * Holds one investment record of the P2P invest type and presents it through the InvestProduct
 * display methods, with fixed label resources for all three label/value pairs. The values are the
 * start time, the formatted amount with its unit, and the end time. The amount text combines
 * NumberUtils.formatYuanToWanYuan of investAmount with the MoneyUtils unit for the currency field.
 * The currency code reported to callers is the constant 1.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the derived identifier changes whenever
 * the member set changes.
 */
public class P2P extends InvestProduct implements Serializable {
    /**
     * id, presentAmt, investId and ecifId are stored and returned unchanged; no display method
     * below reads them.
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
     * 投资理财期限
     */
    private String productTerm;
    private String investId;
    private String ecifId;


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

    /**
     * Read by getInvestProductSecondValue for the amount unit, but not by
     * getInvestProductCurrency.
     */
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

    @Override
    public Constants.InvestType getInvestType() {
        // Fixed constant that tells generic InvestProduct handling this is a P2P record.
        return Constants.InvestType.P2P;
    }

    @Override
    public String getInvestProductName() {
        return this.getProductName();
    }

    @Override
    public int getInvestProductFirstDesc() {
        // Fixed label resource; unlike NewAssest, no label here depends on productType.
        return R.string.contact_invest_item_lend_date_txt;
    }

    @Override
    public String getInvestProductFirstValue() {
        return this.getInvestStartTime();
    }

    @Override
    public int getInvestProductSecondDesc() {
        return R.string.contact_invest_item_lend_amount_p2p_txt;
    }

    @Override
    public String getInvestProductSecondValue() {
        // For a currency code c the suffix is whatever MoneyUtils.getMoneyUnitPerWan(c) returns,
        // appended directly after the formatted amount.
        return NumberUtils.formatYuanToWanYuan(this.getInvestAmount()) + MoneyUtils.getMoneyUnitPerWan(this.getCurrency());
    }

    @Override
    public int getInvestProductThirdDesc() {
        return R.string.contact_invest_item_expired_date_txt;
    }

    @Override
    public String getInvestProductThirdValue() {
        return this.getInvestEndTime();
    }

    @Override
    public int getInvestProductCurrency() {
        // Returns the constant 1 regardless of the currency field, so the code reported here can
        // differ from the unit shown in the second value when currency holds another code.
        return 1;
    }

    @Override
    public String getInvestClientName() {
        return this.getClientName();
    }

    @Override
    public String getInvestClientId() {
        return this.getClientId();
    }


}
