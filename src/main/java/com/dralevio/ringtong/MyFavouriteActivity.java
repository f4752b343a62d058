/*
 * Lists the songs held in the local music table and lets the user play, download or delete them.
 * The list is loaded from musicEntryDao. A tapped row is played from the download folder, and is
 * first copied there from the cache folder if only the cache holds it. Otherwise the user is
 * offered a download. Songs are deleted one at a time when the adapter posts message 0 to handler,
 * or in a batch through the bottom bar, whose ticks arrive as message 1. The static flag,
 * picked-id list and playing position outlive the activity, so onDestroy resets the batch state,
 * and onResume reloads the list and clears the playing markers.
 */
package com.dralevio.ringtong;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.dralevio.ringtong.adapter.MyFavouriteAdapter;
import com.dralevio.ringtong.utils.TooneTools;
import com.telratia.ringtone.dao.MusicEntryDao;
import com.eldedor.app.player.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MyFavouriteActivity extends SecondActivity{
	private Button batchDelete;
	private Button deleteBtn;
	private Button cancelBtn;
	private RelativeLayout bottomLayout;
	private ListView ringtongListView;
	/**
	 * DAO used to load the list and to delete songs, both from the song table and through the
	 * reloads below.
	 */
	private MusicEntryDao musicEntryDao = MusicEntryDao.getInstance(this);
	/**
	 * Once onCreate hands this list to the adapter, it is only cleared and refilled, never
	 * reassigned, so the adapter keeps seeing the current rows.
	 */
	private List<MusicInfo> musicList = new ArrayList<MusicInfo>();
	private MyFavouriteAdapter myRingtongAdapter;
	/**批量删除层开关 false关   true开*/
	public static boolean batchDeleteFlag = false;
	/** Ids picked in the delete bar; static and shared with the adapter. */
	public static List<String> checkedItemId = new ArrayList<String>();
	public static int showPosition = -1; //显示播放中图标  -1标识不显示
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_home);
		batchDelete = (Button) findViewById(R.id.batch_delete);
		deleteBtn = (Button) findViewById(R.id.deleteBtn);
		cancelBtn = (Button) findViewById(R.id.cancelBtn);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottombar);
		ringtongListView = (ListView) findViewById(R.id.listView);
		
		// Read before the adapter is built, so the first draw already has the stored songs.
		musicList = musicEntryDao.getMusicInfos();
		
		// The handler lets the adapter post delete requests (what 0) and check-box changes (what
		// 1) back to this screen.
		myRingtongAdapter = new MyFavouriteAdapter(MyFavouriteActivity.this,musicList,handler);
		ringtongListView.setAdapter(myRingtongAdapter);
		
		batchDelete.setOnClickListener(ol);
		deleteBtn.setOnClickListener(ol);
		cancelBtn.setOnClickListener(ol);
		ringtongListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {
			  // Any earlier player is released first, so two songs never play at once.
			  if (TooneTools.mediaPlayer != null) {
				  TooneTools.mediaPlayer.release();
				  TooneTools.mediaPlayer = null;
			   }
			  // The marker set here is MusicActivity's shared position, not this class's
			  // showPosition, and the redraw shows it.
			  MusicActivity.showPosition = position; //显示播放中图
			  myRingtongAdapter.notifyDataSetChanged();
			  
			  String cachedMp3FilePath = TooneTools.cachePath + musicList.get(position).getMusicId() + ".mp3"; //如果 离线歌曲在缓存路径
			  
			  String Mp3FilePath =  TooneTools.downPath + musicList.get(position).getMusicId() + ".mp3"; //下载路径
			  
			  // For a song with id 42: if cachePath+"42.mp3" exists but downPath+"42.mp3" does
			  // not, the file is copied, so playback below always reads from the download path.
			  if( (new File(cachedMp3FilePath)).exists() && !(new File(Mp3FilePath)).exists())
			  {
				  CopySdcardFile(cachedMp3FilePath ,Mp3FilePath );//拷贝文件某个目录
			   }
			 
			  if ((new File(Mp3FilePath)).exists()) {
					TooneTools.playAudio(MyFavouriteActivity.this,Mp3FilePath);
				} else {
					
					// If the song is still missing and is the one being fetched now, only a wait
					// toast is shown, so no second download is started.
					if( nowDownloadMusic != null &&  nowDownloadMusic.equals( musicList.get(position).getMusicId() ))
					{
						Toast.makeText(MyFavouriteActivity.this, "正在下载中，请稍后...", Toast.LENGTH_SHORT).show();
					}
					else
					{
					  showError(position);
					}
				}
			}
		});
	};
	
	
	  /**
	   * Confirming starts the download of the row's listen address under its id and shows a
	   * progress view; cancelling just closes the dialog.
	   */
	  public void showError( final int position) {
			new AlertDialog.Builder(MyFavouriteActivity.this)
					.setTitle("温馨提示")
					.setMessage("您收藏的歌曲还有部分没有下载完,请选择是否继续下载来进行播放！")
					.setPositiveButton("继续", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
							downloadMp3(musicList.get(position).getCrbtListenDir(),musicList.get(position).getMusicId() );
							TooneTools.makeProgress( MyFavouriteActivity.this );
						}
					}).setNegativeButton("取消", null).create().show();
		}

	//批量删除
	View.OnClickListener ol = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves the open, delete and cancel buttons of the batch bar.
			switch (v.getId()) {
			case R.id.batch_delete:
				//打开删除层
				bottomLayout.setVisibility(View.VISIBLE);
				batchDeleteFlag = true;
				// The playing icon is cleared while picking rows, and the redraw lets rows show
				// their check state.
				showPosition= -1;  //初始化歌曲播放图标
				myRingtongAdapter.notifyDataSetChanged();
				break;
			case R.id.deleteBtn:
				// With nothing picked, only a toast is shown and no player is stopped.
				if( checkedItemId.size() > 0) //如果删除的总数大于0,就删除
				{
					 stopPlay();  //停止播放
					 
	                 // The picked ids are copied into an array, which is the form deleleMusic
	                 // takes.
	                 String ids[] = new String[checkedItemId.size()];
	                 for( int i = 0; i < checkedItemId.size(); i++)
	                 {
	                	 ids[i] = checkedItemId.get(i);
	                 }
	                 // The table rows are deleted first, then each song's file in the download
	                 // folder. An exception in either step skips the rest, is only printed, and
	                 // the list is still reloaded below.
	                 try
	                 {
		                 //批量删除数据库内铃声
		                 musicEntryDao.deleleMusic( ids );
		                 
		                 //批量删除文件
		                 for( String musicId : ids )
		                 {
		     				 MoreActivity.delAllFile( TooneTools.downPath +  musicId + ".mp3" );
		                 }
		                 
	                 }
	                 catch( Exception e)
	                 {
	                	 System.out.println("批量删除我的铃声音乐失败" );
	                 }
	                 
	                 //重新查库
	                 musicList.clear();
					 // Reloading from the table, rather than removing rows by hand, keeps the list
					 // in step with whatever the delete actually removed.
					 musicList.addAll(musicEntryDao.getMusicInfos());
					 
					 // Picks are cleared so a later delete press does not reuse ids that are
					 // already gone; the bar itself stays open.
					 checkedItemId.clear();
					 
					 myRingtongAdapter.notifyDataSetChanged();
				}
				else
				{
					Toast.makeText(MyFavouriteActivity.this, "请选择要删除的铃声", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case R.id.cancelBtn:
				// Cancel hides the bar, leaves batch mode and drops every pick without deleting
				// anything.
				bottomLayout.setVisibility(View.GONE);
				batchDeleteFlag = false;
                checkedItemId.clear();
                myRingtongAdapter.notifyDataSetChanged();
				break;
			}
		}
	};
	//我的铃声删除事件
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Bundle bundle = msg.getData();
				String musicid = bundle.getString("musicid");
				// A single delete goes through the batch dialog with a one-element array, so it
				// asks to confirm one song.
				batchDeleteMusic(new String[] { musicid });
				break;
			case 1:
				// A delete-bar box: arg1 1 picks the "musicid" song, 0 unpicks it.
				String id = msg.getData().getString("musicid");
				// Removing before adding keeps each id in the list at most once, even if the same
				// tick arrives twice.
				checkedItemId.remove(id);
				if (msg.arg1 == 1) {
					checkedItemId.add(id);
				}
				break;
			}
		};
	};

	//删除我的铃声音乐
	public void batchDeleteMusic( final String []strs)
	{
		// Deletes only after the user confirms, with the count shown in the message. Table rows
		// are removed first, then the downloaded files; a toast reports success or error.
		new AlertDialog.Builder(MyFavouriteActivity.this)
		.setTitle("删除我的音乐")
		.setMessage(String.format("确认删除%d首音乐?", strs.length))
		.setNegativeButton("取消", null)
		.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					//删除数据库铃声音乐
					musicEntryDao.deleleMusic(strs);
					//删除本地文件铃声音乐
					for (String musicId : strs) {
						System.out.println("删除文件路径 batch=" +  TooneTools.downPath + musicId	+ ".mp3");
						MoreActivity.delFile( TooneTools.downPath + musicId	+ ".mp3");
					}
					Toast.makeText(MyFavouriteActivity.this,String.format("删除铃声成功!"), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(MyFavouriteActivity.this,"删除铃声出现错误!", Toast.LENGTH_SHORT).show();
				} finally {
					// The reload runs whether or not the delete threw, so the screen shows what
					// the table now holds.
					updateMusicList();
				}
			}
		}).show();
	}
	
	//更新UI数据
		public void updateMusicList() {
			// The contents are replaced in place so the adapter's list reference stays valid.
			musicList.clear();
			musicList.addAll(musicEntryDao.getMusicInfos());
			myRingtongAdapter.notifyDataSetChanged();
		}
		
		//Test数据
		private void testInsertMusic() {
			// Builds eight sample entries with ids 0001 to 0008 and adds each through
			// addMusicInfo.
			MusicInfo m = new MusicInfo();
			m.setMusicId("0001");
			m.setSingerName("周杰伦");
			m.setSongName("雨下一整晚1111");
			m.setSongValidity("SongValidity");
			
			MusicInfo m2 = new MusicInfo();
			m2.setMusicId("0002");
			m2.setSingerName("王力宏2");
			m2.setSongName("花田错222222");
			m2.setSongValidity("SongValidity2");
			
			MusicInfo m3 = new MusicInfo();
			m3.setMusicId("0003");
			m3.setSingerName("萧敬腾3");
			m3.setSongName("新不了情33333");
			m3.setSongValidity("SongValidity3");
			
			MusicInfo m4 = new MusicInfo();
			m4.setMusicId("0004");
			m4.setSingerName("萧敬腾44444");
			m4.setSongName("新不了情");
			m4.setSongValidity("SongValidity4");
			
			MusicInfo m5 = new MusicInfo();
			m5.setMusicId("0005");
			m5.setSingerName("萧敬腾5");
			m5.setSongName("新不了情555");
			m5.setSongValidity("SongValidity5");
			
			MusicInfo m6 = new MusicInfo();
			m6.setMusicId("0006");
			m6.setSingerName("萧敬腾6");
			m6.setSongName("新不了情666");
			m6.setSongValidity("SongValidity6");
			
			MusicInfo m7 = new MusicInfo();
			m7.setMusicId("0007");
			m7.setSingerName("萧敬腾7");
			m7.setSongName("新不了情777");
			m7.setSongValidity("SongValidity7");
			
			MusicInfo m8 = new MusicInfo();
			m8.setMusicId("0008");
			m8.setSingerName("萧敬腾8");
			m8.setSongName("新不了情888");
			m8.setSongValidity("SongValidity8");
			
			musicEntryDao.addMusicInfo(m);
			musicEntryDao.addMusicInfo(m2);
			musicEntryDao.addMusicInfo(m3);
			musicEntryDao.addMusicInfo(m4);
			musicEntryDao.addMusicInfo(m5);
			musicEntryDao.addMusicInfo(m6);
			musicEntryDao.addMusicInfo(m7);
			musicEntryDao.addMusicInfo(m8);
	     }
		
		@Override
		protected void onResume() {
			super.onResume();
			// Both playing markers are cleared and the list is reread, so songs added or removed
			// on other screens show up on return.
			showPosition = -1;
			MusicActivity.showPosition = -1; 
			musicList.clear();
			musicList.addAll(musicEntryDao.getMusicInfos());
			myRingtongAdapter.notifyDataSetChanged();
		}

		//拷贝文件某个目录  , 用于覆盖本地铃声到下载目录
			 public boolean CopySdcardFile(String srcFile, String destPath)
			 {
			  // Returns true only when the source exists and the whole copy finished; a missing
			  // source returns false and leaves the destination untouched.
			  boolean result = false;
			  try
			  {
			   File sourceFile = new File( srcFile );
			   if( sourceFile.exists() )
			   {
				    File targetFile = new File( destPath );
					File rootFile = new File( TooneTools.downPath );
					
					// The download root is created when it is absent or is not a directory, before
					// the target file is opened.
					if( (!rootFile.exists() ) || ( !rootFile.isDirectory() ))
					{
						 rootFile.mkdirs();
					} 
				   if( !targetFile.exists() )
				   {
				    targetFile.createNewFile();
				   }
			    InputStream fosfrom = new FileInputStream( srcFile );
			    OutputStream fosto = new FileOutputStream( destPath );
			    byte bt[] = new byte[1024];
			    int c;
		    
			    // read returns -1 at end of stream, so the loop ends there; each pass writes only
			    // the c bytes actually read.
			    while( (c = fosfrom.read(bt)) > 0 )
			    {
			     fosto.write(bt,0,c);
			    }
		    
			    fosfrom.close();
			    fosto.close();
			    
			    result = true;
			   }
			  }
			  catch( Exception ex )
			  {
				  // A partial copy is removed, so the song is not played as if complete.
				  new File( destPath ).delete();
			  }
			  return result;
			 }
		 
		 @Override
		protected void onDestroy() {
			// The batch flag and picks are static and would outlive this screen, so they are reset
			// here.
			batchDeleteFlag = false;
			checkedItemId.clear();
			super.onDestroy();
		}
		 
		 
		 /**
		  * The player is stopped and released only while it is playing; a paused or idle player is
		  * left as it is.
		  */
		 private void stopPlay()
		    {
		    	try {
					if (TooneTools.mediaPlayer != null && TooneTools.mediaPlayer.isPlaying()) {
						TooneTools.mediaPlayer.stop();
						// 释放资源
						TooneTools.mediaPlayer.release();
						TooneTools.mediaPlayer = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }
}
