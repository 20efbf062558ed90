/*
 * Serializable communication record with a client id, type, description, start and end strings,
 * and an effect code and a barrier code. Two static ArrayMaps translate those codes to Chinese
 * labels: getEffectText and getBarriText look up by code, and getEffectId and getBarriId return
 * the code at a position, so a selected index can be turned back into a code. Being static, the
 * tables are not part of any serialized instance.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import android.support.v4.util.ArrayMap;
import android.text.Html;

import java.io.Serializable;
import java.math.BigInteger;

public class CommuBase implements Serializable {
    /**
     * Default for the numeric fields, used directly for contactType and, through its string form,
     * for the BigInteger ids here and in Commu.
     */
    public static final int DEFAULT_INTEGER_VALUE = Integer.MIN_VALUE;

    /**
     * Filled by an instance initializer in an anonymous ArrayMap subclass; "11" to "14" are the
     * only effect codes getEffectText resolves, and any other code returns null.
     */
    private static ArrayMap<String, String> effect = new ArrayMap<String, String>() {{
        put("11", "无意向");
        put("12", "意向程度-高");
        put("13", "意向程度-中");
        put("14", "意向程度-低");
    }};

    /**
     * Holds nine barrier codes, "01" to "09", so getBarriId accepts positions 0 to 8.
     */
    private static ArrayMap<String, String> barri = new ArrayMap<String, String>() {{
        put("01", "客户资金未到期");
        put("02", "同类产品收益低");
        put("03", "产品种类太少");
        put("04", "对公司不信任");
        put("05", "接触时间短");
        put("06", "需进一步了解公司");
        put("07", "其他原因");
        put("08", "暂未确定");
        put("09", "已投资");
    }};

    /**
     * 客户ID
     */
	protected BigInteger contactClient = new BigInteger(String.valueOf(DEFAULT_INTEGER_VALUE));

    /**
     * 沟通type
     */
	protected int contactType = DEFAULT_INTEGER_VALUE;
    /**
     * 沟通内容
     */
	protected String contactDesc;
    /**
     * 沟通开始日期
     */
	protected String contactStime;
    /**
     * 沟通结束日期
     */
	protected String contactEtime;

    /**
     * 客户的意向程度,取值见effect
     */
    protected String contactEffect;
    /**
     * 客户的障碍因素,取值见barri
     */
    protected String contactBarri;

    public final BigInteger getContactClient() {
        return contactClient;
    }

    public final void setContactClient(BigInteger contactClient) {
        this.contactClient = contactClient;
    }

    public final int getContactType() {
        return contactType;
    }

    public final void setContactType(int contactType) {
        this.contactType = contactType;
    }

    /**
     * Turns the stored markup into plain text on every call; a missing description reads as "",
     * so the record list can trim it. The setter keeps the raw String as given.
     */
    public final String getContactDesc() {
        return contactDesc == null ? "" : Html.fromHtml(contactDesc).toString();
    }

    public final void setContactDesc(String contactDesc) {
        this.contactDesc = contactDesc;
    }

    public final String getContactStime() {
        return contactStime;
    }

    public final void setContactStime(String contactStime) {
        this.contactStime = contactStime;
    }

    public final String getContactEtime() {
        return contactEtime;
    }

    public final void setContactEtime(String contactEtime) {
        this.contactEtime = contactEtime;
    }

    public String getContactEffect() {
        return contactEffect;
    }

    public void setContactEffect(String contactEffect) {
        this.contactEffect = contactEffect;
    }

    public String getContactBarri() {
        return contactBarri;
    }

    public void setContactBarri(String contactBarri) {
        this.contactBarri = contactBarri;
    }

    public static String getEffectText(String contactEffect) {
        return effect.get(contactEffect);
    }

    /**
     * Returns the key at a position in the map's internal order; ArrayMap orders entries by hash,
     * and "11" to "14" hash in ascending order, so positions 0 to 3 follow the listed order.
     */
    public static String getEffectId(int index) {
        return effect.keyAt(index);
    }

    public static String getBarriText(String contactBarri) {
        return barri.get(contactBarri);
    }

    public static String getBarriId(int index) {
        return barri.keyAt(index);
    }
}
