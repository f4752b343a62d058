// Stand-in for the music platform SDK's full-song download billing; see BillingStandIn.
// The callback is made at once on the caller's thread.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.OrderResult;

public class FullSongManagerInterface {

	public static void getFullSongDownloadUrl(Context context, String musicId,
			CMMusicCallback<OrderResult> callback) {
		callback.operationResult(BillingStandIn.download(musicId));
	}
}
