// Stand-in for the music platform SDK: the single song answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class MusicInfoResult extends Result {
	private MusicInfo musicInfo;

	public void setMusicInfo(MusicInfo musicInfo) {
		this.musicInfo = musicInfo;
	}
}
