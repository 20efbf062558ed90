/*
 * Wraps a list of ProductKindTag entries as value.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductKindTag;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable directly instead of extending BaseBean. It declares no serialVersionUID,
 * so serialization computes one from the class shape.
 */
public class ProductKindTagBean implements Serializable {
	private List<ProductKindTag> value;

	public List<ProductKindTag> getValue() {
		return value;
	}

	public void setValue(List<ProductKindTag> value) {
		this.value = value;
	}
}
