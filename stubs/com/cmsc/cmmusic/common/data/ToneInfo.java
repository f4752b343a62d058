// Stand-in for the music platform SDK: a ring-back tone, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class ToneInfo {
	private String toneID;
	private String toneName;
	private String toneNameLetter;
	private String singerName;
	private String singerNameLetter;
	private String price;
	private String toneValidDay;
	private String info;
	private String tonePreListenAddress;
	private String toneType;
	private String timeType;
	private String startTime;
	private String endTime;

	public void setToneID(String toneID) {
		this.toneID = toneID;
	}

	public void setToneName(String toneName) {
		this.toneName = toneName;
	}

	public void setToneNameLetter(String toneNameLetter) {
		this.toneNameLetter = toneNameLetter;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public void setSingerNameLetter(String singerNameLetter) {
		this.singerNameLetter = singerNameLetter;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setToneValidDay(String toneValidDay) {
		this.toneValidDay = toneValidDay;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setTonePreListenAddress(String tonePreListenAddress) {
		this.tonePreListenAddress = tonePreListenAddress;
	}

	public void setToneType(String toneType) {
		this.toneType = toneType;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
