/*
 * Insurance record that the contact investment list shows through the InvestProduct methods; it
 * keeps the policy fields as received and turns a few of them into display text. The three list
 * slots are filled from the effective date (date part only), the contribution years with a 年
 * suffix or a dash, and the periodic premium formatted with a 元 suffix, each paired with a string
 * resource for its label. The list's client name comes from the policy holder name and its client
 * id from clientId. Amount and premium are stored as Double but read back as formatted strings.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import android.text.TextUtils;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

import java.io.Serializable;

/**
 * 保险
 */
public class Insurance extends InvestProduct implements Serializable {

    /**
     * Raw amount; only getAmount reads it, and that getter returns display text rather than this
     * Double.
     */
    private Double amount;
    /**
     * Read through getValidate_date, which keeps only the text before the first space, so a value
     * carrying a time after the date still shows as a date.
     */
    private String validate_date; // 保单生效日期
    private String revisit_date;//保单到期日期
    private String insbranch_name;// 归属分公司（分公司名称）
    private String charge_year;// 供款年期
    /**
     * Stored as Double; getPeriod_prem and getInvestProductThirdValue both pass it through
     * NumberUtils.formatDouble, and the latter adds 元.
     */
    private Double period_prem;// 期缴保费（供款期内每次缴纳的保费之和）
    private String product_name;// 详情-产品名称
    private String receipt_enter_date;//详情中的保单签收日期
    private String product_type;// 扩展型
    private String insured_name;// 主被保险人名字
    private String product_type_name;// 扩展型产品中文描述
    private String receipt_sign_date;// 签收日期,yyyy-MM-dd,
    private String policy_code;// 保单号码
    private String policy_year;// 套餐计划
    private String holder_name;// 投保人名字
    private String revisit_enter_date;// 保单回访日期,yyyy-MM-dd,
    private String period_prem_pt;//保费 频交/趸交
    private String product_type2;// 建议默认传为空字符串
    private String product_type3;// 建议默认传为空字符串
    private String product_type4;// 建议默认传为空字符串
    private String due_time;//续期日期
    private String next_due_time;//下次收费日期
    private String ecifId;

    /**
     * 执照号码
     */
    private String license_no;

    /**
     * 这一字段信息用于在详情页面显示
     */
    private String clientName;// 客户名称
    /**
     * 这一字段信息用于在详情页面显示
     */
    private String clientId;// 客户id


    /**
     * A null amount gives an empty string so the view shows nothing; a non-null amount is
     * formatted by NumberUtils.formatDouble and gets the 元 suffix.
     */
    public String getAmount() {
        return amount != null && !StringUtils.isBlank(String.valueOf(amount)) ? NumberUtils.formatDouble(amount) + "元" : "";
    }

    /**
     * Returns the text before the first space, e.g. a stored "yyyy-MM-dd HH:mm:ss" value becomes
     * "yyyy-MM-dd"; a value with no space comes back whole. The field is dereferenced directly, so
     * it must be set before this is called.
     */
    public String getValidate_date() {
        return validate_date.split(" ")[0];
    }

    public String getRevisit_date() {
        return revisit_date;
    }

    public String getInsbranch_name() {
        return insbranch_name;
    }

