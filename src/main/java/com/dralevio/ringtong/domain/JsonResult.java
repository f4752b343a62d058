package com.dralevio.ringtong.domain;

import java.io.Serializable;

/**
 * Common part of the app server's JSON answers; "0" is success.
 */
public class JsonResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String return_code;

	public String getReturn_code() {
		return return_code;
	}

	public void setReturn_code(String return_code) {
		this.return_code = return_code;
	}
}
