// Stand-in for the music platform SDK: a billing offer of an order policy, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

/**
 * Every field here has only a setter in this stub, so no value set can be read back.
 */
public class BizInfo {
	private String bizCode;
	private String hold2;
	private String bizType;
	private String originalPrice;
	private String salePrice;
	private String payType;
	private String description;
	private String resource;

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public void setHold2(String hold2) {
		this.hold2 = hold2;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}
}
