// Stand-in for the music platform SDK: an album, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

/**
 * Setters only: this stub has no getter, so values set here can't be read back.
 */
public class AlbumInfo {
	private String albumId;
	private String name;
	private String description;
	private String language;
	private String singerName;
	private String singerId;
	private String imgUrl;
	private String price;

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public void setSingerId(String singerId) {
		this.singerId = singerId;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
