// Stand-in for the music platform SDK: the tag list answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;

public class TagListRsp extends Result {
	private String resCounter;
	private ArrayList<TagInfo> tagInfos;

	public void setResCounter(String resCounter) {
		this.resCounter = resCounter;
	}

	public void setTagInfos(ArrayList<TagInfo> tagInfos) {
		this.tagInfos = tagInfos;
	}
}
