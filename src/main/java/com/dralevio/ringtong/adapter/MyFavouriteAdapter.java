/*
 * Binds a list of MusicInfo entries to rows of a favourites list, showing play count, duration,
 * singer, title and a singer image loaded through AsyncImageLoader. Each row's look (play or pause
 * button, progress bar, action bar) is picked from the static MusicActivity.showPosition together
 * with nowPosition; the play button sets both, toggles the shared TooneTools.mediaPlayer and calls
 * notifyDataSetChanged so every visible row is drawn again. Row actions go to the injected handler
 * as messages whose "musicid" bundle names the song: what 0 from the second button, what 1 from
 * the delete box. The third button opens a dialog that, once the song's mp3 is found in the
 * download or cache folder, registers it in MediaStore and makes it the default call, notification
 * or alarm sound.
 */
package com.dralevio.ringtong.adapter;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.dralevio.ringtong.MusicActivity;
import com.dralevio.ringtong.MyFavouriteActivity;
import com.dralevio.ringtong.utils.AsyncImageLoader;
import com.dralevio.ringtong.utils.TooneTools;
import com.eldedor.app.player.R;

import java.io.File;
import java.util.List;

public class MyFavouriteAdapter extends BaseAdapter {
	public Context mContext;
	/**
	 * Held as passed, not copied, so getCount and getView always read the caller's current list.
	 */
	public List<MusicInfo> mList;
	private Handler handler;// 接收列表按钮点击发出的消息
	private AsyncImageLoader asyncImageLoader;
	/**
	 * Index of the row whose play button was last tapped; getView matches it against the
	 * showPosition codes -2, -3 and -4. It starts at 0, so row 0 takes those looks until a play
	 * button is tapped.
	 */
	private int nowPosition = 0;

	public MyFavouriteAdapter(Context mContext, List<MusicInfo> mList, Handler handler) {
		this.mList = mList;
		this.mContext = mContext;
		asyncImageLoader = new AsyncImageLoader();
		this.handler = handler;
	}

