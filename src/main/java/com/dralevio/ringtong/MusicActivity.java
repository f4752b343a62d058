/*
 * Shows ringtone music on four swipeable pages: two paged charts, a category grid, and a keyword
 * search that first offers a grid of hot keywords. Tab buttons and swipes both end in the pager's
 * page listener, which records the page in sortId and loads a first page when that list is nearly
 * empty. Fetches run on plain threads and post their results to mUIHandler, which appends them to
 * the right list and re-arms the scroll listeners that ask for the next page once the footer row
 * shows. Tapping a song clears the shared showPosition highlight in the other lists, releases the
 * shared player and passes the song's listen path and id to downloadMp3.
 */
package com.dralevio.ringtong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.cmsc.cmmusic.init.InitCmmInterface;
import com.dralevio.ringtong.adapter.HotSongItemAdapter;
import com.dralevio.ringtong.adapter.RingTomeAdapter;
import com.dralevio.ringtong.utils.TooneTools;
import com.eldedor.app.player.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicActivity extends SecondActivity implements View.OnClickListener {

	private GridView categoryGridView;
	private ViewPager mTabPager;
	private Button tabNew, tabOld, tabCategory, tabSearch, comeBack, searchBtn;
	private LinearLayout searchProgress;
	private GridView keywordGridView;
	private ListView newListView, oldListView, searchListView;
	private EditText editText;
	private TextView titleTextView;

	private HotSongItemAdapter keywordAdapter;
	private RingTomeAdapter newAdapter, oldAdapter, searchAdapter;

	/**
	 * calName, calID and imgTag are parallel arrays. getCalData pairs names with icons by index,
	 * and a category click picks its id by grid position, so all three must keep the same length,
	 * nine here. Ids repeat: positions 0, 4 and 8 all open chart "113".
	 */
	private String[] calName = { "热门彩铃", "新歌速递", "热门振铃", "经典怀旧", "华语流行",
			"欧美流行", "日韩系", "影视金曲", "美好祝福" };
	private String[] calID = { "113", "114", "116", "117", "113", "114", "116",
			"117", "113" };
	private int imgTag[] = { R.drawable.category1, R.drawable.category2,
			R.drawable.category3, R.drawable.category4, R.drawable.category5,
			R.drawable.category6, R.drawable.category7, R.drawable.category8,
			R.drawable.category9 };

	/**
	 * Holds the page shown before the current selection, so onPageSelected can reset that tab's
	 * background before overwriting it.
	 */
	private int currIndex = 0;
	private ArrayList<View> views = null;
	/**
	 * Row of the song being previewed, or -1 for none; page changes, resumes and searches reset it
	 * to -1.
	 */
	public static int showPosition = -1;
	/**
	 * 0 is the new tab, 1 the old tab, 2 categories and 3 search; getMusicTwoData reads it to
	 * choose its request.
	 */
	private int sortId = 0;
	/**
	 * Becomes 1 once search results are shown; the comeBack button reads it.
	 */
	private int searchState = 0;

	private LinearLayout myFoot = null;
	/**
	 * Per list (1 new, 2 old, 3 search): isFirstRun keeps the scroll listener idle until a first
	 * page or message 5 arrives, and isRefresh is false while a request for that list is pending.
	 */
	private boolean isRefresh1 = true;
	private boolean isFirstRun1 = true;
	private boolean isRefresh2 = true;
	private boolean isFirstRun2 = true;
	private boolean isRefresh3 = true;
	private boolean isFirstRun3 = true;

	/**
	 * Hands the hot keyword page from getHotSongItem's thread to message 2, which sets it back to
	 * null after copying it.
	 */
	private List<MusicInfo> tempList = null;
	private List<MusicInfo> newList = new ArrayList<MusicInfo>();
	private List<MusicInfo> oldList = new ArrayList<MusicInfo>();
	private List<MusicInfo> searchList = new ArrayList<MusicInfo>(50);
	private List<MusicInfo> keywordList = new ArrayList<MusicInfo>();
	/**
	 * pageNew and pageOld start at 0, so their first fetch asks for page 1; pageSearch is reset to
	 * 0 by each new search before it is used.
	 */
	private int pageSearch = -1, pageNew = 0, pageOld = 0;
	private String searchText = "";

	/**
	 * Message codes: 1 appends the page in obj to the list of the tab in arg1, 2 fills the hot
	 * keyword grid, 3 and 4 report an empty or failed fetch to the parent handler with 88, 5
	 * re-arms every scroll listener, and 9 runs a search.
	 */
	Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The page and the tab it was fetched for come in the message, so fetches running
				// at once each land once, in their own list.
				List<MusicInfo> page = (List<MusicInfo>) msg.obj;
				if (msg.arg1 == 0) {
					if (null != newList && null != page) {
						newList.addAll(page);
					} else {
						pageNew--;
					}
					newAdapter.notifyDataSetChanged();
					isFirstRun1 = false;
					isRefresh1 = true;
				} else if (msg.arg1 == 1) {
					if (null != oldList && null != page) {
						oldList.addAll(page);
					} else {
						pageOld--;
					}
					oldAdapter.notifyDataSetChanged();
					isFirstRun2 = false;
					isRefresh2 = true;
				} else if (msg.arg1 == 3) {
					if (null != searchList && null != page) {
						searchList.addAll(page);
					} else {
						pageSearch--;
					}
					searchState = 1;
					comeBack.setVisibility(View.VISIBLE);
					searchAdapter.notifyDataSetChanged();

					keywordGridView.setVisibility(View.GONE);
					searchProgress.setVisibility(View.GONE);
					searchListView.setVisibility(View.VISIBLE);

					isFirstRun3 = false;
					isRefresh3 = true;
				}
				System.gc();
				break;
			case 2:
				// keywordList is never null, so this branch turns on tempList; without a page it
				// hides the results and fetches the keywords again.
				if (null != keywordList && null != tempList) {
					keywordList.addAll(tempList);
					keywordAdapter.notifyDataSetChanged();
					keywordGridView.setVisibility(View.VISIBLE);
					searchProgress.setVisibility(View.GONE);
					searchListView.setVisibility(View.GONE);
					tempList = null;
				} else {
					searchListView.setVisibility(View.GONE);
					getHotSongItem();
				}
				System.gc();
				// Message 5 clears every isFirstRun flag, so each list can load more on scroll
				// even if its own first page has not arrived.
				mUIHandler.sendEmptyMessage(5);
				break;
			// Sent when the hot keyword fetch gets no response, an empty list or an exception.
			case 3:
				mUIHandler.sendEmptyMessage(5);
				parentHandler.sendEmptyMessage(88);
				break;
			// Sent when a paged fetch gets no response or no page, including a call made while
			// sortId is 2.
			case 4:
				mUIHandler.sendEmptyMessage(5);
				parentHandler.sendEmptyMessage(88);
				break;
			case 5:
				isFirstRun1 = false;
				isRefresh1 = true;
				isFirstRun2 = false;
				isRefresh2 = true;
				isFirstRun3 = false;
				isRefresh3 = true;
				break;
			case 9:
				doSearch();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shanxue_music);
		// The SDK is set up before any MusicQueryInterface call is made.
		InitCmmInterface.initSDK(this);
		initTabControl();
		showPosition = -1;
		// Must follow initTabControl, which attaches the tab click listeners.
		tabNew.performClick();
		// sortId is 0 here, so this loads page 1 of chart "113" into the new tab.
		getMusicTwoData();
	}

	private void getHotSongItem() {
		new Thread(new Runnable() {
			public void run() {
				try {
					MusicListRsp m = MusicQueryInterface.getMusicsByChartId(
							MusicActivity.this, "113", 1, 30);
					if (m != null) {
						tempList = m.getMusics();
					} else {
						mUIHandler.sendEmptyMessage(3);
						return;
					}
					// A response holding an empty or null list is handled like no response.
					if (tempList != null && tempList.size() >= 1) {
						mUIHandler.sendEmptyMessage(2);
					} else {
						mUIHandler.sendEmptyMessage(3);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mUIHandler.sendEmptyMessage(3);
				}
			}
		}).start();
	}

	/**
	 * Fetches the next 10 items for the tab that is current when it is called: chart "113" for the
	 * new tab, "114" for the old tab, or a keyword search. The page counter is raised before the
	 * request, so a counter of 0 asks for page 1.
	 */
	public void getMusicTwoData() {
		// Copying sortId before the thread starts fixes the tab for this request, so a page switch
		// while it runs does not redirect the result. With sortId 2 no branch runs, m stays null
		// and message 4 is sent.
		final int tab = sortId;
		new Thread(new Runnable() {
			public void run() {
				MusicListRsp m = null;
				try {
					if (tab == 0) {
						pageNew++;
						m = MusicQueryInterface.getMusicsByChartId(
								MusicActivity.this, "113", pageNew,
								10);
					} else if (tab == 1) {
						pageOld++;
						m = MusicQueryInterface.getMusicsByChartId(
								MusicActivity.this, "114", pageOld, 10);
					} else if (tab == 3) {
						pageSearch++;
						m = MusicQueryInterface.getMusicsByKey(
								MusicActivity.this, URLEncoder
										.encode(searchText), "0", pageSearch,
								10);
					}
					if (m != null) {
						List<MusicInfo> page = m.getMusics();
						if (page != null) {
							// arg1 carries the tab and obj the page; arg2 is unused.
							mUIHandler.obtainMessage(1, tab, 0, page).sendToTarget();
						} else {
							mUIHandler.sendEmptyMessage(4);
						}
					} else {
						mUIHandler.sendEmptyMessage(4);
					}
				} catch (Exception e) {
					// An exception only re-arms the scroll listeners; the raised page counter is
					// not lowered, so the next fetch asks for the following page.
					mUIHandler.sendEmptyMessage(5);
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void initTabControl() {
		mTabPager = (ViewPager) findViewById(R.id.tabpager);
		// ViewPager uses 1 for any limit below 1, so neighbouring pages stay built.
		mTabPager.setOffscreenPageLimit(0);
		mTabPager.setOnPageChangeListener(new MyOnPageChangeListener());
		tabNew = (Button) findViewById(R.id.tab_new);
		tabOld = (Button) findViewById(R.id.tab_old);
		tabCategory = (Button) findViewById(R.id.tab_classify);
		tabSearch = (Button) findViewById(R.id.tab_search);
		tabNew.setOnClickListener(new MyOnClickListener(0));
		tabOld.setOnClickListener(new MyOnClickListener(1));
		tabCategory.setOnClickListener(new MyOnClickListener(2));
		tabSearch.setOnClickListener(new MyOnClickListener(3));
		LayoutInflater mLi = LayoutInflater.from(this);
		// Two inflations of the same layout give the new and old tabs separate list views.
		View view1 = mLi.inflate(R.layout.music_firsttwo, null);
		View view2 = mLi.inflate(R.layout.music_firsttwo, null);
		View view3 = mLi.inflate(R.layout.classify_page, null);
		View view4 = mLi.inflate(R.layout.search_page, null);
		searchBtn = (Button) view4.findViewById(R.id.search_btn);
		searchProgress = (LinearLayout) view4.findViewById(R.id.linearLayout2);
		editText = (EditText) view4.findViewById(R.id.search_text);
		titleTextView = (TextView) view4.findViewById(R.id.texttitle);
		comeBack = (Button) findViewById(R.id.comeback);
		newListView = ((ListView) view1.findViewById(R.id.listView));
		oldListView = ((ListView) view2.findViewById(R.id.listView));
		searchListView = ((ListView) view4.findViewById(R.id.listView4));
		keywordGridView = ((GridView) view4.findViewById(R.id.gridView4));
		categoryGridView = ((GridView) view3.findViewById(R.id.gridView));

		// The order here is the page index used by MyOnClickListener, onPageSelected and sortId.
		views = new ArrayList<View>();
		views.add(view1);
		views.add(view2);
		views.add(view3);
		views.add(view4);

		searchBtn.setOnClickListener(this);
		comeBack.setOnClickListener(this);

		// The adapters hold the lists themselves, so appending to a list and calling
		// notifyDataSetChanged is enough to show new rows.
		keywordAdapter = new HotSongItemAdapter(this, keywordList);
		newAdapter = new RingTomeAdapter(this, newList);
		oldAdapter = new RingTomeAdapter(this, oldList);
		searchAdapter = new RingTomeAdapter(this, searchList);

		// footview() reassigns myFoot on every call, so after these three lines myFoot refers to
		// the search list's footer; the new and old lists' listeners show their own footers.
		newListView.addFooterView(footview());
		oldListView.addFooterView(footview());
		searchListView.addFooterView(footview());
		keywordGridView.setAdapter(keywordAdapter);
		newListView.setAdapter(newAdapter);
		oldListView.setAdapter(oldAdapter);
		searchListView.setAdapter(searchAdapter);
		newListView.setOnScrollListener(new MyScrollListenerNew());
		oldListView.setOnScrollListener(new MyScrollListenerOld());
		searchListView.setOnScrollListener(new MyScrollListenerSer());
		mTabPager.setAdapter(mPagerAdapter);
		initCatalogView();
		initItemClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			mUIHandler.sendEmptyMessage(9);
			break;
		case R.id.comeback:
			// State 1 brings back the title and the hot keyword grid.
			if (searchState == 1) {
				comeBack.setVisibility(View.GONE);
				titleTextView.setVisibility(View.VISIBLE);
				keywordGridView.setVisibility(View.VISIBLE);
				searchProgress.setVisibility(View.GONE);
			} else if (searchState == 2) {
				titleTextView.setVisibility(View.GONE);
				keywordGridView.setVisibility(View.GONE);
				searchProgress.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	public void doSearch() {
		searchText = editText.getText().toString();
		// Blank or whitespace-only input shows a toast instead of searching.
		if (null != searchText && !"".equals(searchText.trim())) {
			searchList.clear();
			searchAdapter.notifyDataSetChanged();
			// Setting sortId to 3 makes getMusicTwoData run a keyword search on page 1, because
			// pageSearch is set to 0 just below.
			sortId = 3;
			pageSearch = 0;
			titleTextView.setVisibility(View.GONE);
			keywordGridView.setVisibility(View.GONE);
			searchProgress.setVisibility(View.VISIBLE);
			// myFoot is the search list's footer, hidden until the next scroll load.
			myFoot.setVisibility(View.GONE);
			showPosition = -1;
			getMusicTwoData();
		} else {
			hideToast();
			showToast("请输入搜索关键字");
		}
	}

	public void initItemClick() {

		keywordGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						TextView textView = (TextView) view
								.findViewById(R.id.textView1);
						editText.setText(textView.getText());
						editText.setSelection(textView.getText().length());
						searchText = textView.getText().toString();
						// Picking a keyword starts a new search from page 1 with an empty list.
						searchList.clear();
						searchAdapter.notifyDataSetChanged();
						pageSearch = 0;
						// The fetch reaches the search list only because sortId is already 3 while
						// the search page is shown.
						getMusicTwoData();

						titleTextView.setVisibility(View.GONE);
						keywordGridView.setVisibility(View.GONE);
						searchProgress.setVisibility(View.VISIBLE);
					}
				});

		categoryGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long id) {
						Intent intent = new Intent();
						intent.setClass(MusicActivity.this, RingCatalog.class);
						// The grid position indexes both calID and calName, e.g. position 1 sends
						// "114" with its label.
						intent.putExtra("key", calID[position]);
						intent.putExtra("name", calName[position]);
						MusicActivity.this.startActivity(intent);
					}
				});

		newListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long id) {
						// Clicks only play when the list holds more than two items, and the footer
						// row below the songs plays nothing.
						if (newList.size() > 2 && position < newList.size()) {
							interceptFlag = true;
							// showPosition is set to -1 and the other adapters refreshed first so
							// their rows redraw without a highlight; it is then set to the clicked
							// row and only this list is refreshed.
							showPosition = -1;
							if (null != searchAdapter) {
								searchAdapter.notifyDataSetChanged();
							}
							if (null != oldAdapter) {
								oldAdapter.notifyDataSetChanged();
							}
							// The shared player is released before the next preview starts.
							if (null != TooneTools.mediaPlayer) {
								TooneTools.mediaPlayer.release();
								TooneTools.mediaPlayer = null;
							}
							showPosition = position;
							newAdapter.notifyDataSetChanged();

							downloadMp3(
									newList.get(position).getCrbtListenDir(),
									newList.get(position).getMusicId());
							TooneTools.makeProgress(MusicActivity.this);
						}
					}
				});

		oldListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long id) {
						// Same guards as the new list: more than two items, and the footer
						// position is ignored.
						if (oldList.size() > 2 && position < oldList.size()) {
							interceptFlag = true;
							if (null != TooneTools.mediaPlayer) {
								TooneTools.mediaPlayer.release();
								TooneTools.mediaPlayer = null;
							}
							showPosition = -1;
							if (null != searchAdapter) {
								searchAdapter.notifyDataSetChanged();
							}
							if (null != newAdapter) {
								newAdapter.notifyDataSetChanged();
							}
							showPosition = position;
							oldAdapter.notifyDataSetChanged();

							downloadMp3(
									oldList.get(position).getCrbtListenDir(),
									oldList.get(position).getMusicId());
							TooneTools.makeProgress(MusicActivity.this);
						}
					}
				});

		searchListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long id) {
						// Same guards as the other lists, applied to the search results.
						if (searchList.size() > 2 && position < searchList.size()) {
							interceptFlag = true;
							if (null != TooneTools.mediaPlayer) {
								TooneTools.mediaPlayer.release();
								TooneTools.mediaPlayer = null;
							}
							showPosition = -1;
							if (null != oldAdapter) {
								oldAdapter.notifyDataSetChanged();
							}
							if (null != newAdapter) {
								newAdapter.notifyDataSetChanged();
							}
							showPosition = position;
							searchAdapter.notifyDataSetChanged();

							downloadMp3(searchList.get(position)
									.getCrbtListenDir(),
									searchList.get(position).getMusicId());
							TooneTools.makeProgress(MusicActivity.this);
						}
					}
				});
	}

	public View footview() {
		// Each call inflates a new footer view.
		View myView = LayoutInflater.from(this).inflate(R.layout.listfoot, null);
		myFoot = (LinearLayout) myView.findViewById(R.id.footnxb);
		return myView;
	}

	public void initCatalogView() {
		SimpleAdapter calDapter = new SimpleAdapter(this, getCalData(),
				R.layout.catalog_index_item, new String[] { "text", "img" },
				new int[] { R.id.item_text, R.id.item_icon }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				return view;
			}
		};
		categoryGridView.setAdapter(calDapter);
	}

	private List<Map<String, Object>> getCalData() {
		// One map per category; the keys "text" and "img" match the from array in initCatalogView.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int k = 0; k < calName.length; k++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("text", calName[k]);
			map.put("img", imgTag[k]);
			list.add(map);
		}
		return list;
	}

	PagerAdapter mPagerAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the page's view itself, since instantiateItem returns it.
			return view == object;
		}

		@Override
		public int getCount() {
			// Always four pages, fixed in initTabControl.
			return views.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}
	};

	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Any page change drops the preview highlight.
			showPosition = -1;
			switch (position) {
			case 0:
				tabNew.setBackgroundResource(R.drawable.tab_2_top_bg_h);
				if (currIndex == 1) {
					tabOld.setBackgroundResource(R.drawable.tab_2_top_bg);
				} else if (currIndex == 2) {
					tabCategory.setBackgroundResource(R.drawable.tab_2_top_bg);
				} else if (currIndex == 3) {
					tabSearch.setBackgroundResource(R.drawable.tab_2_top_bg);
				}
				// Switching to the new tab makes later scroll loads fetch chart "113".
				sortId = 0;
				comeBack.setVisibility(View.GONE);
				// Fewer than two items counts as not loaded yet, so a first page is requested.
				if (newList.size() < 2) {
					getMusicTwoData();
				}
				break;
			case 1:
				tabOld.setBackgroundResource(R.drawable.tab_2_top_bg_h);
				if (currIndex == 0) {
					tabNew.setBackgroundResource(R.drawable.tab_2_top_bg);
				} else if (currIndex == 2) {
					tabCategory.setBackgroundResource(R.drawable.tab_2_top_bg);
				} else if (currIndex == 3) {
					tabSearch.setBackgroundResource(R.drawable.tab_2_top_bg);
				}
				// Switching to the old tab makes later scroll loads fetch chart "114".
				sortId = 1;
				comeBack.setVisibility(View.GONE);
				if (oldList.size() < 2) {
					getMusicTwoData();
				}
				break;
			case 2:
				tabCategory.setBackgroundResource(R.drawable.tab_2_top_bg_h);
				if (currIndex == 0) {
					tabNew.setBackgroundResource(R.drawable.tab_2_top_bg);
				} else if (currIndex == 1) {
					tabOld.setBackgroundResource(R.drawable.tab_2_top_bg);
				} else if (currIndex == 3) {
					tabSearch.setBackgroundResource(R.drawable.tab_2_top_bg);
				}
				comeBack.setVisibility(View.GONE);
				sortId = 2;
				break;
			case 3:
				tabSearch.setBackgroundResource(R.drawable.tab_2_top_bg_h);
				if (currIndex == 0) {
					tabNew.setBackgroundResource(R.drawable.tab_2_top_bg);
				} else if (currIndex == 1) {
					tabOld.setBackgroundResource(R.drawable.tab_2_top_bg);
				} else if (currIndex == 2) {
					tabCategory.setBackgroundResource(R.drawable.tab_2_top_bg);
				}
				comeBack.setVisibility(View.GONE);
				sortId = 3;
				// The hot keyword grid is loaded only once it holds fewer than two items.
				if (keywordList.size() < 2) {
					searchListView.setVisibility(View.GONE);
					getHotSongItem();
				}
				break;
			}
			// Stored last so each case above still sees the previous page.
			currIndex = position;
		}
	}

	class MyOnClickListener implements View.OnClickListener {
		/**
		 * Page index this tab button selects.
		 */
		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			// sortId is set here too, before the pager reports the page change.
			sortId = index;
			mTabPager.setCurrentItem(index);
		}
	}

	class MyScrollListenerNew implements AbsListView.OnScrollListener {
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (!isFirstRun1) {
				// True when the last row, the footer, is on screen: with 10 songs plus the footer
				// totalItemCount is 11, and rows 3 to 10 visible give 3 + 8 = 11.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					if (isRefresh1) {
						isRefresh1 = false;
						// The footer is found inside this list, since myFoot refers to the search
						// footer.
						view.findViewById(R.id.footnxb).setVisibility(View.VISIBLE);
						getMusicTwoData();
					}
				}
			}
		}
	}

	class MyScrollListenerOld implements AbsListView.OnScrollListener {
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (!isFirstRun2) {
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					if (isRefresh2) {
						isRefresh2 = false;
						view.findViewById(R.id.footnxb).setVisibility(View.VISIBLE);
						getMusicTwoData();
					}
				}
			}
		}
	}

	class MyScrollListenerSer implements AbsListView.OnScrollListener {
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (!isFirstRun3) {
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					if (isRefresh3) {
						isRefresh3 = false;
						// myFoot is this list's footer, the last one footview created.
						myFoot.setVisibility(View.VISIBLE);
						getMusicTwoData();
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		// Clears any highlight left from before the pause and redraws all three lists.
		showPosition = -1;
		if (null != newAdapter) {
			newAdapter.notifyDataSetChanged();
		}
		if (null != oldAdapter) {
			oldAdapter.notifyDataSetChanged();
		}
		if (null != searchAdapter) {
			searchAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
