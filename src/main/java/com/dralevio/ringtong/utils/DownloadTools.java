/*
 * Shows a dialog of three checkboxes for one song and, on OK, acts on the box that is checked. The
 * first two options ask a music service callback for a download URL and pass it to startDownload,
 * which queues the file with the system DownloadManager. The third option stores the song through
 * MusicEntryDao and copies its cached mp3 into the download folder with CopySdcardFile. The song
 * is taken as mList.get(position) in every branch, so position must index that list when OK is
 * pressed.
 */
package com.dralevio.ringtong.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.FullSongManagerInterface;
import com.cmsc.cmmusic.common.VibrateRingManagerInterface;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.telratia.ringtone.dao.MusicEntryDao;
import com.eldedor.app.player.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/***
 * 下载相关工具类
 * 
 */
public class DownloadTools {

	/**
	 * 显示下载选项对话框
	 * 
	 * @param position
	 * @param mContext
	 * @param mList
	 */
	public static void showDownloadDialog(final int position,
			final Context mContext, final List<MusicInfo> mList) {
		View myView = LayoutInflater.from(mContext).inflate(
				R.layout.downloadselect, null, false);

		final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
		dialog.setContentView(myView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();

		// The boxes map to the outcomes in the OK handler: cb_call to the full-song download,
		// cb_sms to the vibrate-ring download and cb_alarm to adding the song to the collection.
		final CheckBox cbCall = (CheckBox) myView.findViewById(R.id.cb_call);
		final CheckBox cbSms = (CheckBox) myView.findViewById(R.id.cb_sms);
		final CheckBox cbAlarm = (CheckBox) myView.findViewById(R.id.cb_alarm);

		// Checking any box unchecks the other two, so at most one is checked. Unchecking changes
		// nothing else, so all three can be clear, and then OK only closes the dialog. The
		// setChecked(false) calls re-enter this listener with isChecked false, which does nothing,
		// so no loop occurs.
		CompoundButton.OnCheckedChangeListener occl = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				switch (buttonView.getId()) {
				case R.id.cb_call:
					if (isChecked) {
						cbSms.setChecked(false);
						cbAlarm.setChecked(false);
					}
					break;
				case R.id.cb_sms:
					if (isChecked) {
						cbCall.setChecked(false);
						cbAlarm.setChecked(false);
					}
					break;
				case R.id.cb_alarm:
					if (isChecked) {
						cbCall.setChecked(false);
						cbSms.setChecked(false);
					}
				default:
					break;
				}
			}
		};

		cbCall.setOnCheckedChangeListener(occl);
		cbSms.setOnCheckedChangeListener(occl);
		cbAlarm.setOnCheckedChangeListener(occl);

