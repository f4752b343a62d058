// Stand-in for the music platform SDK: the order policy answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

import java.util.ArrayList;

/**
 * Nothing in this stub sets userMonType, so getUserMonType returns null; many other fields, such
 * as monLevel, bizInfos, musicInfo and songMonthInfos, have a setter but no getter to read them
 * back.
 */
public class OrderPolicy extends Result {
	private String mobile;
	private String monLevel;
	private String openrbDescription;
	private String openrbPrice;
	private String downUrl;
	private String downUrlL;
	private String invalidDate;
	private String restTimes;
	private String monthType;
	private String userMonType;
	private String cpName;
	private String sum;
	private ArrayList<BizInfo> bizInfos;
	private MusicInfo musicInfo;
	private AlbumInfo albumInfo;
	private MVInfo mvInfo;
	private ArrayList<ClubUserInfo> clubUserInfos;
	private ArrayList<SongMonthInfo> songMonthInfos;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMonLevel(String monLevel) {
		this.monLevel = monLevel;
	}

	public void setOpenrbDescription(String openrbDescription) {
		this.openrbDescription = openrbDescription;
	}

	public void setOpenrbPrice(String openrbPrice) {
		this.openrbPrice = openrbPrice;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrlL(String downUrlL) {
		this.downUrlL = downUrlL;
	}

	public String getDownUrlL() {
		return downUrlL;
	}

	public void setInvalidDate(String invalidDate) {
		this.invalidDate = invalidDate;
	}

	public String getInvalidDate() {
		return invalidDate;
	}

	public void setRestTimes(String restTimes) {
		this.restTimes = restTimes;
	}

	public void setMonthType(String monthType) {
		this.monthType = monthType;
	}

	public String getMonthType() {
		return monthType;
	}

	public String getUserMonType() {
		return userMonType;
	}

	public void setCpName(String cpName) {
		this.cpName = cpName;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public void setBizInfos(ArrayList<BizInfo> bizInfos) {
		this.bizInfos = bizInfos;
	}

	public void setMusicInfo(MusicInfo musicInfo) {
		this.musicInfo = musicInfo;
	}

	public void setAlbumInfo(AlbumInfo albumInfo) {
		this.albumInfo = albumInfo;
	}

	public void setMvInfo(MVInfo mvInfo) {
		this.mvInfo = mvInfo;
	}

	public MVInfo getMvInfo() {
		return mvInfo;
	}

	public void setClubUserInfos(ArrayList<ClubUserInfo> clubUserInfos) {
		this.clubUserInfos = clubUserInfos;
	}

	public void setSongMonthInfos(ArrayList<SongMonthInfo> songMonthInfos) {
		this.songMonthInfos = songMonthInfos;
	}
}
