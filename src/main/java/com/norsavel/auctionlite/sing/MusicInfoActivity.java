/*
 * Shows the songs of one chart above a hidden player bar. onCreate wires the bar's buttons to a
 * MusicPlayer and registers a receiver for ACTION_PLAY. It then loads the chart's songs on a
 * background task and hands them to MusicInfoAdapter together with the bar and the player. A row
 * that wants a preview writes its address into the static url and sends ACTION_PLAY, and the
 * receiver resets the seek bar and plays that url. onDestroy undoes the registration made in
 * onCreate and stops the player.
 */
package com.norsavel.auctionlite.sing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.eldedor.app.player.R;
import com.norsavel.auctionlite.sing.adapter.MusicInfoAdapter;

/**
 * One chart's songs (chart code in the "musicInfo" extra, title in "name"); previews play in the
 * player bar through ACTION_PLAY, with the address in url.
 */
public class MusicInfoActivity extends MusicBaseActivity {
	public static final String ACTION_PLAY = "com.android.jacoustic.sing.info.ACTION.play";
	/**
	 * Static so a row can set it before it broadcasts ACTION_PLAY; the receiver reads only the
	 * latest value.
	 */
	public static String url;
	private ListView music_info_list;
	private LinearLayout ll_play;
	private SeekBar skbProgress;
	private Button btnPlayUrl, btnPause, btnStop;
	private MusicPlayer player;
	private MusicListRsp rsp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.music_info);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
		// false keeps this screen open when another tab is picked, and index 0 marks the charts
		// button as current.
		setRadioGroupListener(this, false, 0);
		findViewById(R.id.rlreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
		music_info_list = (ListView) findViewById(R.id.music_info_list);
		ll_play = (LinearLayout) findViewById(R.id.ll_play);
		skbProgress = (SeekBar) findViewById(R.id.skbProgress);
		btnPlayUrl = (Button) findViewById(R.id.btnPlayUrl);
		btnPause = (Button) findViewById(R.id.btnPause);
		btnStop = (Button) findViewById(R.id.btnStop);
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view == btnPause) {
					player.pause();
				} else if (view == btnPlayUrl) {
					player.play();
				} else if (view == btnStop) {
					skbProgress.setProgress(0);
					player.stop();
					// stop releases the MediaPlayer, which cannot be used again, so a fresh
					// MusicPlayer replaces it for the receiver and later button clicks.
					player = new MusicPlayer(skbProgress);
					ll_play.setVisibility(View.GONE);
				}
			}
		};
		btnPlayUrl.setOnClickListener(click);
		btnPause.setOnClickListener(click);
		btnStop.setOnClickListener(click);
		player = new MusicPlayer(skbProgress);
		// Registered before the song task starts, so a preview broadcast from any row is caught;
		// it is unregistered in onDestroy.
		registerReceiver(receiver, new IntentFilter(ACTION_PLAY));

		final String chartCode = getIntent().getStringExtra("musicInfo");
		ProgressUtils.showDialog(this);
		new AsyncTask<Object, Integer, Boolean>() {
			@Override
			protected Boolean doInBackground(Object... params) {
				// Runs on a worker thread. rsp is written here and read in onPostExecute on the
				// main thread, where null means there is no data.
				rsp = MusicQueryInterface.getMusicsByChartId(MusicInfoActivity.this,
						chartCode, 1, 30);
				// The result is always true, so success is judged by rsp instead.
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (rsp != null) {
					music_info_list.setAdapter(new MusicInfoAdapter(MusicInfoActivity.this,
							rsp.getMusics(), ll_play, player));
				} else {
					InfoMessage.showMessage(MusicInfoActivity.this, "暂无数据或者还未登录！");
				}
				// Runs on both branches and closes the dialog shown before execute.
				ProgressUtils.dismissDialog();
			}
		}.execute();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Resetting the bar first keeps the previous song's position from showing until follow
			// updates it.
			skbProgress.setProgress(0);
			player.playUrl(url);
		}
	};

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		// Runs after the receiver is gone, so no late broadcast can call playUrl on the released
		// player.
		player.stop();
		super.onDestroy();
	}
}
