/*
 * Adapts a list of songs for a grid, one cell per entry showing only the song name. The adapter
 * holds the list passed in by reference and reads count and items straight from it, and an item's
 * id is its position.
 */
package com.dralevio.ringtong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.eldedor.app.player.R;

import java.util.List;

/**
 * Hot keyword grid: one cell per song, showing its name.
 */
public class HotSongItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<MusicInfo> mList;

	public HotSongItemAdapter(Context context, List<MusicInfo> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as is and only its text is reset, so any per-cell value added
		// later must be set on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.hot_search_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView1);
		textView.setText(mList.get(position).getSongName());
		return convertView;
	}
}
