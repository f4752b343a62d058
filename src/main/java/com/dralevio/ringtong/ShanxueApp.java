/*
 * Stores the application context in a static field at startup, then tries to load the native
 * library mg20pbase and ignores any failure.
 */
package com.dralevio.ringtong;

import android.app.Application;
import android.content.Context;

public class ShanxueApp extends Application {
	public static Context mContext = null;
	public static Boolean gBaoyue = false;

	@Override
	public void onCreate() {
		super.onCreate();

		mContext = this;

		try {
			System.loadLibrary("mg20pbase");
		} catch (Exception e) {
			// 库加载失败时忽略，不崩溃
		} catch (UnsatisfiedLinkError e) {
			// 库不存在时忽略，不崩溃
		}
	}

}
