/*
 * Keeps one static wait dialog: showDialog builds and shows a new dialog on each call and replaces
 * the reference, and dismissDialog closes only the most recent one and does nothing before the
 * first show.
 */
package com.norsavel.auctionlite.sing;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtils {

    private static ProgressDialog waitDialog;

    public static void showDialog(Context mContext) {
        waitDialog = new ProgressDialog(mContext);
        waitDialog.setMessage("请稍后……");
        waitDialog.show();
        waitDialog.setCancelable(true);
    }

    public static void dismissDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
