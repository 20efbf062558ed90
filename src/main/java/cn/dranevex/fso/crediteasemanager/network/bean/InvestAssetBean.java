/*
 * A BaseBean subclass that holds one AssetValue object in value, read and written through final
 * accessors.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.AssetValue;

public class InvestAssetBean extends BaseBean {
    private AssetValue value;

    public final AssetValue getValue() {
        return value;
    }

    public final void setValue(AssetValue value) {
        this.value = value;
    }

}
