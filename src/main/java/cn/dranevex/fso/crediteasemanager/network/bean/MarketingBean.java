/*
 * Carries one marketing activity: its name, location, type and id, plus its begin, end and planned
 * begin dates, all as strings.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

/**
 * Extends BaseBean itself, and MarketingListBean holds a list of these beans as its value.
 */
public class MarketingBean extends BaseBean {
	private String actName;
	private String location;
	private String acttype;
	private String id;
	/**
	 * The dates are unparsed strings, so any comparison on them is textual unless a caller parses
	 * them first.
	 */
	private String actbegindate;
	private String actenddate;
	private String planbegindate;
	
	
	public String getPlanbegindate() {
		return planbegindate;
	}
	public void setPlanbegindate(String planbegindate) {
		this.planbegindate = planbegindate;
	}
	public String getActName() {
		return actName;
	}
	public void setActName(String actName) {
		this.actName = actName;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getActtype() {
		return acttype;
	}
	public void setActtype(String acttype) {
		this.acttype = acttype;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getActbegindate() {
		return actbegindate;
	}
	public void setActbegindate(String actbegindate) {
		this.actbegindate = actbegindate;
	}
	public String getActenddate() {
		return actenddate;
	}
	public void setActenddate(String actenddate) {
		this.actenddate = actenddate;
	}
	
	
}