    /**
     * Returns the formatted premium without a unit; getInvestProductThirdValue applies the same
     * formatting and adds 元.
     */
    public String getPeriod_prem() {
        return NumberUtils.formatDouble(period_prem);
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getReceipt_enter_date() {
        return receipt_enter_date;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getInsured_name() {
        return insured_name;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public String getReceipt_sign_date() {
        return receipt_sign_date;
    }

    public String getPolicy_code() {
        return policy_code;
    }

    public String getPolicy_year() {
        return policy_year;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public String getRevisit_enter_date() {
        return revisit_enter_date;
    }

    public String getPeriod_prem_pt() {
        return period_prem_pt;
    }

    public String getProduct_type2() {
        return product_type2;
    }

    public String getProduct_type3() {
        return product_type3;
    }

    public String getProduct_type4() {
        return product_type4;
    }

    public String getDue_time() {
        return due_time;
    }

    public String getNext_due_time() {
        return next_due_time;
    }

    public String getLicense_no() {
        return license_no;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setValidate_date(String validate_date) {
        this.validate_date = validate_date;
    }

    public void setRevisit_date(String revisit_date) {
        this.revisit_date = revisit_date;
    }

    public void setInsbranch_name(String insbranch_name) {
        this.insbranch_name = insbranch_name;
    }

    public void setPeriod_prem(Double period_prem) {
        this.period_prem = period_prem;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setReceipt_enter_date(String receipt_enter_date) {
        this.receipt_enter_date = receipt_enter_date;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setInsured_name(String insured_name) {
        this.insured_name = insured_name;
    }

    public void setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
    }

    public void setReceipt_sign_date(String receipt_sign_date) {
        this.receipt_sign_date = receipt_sign_date;
    }

    public void setPolicy_code(String policy_code) {
        this.policy_code = policy_code;
    }

    public void setPolicy_year(String policy_year) {
        this.policy_year = policy_year;
    }

    public void setHolder_name(String holder_name) {
        this.holder_name = holder_name;
    }

    public void setRevisit_enter_date(String revisit_enter_date) {
        this.revisit_enter_date = revisit_enter_date;
    }

    public void setPeriod_prem_pt(String period_prem_pt) {
        this.period_prem_pt = period_prem_pt;
    }

    public void setProduct_type2(String product_type2) {
        this.product_type2 = product_type2;
    }

    public void setProduct_type3(String product_type3) {
        this.product_type3 = product_type3;
    }

    public void setProduct_type4(String product_type4) {
        this.product_type4 = product_type4;
    }

    public String getEcifId() {
        return ecifId;
    }

    public void setEcifId(String ecifId) {
        this.ecifId = ecifId;
    }

    public void setDue_time(String due_time) {
        this.due_time = due_time;
    }

    public void setNext_due_time(String next_due_time) {
        this.next_due_time = next_due_time;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public Constants.InvestType getInvestType() {
        // Fixed type tag that marks every instance as an insurance product in the investment list.
        return Constants.InvestType.BAOXIAN;
    }

    @Override
    public String getInvestProductName() {
        // The list shows the product_name field, not the product_type_name description.
        return getProduct_name();
    }

    @Override
    public int getInvestProductFirstDesc() {
        // Label resource paired with the value from getInvestProductFirstValue.
        return R.string.contact_invest_item_baoxian_start_date_txt;
    }

    @Override
    public String getInvestProductFirstValue() {
        // Builds on getValidate_date, which has already cut the text at the first space; the trim
        // and second split then keep the first space-separated token of that result.
        return getValidate_date().trim().split(" ")[0];
    }

    @Override
    public int getInvestProductSecondDesc() {
        return R.string.contact_invest_item_baoxian_years_txt;
    }

    @Override
    public String getInvestProductSecondValue() {
        // TextUtils.isEmpty treats null and "" alike, so either gives the dash placeholder; any
        // other value gets 年 appended, e.g. "20" becomes "20年".
        return TextUtils.isEmpty(getCharge_year()) ? "——" : getCharge_year() + "年";
    }

    @Override
    public int getInvestProductThirdDesc() {
        return R.string.contact_invest_item_baoxian_first_money_txt;
    }

    @Override
    public String getInvestProductThirdValue() {
        // Same formatting as getPeriod_prem, with 元 appended for the list's third slot.
        return NumberUtils.formatDouble(period_prem)  + "元";
    }

    @Override
    public int getInvestProductCurrency() {
        // Constant value, the same for every insurance instance, returned as the currency unit of
        // its amounts.
        return 1;
    }

    public String getCharge_year() {
        return charge_year;
    }

    public void setCharge_year(String charge_year) {
        this.charge_year = charge_year;
    }

    @Override
    public String getInvestClientName() {
        // The list's client name is the policy holder (holder_name); neither insured_name nor the
        // clientName field is used here.
        return getHolder_name();
    }

    @Override
    public String getInvestClientId() {
        // Returns the clientId field, which only setClientId fills.
        return getClientId();
    }

}
