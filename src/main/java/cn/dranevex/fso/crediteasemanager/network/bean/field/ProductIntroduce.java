/*
 * Holds one product information entry: ids, a title and subtitle, a description address, large and
 * small picture paths, creation and update times kept as strings, a comment flag and count, and
 * three further values. Every field has a plain getter and setter with no checks or conversion.
 * Flag-like values such as isComment and productIsPub are stored as ints, and this class defines
 * no mapping for their values.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

/**
 * 产品资讯信息<br>
 * 
 */
public class ProductIntroduce implements Serializable {
	/**
	 * 投放id
	 */
	private int productId;
	/**
	 * 产品标题
	 */
	private String productTitle;
	/**
	 * 产品副标题
	 */
	private String  productSecTitle;
	/**
	 * 产品资讯Url
	 */
	private String productDescUrl;
	/**
	 * 投放产品图片路径
	 */
	private String productPicAndBig;
	/**
	 * 投放产品缩略图
	 */
	private String productPicAndSmall;
	/**
	 * 是否允许评论
	 */
	private int isComment;
	/**
	 * 产品分类ID
	 */
	private int classId;
	/**
	 * 产品投放创建时间
	 */
	private String productCreateTime;
	/**
	 * 产品投放最后一次修改时间
	 */
	private String productUpdateTime;
	/**
	 * 评论数，默认-1
	 */
	private int commentCount = -1;
	/**
	 * productIsPub, waterMark and accessUrl have no documented meaning here; they are stored and
	 * returned unchanged through their own accessors.
	 */
	private int productIsPub;
	private int waterMark;
	private String accessUrl;

	public final int getProductId() {
		return productId;
	}

	public final String getProductTitle() {
		return productTitle;
	}

	public final String getProductSecTitle() {
		return productSecTitle;
	}

	public final String getProductDescUrl() {
		return productDescUrl;
	}

	public final String getProductPicAndBig() {
		return productPicAndBig;
	}

	public final String getProductPicAndSmall() {
		return productPicAndSmall;
	}

	public final int getIsComment() {
		return isComment;
	}

	public final int getClassId() {
		return classId;
	}

	public final String getProductCreateTime() {
		return productCreateTime;
	}

	public final String getProductUpdateTime() {
		return productUpdateTime;
	}

	public final int getCommentCount() {
		return commentCount;
	}

	public final void setProductId(int productId) {
		this.productId = productId;
	}

	public final void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public final void setProductSecTitle(String productSecTitle) {
		this.productSecTitle = productSecTitle;
	}

	public final void setProductDescUrl(String productDescUrl) {
		this.productDescUrl = productDescUrl;
	}

	public final void setProductPicAndBig(String productPicAndBig) {
		this.productPicAndBig = productPicAndBig;
	}

	public final void setProductPicAndSmall(String productPicAndSmall) {
		this.productPicAndSmall = productPicAndSmall;
	}

	public final void setIsComment(int isComment) {
		this.isComment = isComment;
	}

	public final void setClassId(int classId) {
		this.classId = classId;
	}

	public final void setProductCreateTime(String productCreateTime) {
		this.productCreateTime = productCreateTime;
	}

	public final void setProductUpdateTime(String productUpdateTime) {
		this.productUpdateTime = productUpdateTime;
	}

	/**
	 * Accepts any int, so a caller can reset the count to -1 or set values outside the usual
	 * range.
	 */
	public final void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getProductIsPub() {
		return productIsPub;
	}

	public void setProductIsPub(int productIsPub) {
		this.productIsPub = productIsPub;
	}


	public int getWaterMark() {
		return waterMark;
	}

	public void setWaterMark(int waterMark) {
		this.waterMark = waterMark;
	}

	public String getAccessUrl() {
		return accessUrl;
	}

	public void setAccessUrl(String accessUrl) {
		this.accessUrl = accessUrl;
	}
}
