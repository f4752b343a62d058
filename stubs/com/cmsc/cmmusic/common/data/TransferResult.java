// Stand-in for the music platform SDK: the transfer answer, as XmlPullParserUtils fills it.
package com.cmsc.cmmusic.common.data;

public class TransferResult extends Result {
	private String balance;
	private String tradeNum;

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum;
	}
}
