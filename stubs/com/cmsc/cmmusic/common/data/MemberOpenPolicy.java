// Stand-in for the music platform SDK: the membership policy, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;

public class MemberOpenPolicy extends Result {
	private String mobile;
	private ArrayList<ClubUserInfo> clubUserInfos;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setClubUserInfos(ArrayList<ClubUserInfo> clubUserInfos) {
		this.clubUserInfos = clubUserInfos;
	}
}
