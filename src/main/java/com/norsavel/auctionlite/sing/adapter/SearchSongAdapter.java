/*
 * Keeps its own references to context and ll_play because its onlineListening override needs them,
 * and getList exposes the parent's list. Only a non-empty address changes the parent's behaviour;
 * null or an empty string falls through to super.
 */
package com.norsavel.auctionlite.sing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.norsavel.auctionlite.sing.MusicPlayer;
import com.norsavel.auctionlite.sing.SearchSongActivity;

import java.util.List;

/**
 * MusicInfoAdapter's rows for the search screen, whose player listens for
 * SearchSongActivity.ACTION_PLAY; a missing address gets MusicInfoAdapter's message.
 */
public class SearchSongAdapter extends MusicInfoAdapter {
	private Context context;
	private LinearLayout ll_play;

	public SearchSongAdapter(Context context, List<MusicInfo> musicInfo,
			LinearLayout ll_play, MusicPlayer player) {
		super(context, musicInfo, ll_play, player);
		this.context = context;
		this.ll_play = ll_play;
	}

	public List<MusicInfo> getList() {
		return getMusicInfo();
	}

	@Override
	protected void onlineListening(String url, String info) {
		if (url == null || url.equals("")) {
			super.onlineListening(url, info);
		} else {
			// The url must be stored before the broadcast, because the receiver reads this static
			// field, not the intent.
			SearchSongActivity.url = url;
			ll_play.setVisibility(View.VISIBLE);
			context.sendBroadcast(new Intent(SearchSongActivity.ACTION_PLAY));
		}
	}
}
