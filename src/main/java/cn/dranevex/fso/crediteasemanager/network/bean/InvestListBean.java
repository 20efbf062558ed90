/*
 * Holds one page of invest products whose list arrives under a single "list" key that several
 * product kinds share. The caller first passes the raw response text through
 * changeList2InvestTypeList. That call records the kind in the static mType and renames the key so
 * the matching typed list field gets filled. getList later reads the same mType to choose which
 * list to return, so it relies on an earlier changeList2InvestTypeList call.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Insurance;
import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestProduct;
import cn.dranevex.fso.crediteasemanager.network.bean.field.NewAssest;
import cn.dranevex.fso.crediteasemanager.network.bean.field.P2P;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;
import cn.dranevex.fso.crediteasemanager.network.bean.field.YiNongDai;

import java.util.ArrayList;
import java.util.List;

public class InvestListBean extends BaseBean {

	private Page page;
	private InvestBean value;
	/**
	 * Static, so every instance sees the kind from the latest changeList2InvestTypeList call; it
	 * stays null until the first call.
	 */
	private static Constants.InvestType mType;

	public final Page getPage() {
		return page;
	}

	public final void setPage(Page page) {
		this.page = page;
	}

	public final InvestBean getValue() {
		return value;
	}

	public final void setValue(InvestBean value) {
		this.value = value;
	}

	public class InvestBean {
		private List<P2P> p2pList;
		private List<NewAssest> newAssestList;
		private List<Insurance> insuranceList;
		private List<YiNongDai> yiNongDaiList;

		public final List<P2P> getP2pList() {
			return p2pList;
		}

		public final List<NewAssest> getNewAssestList() {
			return newAssestList;
		}

		public final List<Insurance> getInsuranceList() {
			return insuranceList;
		}

		public final List<YiNongDai> getYiNongDaiList() {
			return yiNongDaiList;
		}

		public final void setP2pList(List<P2P> p2pList) {
			this.p2pList = p2pList;
		}

		public final void setNewAssestList(List<NewAssest> newAssestList) {
			this.newAssestList = newAssestList;
		}

		public final void setInsuranceList(List<Insurance> insuranceList) {
			this.insuranceList = insuranceList;
		}

		public final void setYiNongDaiList(List<YiNongDai> yiNongDaiList) {
			this.yiNongDaiList = yiNongDaiList;
		}

		/**
		 * Copies the list chosen by mType into a new ArrayList of the common InvestProduct type.
		 * If mType is null the switch throws NullPointerException, and if the chosen list is null
		 * addAll throws too. Kinds without a case give an empty list.
		 */
		public final List<InvestProduct> getList() {
			List<InvestProduct> investProductList = new ArrayList<InvestProduct>();

			switch (mType) {
			case P2P:
				investProductList.addAll(p2pList);
				break;
			case NEWPRODUCT:
				investProductList.addAll(newAssestList);
				break;
			case BAOXIAN:
				investProductList.addAll(insuranceList);
				break;
			case YINONGDAI:
				investProductList.addAll(yiNongDaiList);
				break;
			default:
				break;
			}
			return investProductList;
		}
	}

	/**
	 * Replaces every occurrence of the quoted key "list", nested ones included. With type P2P, for
	 * example, {"list":[...]} becomes {"p2pList":[...]}; other kinds leave the text unchanged.
	 */
	public static String changeList2InvestTypeList(Constants.InvestType type, String result) {

		mType = type;
		switch (mType) {
		case P2P:
			result = result.replace("\"list\"", "\"p2pList\"");
			break;
		case NEWPRODUCT:
			result = result.replace("\"list\"", "\"newAssestList\"");
			break;
		case BAOXIAN:
			result = result.replace("\"list\"", "\"insuranceList\"");
			break;
		case YINONGDAI:
			result = result.replace("\"list\"", "\"yiNongDaiList\"");
			break;
		default:
			break;
		}
		return result;
	}
}
