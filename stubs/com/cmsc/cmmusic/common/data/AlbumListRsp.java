// Stand-in for the music platform SDK: the album list answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;

public class AlbumListRsp extends Result {
	private String resCounter;
	private ArrayList<AlbumInfo> albumInfos;

	public void setResCounter(String resCounter) {
		this.resCounter = resCounter;
	}

	public void setAlbumInfos(ArrayList<AlbumInfo> albumInfos) {
		this.albumInfos = albumInfos;
	}
}
