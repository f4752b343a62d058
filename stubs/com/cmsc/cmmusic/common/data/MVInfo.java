// Stand-in for the music platform SDK: a music video, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class MVInfo {
	private String mvName;
	private String singerName;
	private String price;

	public void setMvName(String mvName) {
		this.mvName = mvName;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
