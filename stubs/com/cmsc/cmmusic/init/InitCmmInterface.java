// Stand-in for the music platform SDK's sign-in: there is no account to sign in to, so the
// environment always comes up.
package com.cmsc.cmmusic.init;

import android.content.Context;

import java.util.Hashtable;

public class InitCmmInterface {

	public static void initSDK(Context context) {
	}

	public static Hashtable<String, String> initCmmEnv(Context context) {
		Hashtable<String, String> result = new Hashtable<String, String>();
		result.put("code", "0");
		result.put("desc", "初始化成功");
		return result;
	}

	public static String initCheck(Context context) {
		return "0";
	}
}
