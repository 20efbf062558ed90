/*
 * Pairs a product category with its list of ProductTag entries and an int selectedPosition, which
 * is 0 until set.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 产品大类
 *
 */
public class ProductKindTag implements Serializable {
	
	private static final long serialVersionUID = 196754122542L;
	
	private ProductKind pKinds;
	
	private List<ProductTag> tagList;
	
	/**
	 * Plain mutable state; nothing here checks it against the size of tagList.
	 */
	private int selectedPosition;

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public final ProductKind getpKinds() {
		return pKinds;
	}

	public final List<ProductTag> getTagList() {
		return tagList;
	}

	public final void setpKinds(ProductKind pKinds) {
		this.pKinds = pKinds;
	}

	public final void setTagList(List<ProductTag> tagList) {
		this.tagList = tagList;
	}
}
