// Stand-in for the music platform SDK: a download answer with its key, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class DownloadRsp extends Result {
	private String downUrl;
	private String downloadKey;

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setDownloadKey(String downloadKey) {
		this.downloadKey = downloadKey;
	}
}
