/*
 * Lists the actions an event can record, each carrying the lowercase string name returned by both
 * getName and toString, so a constant prints as that string rather than as its constant
 * identifier.
 */
package com.garretro.statistics.enums;

/**
 * 事件行为名称
 */
public enum EventAction {

    //用户行为
    REGISTER("register"),
    LOGIN("login"),
    LOGOUT("logout"),
    AUTHENTICATE("authenticate"),
    BIND_CARD("bind_card"),

    //交易相关
    PLACE_ORDER("place_order"),
    PAY("pay"),

    //其他用户行为
    COLLECT("collect"),
    CANCEL_COLLECT("cancel_collect"),
    DELETE("delete"),
    SHARE("share"),
    FORGET_PWD("forget_pwd"),
    RESET_PWD("reset_pwd"),
    ADS_SHOW("ads_show"),
    ADS_CLICK("ads_click"),
    ADS_CLOSE("ads_close"),
    PAGE_SHOW("page_show"),
    SHOW_DETAIL("show_detail");

    private String name;
    private EventAction(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * With this override, string concatenation yields "bind_card" for BIND_CARD, not "BIND_CARD".
     */
    @Override
    public String toString() {
        return name;
    }
}
