// Stand-in for the music platform SDK: a song, as XmlPullParserUtils fills it and the
// favourites store reads and rebuilds it.
package com.cmsc.cmmusic.common.data;

import java.io.Serializable;

/**
 * Fifteen fields each have a getter and a setter, which the DAO test round-trips in full; hasDolby
 * can be set but has no getter in this stub, so it can't be read back and lies outside that check.
 */
public class MusicInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String musicId;
	private String count;
	private String crbtValidity;
	private String price;
	private String songName;
	private String singerName;
	private String singerId;
	private String ringValidity;
	private String songValidity;
	private String albumPicDir;
	private String singerPicDir;
	private String crbtListenDir;
	private String ringListenDir;
	private String songListenDir;
	private String lrcDir;
	private String hasDolby;

	public String getMusicId() {
		return musicId;
	}

	public void setMusicId(String musicId) {
		this.musicId = musicId;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCrbtValidity() {
		return crbtValidity;
	}

	public void setCrbtValidity(String crbtValidity) {
		this.crbtValidity = crbtValidity;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getSingerName() {
		return singerName;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public String getSingerId() {
		return singerId;
	}

	public void setSingerId(String singerId) {
		this.singerId = singerId;
	}

	public String getRingValidity() {
		return ringValidity;
	}

	public void setRingValidity(String ringValidity) {
		this.ringValidity = ringValidity;
	}

	public String getSongValidity() {
		return songValidity;
	}

	public void setSongValidity(String songValidity) {
		this.songValidity = songValidity;
	}

	public String getAlbumPicDir() {
		return albumPicDir;
	}

	public void setAlbumPicDir(String albumPicDir) {
		this.albumPicDir = albumPicDir;
	}

	public String getSingerPicDir() {
		return singerPicDir;
	}

	public void setSingerPicDir(String singerPicDir) {
		this.singerPicDir = singerPicDir;
	}

	public String getCrbtListenDir() {
		return crbtListenDir;
	}

	public void setCrbtListenDir(String crbtListenDir) {
		this.crbtListenDir = crbtListenDir;
	}

	public String getRingListenDir() {
		return ringListenDir;
	}

	public void setRingListenDir(String ringListenDir) {
		this.ringListenDir = ringListenDir;
	}

	public String getSongListenDir() {
		return songListenDir;
	}

	public void setSongListenDir(String songListenDir) {
		this.songListenDir = songListenDir;
	}

	public String getLrcDir() {
		return lrcDir;
	}

	public void setLrcDir(String lrcDir) {
		this.lrcDir = lrcDir;
	}

	public void setHasDolby(String hasDolby) {
		this.hasDolby = hasDolby;
	}
}
