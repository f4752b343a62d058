/*
 * Binds a list of SingerInfo to rows of home_page_item, filling one image and two text views per
 * row. Rows are recycled: a ViewHolder holding the child views is stored as the row's tag, so
 * findViewById runs only when a row is first inflated. Each bind asks AsyncImageLoader for the
 * singer image, and the callback sets the drawable on the ImageView that was passed in.
 */
package com.dralevio.ringtong.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevio.ringtong.domain.SingerInfo;
import com.dralevio.ringtong.utils.AsyncImageLoader;
import com.eldedor.app.player.R;

import java.util.List;

public class HomePageAdapter extends BaseAdapter {
	public List<SingerInfo> mSingerInfoList;
	public Context mContext;

	private AsyncImageLoader asyncImageLoader;

	public class ViewHolder {
		private ImageView singerImg;
		private TextView textViewDesc1;
		private TextView textViewDesc2;
	}

	public HomePageAdapter(Context context, List<SingerInfo> list) {
		this.mSingerInfoList = list;
		this.mContext = context;
		asyncImageLoader = new AsyncImageLoader();
	}

	public int getCount() {
		return mSingerInfoList.size();
	}

	/**
	 * Returns the position itself rather than the SingerInfo, so callers must index
	 * mSingerInfoList themselves.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row is available to reuse, so a new row and holder are
		// built.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.home_page_item, null);
			holder = new ViewHolder();
			holder.singerImg = (ImageView) convertView
					.findViewById(R.id.imageViewHead);
			holder.textViewDesc1 = (TextView) convertView
					.findViewById(R.id.textViewSingerDesc);
			holder.textViewDesc2 = (TextView) convertView
					.findViewById(R.id.textViewNewSong);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The image is requested on every bind, including recycled rows, and the row's own
		// ImageView is handed to the loader as the callback's target.
		asyncImageLoader.loadDrawable(
				mSingerInfoList.get(position).getImgUrl(), holder.singerImg,
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable,
							ImageView imageView, String imageUrl) {
						imageView.setImageDrawable(imageDrawable);
					}
				});

		holder.textViewDesc1.setText(mSingerInfoList.get(position).getDesc1());
		holder.textViewDesc2.setText(mSingerInfoList.get(position).getDesc2());
		return convertView;
	}

}
