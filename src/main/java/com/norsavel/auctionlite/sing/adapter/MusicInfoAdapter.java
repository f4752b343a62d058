/*
 * Binds a list of MusicInfo records to rows of an AdapterView. Each row shows the song and singer
 * and has a listen button and a download button. The listen button opens a three-choice dialog,
 * and the chosen preview URL goes to onlineListening, which shows the play panel and broadcasts a
 * play action after parking the URL in MusicInfoActivity's static field. The download button opens
 * a two-choice dialog that asks the music SDK for a full-song or vibrate-ring download URL. Back
 * on the UI thread, a non-empty URL goes to DownloadAsyncTask. The order button is hidden in every
 * row.
 */
package com.norsavel.auctionlite.sing.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsavel.auctionlite.sing.DownloadAsyncTask;
import com.norsavel.auctionlite.sing.InfoMessage;
import com.norsavel.auctionlite.sing.MusicInfoActivity;
import com.norsavel.auctionlite.sing.MusicPlayer;
import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.FullSongManagerInterface;
import com.cmsc.cmmusic.common.VibrateRingManagerInterface;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.eldedor.app.player.R;

import java.util.List;

public class MusicInfoAdapter extends BaseAdapter {

	/**
	 * Backing list read by index from getCount, getView and the dialog callbacks. Positions
	 * captured in click handlers are looked up when the click happens, so they index whatever list
	 * is current at that moment.
	 */
	private List<MusicInfo> musicInfo;
	private Context context;
	private LayoutInflater inflater;
	private MusicPlayer player;
	/**
	 * Play panel supplied by the caller; onlineListening makes it visible only when a preview URL
	 * exists.
	 */
	private LinearLayout ll_play;
	/**
	 * Labels for the listen dialog. The tapped index is the switch case in getView, so the order
	 * here must match cases 0 to 2 (crbt, ring and song listen dirs).
	 */
	private CharSequence[] items = { "彩铃试听", "振铃试听", "全曲试听" };
	
	private CharSequence[] item1 = { "订购彩铃", "短信订购彩铃", "赠送彩铃"};
	/**
	 * Labels for the download dialog in MyOnclick: index 0 requests the full-song URL and index 1
	 * the vibrate-ring URL.
	 */
	private CharSequence[] item2 = { "全曲下载", "振铃下载" };
	
