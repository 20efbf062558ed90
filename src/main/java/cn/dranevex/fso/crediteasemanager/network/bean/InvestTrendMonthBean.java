/*
 * Lists the days in a month that have investment activity, each as a yyyy-MM-dd string.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import java.util.List;

/**
 * 当月有投资动态的日期（yyyy-MM-dd）
 */
public class InvestTrendMonthBean extends BaseBean {

    /**
     * Strings, so matching a day means formatting it with the same zero-padded pattern.
     */
    private List<String> value;

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
