// Stand-in for the music platform SDK: the ring-back tone box answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

import java.util.List;

public class CrbtListRsp extends Result {
	private List<ToneInfo> toneInfos;

	public void setToneInfos(List<ToneInfo> toneInfos) {
		this.toneInfos = toneInfos;
	}
}
