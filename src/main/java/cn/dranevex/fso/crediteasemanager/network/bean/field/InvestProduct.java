package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.common.Constants;

import java.io.Serializable;

/**
 * 续期 接口返回 联系人投资记录
 */
public abstract class InvestProduct implements Serializable {

    /** 返回产品类型 */
    public abstract Constants.InvestType getInvestType();
    /** 返回产品名称 */
    public abstract String getInvestProductName();
    /** 返回产品中参数名称 */
    public abstract int getInvestProductFirstDesc();
    /** 返回产品中第一个参数值，产品信息展示左二位置 */
    public abstract String getInvestProductFirstValue();
    /** 返回产品中参数名称 */
    public abstract int getInvestProductSecondDesc();
    /** 返回产品中第二个参数值，产品信息展示中间位置 */
    public abstract String getInvestProductSecondValue();
    /** 返回产品中参数名称 */
    public abstract int getInvestProductThirdDesc();
    /** 返回产品中第三个参数值，产品信息展示右二位置 */
    public abstract String getInvestProductThirdValue();
    /** 返回金额单位 */
    public abstract int getInvestProductCurrency();
    /** 返回投资人姓名 */
    public abstract String getInvestClientName();
    /** 返回投资人 Id */
    public abstract String getInvestClientId();

}
