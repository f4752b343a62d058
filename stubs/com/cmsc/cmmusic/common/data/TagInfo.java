// Stand-in for the music platform SDK: a tag, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class TagInfo {
	private String tagId;
	private String name;
	private String description;
	private String hasChild;
	private String imgUrl;

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHasChild(String hasChild) {
		this.hasChild = hasChild;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
