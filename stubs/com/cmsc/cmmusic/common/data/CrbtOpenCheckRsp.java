// Stand-in for the music platform SDK: the ring-back service check answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class CrbtOpenCheckRsp extends Result {
	private String price;
	private String description;
	private String mobile;

	public void setPrice(String price) {
		this.price = price;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
