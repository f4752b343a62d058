/*
 * Binds a list of MusicInfo entries to list rows and lets each row preview, download and apply a
 * cached ringtone. getView fills a recycled ViewHolder and loads the singer picture through
 * AsyncImageLoader. It then picks which of icon, play button, progress bar and button panel to
 * show by comparing the row with nowPosition and the static MusicActivity.showPosition. The play
 * button toggles the shared TooneTools.mediaPlayer, writes showPosition and redraws the list. The
 * apply button leads through showDialogApply to setMyRingtone, setMyNotification and setMyAlarm,
 * which register the cached mp3 with the media store and make it a system default.
 */
package com.dralevio.ringtong.adapter;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.dralevio.ringtong.MusicActivity;
import com.dralevio.ringtong.utils.AsyncImageLoader;
import com.dralevio.ringtong.utils.AsyncImageLoader.ImageCallback;
import com.dralevio.ringtong.utils.DownloadTools;
import com.dralevio.ringtong.utils.TooneTools;
import com.eldedor.app.player.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 铃音适配器 铃音表有多项属性有时为空，注意排查空指针
 * 
 */

@SuppressWarnings(value = { "unused", "unchecked" })
public class RingTomeAdapter extends BaseAdapter {

	// Rows and click handlers read this list by index, and the listeners capture the position
	// rather than the item. Changing the list without notifyDataSetChanged can therefore make a
	// click act on a different entry.
	public List<MusicInfo> mList;
	public Context mContext;
	// Row index last tapped on its play button. Combined with a showPosition of -2, -3 or -4, it
	// picks the single row that gets the paused look, the icon or the progress bar.
	private int nowPosition = 0;
	// One loader serves every row; loadDrawable either returns a drawable at once or leaves the
	// image to its callback.
	private AsyncImageLoader asyncImageLoader;

