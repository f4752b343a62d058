// Stand-in for the music platform SDK: the monthly song package policy, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;

public class SongOpenPolicy extends Result {
	private String mobile;
	private ArrayList<SongMonthInfo> songMonthInfos;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setSongMonthInfos(ArrayList<SongMonthInfo> songMonthInfos) {
		this.songMonthInfos = songMonthInfos;
	}
}