	@Override
	public int getCount() {

		return mList.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the index, not the MusicInfo, so callers must look the entry up in mList
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Caches one row's child views and is stored as the row's tag, so recycled rows skip the
	 * findViewById lookups.
	 */
	public class ViewHolder {

		private TextView number, duration, songName, songer;
		private ImageView play, icon;
		private ProgressBar pb;
		private Button btn1, btn2, btn3;
		private RelativeLayout moreFun;
		private CheckBox delete;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and wired up; a recycled convertView brings its holder back
		// from the tag, so every field below is set again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_favourite_item, null);
			holder = new ViewHolder();
			holder.number = (TextView) convertView.findViewById(R.id.item_playcnt);
			holder.duration = (TextView) convertView.findViewById(R.id.item_duration);
			holder.songName = (TextView) convertView.findViewById(R.id.item_song_name);
			holder.songer = (TextView) convertView.findViewById(R.id.item_artist);
			holder.play = (ImageView) convertView.findViewById(R.id.play);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.pb = (ProgressBar) convertView.findViewById(R.id.ringitem_pb);
			holder.moreFun = (RelativeLayout) convertView.findViewById(R.id.more_fun);
			holder.btn1 = (Button) convertView.findViewById(R.id.ring_item_button0);
			holder.btn2 = (Button) convertView.findViewById(R.id.ring_item_button1);
			holder.btn3 = (Button) convertView.findViewById(R.id.ring_item_button2);
			holder.delete = (CheckBox) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null or blank count hides the field; otherwise the count gets a suffix, so "120" shows
		// as "120人听过".
		if (mList.get(position).getCount() == null || "".equals(mList.get(position).getCount().trim())) {
			holder.number.setVisibility(View.GONE);
		} else {
			holder.number.setVisibility(View.VISIBLE);
			holder.number.setText(mList.get(position).getCount() + "人听过");
		}
		holder.duration.setText(mList.get(position).getSongValidity());
		holder.songer.setText(mList.get(position).getSingerName());
		holder.songName.setText(mList.get(position).getSongName());

		// A null return leaves the default icon on the row; the callback later sets the loaded
		// drawable on the ImageView it is handed.
		Drawable cachedImage = asyncImageLoader.loadDrawable(mList.get(position).getSingerPicDir(), holder.icon, new AsyncImageLoader.ImageCallback() {

			@Override
			public void imageLoaded(Drawable imageDrawable, ImageView imageView, String imageUrl) {
				imageView.setImageDrawable(imageDrawable);
			}
		});
		if (cachedImage == null) {
			holder.icon.setImageResource(R.drawable.ic_default);
		} else {
			holder.icon.setImageDrawable(cachedImage);
		}
		// The branches are tried in order. -2 at nowPosition shows the pause image with the action
		// bar, a showPosition equal to this index shows the plays image, -3 at nowPosition swaps
		// the progress bar back to the icon, -4 does the reverse, and any other row gets the
		// collapsed look. With showPosition 3, row 3 is expanded and the rest collapse.
		if (MusicActivity.showPosition == -2 && position == nowPosition) {
			holder.play.setVisibility(View.VISIBLE);// 播放按钮
			holder.icon.setVisibility(View.GONE);// ICON
			holder.moreFun.setVisibility(View.VISIBLE);
			holder.play.setImageResource(R.drawable.pause);// 播放按钮图片
		} else if (position == MusicActivity.showPosition) {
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
			holder.moreFun.setVisibility(View.GONE);
			holder.play.setVisibility(View.GONE);
			holder.pb.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
		}
		holder.btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		// While the delete bar is open each row shows a box; what = 1 tells the handler the pick.
		final String musicId = mList.get(position).getMusicId();
		// The old listener is removed first, so restoring the box from checkedItemId does not send
		// a message for a recycled row.
		holder.delete.setOnCheckedChangeListener(null);
		holder.delete.setChecked(MyFavouriteActivity.checkedItemId.contains(musicId));
		holder.delete.setVisibility(MyFavouriteActivity.batchDeleteFlag ? View.VISIBLE : View.GONE);
		holder.delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// arg1 carries the new state, 1 for checked and 0 for unchecked, so the receiver
				// can add or drop the id.
				Message message = handler.obtainMessage(1, isChecked ? 1 : 0, 0);
				Bundle bundle = new Bundle();
				bundle.putString("musicid", musicId);
				message.setData(bundle);
				handler.sendMessage(message);
			}
		});
		holder.btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The song is read from mList at click time through the position the listener
				// captured.
				Message message = handler.obtainMessage();
				message.what = 0;
				Bundle bundle = new Bundle();
				bundle.putString("musicid", mList.get(position).getMusicId());
				message.setData(bundle);
				handler.sendMessage(message);
			}
		});
		holder.btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The download folder is checked before the cache, each as the id plus ".mp3" (id
				// "abc" gives downPath + "abc.mp3"); the dialog opens only if one of them exists,
				// otherwise a toast asks the user to try later.
				String temp = mList.get(position).getMusicId();
				String songPaths = TooneTools.cachePath + temp + ".mp3";
				String songPathsd = TooneTools.downPath + temp + ".mp3";
				File tempFile = new File(songPathsd);
				if (tempFile.exists()) {
					showDialogApply(position);
				} else {
					tempFile = new File(songPaths);
					if (tempFile.exists()) {
						showDialogApply(position);
					} else {
						Toast.makeText(mContext.getApplicationContext(), "还没有加载完毕,请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		holder.play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// nowPosition is set before toggling so the -2 branch in getView marks this row
				// after a pause. The shared player is paused or started whatever row it was
				// started from, and nothing is toggled while it is null.
				nowPosition = position;
				if (TooneTools.mediaPlayer != null) {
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

	// 应用铃声界面
	public void showDialogApply(final int position) {
		// Shows a cancelable dialog with call, SMS and alarm boxes; OK applies the song to each
		// checked type and Cancel only closes it.
		View myView = LayoutInflater.from(mContext).inflate(R.layout.applyring, null);
		final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
		dialog.setContentView(myView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		final CheckBox cbCall = (CheckBox) myView.findViewById(R.id.cb_call);
		final CheckBox cbSms = (CheckBox) myView.findViewById(R.id.cb_sms);
		final CheckBox cbAlarm = (CheckBox) myView.findViewById(R.id.cb_alarm);
		// 应用铃声
		View applyring = myView.findViewById(R.id.set_ring_ok);
		applyring.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes first, so if neither file exists now the user sees only the
				// toast.
				dialog.cancel();
				String temp = mList.get(position).getMusicId();
				String songPaths = TooneTools.cachePath + temp + ".mp3";
				String songPathsd = TooneTools.downPath + temp + ".mp3";
				File tempFile = new File(songPathsd);
				if (tempFile.exists()) {
				} else {
					tempFile = new File(songPaths);
					if (tempFile.exists()) {
					} else {
						Toast.makeText(mContext.getApplicationContext(), "还没有加载完毕,请稍后再试！", Toast.LENGTH_SHORT).show();
						return;
					}
				}

				// 使用实际存在的那个文件
				String existingPath = tempFile.getPath();

				// Each box is applied on its own, so one press can set all three sounds, or none
				// if no box is checked.
				if (cbCall.isChecked()) {
					setMyRingtone(existingPath);
				}

				if (cbSms.isChecked()) {
					setMyNotification(existingPath);
				}

				if (cbAlarm.isChecked()) {
					setMyAlarm(existingPath);
				}

			}
		});
		// 取消
		View cancle = myView.findViewById(R.id.set_ring_cancel);
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	public void buyRingtone(String musicId) {

	}

	// 设置来电铃声
	public void setMyRingtone(String filepath) {
		// Finds the MediaStore row whose DATA equals the path. If there is one, its flag is
		// updated and the first column's value is appended to the table URI. Otherwise a new row
		// with the path and flag is inserted and insert's URI is used. Either URI then becomes the
		// default call ringtone.
		ContentValues cv = new ContentValues();
		cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(filepath);
		Cursor cursor = mContext.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[] { filepath }, null);
		Uri newUri;
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			String _id = cursor.getString(0);
			mContext.getContentResolver().update(uri, cv, MediaStore.MediaColumns.DATA + "=?", new String[] { filepath });
			newUri = Uri.withAppendedPath(uri, _id);
		} else {
			cv.put(MediaStore.MediaColumns.DATA, filepath);
			newUri = mContext.getContentResolver().insert(uri, cv);
		}
		cursor.close();
		try {
			// A throw from setting the default is caught and shown as a failure toast instead of
			// ending the click.
			RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE, newUri);
			Toast.makeText(mContext.getApplicationContext(), "设置来电铃声成功！", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(mContext.getApplicationContext(), "设置来电铃声失败！", Toast.LENGTH_SHORT).show();
		}
	}

	// 设置通知铃声
	public void setMyNotification(String filepath) {
		// Same lookup, update or insert as setMyRingtone, with IS_NOTIFICATION set and
		// TYPE_NOTIFICATION made default; the toasts call it the SMS sound.
		ContentValues cv = new ContentValues();
		cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(filepath);
		Cursor cursor = mContext.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[] { filepath }, null);
		Uri newUri;
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {

			String _id = cursor.getString(0);
			mContext.getContentResolver().update(uri, cv, MediaStore.MediaColumns.DATA + "=?", new String[] { filepath });
			newUri = Uri.withAppendedPath(uri, _id);
		} else {
			cv.put(MediaStore.MediaColumns.DATA, filepath);
			newUri = mContext.getContentResolver().insert(uri, cv);
		}
		cursor.close();
		try {
			RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_NOTIFICATION, newUri);
			Toast.makeText(mContext.getApplicationContext(), "设置短信铃声成功！", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(mContext.getApplicationContext(), "设置短信铃声失败！", Toast.LENGTH_SHORT).show();
		}
		System.out.println("setMyNOTIFICATION-----提示音");
	}

	// 设置闹钟铃声
	public void setMyAlarm(String filepath) {
		// Same lookup, update or insert as setMyRingtone, with IS_ALARM set and TYPE_ALARM made
		// default.
		ContentValues cv = new ContentValues();
		cv.put(MediaStore.Audio.Media.IS_ALARM, true);
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(filepath);
		Cursor cursor = mContext.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[] { filepath }, null);
		Uri newUri;
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			String _id = cursor.getString(0);
			mContext.getContentResolver().update(uri, cv, MediaStore.MediaColumns.DATA + "=?", new String[] { filepath });
			newUri = Uri.withAppendedPath(uri, _id);
		} else {
			cv.put(MediaStore.MediaColumns.DATA, filepath);
			newUri = mContext.getContentResolver().insert(uri, cv);
		}
		cursor.close();
		try {
			RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_ALARM, newUri);
			Toast.makeText(mContext.getApplicationContext(), "设置闹钟铃声成功！", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(mContext.getApplicationContext(), "设置闹钟铃声失败！", Toast.LENGTH_SHORT).show();
		}
		System.out.println("setMyNOTIFICATION------闹铃音");
	}

	/**
	 * Renames srcFile into the folder destPath, made if missing, keeping its file name. Returns
	 * false when the source does not exist or a step throws, otherwise the result of renameTo.
	 */
	public boolean move(String srcFile, String destPath) {
		// srcFile 源文件路径，destPath 目标路径
		boolean flag = true;
		try {
			File file = new File(srcFile);
			if (!file.exists()) {
				flag = false;
			} else {
				File moveTodir = new File(destPath);
				// TooneTools.downPath is created too, whatever destPath is, before the target
				// folder.
				File rootFile = new File(TooneTools.downPath);

				if (!rootFile.exists() || !rootFile.isDirectory()) {
					rootFile.mkdirs();
				}
				if (!moveTodir.exists()) {
					moveTodir.mkdirs();
				}
				// renameTo reports failure as false rather than an exception, so flag can be false
				// with no stack trace printed.
				flag = file.renameTo(new File(moveTodir, file.getName()));
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

}
