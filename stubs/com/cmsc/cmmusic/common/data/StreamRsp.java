// Stand-in for the music platform SDK: the stream address answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class StreamRsp extends Result {
	private String streamUrl;

	public void setStreamUrl(String streamUrl) {
		this.streamUrl = streamUrl;
	}
}
