// Stand-in for the music platform SDK: the paying user of a login answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class PaymentUserInfo {
	private String identityID;
	private String createTime;
	private String updateTime;

	public void setIdentityID(String identityID) {
		this.identityID = identityID;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
