/*
 * Binds MusicInfo records to the same row layout as MusicInfoAdapter but repurposes the buttons:
 * the first becomes a full-song download, the second a vibrate-ring download, and the listen
 * button is removed. Both download buttons depend on the isOpen string given to the constructor.
 * When it equals "no" they show a notice dialog. Otherwise they ask CPManagerInterface for a
 * download URL and, on the UI thread, either start DownloadAsyncTask with it or show the service's
 * response message. A Handler holds a separate download path driven by the result and mPosition
 * fields.
 */
package com.norsavel.auctionlite.sing.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norsavel.auctionlite.sing.DownloadAsyncTask;
import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.CPManagerInterface;
import com.cmsc.cmmusic.common.data.DownloadResult;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.eldedor.app.player.R;

import java.util.List;

public class RecommInfoAdapter extends BaseAdapter {

	private List<MusicInfo> musicInfo;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Gate for both download buttons: exactly "no" blocks them and any other value lets them
	 * query. A null value would throw on equals when a button is clicked.
	 */
	private String isOpen;
	/**
	 * Read only by the handler; the download callbacks below use their own OrderResult parameters,
	 * not this field.
	 */
	private DownloadResult result;
	/**
	 * Row index the handler uses to name the downloaded file; starts at 0.
	 */
	private int mPosition = 0;

