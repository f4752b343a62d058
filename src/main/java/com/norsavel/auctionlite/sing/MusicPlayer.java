/*
 * Wraps one MediaPlayer for streamed previews. playUrl resets it and prepares asynchronously,
 * onPrepared marks it ready and starts playback, and a Runnable on the main looper repeats every
 * second to move the seek bar. play starts only once the player is prepared, pause acts only while
 * it plays, and stop ends the updates and releases the player for good.
 */
package com.norsavel.auctionlite.sing;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

/**
 * Plays a preview address; the seek bar follows the position while it plays.
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener {
	public MediaPlayer mediaPlayer = new MediaPlayer();
	private SeekBar skbProgress;
	private boolean prepared = false;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable follow = new Runnable() {
		@Override
		public void run() {
			if (mediaPlayer.isPlaying() && mediaPlayer.getDuration() > 0) {
				// Scales the position to the bar's range. With max 100, a position of 30000 ms in
				// a 120000 ms song gives 100*30000/120000 = 25, and multiplying before dividing
				// keeps the integer result exact.
				skbProgress.setProgress(skbProgress.getMax()
						* mediaPlayer.getCurrentPosition()
						/ mediaPlayer.getDuration());
			}
			// Reposts itself even while paused, so the loop runs until stop removes it.
			handler.postDelayed(this, 1000);
		}
	};

	public MusicPlayer(SeekBar skbProgress) {
		this.skbProgress = skbProgress;
		mediaPlayer.setOnPreparedListener(this);
	}

	public void playUrl(String url) {
		try {
			prepared = false;
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		play();
	}

	public void play() {
		if (prepared) {
			mediaPlayer.start();
			// Removing first keeps repeated play calls from stacking several update loops.
			handler.removeCallbacks(follow);
			handler.post(follow);
		}
	}

	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void stop() {
		handler.removeCallbacks(follow);
		prepared = false;
		mediaPlayer.release();
	}
}
