// Stand-in for the music platform SDK: the ring-back preview answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class CrbtPrelistenRsp extends Result {
	private String streamUrl;
	private String price;
	private String invalidDate;
	private String mobile;

	public void setStreamUrl(String streamUrl) {
		this.streamUrl = streamUrl;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setInvalidDate(String invalidDate) {
		this.invalidDate = invalidDate;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
