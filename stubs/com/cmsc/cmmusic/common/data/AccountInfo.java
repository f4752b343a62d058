// Stand-in for the music platform SDK: an account entry of a login answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class AccountInfo {
	private String accountName;
	private String accountType;
	private String verified;
	private String createTime;
	private String updateTime;

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setVerified(String verified) {
		this.verified = verified;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
