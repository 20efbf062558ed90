/*
 * Groups a product summary with three lists of ProductAttributes: detail items, items for the
 * product's outer display, and attachment items. The six title/value getters each call
 * getNeedDetailList, which returns a copy sorted by the attributes' own ordering and then
 * reversed, and read entry 0, 1 or 2 of it. When there are fewer than three such items that method
 * returns null and the getters return an empty string. getAllAttributesList concatenates the three
 * lists.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 产品
 * 
 */
public class Product implements Serializable {

	/**
	 * Fixed identifier, so the serialized form stays readable as long as field changes remain
	 * compatible.
	 */
	private static final long serialVersionUID = 1523136252542L;
	private ProductSummary productSummary;
	private List<ProductAttributes> detailList;
	private List<ProductAttributes> needDetailList;
	// 附件类型
	private List<ProductAttributes> annexDetailList;



	public ProductSummary getProductSummary() {
		return productSummary;
	}

	public void setProductSummary(ProductSummary productSummary) {
		this.productSummary = productSummary;
	}

	public List<ProductAttributes> getDetailList() {
		// Sorts the held list in place, so the new order is also seen by anyone else holding that
		// list and by getAllAttributesList.
		Collections.sort(detailList);
		return detailList;
	}

	public void setDetailList(List<ProductAttributes> detailList) {
		this.detailList = detailList;
	}

	public void setNeedDetailList(List<ProductAttributes> needDetailList) {
		this.needDetailList = needDetailList;
	}

	public List<ProductAttributes> getNeedDetailList() {
		List<ProductAttributes> needDetails = null;
		// The size > 2 test guarantees that indexes 0 to 2 exist for the getters below; with 0, 1
		// or 2 items it logs and returns null.
		if (needDetailList != null && needDetailList.size() > 2) {
			needDetails = new ArrayList<ProductAttributes>();
			// Works on a copy so the field keeps the order it arrived in; only the returned list
			// is descending.
			needDetails.addAll(needDetailList);
			// 排序后倒序
			Collections.sort(needDetails);
			Collections.reverse(needDetails);
		} else {
			LogUtils.e("ProductItem", "size<3");
		}
		return needDetails;
	}

	public String getProductName() {
		return productSummary.getName();
	}

	public String getProductFirstTitle() {
		//	每项取需要展示在外部的的前三项标题
		String str = "";
		// Each getter calls getNeedDetailList twice, building and sorting two copies, but both
		// calls yield the same first entries.
		if (getNeedDetailList() != null) {
			str = getNeedDetailList().get(0).getAttributeName();
		}
		return str;
	}

	public String getProductFirstValue() {

		String str = "";
		if (getNeedDetailList() != null) {
			str = getNeedDetailList().get(0).getAttributeValue();
		}
		return str;
	}

	public String getProductSecondTitle() {
		String str = "";
		if (getNeedDetailList() != null) {
			str = getNeedDetailList().get(1).getAttributeName();
		}
		return str;
	}

	public String getProductSecondValue() {
		String str = "";
		if (getNeedDetailList() != null) {
			str = getNeedDetailList().get(1).getAttributeValue();
		}
		return str;
	}

	public String getProductThirdTitle() {
		String str = "";
		if (getNeedDetailList() != null) {
			str = getNeedDetailList().get(2).getAttributeName();
		}
		return str;
	}

	public String getProductThirdValue() {
		String str = "";
		if (getNeedDetailList() != null) {
			str = getNeedDetailList().get(2).getAttributeValue();
		}
		return str;
	}

	public List<ProductAttributes> getAllAttributesList() {
		// Order is need items, then attachments, then details, with null lists skipped. The need
		// items are taken from the raw field unsorted, and the detail items are in whatever order
		// getDetailList last left them.
		List<ProductAttributes> attributeslist = new ArrayList<ProductAttributes>();
		if (needDetailList != null) {
			attributeslist.addAll(needDetailList);
		}
		if (annexDetailList != null && annexDetailList.size() > 0) {
			attributeslist.addAll(annexDetailList);
		}
		if (detailList != null) {
			attributeslist.addAll(detailList);
		}
		return attributeslist;
	}

	/**
	 * Returns the attachment list as stored, with no copy or sort.
	 */
	public final List<ProductAttributes> etAnnexDetailList() {
		return annexDetailList;
	}

	public final void setAnnexDetailList(List<ProductAttributes> annexList) {
		this.annexDetailList = annexList;
	}

}
