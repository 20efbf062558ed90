/*
 * Builds a record that pairs a user id and a description with a platform string and an app
 * version; the constructor fills the last two itself, so callers supply only the first pair.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.util.TelePhoneInfoUtil;

import java.math.BigInteger;

public class Advice {

    private BigInteger adviceUserId;
    private String adviceDesc;
    private String adviceAppOs;
    private String adviceAppVer;

    /**
     * Reads the version through the application context held by SampleApplicationLike, so that
     * context must exist before any Advice is built; the setters can still overwrite both stamped
     * values.
     */
    public Advice(BigInteger userId, String desc) {
        this.adviceUserId = userId;
        this.adviceDesc = desc;
        this.adviceAppOs = "android";
        adviceAppVer = TelePhoneInfoUtil.getVersion(SampleApplicationLike.getAppContext());
    }

    public final String getAdviceDesc() {
        return adviceDesc;
    }

    public final void setAdviceDesc(String adviceDesc) {
        this.adviceDesc = adviceDesc;
    }

    public final BigInteger getAdviceUserId() {
        return adviceUserId;
    }

    public final void setAdviceUserId(BigInteger adviceUserId) {
        this.adviceUserId = adviceUserId;
    }

    public final String getAdviceAppOs() {
        return adviceAppOs;
    }

    public final void setAdviceAppOs(String adviceAppOs) {
        this.adviceAppOs = adviceAppOs;
    }

    public final String getAdviceAppVer() {
        return adviceAppVer;
    }

    public final void setAdviceAppVer(String adviceAppVer) {
        this.adviceAppVer = adviceAppVer;
    }

}
