// Stand-in for the music platform SDK: the user info answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class GetUserInfoRsp extends Result {
	private UserInfo userInfo;

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
