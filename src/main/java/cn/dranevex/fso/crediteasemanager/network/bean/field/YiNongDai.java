/*
 * Represents one client's holding in the 宜农贷 product as a subtype of InvestProduct, storing raw
 * Double amounts and exposing them as display strings. Each amount getter passes its field through
 * NumberUtils.formatDouble, so the class never hands back a number. The overridden InvestProduct
 * methods supply the product type, a fixed name and three label-resource/value pairs built from
 * lend_amount, gains_amount and unrepay_amount with a 元 suffix, which callers reading through
 * InvestProduct can show without knowing these fields.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;

import java.io.Serializable;

public class YiNongDai extends InvestProduct implements Serializable {

    /**
     *贷款本金余额
     */
    private Double assets_amount;

    /**
     *农户编号
     */
    private String farmer_number;

    /**
     *ECIF 贷款主体ID
     */
    private String ecifId;

    /**
     * 未还金额
     */
    private Double unrepay_amount;

    /**
     * 已发放金额
     */
    private Double lend_amount;

    /**
     *五户联保卡额度
     */
    private Double card_amount;

    /**
     * 累计应收利息
     */
    private Double gains_amount;

    /**
     * 被提现冻结的金额
     */
    private Double with_drawfrozen_amount;

    /**
     * 可用额度
     */
    private Double enable_amount;

    /**
     *渠道可用额度
     */
    private Double channel_amount;
    
    /**
     * CCB-ID
     */
    private String clientId;
    
    /**
     * Setters take Double while getters return formatted Strings, so the amounts cannot be read
     * back as numbers; how a null amount is rendered is up to NumberUtils.formatDouble.
     */
    public String getAssets_amount() {
        return NumberUtils.formatDouble(assets_amount);
    }
    public String getFarmer_number() {
        return farmer_number;
    }
    public String getEcifId() {
        return ecifId;
    }
    public String getUnrepay_amount() {
        return NumberUtils.formatDouble(unrepay_amount);
    }
    public String getLend_amount() {
        return NumberUtils.formatDouble(lend_amount);
    }
    public String getCard_amount() {
        return NumberUtils.formatDouble(card_amount);
    }
    public String getGains_amount() {
        return NumberUtils.formatDouble(gains_amount);
    }
    public String getWith_drawfrozen_amount() {
        return NumberUtils.formatDouble(with_drawfrozen_amount);
    }
    public String getEnable_amount() {
        return NumberUtils.formatDouble(enable_amount);
    }
    public String getChannel_amount() {
        return NumberUtils.formatDouble(channel_amount);
    }
    public void setAssets_amount(Double assets_amount) {
        this.assets_amount = assets_amount;
    }
    public void setFarmer_number(String farmer_number) {
        this.farmer_number = farmer_number;
    }
    public void setEcifId(String ecifId) {
        this.ecifId = ecifId;
    }
    public void setUnrepay_amount(Double unrepay_amount) {
        this.unrepay_amount = unrepay_amount;
    }
    public void setLend_amount(Double lend_amount) {
        this.lend_amount = lend_amount;
    }
    public void setCard_amount(Double card_amount) {
        this.card_amount = card_amount;
    }
    public void setGains_amount(Double gains_amount) {
        this.gains_amount = gains_amount;
    }
    public void setWith_drawfrozen_amount(Double with_drawfrozen_amount) {
        this.with_drawfrozen_amount = with_drawfrozen_amount;
    }
    public void setEnable_amount(Double enable_amount) {
        this.enable_amount = enable_amount;
    }
    public void setChannel_amount(Double channel_amount) {
        this.channel_amount = channel_amount;
    }
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    /**
     * Ties this bean to the YINONGDAI entry of Constants.InvestType.
     */
    @Override
    public Constants.InvestType getInvestType() {
        return Constants.InvestType.YINONGDAI;
    }

    @Override
    public String getInvestProductName() {
        return "宜农贷";
    }

    /**
     * Each of the three rows pairs a string resource id for the label with a value string; the
     * value is the formatted amount followed directly by 元, with no space.
     */
    @Override
    public int getInvestProductFirstDesc() {
        return R.string.contact_invest_item_ynd_lend_total_money_txt;
    }

    /**
     * Reads the field directly rather than through getLend_amount, but both run the same
     * formatDouble call on the same value.
     */
    @Override
    public String getInvestProductFirstValue() {
        return NumberUtils.formatDouble(this.lend_amount) + "元";
    }

    @Override
    public int getInvestProductSecondDesc() {
        return R.string.contact_invest_item_ynd_recieve_money_txt;
    }

    @Override
    public String getInvestProductSecondValue() {
        return NumberUtils.formatDouble(this.gains_amount) + "元";
    }

    @Override
    public int getInvestProductThirdDesc() {
        return R.string.contact_invest_item_ynd_not_receive_money_txt;
    }

    /**
     * The third row uses unrepay_amount: the same text that getUnrepay_amount returns, plus the 元
     * suffix.
     */
    @Override
    public String getInvestProductThirdValue() {
        return NumberUtils.formatDouble(this.unrepay_amount) + "元";
    }

    /**
     * Returns the constant 1 for every instance; the amounts carry no currency field of their own.
     */
    @Override
    public int getInvestProductCurrency() {
        return 1;
    }

    private String clientName;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * getInvestClientName and getInvestClientId expose clientName and clientId through the
     * InvestProduct contract, and return null until the matching setters are called.
     */
    @Override
    public String getInvestClientName() {
        return getClientName();
    }

    @Override
    public String getInvestClientId() {
        return getClientId();
    }
}
