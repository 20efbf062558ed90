/*
 * Wraps a comment count that arrives as a string of digits.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

/**
 * 评论数，数字字符串
 */
public class CommentCountBean extends BaseBean {

    /**
     * Must be parsed before any arithmetic.
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
