/*
 * Wraps one EmergencyNotice in value; unlike the other beans here it extends nothing and only
 * implements Serializable, so value is its only field.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.EmergencyNotice;

import java.io.Serializable;

/**
 * 紧急至公告实体对象
 */
public class EmergencyNoticeBean implements Serializable{
    private EmergencyNotice value;

    public EmergencyNotice getValue() {
        return value;
    }

    public void setValue(EmergencyNotice value) {
        this.value = value;
    }

}
