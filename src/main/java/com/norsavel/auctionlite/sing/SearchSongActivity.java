/*
 * Searches a music catalogue by keyword, shows results in a paged list, and offers three kinds of
 * preview for a tapped song. A search click resets the page to 1 and calls asynProcessData, whose
 * background task runs getMsg to fetch and filter up to 30 results into the shared list field;
 * onPostExecute then replaces the adapter for page 1 or appends to it otherwise. A tapped row
 * opens a dialog that launches one of the song's listen URLs, while a control panel drives a
 * MusicPlayer bound to a seek bar.
 */
package com.norsavel.auctionlite.sing;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norsavel.auctionlite.sing.adapter.SearchSongAdapter;
import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.cmsc.cmmusic.init.InitCmmInterface;
import com.eldedor.app.player.R;

import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchSongActivity extends MusicBaseActivity implements AbsListView.OnScrollListener {
	private EditText edit_song;
	private Button search,btnPlayUrl, btnPause, btnStop, btn_login;
	private ImageView btn_home;
	private TextView tv_title;
	private ListView song_list;
	private SeekBar skbProgress;
	private LinearLayout ll_play;
	/**
	 * Row index of the last tapped item; the preview dialog reads this field, not the listener
	 * parameter, when a choice is made later.
	 */
	private int position;
	private String musicId;
	
	//可见条目数
	private  int  visibleItemCount;
	public static String url;
	//创建一个Handler
	private  Handler  handler =  new  Handler();
	//列表底部的加载更多视图
	private  View  loadMoreView;
	//声明加载更多的Button
	private  Button  loadMoreButton;
	
	//最新可视条目的索引
	private int visibleLastIndex =  0;
	/**
	 * Next page to request; a search starts at page 1, which replaces the adapter, and later
	 * pages append to it.
	 */
	private int page = 1;
	private SearchSongAdapter adapter;
	/**
	 * Holds the latest page fetched by getMsg: it is written on the background thread, read in
	 * onPostExecute, and null when the query gave no response.
	 */
	private List<MusicInfo> list;
	/**
	 * Replaced by a new instance bound to the same seek bar whenever playback is stopped from the
	 * home button, the stop button or back.
	 */
	private MusicPlayer player;
	public static final String ACTION_PLAY = "com.android.jacoustic.sing.search.ACTION.play";
	/**
	 * Dialog choices for a tapped row; indices 0, 1 and 2 select the crbt, ring and song listen
	 * directories in the item listener.
	 */
	private CharSequence[] items = {"彩铃试听" ,"振铃试听" ,"全曲试听"};
	private CharSequence[] item1 = {"登录" ,"注册"};
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.search_song);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.customtitle);		
		setRadioGroupListener(this, false, 1);
		btn_home = (ImageView)findViewById(R.id.rlreturn);
		btn_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The seek bar is reset before the player stops, then a fresh player is swapped in
				// and the panel hidden; the stop button and onBackPressed repeat these same steps.
				skbProgress.setProgress(0);
				player.stop();
				player = new MusicPlayer(skbProgress);
				ll_play.setVisibility(View.GONE);
				finish();
			}
		});
		
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText("搜索歌曲");
		
		btn_login = (Button)findViewById(R.id.rlDel);
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SearchSongActivity.this);
				builder.setItems(item1, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						default:
							break;
						}

					}
				});
				builder.create();
				builder.show();
			}
		});

		initView();
		registListener();
		ll_play = (LinearLayout)findViewById(R.id.ll_play);

		btnPlayUrl = (Button) this.findViewById(R.id.btnPlayUrl);
		btnPlayUrl.setOnClickListener(new ClickEvent());
		
		btnPause = (Button) this.findViewById(R.id.btnPause);
		btnPause.setOnClickListener(new ClickEvent());
		
		btnStop = (Button) this.findViewById(R.id.btnStop);
		btnStop.setOnClickListener(new ClickEvent());

		skbProgress = (SeekBar) this.findViewById(R.id.skbProgress);
		skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
		
		player = new MusicPlayer(skbProgress);
		
		IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_PLAY);
        // The receiver is registered here for ACTION_PLAY, and unregistered in onDestroy;
        // playback starts only through this broadcast.
        registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Stored in the field because the dialog callback runs later and still needs the row
			// that was tapped.
			SearchSongActivity.this.position = position;
			musicId = adapter.getList().get(position).getMusicId();
			AlertDialog.Builder builder = new AlertDialog.Builder(
					SearchSongActivity.this);
			builder.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						String listenerDir = adapter.getList().get(SearchSongActivity.this.position).getCrbtListenDir();
						onlineListening(listenerDir);
						break;
					case 1:
						String ringDir = adapter.getList().get(SearchSongActivity.this.position).getRingListenDir();
						onlineListening(ringDir);
						break;
					case 2:
						String songDir = adapter.getList().get(SearchSongActivity.this.position).getSongListenDir();
						onlineListening(songDir);
						break;

					default:
						break;
					}

				}
			});
			builder.create().show();	
		}
	};

	private void registListener() {
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Input made only of whitespace counts as empty and just shows a toast; no request
				// is sent.
				if (edit_song.getText().toString().trim().equals("")) {
					Toast.makeText(SearchSongActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Each click starts the typed keyword again at page 1, which replaces the list;
					// 加载更多 then fetches the following pages.
					page = 1;
					asynProcessData(page);
					// The task has already captured page 1 as a final parameter, so incrementing
					// here only leaves the next load-more request at page 2.
					page++;
				}
			}
		});
		
		
	}

	private List<MusicInfo> getMsg(int page){
		String msg = edit_song.getText().toString();
        // Asks for 30 items of the given page; the one-argument URLEncoder.encode uses the
        // platform default charset.
        MusicListRsp miusicRsp = MusicQueryInterface.getMusicsByKey(this, URLEncoder.encode(msg), "", page, 30);
        // Cleared first so that a null response leaves the field null, which onPostExecute answers
        // with the login message.
        list = null;
        if (null != miusicRsp) {
            list = miusicRsp.getMusics();
            // 从后往前遍历，删除时不会跳过相邻条目
            for (int i = list.size() - 1; i >= 0; i--) {
                MusicInfo info = list.get(i);
                // A song is dropped only when all three listen dirs are null or all three are
                // empty strings; a mix such as a null crbt dir with empty ring and song dirs is
                // kept.
                if((info.getCrbtListenDir() == null && info.getRingListenDir() == null && info.getSongListenDir() == null)
                		|| (info.getCrbtListenDir() !=null && info.getCrbtListenDir().equals("") && info.getRingListenDir() !=null && 
                				info.getRingListenDir().equals("") && info.getSongListenDir() != null && info.getSongListenDir().equals(""))){
                	
                	list.remove(i);
                }

            }
        }
        // Returns the field, which is null when the response is null.
        return list;
	}
	
	
	private void asynProcessData(final int page) {
		// Runs on the calling thread before the task starts; onPostExecute dismisses the progress
		// dialog on either branch.
		InitCmmInterface.initCmmEnv(SearchSongActivity.this);
		ProgressUtils.showDialog(SearchSongActivity.this);
		new AsyncTask<Object, Integer, Boolean>() {

			@Override
			protected Boolean doInBackground(Object... params) {
				// The return value is ignored: results reach onPostExecute through the list field,
				// and the task always reports true.
				getMsg(page);
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (list != null){
				// Page 1 builds a new adapter and drops earlier results; later pages append, so 30
				// rows plus one load-more can give up to 60.
				if(page == 1){
					adapter = new SearchSongAdapter(SearchSongActivity.this, list, ll_play, player);
					song_list.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}else {
					adapter.getList().addAll(list);
					adapter.notifyDataSetChanged();
				}	
				}else{
					InfoMessage.showMessage(SearchSongActivity.this, "请先登录！");
				}
				ProgressUtils.dismissDialog();
			}
		}.execute();
	}
	
	/**
	 * 初始化控件
	 */
	private void initView(){
		edit_song = (EditText)this.findViewById(R.id.edit_song);
		search = (Button)this.findViewById(R.id.search);
		song_list = (ListView)this.findViewById(R.id.song_list);
		// The footer goes in before any adapter is set, which older ListView versions require for
		// addFooterView.
		loadMoreView  =  getLayoutInflater().inflate(R.layout.load_more,  null );
		loadMoreButton  =  (Button)loadMoreView.findViewById(R.id.loadMoreButton);
		//将加载更多视图添加到listView底部
		song_list.addFooterView(loadMoreView);
		//给ListView设置滚动监听事件
		song_list.setOnScrollListener( this);
		song_list.setOnItemClickListener(listener);
		registerForContextMenu(song_list);		
	}
	
	class ClickEvent implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			
			if (view == btnPause) {
				player.pause();
			} else if (view == btnPlayUrl) {
				player.play();
			}else if (view == btnStop) {
				skbProgress.setProgress(0);
				player.stop();
				player = new MusicPlayer(skbProgress);
				ll_play.setVisibility(View.GONE);
			}
		}
	} 

	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Turns the bar position into a track time: with max 100, progress 25 and a 240000 ms
			// duration it stores 60000; the seek happens only on release.
			this.progress = progress * player.mediaPlayer.getDuration() / seekBar.getMax();
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			player.mediaPlayer.seekTo(progress);
		}
	}
	
	/**
	 * 用系统查看器打开试听地址
	 * @param url
	 */
	private void onlineListening(String url) {
		// Whatever app handles ACTION_VIEW for this URL opens it; the start runs from a Timer
		// thread after a 1 ms delay.
		Uri uri = Uri.parse(url);
		final Intent it = new Intent(Intent.ACTION_VIEW, uri);
		Timer timer = new Timer();
		final TimerTask task = new TimerTask() {

			@Override
			public void run() {
				startActivity(it);
			}
		};
		timer.schedule(task, 1);
	}
	
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ACTION_PLAY)) {
				skbProgress.setProgress(0);
				// Uses the static url as it stands when the broadcast arrives, after resetting the
				// seek bar.
				player.playUrl(url);
			} 		
        }
    };

	@Override
	public void onBackPressed() {
		skbProgress.setProgress(0);
		player.stop();
		player = new MusicPlayer(skbProgress);
		ll_play.setVisibility(View.GONE);
		finish();
	}

	/**
	 * With the first visible row at 10 and 8 rows on screen, visibleLastIndex becomes 17.
	 */
	@Override
    public void onScroll(AbsListView view,  int firstVisibleItem,  int visibleItemCount,  int totalItemCount) {  
        //给visibleItemCount赋值  
    	this.visibleItemCount = visibleItemCount;  
        //最后一个可见条目的索引  
        visibleLastIndex  = firstVisibleItem + visibleItemCount - 1;  
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//得到当前ListView的条目总数  
        int  itemsLastIndex =  adapter.getCount() -  1 ;
        // Equals the adapter row count, which is the footer's position since it follows the data
        // rows: 30 songs put it at 30.
        int  lastIndex = itemsLastIndex + 1 ;
        if  (scrollState  ==  AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
        		&& visibleLastIndex == lastIndex ){ // 如果拉到最后，开始加载数据 
        	Log.i("LOADMORE", "loading..." ); 
        	
        }
	}
	
	/**
	 * Fetches the current page and advances the counter; setSelection then uses visibleLastIndex
	 * 17 and 8 visible rows to select row 10, the first visible row.
	 */
	public void loadMore(View v){  
	     //修改显示的按钮为加载中...  
	     loadMoreButton.setText("加载中...");  
	     handler.post( new  Runnable() {  
	          @Override  
	         public  void  run() { 
				asynProcessData(page);
				page++;
				    
	             //调用适配器更新UI  
	             adapter.notifyDataSetChanged();  
	             //这种是让listview展示完新的加载条目之后，直接定位到新的一页  
	             song_list.setSelection(visibleLastIndex - visibleItemCount + 1 );//设置选中项  
	             loadMoreButton.setText("加载更多");  
	         }  
	     });  

	} 
}