	public RingTomeAdapter(Context context, List<MusicInfo> list) {
		mList = list;
		mContext = context;
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the MusicInfo, so callers must index mList
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Holds the child views of one inflated row so that findViewById runs only when a row is first
	// created.
	public class ViewHolder {

		private TextView number;

		private TextView duration;

		private TextView songName;

		private TextView songer;

		private ImageView icon;

		private ImageView play;

		private Button btn1;

		private Button btn2;

		private Button btn3;

		private RelativeLayout moreFun;

		private ProgressBar pb;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Only fresh rows are inflated and wired into a holder; recycled rows reuse the holder
		// stored as the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ring_home_item, null);
			holder = new ViewHolder();
			holder.number = (TextView) convertView
					.findViewById(R.id.item_playcnt);
			holder.duration = (TextView) convertView
					.findViewById(R.id.item_duration);
			holder.songName = (TextView) convertView
					.findViewById(R.id.item_song_name);
			holder.songer = (TextView) convertView.findViewById(R.id.item_artist);
			holder.play = (ImageView) convertView.findViewById(R.id.play);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.pb = (ProgressBar) convertView.findViewById(R.id.ringitem_pb);
			holder.moreFun = (RelativeLayout) convertView
					.findViewById(R.id.more_fun);
			holder.btn1 = (Button) convertView
					.findViewById(R.id.ring_item_button0);
			holder.btn2 = (Button) convertView
					.findViewById(R.id.ring_item_button1);
			holder.btn3 = (Button) convertView
					.findViewById(R.id.ring_item_button2);
			convertView.setTag(holder);
			// Nothing in getView makes btn1 visible again, so recycled rows keep it hidden too.
			holder.btn1.setVisibility(View.INVISIBLE);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null or blank count, such as "  ", hides the play-count text. Both branches set
		// visibility because the view may be recycled from a row that had the opposite state.
		if (mList.get(position).getCount() == null || "".equals(mList.get(position).getCount().trim())) {
			holder.number.setVisibility(View.GONE);
		} else {
			holder.number.setVisibility(View.VISIBLE);
			holder.number.setText(mList.get(position).getCount());
		}
		holder.songer.setText(mList.get(position).getSingerName());
		holder.songName.setText(mList.get(position).getSongName());
		Drawable cacheDrawable = asyncImageLoader.loadDrawable(mList.get(
				position).getSingerPicDir(), holder.icon,
				new ImageCallback() {

					@Override
					public void imageLoaded(Drawable imageDrawable,
							ImageView imageView, String imageUrl) {
						imageView.setImageDrawable(imageDrawable);
					}
				});
		// A null result means no drawable was ready, so the default icon stands in until the
		// callback sets the picture on the ImageView passed in.
		if (cacheDrawable == null) {
			holder.icon.setImageResource(R.drawable.ic_default);
		} else {
			holder.icon.setImageDrawable(cacheDrawable);
		}
		// showPosition -2 marks a paused track: only the row at nowPosition swaps its icon for the
		// pause image and shows the button panel.
		if (MusicActivity.showPosition == -2 && position == nowPosition) {
			holder.play.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.GONE);
			holder.moreFun.setVisibility(View.VISIBLE);
			holder.play.setImageResource(R.drawable.pause);
		} else {
			// A showPosition equal to this row means that row is playing. For example, tapping
			// play on row 3 while the player is stopped sets showPosition to 3, so only row 3
			// takes this branch.
			if (position == MusicActivity.showPosition) {
				holder.icon.setVisibility(View.GONE);
				holder.play.setVisibility(View.VISIBLE);
				holder.moreFun.setVisibility(View.VISIBLE);
				holder.play.setImageResource(R.drawable.plays);
			} else if (MusicActivity.showPosition == -3 && position == nowPosition) {
				holder.pb.setVisibility(View.GONE);
				holder.icon.setVisibility(View.VISIBLE);
			} else if (MusicActivity.showPosition == -4 && position == nowPosition) {
				holder.pb.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.GONE);
			} else {
				// Every other row returns to the plain layout with only the icon shown.
				holder.moreFun.setVisibility(View.GONE);
				holder.play.setVisibility(View.GONE);
				holder.pb.setVisibility(View.GONE);
				holder.icon.setVisibility(View.VISIBLE);
			}
		}
		// Listeners are reattached on each call so the captured position matches the row now bound
		// to this recycled view.
		holder.btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buyRingtone(mList.get(position).getMusicId());
			}
		});
		holder.btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DownloadTools.showDownloadDialog(position, mContext, mList);
			}
		});
		holder.btn3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String musicId = mList.get(position).getMusicId();
				// For example, musicId "123" gives cachePath + "123.mp3"; showDialogApply builds
				// the same path.
				String path = TooneTools.cachePath + musicId + ".mp3";
				File f = new File(path);
				// Applying is offered only once the mp3 exists in the cache; otherwise a short
				// toast says it is still loading.
				if (f.exists()) {
					showDialogApply(position);
				} else {
					Toast.makeText(mContext, "正在加载中,稍后再进行设置！", Toast.LENGTH_SHORT)
					.show();
				}
			}
		});

		holder.play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// nowPosition is set before toggling so the following redraw puts the paused or
				// playing look on the tapped row. With no player, only this assignment happens.
				nowPosition = position;
				if (TooneTools.mediaPlayer != null) {
					// Pausing stores -2, so the row is found through nowPosition. Starting stores
					// the row index itself in showPosition.
					if (TooneTools.mediaPlayer.isPlaying()) {
						TooneTools.mediaPlayer.pause();
						MusicActivity.showPosition = -2;
						notifyDataSetChanged();
					} else {
						TooneTools.mediaPlayer.start();
						MusicActivity.showPosition = nowPosition;
						notifyDataSetChanged();
					}
				}
			}
		});
		return convertView;
	}

	// Shows a cancelable dialog with call, SMS and alarm checkboxes. OK applies each checked kind
	// in that order, and each setter shows its own toast, so three checked boxes give three
	// toasts. With no box checked, nothing is set and no toast appears.
	public void showDialogApply(final int position) {
		View myView = LayoutInflater.from(mContext).inflate(
				R.layout.applyring, null);
		final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
		dialog.setContentView(myView);

		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		final CheckBox cbCall = (CheckBox)myView.findViewById(R.id.cb_call);
		final CheckBox cbSms = (CheckBox)myView.findViewById(R.id.cb_sms);
		final CheckBox cbAlarm = (CheckBox)myView.findViewById(R.id.cb_alarm);
		myView.findViewById(R.id.set_ring_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog closes before the work starts, so it is gone even if a setter fails.
				dialog.cancel();
				String musicId = mList.get(position).getMusicId();
				String path = TooneTools.cachePath + musicId + ".mp3";
				File f = new File(path);
				// The cached file is checked again at confirm time rather than relying on the
				// earlier check in the btn3 handler.
				if(f.exists()){
					if(cbCall.isChecked()){
						setMyRingtone(path);	
					}
					if(cbSms.isChecked()){
						setMyNotification(path);
					}
					if(cbAlarm.isChecked()){
						setMyAlarm(path);
					}
				}else{
					Toast.makeText(mContext.getApplicationContext(), "铃声下载不完整，设置失败！",Toast.LENGTH_SHORT).show();
				}
			}
		});
		myView.findViewById(R.id.set_ring_cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}
	

	public void buyRingtone(String musicId){
	}

	// This moves srcFile into the directory destPath under its own name, first creating
	// TooneTools.downPath and destPath if they are absent. It returns false when the source does
	// not exist or a step throws.
	public boolean move(String srcFile, String destPath) {
		boolean flag = true;
		try {
			File file = new File(srcFile);
			if (file.exists()) {
				File moveTodir = new File(destPath);
				File rootFile = new File(TooneTools.downPath);
				if (!rootFile.exists() || !rootFile.isDirectory())
					rootFile.mkdirs();
				if (!moveTodir.exists())
					moveTodir.mkdirs();
				// The result is whatever renameTo reports; when it returns false, no copy is
				// attempted.
				flag = file.renameTo(new File(moveTodir, file.getName()));
			} else {
				flag = false;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			flag = false;
		}
		return flag;
	}

	// This copies srcFile to destFile in 1024-byte chunks. It returns true only after a full copy,
	// and false if the source is missing or any step throws.
	public boolean CopySdcardFile(String srcFile, String destFile) {
		try {
			File sourceFile = new File(srcFile);
			if (sourceFile.exists()) {
				File targetFile = new File(destFile);
				File rootFile = new File(TooneTools.downPath);
				// The downPath folder is created if needed, even when destFile lies elsewhere.
				if (!rootFile.exists() || !rootFile.isDirectory())
					rootFile.mkdirs();
				if (!targetFile.exists())
					targetFile.createNewFile();
				InputStream fosfrom = new FileInputStream(srcFile);
				OutputStream fosto = new FileOutputStream(destFile);
				byte bt[] = new byte[1024];
				int c;
				// read returns -1 at end of stream, which stops the loop. For example, a 2500-byte
				// file is written as 1024, 1024 and then 452 bytes. An empty source yields an
				// empty destFile and true.
				while ((c = fosfrom.read(bt)) > 0) {
					fosto.write(bt, 0, c);
				}
				fosfrom.close();
				fosto.close();
				return true;

			}
		} catch (Exception ex) {
			return false;
		}
		return false;
	}

	// Finds the media-store row whose DATA equals path and flags it as a ringtone, or inserts such
	// a row. That row's Uri then becomes the default phone ringtone.
	public void setMyRingtone(String path) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		// The audio table, internal or external, is chosen from where the path lies.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
		// 查在数据库中是否已存在
		Cursor cursor = mContext.getContentResolver().query(uri, null,
				MediaStore.MediaColumns.DATA + "=?", new String[] { path },
				null);
		Uri newUri;
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			// With a null projection, column 0 of the matched row is read and appended to the
			// table Uri to address that row.
			String id = cursor.getString(0);
			mContext.getContentResolver().update(uri, values,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { path });
			newUri = Uri.withAppendedPath(uri, id);
		} else {
			// A new row gets DATA set to the cached path; insert returns the Uri that is then made
			// the default.
			values.put(MediaStore.MediaColumns.DATA, path);
			// 将新铃声信息插入数据库
			newUri = mContext.getContentResolver().insert(uri,
					values);
		}
		cursor.close();
		// Only the default-setting step is guarded here, and its failure produces the failure
		// toast instead of the success toast.
		try {
			RingtoneManager.setActualDefaultRingtoneUri(mContext,
					RingtoneManager.TYPE_RINGTONE, newUri);
			Toast.makeText(mContext.getApplicationContext(), "设置来电铃声成功！",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(mContext.getApplicationContext(), "设置来电铃声失败！",
					Toast.LENGTH_SHORT).show();
		}
	}

	// Same steps as setMyRingtone but with the notification flag and type; the SMS checkbox
	// triggers this method.
	public void setMyNotification(String path) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
		// 查在数据库中是否已存在
		Cursor cursor = mContext.getContentResolver().query(uri, null,
				MediaStore.MediaColumns.DATA + "=?", new String[] { path },
				null);
		Uri newUri;
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			String id = cursor.getString(0);
			mContext.getContentResolver().update(uri, values,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { path });
			newUri = Uri.withAppendedPath(uri, id);
		} else {
			values.put(MediaStore.MediaColumns.DATA, path);
			// 将铃声信息插入数据库
			newUri = mContext.getContentResolver().insert(uri,
					values);
		}
		cursor.close();
		try {
			RingtoneManager.setActualDefaultRingtoneUri(mContext,
					RingtoneManager.TYPE_NOTIFICATION, newUri);
			Toast.makeText(mContext.getApplicationContext(), "设置短信铃声成功！",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(mContext.getApplicationContext(), "设置短信铃声失败！",
					Toast.LENGTH_SHORT).show();
		}
		System.out.println("setMyNOTIFICATION-----提示音");
	}
	

	// Same steps as setMyRingtone but with the alarm flag and type; the alarm checkbox triggers
	// this method.
	public void setMyAlarm(String path) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
		// 查在数据库中是否已存在
		Cursor cursor = mContext.getContentResolver().query(uri, null,
				MediaStore.MediaColumns.DATA + "=?", new String[] { path },
				null);
		Uri newUri;
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			String id = cursor.getString(0);
			mContext.getContentResolver().update(uri, values,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { path });
			newUri = Uri.withAppendedPath(uri, id);
		} else {
			values.put(MediaStore.MediaColumns.DATA, path);
			// 将铃声信息插入数据库
			newUri = mContext.getContentResolver().insert(uri,
					values);
		}
		cursor.close();
		try {
			RingtoneManager.setActualDefaultRingtoneUri(mContext,
					RingtoneManager.TYPE_ALARM, newUri);
			Toast.makeText(mContext.getApplicationContext(), "设置闹铃声成功！",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(mContext.getApplicationContext(), "设置闹铃声失败！",
					Toast.LENGTH_SHORT).show();
		}
		System.out.println("setMyNOTIFICATION------闹铃音");
	}
}
