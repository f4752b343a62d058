// Stand-in for the music platform SDK: the song recommendation answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;

public class SongRecommendResult extends Result {
	private ArrayList<SongRecommendContentIds> songRecommendContentIds;

	public void setSongRecommendContentIds(ArrayList<SongRecommendContentIds> songRecommendContentIds) {
		this.songRecommendContentIds = songRecommendContentIds;
	}
}
