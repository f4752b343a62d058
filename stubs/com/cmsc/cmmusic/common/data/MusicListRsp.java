// Stand-in for the music platform SDK: a song list answer, as XmlPullParserUtils fills it.
// getMusics() is an empty list when the answer held no song.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;

public class MusicListRsp extends Result {
	private String resCounter;
	private ArrayList<MusicInfo> musics = new ArrayList<MusicInfo>();

	public void setResCounter(String resCounter) {
		this.resCounter = resCounter;
	}

	public void setMusics(ArrayList<MusicInfo> musics) {
		this.musics = musics;
	}

	public ArrayList<MusicInfo> getMusics() {
		return musics;
	}
}
