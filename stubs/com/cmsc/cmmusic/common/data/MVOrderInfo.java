// Stand-in for the music platform SDK: a music video order entry, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class MVOrderInfo {
	private String serviceId;
	private String name;
	private String type;

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}
}
