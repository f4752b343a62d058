// Stand-in for the music platform SDK: a singer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class SingerInfo {
	private String singerId;
	private String name;
	private String englishName;
	private String country;
	private String sex;
	private String bloodType;
	private String astro;
	private String birthday;
	private String birthCity;
	private String imgUrl;
	private String nickName;
	private String height;
	private String startPlace;

	public void setSingerId(String singerId) {
		this.singerId = singerId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public void setAstro(String astro) {
		this.astro = astro;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBirthCity(String birthCity) {
		this.birthCity = birthCity;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setStartPlace(String startPlace) {
		this.startPlace = startPlace;
	}
}
