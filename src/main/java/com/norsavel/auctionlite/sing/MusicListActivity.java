/*
 * Fetches a list of music charts through the cmmusic SDK and opens a detail screen for the tapped
 * chart. onCreate builds the custom-title screen and shows the shared wait dialog from
 * ProgressUtils. It then runs an AsyncTask whose background step sets up the SDK environment and
 * fills the chartInfo field through getMsg. onPostExecute hands that field to a MusicListAdapter,
 * or shows a message, and then dismisses the dialog. The item click listener reads the same field,
 * so a list position indexes chartInfo directly.
 */
package com.norsavel.auctionlite.sing;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsavel.auctionlite.sing.adapter.MusicListAdapter;
import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.cmsc.cmmusic.init.InitCmmInterface;
import com.eldedor.app.player.R;

import java.util.Hashtable;
import java.util.List;

public class MusicListActivity  extends MusicBaseActivity{
	private ImageView btn_back;
	private Button btn_menu;
	private TextView tv_title;
	private ListView music_list;
	private List<ChartInfo> chartInfo = null;
	private MusicListAdapter adapter = null;
	private ProgressDialog dialog = null;
	private CharSequence[] item1 = { "登录", "注册" };
	@Override
   protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    //自定义标题
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.music_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.customtitle);
	
		//按钮设置监听
		setRadioGroupListener(MusicListActivity.this,false,0);
        //加载listview
		music_list = (ListView)findViewById(R.id.music_list);
		btn_back = (ImageView)findViewById(R.id.rlreturn);
		//初始化CP SDK
		InitCmmInterface.initSDK(MusicListActivity.this);

		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MusicListActivity.this.finish();
			}
		});
		btn_menu = (Button)findViewById(R.id.rlDel);
		//弹出菜单
		btn_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog =new AlertDialog.Builder(MusicListActivity.this);
				dialog.setItems(item1, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						default:
							break;
						}
					}
				});
				dialog.create();
				dialog.show();
			}
		});
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText("音乐榜单");
		
		
		// Shown before the task starts; onPostExecute is the only place that dismisses it, on both
		// the data path and the no-data path.
		ProgressUtils.showDialog(MusicListActivity.this);
		//获取音乐榜单列表
		new AsyncTask<Object, Integer, Boolean>() {
			@Override
			protected Boolean doInBackground(Object... params) {
				//初始化咪咕音乐SDK
				Hashtable<String, String> init = InitCmmInterface.initCmmEnv(MusicListActivity.this);
				System.out.println("init---》"+init);
				//获取音乐列表
			    chartInfo=getMsg();
			    //检查初始化结果
			    String ischeck = InitCmmInterface.initCheck(MusicListActivity.this);
			    System.out.println("是否成功---》"+ischeck);
			    // Always reports true; onPostExecute judges success only by whether chartInfo is
			    // still null.
			    return true;
			}
			@Override
			protected void onPostExecute(Boolean result) {

				// chartInfo is null here when the query returned no response, or a response whose
				// chart list is null, and either case leads to the no-data message.
				if(chartInfo!=null){
					adapter = new MusicListAdapter(MusicListActivity.this, chartInfo);
					music_list.setAdapter(adapter);
				}else {
					InfoMessage.showMessage(MusicListActivity.this, "暂无数据或者还未登录！");
				}
				ProgressUtils.dismissDialog();
			}

		}.execute();
		//点击歌曲列表
		music_list.setOnItemClickListener(listener);
	}
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The adapter was built from this same list, and rows exist only after onPostExecute
			// set that adapter, so position is a valid index into chartInfo.
			String chartCode = chartInfo.get(position).getChartCode();
			String name = chartInfo.get(position).getChartName();
			Intent intent = new Intent(MusicListActivity.this, MusicInfoActivity.class);
			// MusicInfoActivity receives the chart code under the key musicInfo and the display
			// name under the key name.
			intent.putExtra("musicInfo", chartCode);
			intent.putExtra("name", name);
			startActivity(intent);
		}
	};
	//获取音乐榜单列表
	private List<ChartInfo> getMsg() {
		ChartListRsp chartListRsp = MusicQueryInterface.getChartInfo(MusicListActivity.this,1, 20);
		// On a null response the field is left as it was and returned unchanged, which is null on
		// the first load.
		if (chartListRsp != null) {
			System.out.println("获取列表---》"+chartListRsp.getResCode()+chartListRsp.getResMsg());
			chartInfo =  chartListRsp.getChartInfos();
		}
		return chartInfo;
	}
	

}
