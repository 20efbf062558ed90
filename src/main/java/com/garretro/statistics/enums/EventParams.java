/*
 * Names the parameter keys an event's params map can carry, grouped into user identity, order and
 * payment, and the on-screen action; each constant holds one fixed string that getName and
 * toString both return.
 */
package com.garretro.statistics.enums;

/**
 * 事件具体参数名称
 */
public enum EventParams {
    /**
     * 用户认证所用类型信息
     */
    AUTH_TYPE("auth_type"),

    /**
     * 用户注册时手机号
     */
    MOBILE("mobile"),
    /**
     * 用户注册时邮箱
     */
    EMAIL("email"),
    /**
     * 身份证号
     */
    ID_CARD("id_card"),

    /**
     * 座机号
     */
    TELEPHONE("telephone"),

    /**
     * 订单 id
     */
    ORDER_ID("order_id"),
    /**
     * 支付订单 id
     */
    PAY_ID("pay_id"),
    /**
     * 商品
     */
    GOODS("goods"),
    /**
     * 商品数量
     */
    QUANTITY("quantity"),
    /**
     * 商品原价
     */
    ORIGINAL_PRICE("original price"),
    /**
     * 商品折扣
     */
    DISCOUNT("discount"),
    /**
     * 商品最终单价
     */
    UNIT_PRICE("unit_price"),
    /**
     * 币种
     */
    CURRENCY("currency"),
    /**
     * 金额
     */
    AMOUNT("amount"),
    /**
     * 折扣金额
     */
    DISCOUNT_AMOUNT("discount_amount"),

    /**
     * 0-原生 ， 1-h5
     */
    ACTION_PLAT("action_plat"),
    /**
     * 当前事件 id
     */
    ACTION_ID("action_id"),
    /**
     * 当前事件标题
     */
    ACTION_TITLE("action_title"),
    /**
     * 当前事件描述
     */
    ACTION_DESC("action_desc"),
    /**
     * 当前事件分类
     */
    ACTION_CATEGORY("action_category"),
    /**
     * 当前事件 url
     */
    ACTION_URL("action_url"),
    /**
     * 当前事件其他内容
     */
    ACTION_CONTENT("action_content");

    /**
     * Set once in the constructor and never reassigned, so each constant's key stays fixed.
     */
    private String name;

    /**
     * Enum constructors are implicitly private, so the constants above are the only instances.
     */
    EventParams(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returning name lets a constant stand in where a string key is expected, e.g. AMOUNT
     * concatenates as "amount".
     */
    @Override
    public String toString() {
        return name;
    }
}
