/*
 * Reports whether a customer name is already taken; getValue and exist read the same flag.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

/**
 * 客户姓名是否已存在
 */
public class ContactNameCheckBean extends BaseBean {

    /**
     * A primitive, so a missing value reads as false, meaning the name is free.
     */
    private boolean value;

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    /**
     * Same result as getValue, named so call sites read as a question.
     */
    public boolean exist() {
        return value;
    }
}
