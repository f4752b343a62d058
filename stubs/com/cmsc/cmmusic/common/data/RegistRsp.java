// Stand-in for the music platform SDK: the registration answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class RegistRsp extends Result {
	private String isExistent;
	private String isVerified;
	private String registerMode;
	private String mobile;

	public void setIsExistent(String isExistent) {
		this.isExistent = isExistent;
	}

	public void setIsVerified(String isVerified) {
		this.isVerified = isVerified;
	}

	public void setRegisterMode(String registerMode) {
		this.registerMode = registerMode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
