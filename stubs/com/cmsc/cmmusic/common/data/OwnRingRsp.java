// Stand-in for the music platform SDK: the own-ring answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class OwnRingRsp extends Result {
	private String crbtId;
	private String listenUrl;

	public void setCrbtId(String crbtId) {
		this.crbtId = crbtId;
	}

	public void setListenUrl(String listenUrl) {
		this.listenUrl = listenUrl;
	}
}
