/*
 * Maps push message category numbers 0 to 4 onto the message kinds, in declaration order.
 */
package cn.dranevex.fso.crediteasemanager.jpush;

public enum PushMessageType {
    INVEST_TREND, //投资动态
    MY_MESSAGE, //我的消息
    PRODUCT_STRATEGY, //产品策略
    PRODUCT_CENTER, //产品中心
    PRODUCT_NEW_APPOINTMENT,
    ;

    /**
     * 按序号取得类型，无匹配时返回null
     */
    public static PushMessageType valueOf(int _catalog) {
        switch (_catalog) {
            case 0:
                return INVEST_TREND;
            case 1:
                return MY_MESSAGE;
            case 2:
                return PRODUCT_STRATEGY;
            case 3:
                return PRODUCT_CENTER;
            case 4:
                return PRODUCT_NEW_APPOINTMENT;
        }

        // Any number outside 0 to 4, for example 5 or -1, falls through to here.
        return null;
    }
}
