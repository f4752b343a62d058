package com.norsavel.auctionlite.sing;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message box with one OK button.
 */
public class InfoMessage {

	public static void showMessage(Context context, String message) {
		new AlertDialog.Builder(context).setTitle("温馨提示").setMessage(message)
				.setPositiveButton("确认", null).show();
	}
}
