// Stand-in for the music platform SDK's monthly package (CP) billing; see BillingStandIn.
// Callbacks are made at once on the caller's thread.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.QueryResult;

/**
 * Each method ignores every argument except the callback and musicId, so both download queries
 * answer alike.
 */
public class CPManagerInterface {

	public static QueryResult queryCPMonth(Context context, String serviceId) {
		return BillingStandIn.queryMonth();
	}

	public static void openCPMonth(Context context, String serviceId, String orderId,
			CMMusicCallback<OrderResult> callback) {
		callback.operationResult(BillingStandIn.setMonth(true));
	}

	public static void cancelCPMonth(Context context, String serviceId, String extra,
			CMMusicCallback<OrderResult> callback) {
		callback.operationResult(BillingStandIn.setMonth(false));
	}

	public static void queryCPFullSongDownloadUrl(Context context, String cpId, String musicId,
			String extra, CMMusicCallback<OrderResult> callback) {
		callback.operationResult(BillingStandIn.download(musicId));
	}

	public static void queryCPVibrateRingDownloadUrl(Context context, String cpId, String musicId,
			String extra, CMMusicCallback<OrderResult> callback) {
		callback.operationResult(BillingStandIn.download(musicId));
	}
}
