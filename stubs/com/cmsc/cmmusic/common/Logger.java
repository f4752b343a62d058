// Stand-in for the music platform SDK's logger.
package com.cmsc.cmmusic.common;

import android.util.Log;

public class Logger {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
