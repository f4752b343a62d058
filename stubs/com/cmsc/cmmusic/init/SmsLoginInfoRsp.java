// Stand-in for the music platform SDK: the SMS login answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.init;

import com.cmsc.cmmusic.common.data.Result;

public class SmsLoginInfoRsp extends Result {
	private String mobile;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
