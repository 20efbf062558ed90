/*
 * Base for the response beans, holding only the status code that each response carries.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

/**
 * 接口返回的公共部分：状态码，"2000" 为成功
 */
public class BaseBean {

    /**
     * A string, so test for "2000" with equals rather than ==.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
