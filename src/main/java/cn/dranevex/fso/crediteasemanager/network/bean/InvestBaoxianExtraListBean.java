/*
 * A BaseBean subclass that carries a list of Insurance entries in value, and the only one of these
 * beans that declares its own serialVersionUID.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Insurance;

import java.util.List;

/**
 * 宝险
 */

public class InvestBaoxianExtraListBean extends BaseBean {
    //区别序号serialVersionUID字段的作用。serialVersionUID：提供InvestBaoxianExtraListBean版本号  为了更好的区分
    private static final long serialVersionUID = 132325363L;
    //标的详细信息
    private List<Insurance> value;

    /**
     * Non-final accessors, so subclasses may override them.
     */
    public List<Insurance> getValue() {
        return value;
    }

    public void setValue(List<Insurance> value) {
        this.value = value;
    }

}
