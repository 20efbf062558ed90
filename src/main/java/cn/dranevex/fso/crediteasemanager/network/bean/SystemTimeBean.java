/*
 * Returns the server time in milliseconds.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

/**
 * 服务器时间，毫秒
 */
public class SystemTimeBean extends BaseBean {

    /**
     * A long, since a millisecond count passes int's limit of about 2.1 billion after under 25
     * days.
     */
    private long value;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
