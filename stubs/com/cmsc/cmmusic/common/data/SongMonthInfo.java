// Stand-in for the music platform SDK: a monthly song package type, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class SongMonthInfo {
	private String type;
	private String typeDesc;

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}
}
