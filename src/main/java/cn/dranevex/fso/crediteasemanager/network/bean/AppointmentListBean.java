/*
 * Carries one page of appointment items and the paging metadata for it, on top of the status code
 * inherited from BaseBean.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Appointment;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

/**
 * 创新产品预约单分页列表
 */
public class AppointmentListBean extends BaseBean {

    /**
     * Null when the response has no list, so check before iterating.
     */
    private List<Appointment> value;
    /**
     * Read with value to tell which page arrived and whether more remain.
     */
    private Page page;

    public List<Appointment> getValue() {
        return value;
    }

    public void setValue(List<Appointment> value) {
        this.value = value;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
