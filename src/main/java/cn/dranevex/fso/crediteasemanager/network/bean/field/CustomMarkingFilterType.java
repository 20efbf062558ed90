/*
 * Pairs a marketing activity type, sent as activityType in requests, with its label; both are
 * fixed at construction.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 营销活动类型的筛选标签：请求用的 activityType 和标签文字
 */
public class CustomMarkingFilterType {

    /**
     * A string, unlike the int values used by the other filter types.
     */
    private String type;
    private String typeDesc;

    public CustomMarkingFilterType(String type, String typeDesc) {
        this.type = type;
        this.typeDesc = typeDesc;
    }

    public String getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }
}
