/*
 * Keeps process-wide static state for the ring screens: one MediaPlayer, one progress dialog, and
 * two SD card folder paths built from the external storage root when the class loads. playAudio
 * replaces any earlier player, so only one preview plays through it at a time. checkNetWork and
 * checkSDAvaibable are guards that callers run before network or file work, and checkNetWork also
 * shows a toast when it fails.
 */
package com.dralevio.ringtong.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

/**
 * Shared player, progress dialog and SD card folders of the ring screens.
 */
public class TooneTools {
	/**
	 * Shared across screens. playAudio releases the previous instance before it creates a new one,
	 * and null means no preview has been started yet.
	 */
	public static MediaPlayer mediaPlayer = null;
	public static ProgressDialog dialog = null;
	/** Downloaded and favourite songs. */
	public static String downPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/dongfang/ringtone/";
	/** Previews, written by SecondActivity.downloadMp3. */
	public static String cachePath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/dongfang/cache/";

	public static boolean checkSDAvaibable() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	public static boolean checkNetWork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, or one that is not yet connected, counts as offline.
		if (info == null || !info.isConnected()) {
			Toast.makeText(context, "网络不可用,请检查网络设置", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public static void makeProgress(Context context) {
		// Each call replaces the field, so code that later dismisses dialog reaches only the
		// latest dialog made here.
		dialog = new ProgressDialog(context);
		dialog.setMessage("正在缓存,请稍候...");
		dialog.show();
	}

	public static void playAudio(Context context, String path) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(path);
			// prepare is synchronous, so for a network path it blocks the caller until buffering
			// is done. A failure in setDataSource, prepare or start lands in the catch and leaves
			// mediaPlayer set to the new, unstarted player.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "播放失败!", Toast.LENGTH_SHORT).show();
		}
	}
}
