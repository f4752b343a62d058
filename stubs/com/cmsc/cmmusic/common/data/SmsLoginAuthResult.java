// Stand-in for the music platform SDK: the SMS login token answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class SmsLoginAuthResult extends Result {
	private String token;

	public void setToken(String token) {
		this.token = token;
	}
}
