// Stand-in for the music platform SDK: the singer answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class SingerInfoRsp extends Result {
	private SingerInfo singerInfo;

	public void setSingerInfo(SingerInfo singerInfo) {
		this.singerInfo = singerInfo;
	}
}