	public MusicInfoAdapter(Context context, List<MusicInfo> musicInfo, LinearLayout ll_play, MusicPlayer player) {
		this.context = context;
		this.musicInfo = musicInfo;
		this.ll_play = ll_play;
		this.player = player;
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
		// The row position doubles as its id, so ids are not stable across a changed list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A recycled row reuses its holder, so findViewById runs only when a row is first
		// inflated.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.music_info_item, null);
			
			holder.songName = (TextView) convertView.findViewById(R.id.songName);
			holder.singerName = (TextView) convertView.findViewById(R.id.singerName);
			holder.dinggou = (Button) convertView.findViewById(R.id.dinggou);
			holder.download = (Button) convertView.findViewById(R.id.download);
			holder.shiting = (Button) convertView.findViewById(R.id.shiting);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The tag must be set before MyOnclick is built below, because its constructor reads it;
		// with no tag, the Integer cast gives null and unboxing throws. Listeners are replaced on
		// every bind so a recycled row never keeps the previous position.
		holder.dinggou.setTag(position);
		holder.dinggou.setVisibility(View.INVISIBLE);
		holder.dinggou.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// the order button is hidden and does nothing
				}
			});
		
		holder.download.setOnClickListener(new MyOnclick(holder));
		
		holder.shiting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setItems(items, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0://彩铃试听
							// Each case reads the record at click time, so the captured position
							// indexes the list that is current when the user chooses.
							String crbtListenDir = musicInfo.get(position).getCrbtListenDir();
							onlineListening(crbtListenDir, "彩铃");
							break;
							
						case 1://振铃试听
							String ringListenDir = musicInfo.get(position).getRingListenDir();
							onlineListening(ringListenDir, "振铃");
							break;
							
						case 2://全曲试听
							String songListenDir = musicInfo.get(position).getSongListenDir();
							onlineListening(songListenDir, "全曲");
							break;

						default:
							break;
						}
					}
				});
			
				dialog.create().show();
			}
		});
		
		holder.songName.setText(musicInfo.get(position).getSongName());
		holder.singerName.setText(musicInfo.get(position).getSingerName());
		// Selecting the text views lets them scroll as a marquee if the layout sets ellipsize to
		// marquee.
		holder.songName.setSelected(true);
		holder.singerName.setSelected(true);
		
		return convertView;
	}
	
	private class ViewHolder
	{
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
	 * Only swaps the reference; callers must call notifyDataSetChanged for visible rows to rebind.
	 */
	public void setMusicInfo(List<MusicInfo> musicInfo) {
		this.musicInfo = musicInfo;
	}
	
	protected void onlineListening(String url, String info)
	{
		// A null or empty URL shows a message naming the missing resource type from info instead
		// of starting playback.
		if (url == null || url.equals("")) {
			InfoMessage.showMessage(context, "该歌曲暂无" + info +"资源可供试听");
		}
		else{
			// The play intent carries no extras, so the URL is handed over only through this
			// static field, which must be set before the broadcast.
			MusicInfoActivity.url = url;
			ll_play.setVisibility(View.VISIBLE);	
			Intent intent = new Intent(MusicInfoActivity.ACTION_PLAY);
			context.sendBroadcast(intent);
		}
	}
	
	/**
	 * Download button handler whose row position is fixed when getView constructs it.
	 */
	class MyOnclick implements View.OnClickListener{

		private int pos ;
		public MyOnclick(ViewHolder holder) {
			pos = (Integer) holder.dinggou.getTag();
		}

		@Override
		public void onClick(View v) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setItems(item2, new DialogInterface.OnClickListener() {
				

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						FullSongManagerInterface.getFullSongDownloadUrl(
								context,
								musicInfo.get(pos).getMusicId(),
								new CMMusicCallback<OrderResult>()
								{

									@Override
									public void operationResult(final OrderResult result) {
											// A null result does nothing. Otherwise the check and
											// the download start run on the UI thread, which needs
											// context to be an Activity or the cast throws
											// ClassCastException.
											if (result != null) {
												Activity activity = (Activity)context;
												activity.runOnUiThread(new Runnable() {
													
													@Override
													public void run() {
														
														// A null or empty URL is treated as cancelled
														// payment or no resource, and only a message is
														// shown. Otherwise DownloadAsyncTask is built with
														// the song name and "mp3" and run with the URL.
														if (result.getDownUrl() != null && !result.getDownUrl().equals("")) {
															DownloadAsyncTask task = new DownloadAsyncTask(context,musicInfo.get(pos).getSongName(), "mp3");
															task.execute(result.getDownUrl());
														}
														else {
															InfoMessage.showMessage(context, "已取消支付或该歌曲暂无资源下载！");
														}
														
													}
													
												});
												
											}
									}

								});
						break;
					case 1:
						// Same flow as case 0, but it queries the vibrate-ring URL; the type
						// passed to the task is still mp3.
						VibrateRingManagerInterface.queryVibrateRingDownloadUrl(
								context,
								musicInfo.get(pos).getMusicId(),
								new CMMusicCallback<OrderResult>()
								{

									@Override
									public void operationResult(final OrderResult result) {

											if (result != null) {
												System.out.println("下载地址---》" + result.getDownUrl());
												Activity activity = (Activity)context;
												activity.runOnUiThread(new Runnable() {
													
													@Override
													public void run() {
														
														if (result.getDownUrl() != null && !result.getDownUrl().equals("")) {
															DownloadAsyncTask task = new DownloadAsyncTask(context,musicInfo.get(pos).getSongName(), "mp3");
															task.execute(result.getDownUrl());
														}
														else {
															InfoMessage.showMessage(context, "已取消支付或该歌曲暂无资源下载！");
														}
														
													}
												});
											}
									}
								});
						break;

					default:
						break;
					}
				}
			});
			dialog.create();
			dialog.show();
		}
	}

}
