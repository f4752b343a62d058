/*
 * Holds one singer entry as SingerInfosGeter fills it from the server's JSON: an image address and
 * two description lines, each a plain getter and setter pair. It is Serializable with a fixed
 * version id of 1.
 */
package com.dralevio.ringtong.domain;

import java.io.Serializable;

/**
 * One row of the home page's singer list.
 */
public class SingerInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String imgUrl;
	private String desc1;
	private String desc2;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDesc1() {
		return desc1;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}

	public String getDesc2() {
		return desc2;
	}

	public void setDesc2(String desc2) {
		this.desc2 = desc2;
	}
}
