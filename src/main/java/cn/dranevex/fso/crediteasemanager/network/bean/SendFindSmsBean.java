/*
 * Carries a nested SendFindSms value that holds a phone and a document number, both plain strings.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

public class SendFindSmsBean extends BaseBean {

	private SendFindSms value;

	public final SendFindSms getValue() {
		return value;
	}

	public final void setValue(SendFindSms value) {
		this.value = value;
	}

	/**
	 * Inner, non-static class, so creating one with new needs an enclosing SendFindSmsBean
	 * instance.
	 */
	public class SendFindSms {
		private String phone;
		private String docNum;

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getDocNum() {
			return docNum;
		}

		public void setDocNum(String docNum) {
			this.docNum = docNum;
		}
	}

}
