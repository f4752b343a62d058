// Stand-in for the music platform SDK: the login answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;

public class LoginResult extends Result {
	private ArrayList<AccountInfo> accountInfoList;
	private PaymentUserInfo userInfo;

	public void setAccountInfoList(ArrayList<AccountInfo> accountInfoList) {
		this.accountInfoList = accountInfoList;
	}

	public void setUserInfo(PaymentUserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
