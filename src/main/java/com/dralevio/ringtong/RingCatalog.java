/*
 * Shows the songs of one chart, whose id and title come from the intent extras "key" and "name".
 * Pages of 10 are fetched with getMusicsByChartId on a background thread. The thread leaves its
 * result in tempList and posts message 1 to mUIHandler, which appends the page on the UI thread
 * and hides the footer. Scrolling to the bottom asks for the next page. isFirstRun stops paging
 * before the first page arrives, and isRefresh stops a second request while one is pending. A
 * tapped song is downloaded for playback.
 */
package com.dralevio.ringtong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.dralevio.ringtong.adapter.RingTomeAdapter;
import com.dralevio.ringtong.utils.TooneTools;
import com.eldedor.app.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级栏目
 */
public class RingCatalog extends SecondActivity {
	private ListView mListView = null;
	private List<MusicInfo> mList = new ArrayList<MusicInfo>();
	private RingTomeAdapter adapter = null;
	/**
	 * Written by the fetch thread and read by the handler's case 1; it holds only the latest page.
	 */
	private List<MusicInfo> tempList;
	private LinearLayout myFoot = null;
	/**
	 * One-based page index, raised just before each further fetch.
	 */
	private int nowPage = 1;
	private String calId = "";
	private String name = "";
	/**
	 * True when no page request is pending; cleared when scrolling starts a fetch and set again
	 * when a page is appended.
	 */
	boolean isRefresh = true;
	/**
	 * Blocks scroll paging until the first page has arrived, since an empty list already counts as
	 * scrolled to the bottom.
	 */
	boolean isFirstRun = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalog_home);
		
		Intent intent = getIntent();
		calId = intent.getStringExtra("key");
		name = intent.getStringExtra("name");
		
		MusicActivity.showPosition = -1;
		
		TextView title =(TextView)findViewById(R.id.title_top_bar);
		title.setText(name);
		mListView = (ListView) findViewById(R.id.listView);
		
		adapter = new RingTomeAdapter(RingCatalog.this, mList);
		// The footer is added before setAdapter, as older Android versions require for
		// addFooterView.
		mListView.addFooterView(footview());
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(new MyScrollListener());
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,	long id) {
				// Taps are ignored until more than two songs are loaded, and on the footer row.
				if (mList.size() > 2 && position < mList.size()) {
					if (TooneTools.mediaPlayer != null) {
					     TooneTools.mediaPlayer.release();
					     TooneTools.mediaPlayer = null;
					  }
					MusicActivity.showPosition = position;
					adapter.notifyDataSetChanged();
					
					// Starts the download of the tapped song's listen address and shows a progress
					// view while it runs.
					downloadMp3(mList.get(position).getCrbtListenDir(),mList.get(position).getMusicId() );
					TooneTools.makeProgress( RingCatalog.this );
				}
			}
		});

		getData();

	};

	Handler mUIHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				isFirstRun = false;
				// The page is appended, not substituted, so earlier pages stay in the list.
				mList.addAll(tempList);
				isRefresh = true;
				adapter.notifyDataSetChanged();
				myFoot.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Fetches page nowPage, with 10 songs per page, off the UI thread. A null response or null
	 * song list sends message 2 instead of 1, and so does a thrown exception.
	 */
	public void getData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					MusicListRsp m = MusicQueryInterface.getMusicsByChartId(
							RingCatalog.this, calId, nowPage, 10);
					if (m != null) {
						tempList = m.getMusics();
						if (tempList != null) {
							mUIHandler.sendEmptyMessage(1);
						} else {
							mUIHandler.sendEmptyMessage(2);
						}
					} else {
						mUIHandler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mUIHandler.sendEmptyMessage(2);
				}
			}
		}).start();
	}

	public View footview() {
		View myView = LayoutInflater.from(this).inflate(R.layout.listfoot, null);
		myFoot = (LinearLayout) myView.findViewById(R.id.footnxb);
		return myView;
	};

	public void goBack(View view) {
		this.finish();
	};

	class MyScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// The total includes the footer row. For example, with 10 songs the total is 11, and
			// first 6 plus 5 visible equals 11, which triggers the fetch.
			if (!isFirstRun && firstVisibleItem + visibleItemCount == totalItemCount) {
				if (isRefresh) {
					isRefresh = false;
					myFoot.setVisibility(View.VISIBLE);
					// The page number is raised before getData, so the thread requests the next
					// page.
					nowPage++;
					getData();
					myFoot.setVisibility(View.VISIBLE);
				}
			}
		}
	}

}