		myView.findViewById(R.id.set_ring_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
		myView.findViewById(R.id.set_ring_ok).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// The dialog closes before any work starts, so it goes away even if
							// the lookup below throws.
							dialog.cancel();
							String musicId = mList.get(position).getMusicId();
							// 全曲下载
							if (cbCall.isChecked()) {
								// Asks for the full-song download URL for musicId; the answer
								// arrives in operationResult.
								FullSongManagerInterface
										.getFullSongDownloadUrl(
												mContext,
												musicId,
												new CMMusicCallback<OrderResult>() {

													@Override
													public void operationResult(
															OrderResult downloadResult) {
														String resultStr;
														if (downloadResult != null) {
															// The toast shows the result code, res code and URL,
															// with 空 in place of a null URL, or the text
															// downloadResult is null when no result came back.
															resultStr = "resuultcode:"
																	+ downloadResult
																			.getResultCode()
																	+ " rescode:"
																	+ downloadResult
																			.getResCode()
																	+ " url:"
																	+ (downloadResult
																			.getDownUrl() != null ? downloadResult
																			.getDownUrl()
																			: "空");
														} else {
															resultStr = "downloadResult is null";
														}

														Toast.makeText(
																mContext,
																resultStr,
																Toast.LENGTH_LONG)
																.show();

														// Only a non-null, non-empty URL starts a download;
														// any other answer, a null result included, ends in
														// the 下载失败 toast.
														if (downloadResult != null
																&& downloadResult
																		.getDownUrl() != null
																&& !downloadResult
																		.getDownUrl()
																		.equals(""))
														{
															// The song name becomes the file name, so a song
															// named Hello is saved as Hello.mp3.
															startDownload(
																	mContext,
																	downloadResult
																			.getDownUrl(),
																	mList.get(position)
																			.getSongName());

															// The positive button opens the system list of
															// downloads through ACTION_VIEW_DOWNLOADS; the
															// negative button only closes the dialog.
															new AlertDialog.Builder(
																	mContext)
																	.setTitle("提示信息")
																	.setMessage("亲，已开始下载."
																			+
																			"\n保存路径："
																			+ TooneTools.downPath
																			+ " \n请到下载管理器查看下载进度，下载完成后请到系统音乐播放器播放。")
																	.setPositiveButton(
																			"查看下载文件",
																			new DialogInterface.OnClickListener() {
																				@Override
																				public void onClick(
																						DialogInterface dialog,
																						int which) {
																					mContext.startActivity(new Intent(
																							DownloadManager.ACTION_VIEW_DOWNLOADS));
																				}
																			})
																	.setNegativeButton(
																			"关闭",
																			null)
																	.show();
														} else {
															Toast.makeText(
																	mContext,
																	"下载失败",
																	Toast.LENGTH_LONG)
																	.show();
														}
													}

												});
							} else if (cbSms.isChecked()) {
								// 振铃
								VibrateRingManagerInterface
										.queryVibrateRingDownloadUrl(
												mContext,
												musicId,
												new CMMusicCallback<OrderResult>() {

													@Override
													public void operationResult(
															OrderResult downloadResult) {
														// Same handling as the full-song callback, except
														// that the URL comes from the vibrate-ring query.
														String resultStr;
														if (downloadResult != null) {
															resultStr = "resuultcode:"
																	+ downloadResult
																			.getResultCode()
																	+ " rescode:"
																	+ downloadResult
																			.getResCode()
																	+ " url:"
																	+ (downloadResult
																			.getDownUrl() != null ? downloadResult
																			.getDownUrl()
																			: "空");
														} else {
															resultStr = "downloadResult is null";
														}
														Toast.makeText(
																mContext,
																resultStr,
																Toast.LENGTH_LONG)
																.show();

														if (downloadResult != null
																&& downloadResult
																		.getDownUrl() != null
																&& !downloadResult
																		.getDownUrl()
																		.equals(""))
														{
															startDownload(
																	mContext,
																	downloadResult
																			.getDownUrl(),
																	mList.get(position)
																			.getSongName());

															new AlertDialog.Builder(
																	mContext)
																	.setTitle("提示信息")
																	.setMessage("亲，已开始下载."
																			+
																			"\n保存路径："
																			+ TooneTools.downPath
																			+ " \n请到下载管理器查看下载进度，下载完成后请到系统音乐播放器播放。")
																	.setPositiveButton(
																			"查看下载文件",
																			new DialogInterface.OnClickListener() {
																				@Override
																				public void onClick(
																						DialogInterface dialog,
																						int which) {
																					mContext.startActivity(new Intent(
																							DownloadManager.ACTION_VIEW_DOWNLOADS));
																				}
																			})
																	.setNegativeButton(
																			"关闭",
																			null)
																	.show();
														} else {
															Toast.makeText(
																	mContext,
																	"下载失败",
																	Toast.LENGTH_LONG)
																	.show();
														}
													}

												});
							} else if (cbAlarm.isChecked()) {
								// The long returned is read three ways: 0 shows the failure toast,
								// -1 shows the already-added toast, and any other value counts as
								// success.
								long state = MusicEntryDao.getInstance(mContext)
										.addMusicInfo(mList.get(position));
								if (state == 0) {
									Toast.makeText(mContext, "添加到我的收藏失败",
											Toast.LENGTH_SHORT).show();
								} else if (state == -1) {
									Toast.makeText(mContext,
											"已经添加到了我的收藏,无需重复添加", Toast.LENGTH_SHORT)
											.show();
								} else {
									// Copies cachePath + musicId + .mp3 to downPath under the same
									// name. The boolean from the copy is not checked, so the
									// success toast shows even when no cached file existed.
									CopySdcardFile(TooneTools.cachePath
											+ mList.get(position).getMusicId()
											+ ".mp3", TooneTools.downPath
											+ mList.get(position).getMusicId()
											+ ".mp3");
									Toast.makeText(mContext, "成功添加到我的收藏",
											Toast.LENGTH_SHORT).show();
								}
							}
						} catch (Exception e) {
							// Exceptions from the synchronous part of the click, such as a
							// position outside mList, are printed and dropped.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Queues url with the system DownloadManager, saving it as title + .mp3 under
	 * /dongfang/ringtone/ in external public storage. The file is allowed over mobile or wifi and
	 * shows in notifications and the downloads UI. The method returns at once and does not track
	 * the download.
	 */
	static void startDownload(Context context, String url, String title) {
		Log.d("bctek", "startDownload url:" + url);

		// Makes sure TooneTools.downPath exists as a directory; the result of mkdirs is not
		// checked.
		File rootFile = new File(TooneTools.downPath);

		if (!rootFile.exists() || !rootFile.isDirectory()) {
			rootFile.mkdirs();
		}

		DownloadManager.Request down = new DownloadManager.Request(Uri
				.parse(url));
		// 设置允许使用的网络类型，这里是移动网络和wifi都可以
		down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);

		down.setShowRunningNotification(true);

		down.setVisibleInDownloadsUi(true);

		down.setDestinationInExternalPublicDir("/dongfang/ringtone/",
				title + ".mp3");

		// enqueue returns the id of the download, which is dropped here.
		DownloadManager manager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// 将下载请求放入队列
		manager.enqueue(down);
	}

	/**
	 * Copies fromFile to toFile byte for byte and returns true. It returns false when the source
	 * does not exist or when any step throws. An existing target is overwritten.
	 */
	public static boolean CopySdcardFile(String fromFile, String toFile) {
		try {

			File sourceFile = new File(fromFile);

			if (sourceFile.exists()) {
				File targetFile = new File(toFile);

				// The folder created is TooneTools.downPath, which is where the caller in this
				// class puts the target.
				File rootFile = new File(TooneTools.downPath);

				if (!rootFile.exists() || !rootFile.isDirectory()) {
					rootFile.mkdirs();
				}
				if (!targetFile.exists()) {
					targetFile.createNewFile();
				}
				InputStream fosfrom = new FileInputStream(fromFile);
				OutputStream fosto = new FileOutputStream(toFile);
				byte bt[] = new byte[1024];
				int c;
				// Reads up to 1024 bytes at a time until read stops returning a positive count; a
				// 2500-byte file takes reads of 1024, 1024 and 452 bytes.
				while ((c = fosfrom.read(bt)) > 0) {
					fosto.write(bt, 0, c);
				}
				fosfrom.close();
				fosto.close();
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			return false;
		}
	}

}
