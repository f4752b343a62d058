/*
 * Downloads an MP3 on a background thread into a cache folder on external storage and reports
 * progress and results to parentHandler on the main thread using the message codes listed below.
 * Data goes to a .tmp file first, which is renamed to .mp3 only when the stream ends, so only a
 * finished file is treated as cached. The handler updates the shared TooneTools dialog and, on
 * code 51, plays the file through TooneTools.playAudio. interceptFlag is shared by both threads:
 * the download loop stops once it is set, and playback is skipped. onPause releases the shared
 * TooneTools.mediaPlayer.
 */
package com.dralevio.ringtong;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.dralevio.ringtong.utils.TooneTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * Download-and-play screen base. parentHandler codes: 52 progress update, 51 file ready to play,
 * 61 download or playback failed, 53 no external storage.
 */
public class SecondActivity extends Activity {
	public File tempFile = null;
	public String filePath = "";
	public boolean cancelDownload = false;
	/**
	 * Static, so it is shared by every instance; set to the track name when a download starts, and
	 * cleared on an IO failure or in onDestroy.
	 */
	public static String nowDownloadMusic = null;
	private String savePath = "";
	private String Mp3FilePath = "";
	private String tmpFilePath = "";
	private String Mp3FileSize;
	private String tmpFileSize;
	private int progress;
	private Thread downLoadThread;
	private Toast toast;
	/**
	 * Cleared when a download starts or a cached file is found, and set in onDestroy; the download
	 * loop checks it after each chunk.
	 */
	public boolean interceptFlag;
	public boolean musicLoad = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Set before the activity goes away, so a running download stops after its current chunk
		// and a queued code 51 does not start playback.
		interceptFlag = true;
		nowDownloadMusic = null;
		MusicActivity.showPosition = -1;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing the shared player here stops playback whenever the screen leaves the
		// foreground; clearing the field keeps the released player from being reused.
		if (TooneTools.mediaPlayer != null) {
			TooneTools.mediaPlayer.release();
			TooneTools.mediaPlayer = null;
		}
	}

	/**
	 * Created during field initialization on the main thread, so every case runs on the UI thread
	 * even though the download thread posts the messages.
	 */
	Handler parentHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Reads progress, which the download thread writes before it posts code 52.
			case 52:
				if (TooneTools.dialog != null) {
					TooneTools.dialog.setMessage("当前已经缓存了:" + progress + "%");
				}
				break;
			case 51:
				if (TooneTools.dialog != null) {
					TooneTools.dialog.dismiss();
				}
				// Set even when interceptFlag blocks playback, so it only records that the file is
				// ready.
				musicLoad = true;
				if (!interceptFlag) {
					TooneTools.playAudio(SecondActivity.this, Mp3FilePath);
				}
				break;
			case 61:
				if (TooneTools.dialog != null) {
					TooneTools.dialog.dismiss();
				}
				Toast.makeText(SecondActivity.this, "播放失败!", Toast.LENGTH_SHORT)
						.show();
				break;
			case 53:
				Toast.makeText(SecondActivity.this, "手机没有SD卡请检查是否存在，然后重试！",
						Toast.LENGTH_SHORT).show();

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Builds filePath under TooneTools.downPath; if that file already exists it posts code 51,
	 * otherwise it creates an empty file. It does nothing when the SD check fails, and any
	 * exception is only printed.
	 */
	public void makeDir(String downName) {
		try {
			if (TooneTools.checkSDAvaibable()) {
				File rootFile = new File(TooneTools.downPath);
				if (!rootFile.exists() && !rootFile.isDirectory()) {
					rootFile.mkdirs();
				}
				filePath = TooneTools.downPath + downName + ".mp3";
				tempFile = new File(filePath);
				if (tempFile.exists()) {
					parentHandler.sendEmptyMessage(51);
				} else {
					tempFile.delete();
					tempFile.createNewFile();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void downloadMp3(final String mp3Url, final String name) {
		downLoadThread = new Thread(new Runnable() {
			public void run() {
				try {
					nowDownloadMusic = name;

					String Mp3Name = name + ".mp3";
					String tmpMp3 = name + ".tmp";
					String storageState = Environment.getExternalStorageState();
					// When storage is not mounted, the paths keep their earlier values; on a first
					// call they are still the empty initializer, which leads to code 53.
					if (storageState.equals(Environment.MEDIA_MOUNTED)) {
						savePath = Environment.getExternalStorageDirectory()
								.getAbsolutePath() + "/dongfang/cache/";
						File file = new File(savePath);
						if (!file.exists()) {
							file.mkdirs();
						}
						Mp3FilePath = savePath + Mp3Name;
						tmpFilePath = savePath + tmpMp3;
					}

					if (Mp3FilePath != null && Mp3FilePath != "") {
						File Mp3File = new File(Mp3FilePath);
						// A cache hit skips the network and goes straight to code 51.
						if (!Mp3File.exists()) {
							File tmpFile = new File(tmpFilePath);
							FileOutputStream fos = new FileOutputStream(tmpFile);
							URL url = new URL(mp3Url);
							HttpURLConnection conn = (HttpURLConnection) url
									.openConnection();
							conn.connect();
							int length = conn.getContentLength();
							InputStream is = conn.getInputStream();
							DecimalFormat df = new DecimalFormat("0.00");
							// Example: a Content-Length of 3145728 bytes gives 3145728/1024/1024 =
							// 3.00, so "3.00MB".
							Mp3FileSize = df
									.format((float) length / 1024 / 1024)
									+ "MB";
							int count = 0;
							byte buf[] = new byte[1024];
							int numread;
							interceptFlag = false;
							do {
								numread = is.read(buf);
								count += numread;
								tmpFileSize = df.format((float) count / 1024
										/ 1024)
										+ "MB";
								// Example: count 524288 of length 2097152 gives 0.25 * 100 = 25
								// percent.
								progress = (int) (((float) count / length) * 100);
								parentHandler
										.sendEmptyMessage(52);
								// read returns -1 at the end of the stream; code 51 is posted only
								// if the rename to .mp3 succeeds.
								if (numread <= 0) {
									if (tmpFile.renameTo(Mp3File)) {
										parentHandler
												.sendEmptyMessage(51);
									}
									break;
								}
								fos.write(buf, 0, numread);
							} while (!interceptFlag);// interceptFlag 置位时停止下载.
							fos.close();
							is.close();
						} else {
							interceptFlag = false;
							parentHandler
									.sendEmptyMessage(51);
						}
					} else {
						parentHandler.sendEmptyMessage(53);
					}
				} catch (IOException e) {
					// Also catches MalformedURLException, a kind of IOException.
					e.printStackTrace();
					// Clearing the name marks that no download is running, and code 61 closes the
					// dialog and shows the failure toast.
					nowDownloadMusic = null;
					parentHandler.sendEmptyMessage(61);
				}
			}
		});

		downLoadThread.start();
	}

	/**
	 * Reuses one Toast, so repeated calls replace the text instead of stacking new toasts.
	 */
	public void showToast(CharSequence message) {
		if (toast == null) {
			if (this != null) {
				toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
			}
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	public void hideToast() {
		if (toast != null) {
			toast.cancel();
		}
	}
}
