// Stand-in for the music platform SDK: the music video monthly policy, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;

public class MVMonthPolicy extends Result {
	private String mobile;
	private ArrayList<MVOrderInfo> mVOrderInfos;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setmVOrderInfos(ArrayList<MVOrderInfo> mVOrderInfos) {
		this.mVOrderInfos = mVOrderInfos;
	}
}
