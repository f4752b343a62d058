// Stand-in for the music platform SDK: the identity answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class RegistResult extends Result {
	private String identityID;

	public void setIdentityID(String identityID) {
		this.identityID = identityID;
	}
}
