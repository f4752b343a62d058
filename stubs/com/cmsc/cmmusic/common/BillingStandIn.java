// Stand-in for the music platform's billing, shared by CPManagerInterface,
// FullSongManagerInterface and VibrateRingManagerInterface. No payment service is rebuilt:
// payment never goes through unless a test calls setPaid(true).
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.QueryResult;

public class BillingStandIn {
	private static volatile boolean paid;
	private static volatile boolean subscribed;

	// Switches payment on or off; either way the monthly package starts unsubscribed.
	public static void setPaid(boolean on) {
		paid = on;
		subscribed = false;
	}

	static QueryResult queryMonth() {
		QueryResult result = new QueryResult();
		if (subscribed) {
			result.setResCode("000000");
			result.setResMsg("已订购");
		} else {
			result.setResCode("300001");
			result.setResMsg("未订购此业务");
		}
		return result;
	}

	// Orders (on true) or cancels (on false) the monthly package.
	static OrderResult setMonth(boolean on) {
		if (!paid) {
			return unpaid();
		}
		subscribed = on;
		return result("000000", on ? "订购成功" : "退订成功", null);
	}

	static OrderResult download(String musicId) {
		if (!paid) {
			return unpaid();
		}
		return result("000000", "成功", System.getProperty("platform.url", "http://127.0.0.1:8780")
				+ "/download/" + musicId + ".mp3");
	}

	private static OrderResult unpaid() {
		return result("300002", "支付未成功", null);
	}

	private static OrderResult result(String code, String msg, String downUrl) {
		OrderResult result = new OrderResult();
		result.setResCode(code);
		result.setResMsg(msg);
		result.setDownUrl(downUrl);
		return result;
	}
}
