/*
 * A BaseBean subclass that holds one AppUseStatistics object in value; unlike the list beans its
 * accessors are not final.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.AppUseStatistics;

/**
 * app使用百分比的统计
 */

public class AppUseStatisticsBean extends BaseBean {
    private AppUseStatistics value;

    public AppUseStatistics getValue() {
        return value;
    }

    public void setValue(AppUseStatistics value) {
        this.value = value;
    }
}
