/*
 * Response type that carries a list of singer entries in addition to whatever JsonResult holds,
 * and is Serializable.
 */
package com.dralevio.ringtong.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 歌手信息列表响应结果类
 *
 */
public class SingerInfosResult extends JsonResult implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * Starts as an empty list, so a read returns an empty list rather than null until the setter
     * replaces it.
     */
    private List<SingerInfo> singerInfoList = new ArrayList<SingerInfo>();

	public List<SingerInfo> getSingerInfoList() {
		return singerInfoList;
	}

	public void setSingerInfoList(List<SingerInfo> singerInfoList) {
		this.singerInfoList = singerInfoList;
	}
}
