// Stand-in for the music platform SDK: a recommended content id, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class SongRecommendContentIds {
	private String contentId;

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
}
