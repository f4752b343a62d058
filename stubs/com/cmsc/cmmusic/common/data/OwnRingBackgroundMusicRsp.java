// Stand-in for the music platform SDK: the own-ring background music answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class OwnRingBackgroundMusicRsp extends Result {
	private String musicUrl;

	public void setmusicUrl(String musicUrl) {
		this.musicUrl = musicUrl;
	}
}
