// Stand-in for the music platform SDK: a user profile, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class UserInfo {
	private String uid;
	private String username;
	private String memLevel;
	private String email;
	private String imageUrl;
	private String imageUrl2;
	private String imageUrl3;
	private String spaceUrl;
	private String mbUrl;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setMemLevel(String memLevel) {
		this.memLevel = memLevel;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImageUrl2(String imageUrl2) {
		this.imageUrl2 = imageUrl2;
	}

	public void setImageUrl3(String imageUrl3) {
		this.imageUrl3 = imageUrl3;
	}

	public void setSpaceUrl(String spaceUrl) {
		this.spaceUrl = spaceUrl;
	}

	public void setMbUrl(String mbUrl) {
		this.mbUrl = mbUrl;
	}
}