	/**
	 * On any message, if result has a non-empty URL, starts a download of it named after the song
	 * at mPosition. In every other case, including a null result, it shows the same subscription
	 * notice as the gated buttons.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (result != null) {
				System.out.println("result--->" + result);
				if (result.getDownUrl() != null
						&& !result.getDownUrl().equals("")) {
					DownloadAsyncTask task = new DownloadAsyncTask(context,
							musicInfo.get(mPosition).getSongName(), "mp3");
					task.execute(result.getDownUrl());
				} else {
					new AlertDialog.Builder(context)
							.setTitle("温馨提示")
							.setMessage(
									"尊敬的用户你目前不是\"潮流乐声包\"用户，请你订购业务后，再进去专区免费下载歌曲")
							.setPositiveButton("确认", null).show();
				}
			} else {
				new AlertDialog.Builder(context)
						.setTitle("温馨提示")
						.setMessage(
								"尊敬的用户你目前不是\"潮流乐声包\"用户，请你订购业务后，再进去专区免费下载歌曲")
						.setPositiveButton("确认", null).show();
			}

		};
	};

	public RecommInfoAdapter(Context context, List<MusicInfo> musicInfo,
			String isOpen) {
		this.context = context;
		this.musicInfo = musicInfo;
		this.isOpen = isOpen;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return musicInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return musicInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Every button label, listener and visibility is set again on each bind below, so a
		// recycled row never shows a previous row's state.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.music_info_item, null);

			holder.songName = (TextView) convertView
					.findViewById(R.id.songName);
			holder.singerName = (TextView) convertView
					.findViewById(R.id.singerName);
			holder.dinggou = (Button) convertView.findViewById(R.id.dinggou);
			holder.download = (Button) convertView.findViewById(R.id.download);
			holder.shiting = (Button) convertView.findViewById(R.id.shiting);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.dinggou.setTag(position);
		// The label is reset on each bind, so the layout's own text for this button never shows.
		holder.dinggou.setText("全曲下载");
		holder.dinggou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Compared by value against "no", so only that exact string blocks; "No" or an
				// empty string lets the query proceed.
				if (isOpen.equals("no")) {
					new AlertDialog.Builder(context)
							.setTitle("温馨提示")
							.setMessage(
									"尊敬的用户你目前不是\"潮流乐声包\"用户，请你订购业务后，再进去专区免费下载歌曲")
							.setPositiveButton("确认", null).show();
				} else {
					CPManagerInterface
							.queryCPFullSongDownloadUrl(
									context,
									"YOUR_CP_ID",
									musicInfo.get(position).getMusicId(),
									"1", new CMMusicCallback<OrderResult>() {

										@Override
										public void operationResult(
												final OrderResult result) {
											// The callback moves to the UI thread through
											// runOnUiThread before touching views, which needs
											// context to be an Activity. A null result ends with
											// no feedback to the user.
											if (result != null) {
												System.out.println("result--->"
														+ result);
												Activity activity = (Activity) context;

												activity.runOnUiThread(new Runnable() {

													@Override
													public void run() {
														// A non-empty URL starts DownloadAsyncTask with the
														// song name and "mp3". Otherwise resMsg is shown
														// only when non-empty, so an empty URL with an empty
														// message gives the user nothing.
														if (result.getDownUrl() != null
																&& !result
																		.getDownUrl()
																		.equals("")) {
															DownloadAsyncTask task = new DownloadAsyncTask(
																	context,
																	musicInfo
																			.get(position)
																			.getSongName(),
																	"mp3");
															task.execute(result
																	.getDownUrl());

														} else {
															if (result
																	.getResMsg() != null
																	&& !result
																			.getResMsg()
																			.equals(""))
																new AlertDialog.Builder(
																		context)
																		.setTitle(
																				"温馨提示")
																		.setMessage(
																				result.getResMsg())
																		.setPositiveButton(
																				"确认",
																				null)
																		.show();
														}

													}
												});
											}
										}
									});
				}
			}
		});

		holder.download.setText("振铃下载");
		holder.download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("isOpen--->" + isOpen);
				if (isOpen.equals("no")) {
					new AlertDialog.Builder(context)
							.setTitle("温馨提示")
							.setMessage(
									"尊敬的用户你目前不是\"潮流乐声包\"用户，请你订购业务后，再进去专区免费下载歌曲")
							.setPositiveButton("确认", null).show();
				} else {
					System.out
							.println(musicInfo.get(position).getSongName()
									+ musicInfo.get(position).getMusicId());
					// Mirrors the full-song button but queries the vibrate-ring URL; the type
					// passed to the task is still mp3.
					CPManagerInterface
							.queryCPVibrateRingDownloadUrl(
									context,
									"YOUR_CP_ID",
									musicInfo.get(position).getMusicId(),
									"1", new CMMusicCallback<OrderResult>() {

										@Override
										public void operationResult(
												final OrderResult orderResult) {
											if (orderResult != null) {
												System.out.println("arg0--->"
														+ orderResult);
												Activity activity = (Activity) context;

												activity.runOnUiThread(new Runnable() {

													@Override
													public void run() {
														if (orderResult
																.getDownUrl() != null
																&& !orderResult
																		.getDownUrl()
																		.equals("")) {
															DownloadAsyncTask task = new DownloadAsyncTask(
																	context,
																	musicInfo
																			.get(position)
																			.getSongName(),
																	"mp3");
															task.execute(orderResult
																	.getDownUrl());
														} else {
															if (orderResult
																	.getResMsg() != null
																	&& !orderResult
																			.getResMsg()
																			.equals(""))
																new AlertDialog.Builder(
																		context)
																		.setTitle(
																				"温馨提示")
																		.setMessage(
																				orderResult
																						.getResMsg())
																		.setPositiveButton(
																				"确认",
																				null)
																		.show();
														}

													}
												});

											}

										}
									});
				}
			}
		});


			// GONE rather than INVISIBLE, so the listen button takes no space in the row.
			holder.shiting.setVisibility(View.GONE);

		holder.songName.setText(musicInfo.get(position).getSongName());
		holder.singerName.setText(musicInfo.get(position).getSingerName());
		// As in MusicInfoAdapter, selection lets the text views scroll as a marquee if the layout
		// sets ellipsize to marquee.
		holder.songName.setSelected(true);
		holder.singerName.setSelected(true);

		return convertView;
	}

	private class ViewHolder {
		TextView songName;
		TextView singerName;
		Button dinggou;
		Button download;
		Button shiting;
	}

	public List<MusicInfo> getMusicInfo() {
		return musicInfo;
	}

	/**
	 * Only swaps the reference. Later clicks and the handler's mPosition index into the new list,
	 * and notifyDataSetChanged is needed to rebind visible rows.
	 */
	public void setMusicInfo(List<MusicInfo> musicInfo) {
		this.musicInfo = musicInfo;
	}
}
