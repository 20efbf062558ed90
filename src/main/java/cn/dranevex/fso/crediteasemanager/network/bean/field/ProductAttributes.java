/*
 * One product attribute: type places it among required attributes, other attributes or
 * attachments, and natural order follows pSort so a list of them can be sorted with
 * Collections.sort. It implements Serializable, so annexList items must be serializable too for
 * the whole object to serialize.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;
import java.util.List;

/**
 * 产品属性。type：0 必显属性，1 其他属性，2 附件；按 pSort 升序排列
 */
public class ProductAttributes implements Serializable, Comparable<ProductAttributes> {

    /**
     * 0 required, 1 other, 2 attachment; a primitive, so a missing type reads as 0 and counts as
     * required.
     */
    private int type;
    private String attributeKey;
    private String attributeName;
    private String attributeType;
    private String attributeValue;
    private String channelCode;
    private boolean enabled;
    private String pCode;
    /**
     * Sort key used by compareTo; lower values come first.
     */
    private int pSort;
    /**
     * Attachment list, which per the class comment belongs with type 2.
     */
    private List<ProductAnnex> annexList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }

    public void setpSort(int pSort) {
        this.pSort = pSort;
    }

    public List<ProductAnnex> getAnnexList() {
        return annexList;
    }

    public void setAnnexList(List<ProductAnnex> annexList) {
        this.annexList = annexList;
    }

    @Override
    public int compareTo(ProductAttributes another) {
        // Compares instead of subtracting, so extreme values cannot overflow; pSort 2 against 5
        // gives -1, 5 against 5 gives 0, 7 against 5 gives 1. another must not be null, since its
        // pSort is read directly; ties return 0, and Collections.sort is stable, so tied items
        // keep their input order.
        return pSort < another.pSort ? -1 : (pSort == another.pSort ? 0 : 1);
    }
}
