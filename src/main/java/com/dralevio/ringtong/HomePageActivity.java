/*
 * Loads the singer list off the UI thread and shows it in a ListView. onCreate shows a loading
 * view and a list footer, then starts a worker thread that fetches the result. The worker posts
 * message 0 with the result in a Bundle, or message 1 on any exception, a null result or a return
 * code other than "0". The handler, running on the main thread, builds the adapter or shows a
 * failure toast, hiding the loading view either way. A scroll listener hides the footer once the
 * last row is visible.
 */
package com.dralevio.ringtong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dralevio.ringtong.adapter.HomePageAdapter;
import com.dralevio.ringtong.domain.SingerInfosResult;
import com.dralevio.ringtong.utils.SingerInfosGeter;
import com.dralevio.ringtong.utils.TooneTools;
import com.eldedor.app.player.R;

public class HomePageActivity extends SecondActivity {
	private HomePageAdapter homePageAdapter;
	private ListView listViewMain;
	private LinearLayout loading;
	/**
	 * Set by footview(), so it is null until that has run.
	 */
	private LinearLayout myFoot = null;
	/**
	 * Built as a field on the main thread, so its messages are handled there and may touch views;
	 * what 0 carries the result and 1 signals failure.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Bundle bundle = msg.getData();
				SingerInfosResult singerInfosResult = (SingerInfosResult) bundle
						.get("singerInfosResult");
				// The footer is hidden only on success; the loading view is hidden on failure too.
				myFoot.setVisibility(View.GONE);
				homePageAdapter = new HomePageAdapter(HomePageActivity.this,
						singerInfosResult.getSingerInfoList());
				listViewMain.setAdapter(homePageAdapter);
				loading.setVisibility(View.GONE);
				break;

			case 1:
				loading.setVisibility(View.GONE);
				Toast.makeText(HomePageActivity.this, "加载歌手信息列表失败!",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page);
		TooneTools.checkNetWork(this);
		listViewMain = (ListView) findViewById(R.id.listViewMain);

		// footview() runs inside this call and sets myFoot, which the next line needs.
		listViewMain.addFooterView(this.footview());
		myFoot.setVisibility(View.VISIBLE);
		listViewMain.setOnScrollListener(new MyScrollListener());

		loading = (LinearLayout) findViewById(R.id.loading);
		loading.setVisibility(View.VISIBLE);
		GetSingerInfoThread getSingerInfoThread = new GetSingerInfoThread(
				handler);

		getSingerInfoThread.start();

	}

	class GetSingerInfoThread extends Thread {

		private Handler handler;

		public GetSingerInfoThread(Handler handler) {
			this.handler = handler;
		}

		public void run() {
			SingerInfosResult singerInfosResult = null;
			try {
				singerInfosResult = SingerInfosGeter.get();
			} catch (Exception e) {
				// One failure message, then return, so the else branch below sends no second one.
				Message msg = handler.obtainMessage(1);
				handler.sendMessage(msg);
				return;
			}
			// A null result or any code other than "0" is treated as failure.
			if (singerInfosResult != null
					&& singerInfosResult.getReturn_code().equals("0")) {
				Message msg = handler.obtainMessage(0);
				Bundle bundle = new Bundle();
				bundle.putSerializable("singerInfosResult", singerInfosResult);
				msg.setData(bundle);
				handler.sendMessage(msg);
			} else {
				Message msg = handler.obtainMessage(1);
				handler.sendMessage(msg);
			}

		}

	}

	public View footview() {
		LayoutInflater inflater = LayoutInflater.from(HomePageActivity.this);
		View myView = inflater.inflate(R.layout.listfoot, null);
		myFoot = (LinearLayout) myView.findViewById(R.id.footnxb);
		return myView;
	}

	class MyScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// True when the last row is on screen, e.g. first visible index 12 plus 8 visible rows
			// equals 20 total.
			if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
				HomePageActivity.this.myFoot.setVisibility(View.GONE);
			}
		}
	}
}
