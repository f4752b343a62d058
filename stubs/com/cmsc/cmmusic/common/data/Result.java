// Stand-in for the music platform SDK: the base of every answer, its result code and message.
package com.cmsc.cmmusic.common.data;

public class Result {
	private String resCode;
	private String resMsg;

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public String getResMsg() {
		return resMsg;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}
}
