// Stand-in for the music platform SDK: a download address answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class DownloadResult extends Result {
	private String downUrl;

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getDownUrl() {
		return downUrl;
	}
}
