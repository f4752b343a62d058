// Stand-in for the music platform SDK: the service details answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class ServiceExInfo extends Result {
	private String contentId;
	private String serviceId;
	private String cpId;
	private String cpName;
	private String serviceName;
	private String copyright_id;
	private String prodType;
	private String channelSubName;
	private String appName;
	private String phoneNum;
	private String copyrightName;
	private String price;
	private String noticeBefore;
	private String noticeAfter;
	private String monLevel;

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public void setCpName(String cpName) {
		this.cpName = cpName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setCopyright_id(String copyright_id) {
		this.copyright_id = copyright_id;
	}

	public void setProdType(String prodType) {
		this.prodType = prodType;
	}

	public void setChannelSubName(String channelSubName) {
		this.channelSubName = channelSubName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setCopyrightName(String copyrightName) {
		this.copyrightName = copyrightName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setNoticeBefore(String noticeBefore) {
		this.noticeBefore = noticeBefore;
	}

	public void setNoticeAfter(String noticeAfter) {
		this.noticeAfter = noticeAfter;
	}

	public void setMonLevel(String monLevel) {
		this.monLevel = monLevel;
	}
}
