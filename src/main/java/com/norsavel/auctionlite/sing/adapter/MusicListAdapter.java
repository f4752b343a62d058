/*
 * Adapts a list of charts for a ListView, one row per chart showing only its name. The adapter
 * holds the list by reference, and an item's id is its position.
 */
package com.norsavel.auctionlite.sing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.ChartInfo;
import com.eldedor.app.player.R;

import java.util.List;

/**
 * Chart list rows, each showing the chart's name.
 */
public class MusicListAdapter extends BaseAdapter {
	private Context context;
	private List<ChartInfo> chartInfo;

	public MusicListAdapter(Context context, List<ChartInfo> chartInfo) {
		this.context = context;
		this.chartInfo = chartInfo;
	}

	@Override
	public int getCount() {
		return chartInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return chartInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled and only the name text is rewritten here, so any per-row view added
		// later must also be set on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.music_list_item, null);
		}
		TextView chartName = (TextView) convertView.findViewById(R.id.chartName);
		// A null chart name leaves the row's text empty.
		chartName.setText(chartInfo.get(position).getChartName());
		return convertView;
	}
}
