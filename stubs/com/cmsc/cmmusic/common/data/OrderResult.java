// Stand-in for the music platform SDK: an order / download answer, as XmlPullParserUtils and the
// billing stand-ins fill it. getResultCode() gives the same code as getResCode().
package com.cmsc.cmmusic.common.data;

public class OrderResult extends Result {
	private String downUrl;
	private String serviceId;
	private String price;

	public String getResultCode() {
		return getResCode();
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
