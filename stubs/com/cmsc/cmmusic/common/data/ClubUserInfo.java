// Stand-in for the music platform SDK: a membership level, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class ClubUserInfo {
	private String memLevel;
	private String memDesc;

	public void setMemLevel(String memLevel) {
		this.memLevel = memLevel;
	}

	public void setMemDesc(String memDesc) {
		this.memDesc = memDesc;
	}
}
