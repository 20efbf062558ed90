/*
 * A serializable map from a String key to a set of String values. The constructor creates it
 * empty, so getProducts returns null only after setProducts(null).
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class InfoDiscloureReadRecord implements Serializable {
	/**
	 * Values are typed as HashSet, so any set stored here must be a HashSet, not just any Set.
	 */
	private Map<String, HashSet<String>> products;

	public InfoDiscloureReadRecord() {
		products = new HashMap<String, HashSet<String>>();
	}

	public Map<String, HashSet<String>> getProducts() {
		return products;
	}

	public void setProducts(Map<String, HashSet<String>> products) {
		this.products = products;
	}

}
