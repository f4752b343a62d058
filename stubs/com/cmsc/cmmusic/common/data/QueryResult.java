// Stand-in for the music platform SDK: the monthly package query answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class QueryResult extends Result {
	private String mobile;
	private String name;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}
}
