/*
 * Stores and reads MusicInfo records in the music_info table through one shared instance that
 * opens the database via MusicInfoDbHelper for each call and closes it before returning. An
 * in-memory set of musicIds, held in a HashMap, mirrors the table so inserts can skip records
 * already stored. getMusicInfos rebuilds that set from a full query. addMusicInfo loads the set
 * through getMusicInfos when it is empty and adds to it after inserting. The two delete methods
 * remove ids from it alongside the rows. getInstance must be called first, since it creates the
 * helper every other method uses.
 */
package com.telratia.ringtone.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.telratia.ringtone.dao.DBContract.MusicInfoEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MusicEntryDao {
	private static MusicEntryDao musicInfoDao = null;
	 private  MusicEntryDao() {

	    }
	    /**
	     * Creates the instance and the helper lazily. The context is used only on the first call,
	     * while the static helper is still null, so later calls with another context reuse the
	     * first helper.
	     */
	    public static MusicEntryDao getInstance(Context context){
	        if (musicInfoDao==null) {
	            musicInfoDao = new MusicEntryDao();
	        }
	        if(mDbHelper==null){
	            mDbHelper = new MusicInfoDbHelper(context);
	        }
	        return musicInfoDao;
	    }

	    /**
	     * Static, so every call of getInstance shares one helper and one database file.
	     */
	    private static MusicInfoDbHelper mDbHelper = null;
	    /**
	     * Used as a set: keys are musicIds and each value is an empty string. It reflects the
	     * table only if every write goes through this instance.
	     */
	    private HashMap<String, String> musicIdCacheMap = new HashMap<String, String>();// 为了提高效率,把musicId保存在hashMap中
	    /**
	     * Returns the new row id, or -1 when the musicId is already cached and nothing is written.
	     */
	    public long addMusicInfo(MusicInfo musicInfo) {
	        long newRowId = -1;
	        // An empty cache is taken to mean it was never loaded, so the whole table is read to
	        // fill it. While the table itself is empty, this query runs on every add.
	        if (musicIdCacheMap.size() == 0) {
	            getMusicInfos();
	        }
	        // Example: the table holds musicId "A" and the cache is empty. The load above puts "A"
	        // in the cache, this check fails, and -1 is returned without opening a writable
	        // database.
	        if (!musicIdCacheMap.containsKey(musicInfo.getMusicId())) {
	            // Gets the data repository in write mode
	            SQLiteDatabase db = mDbHelper.getWritableDatabase();
	            // Create a new map of values, where column names are the keys
	            ContentValues values = new ContentValues();
	            // Each column is filled from the matching MusicInfo getter. _ID is left out so
	            // SQLite assigns it.
	            values.put(MusicInfoEntry.COLUMN_NAME_musicId, musicInfo
	                    .getMusicId());
	            values.put(MusicInfoEntry.COLUMN_NAME_count, musicInfo.getCount());
	            values.put(MusicInfoEntry.COLUMN_NAME_crbtValidity, musicInfo
	                    .getCrbtValidity());
	            values.put(MusicInfoEntry.COLUMN_NAME_price, musicInfo.getPrice());
	            values.put(MusicInfoEntry.COLUMN_NAME_songName, musicInfo
	                    .getSongName());
	            values.put(MusicInfoEntry.COLUMN_NAME_singerName, musicInfo
	                    .getSingerName());
	            values.put(MusicInfoEntry.COLUMN_NAME_singerId, musicInfo
	                    .getSingerId());
	            values.put(MusicInfoEntry.COLUMN_NAME_ringValidity, musicInfo
	                    .getRingValidity());
	            values.put(MusicInfoEntry.COLUMN_NAME_songValidity, musicInfo
	                    .getSongValidity());
	            values.put(MusicInfoEntry.COLUMN_NAME_albumPicDir, musicInfo
	                    .getAlbumPicDir());
	            values.put(MusicInfoEntry.COLUMN_NAME_singerPicDir, musicInfo
	                    .getSingerPicDir());
	            values.put(MusicInfoEntry.COLUMN_NAME_crbtListenDir, musicInfo
	                    .getCrbtListenDir());
	            values.put(MusicInfoEntry.COLUMN_NAME_ringListenDir, musicInfo
	                    .getRingListenDir());
	            values.put(MusicInfoEntry.COLUMN_NAME_songListenDir, musicInfo
	                    .getSongListenDir());
	            values.put(MusicInfoEntry.COLUMN_NAME_lrcDir, musicInfo.getLrcDir());
	            try {
	                // Insert the new row, returning the primary key value of the new
	                // row
	                newRowId = db.insert(MusicInfoEntry.TABLE_NAME, null, values);
	                // Cached after the insert so a repeated add of the same musicId within this
	                // instance is skipped without a query.
	                musicIdCacheMap.put(musicInfo.getMusicId(), "");// 缓存musicId
	            } finally {
	                // Closed in finally so the database is released even if the insert throws;
	                // callers receive only the row id, not an open handle.
	                db.close();
	            }

	        }
	        return newRowId;
	    }
	    /**
	     * Reads every row, ordered by musicId, into new MusicInfo objects, then rebuilds the
	     * musicId cache from the result.
	     */
	    public List<MusicInfo> getMusicInfos() {
	        SQLiteDatabase db = mDbHelper.getReadableDatabase();
	        List<MusicInfo> musicInfo = new ArrayList<MusicInfo>();
	        // Define a projection that specifies which columns from the database
	        // you will actually use after this query.
	        String[] projection = { MusicInfoEntry._ID,
	                MusicInfoEntry.COLUMN_NAME_musicId,
	                MusicInfoEntry.COLUMN_NAME_count,
	                MusicInfoEntry.COLUMN_NAME_crbtValidity,
	                MusicInfoEntry.COLUMN_NAME_price,
	                MusicInfoEntry.COLUMN_NAME_songName,
	                MusicInfoEntry.COLUMN_NAME_singerName,
	                MusicInfoEntry.COLUMN_NAME_singerId,
	                MusicInfoEntry.COLUMN_NAME_ringValidity,
	                MusicInfoEntry.COLUMN_NAME_songValidity,
	                MusicInfoEntry.COLUMN_NAME_albumPicDir,
	                MusicInfoEntry.COLUMN_NAME_singerPicDir,
	                MusicInfoEntry.COLUMN_NAME_crbtListenDir,
	                MusicInfoEntry.COLUMN_NAME_ringListenDir,
	                MusicInfoEntry.COLUMN_NAME_songListenDir,
	                MusicInfoEntry.COLUMN_NAME_lrcDir

	        };

	        // How you want the results sorted in the resulting Cursor
	        String sortOrder = MusicInfoEntry.COLUMN_NAME_musicId + " ASC";

	        try {
	        	 // musicId is a TEXT column, so the ascending order uses string comparison: "10"
	        	 // sorts before "9".
	        	 Cursor cursor = db.query(MusicInfoEntry.TABLE_NAME, // The table to
                         // query
		                 projection, // The columns to return
		                 null, // The columns for the WHERE clause
		                 null, // The values for the WHERE clause
		                 null, // don't group the rows
		                 null, // don't filter by row groups
		                 sortOrder); // The sort order
	
		         // moveToNext starts before the first row, so an empty table skips the loop and
		         // returns an empty list.
		         while (cursor.moveToNext()) {
		             MusicInfo tempMusicInfo = new MusicInfo();
		             long itemId = cursor.getLong(
		                     cursor.getColumnIndexOrThrow(MusicInfoEntry._ID));
		             // All columns, including count and price, are read as strings because the
		             // table declares them TEXT.
		             String musicId = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_musicId));
		             //用户可以复用的彩铃数目
		             String count = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_count));
		             //彩铃有效期
		             String crbtValidity = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_crbtValidity));
		             //价格
		             String price = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_price));
		             //歌名
		             String songName = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_songName));
		             //歌手名字
		             String singerName = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_singerName));
		             //歌手编号
		             String  singerId = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_singerId));
		             //铃音有效期
		             String ringValidity = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_ringValidity));
		             //音乐库可供使用的有效期
		             String songValidity = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_songValidity));
		             //专辑图片路径
		             String albumPicDir = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_albumPicDir));
		             //歌手图片路径
		             String singerPicDir = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_singerPicDir));
		             //彩铃试听路径
		             String crbtListenDir = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_crbtListenDir));
		             //铃音试听路径
		             String ringListenDir = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_ringListenDir));
		             //音乐试听路径
		             String songListenDir = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_songListenDir));
		             //歌词路径
		             String lrcDir = cursor.getString(cursor
		                     .getColumnIndexOrThrow(MusicInfoEntry.COLUMN_NAME_lrcDir));
		             // The setters mirror the getters used by addMusicInfo column for column, so a
		             // stored record reads back with the same fields.
		             tempMusicInfo.setMusicId(musicId);
		             tempMusicInfo.setCount(count);
		             tempMusicInfo.setCrbtValidity(crbtValidity);
		             tempMusicInfo.setPrice(price);
		             tempMusicInfo.setSongName(songName);
		             tempMusicInfo.setSingerName(singerName);
		             tempMusicInfo.setSingerId(singerId);
		             tempMusicInfo.setRingValidity(ringValidity);
		             tempMusicInfo.setSongValidity(songValidity);
		             tempMusicInfo.setAlbumPicDir(albumPicDir);
		             tempMusicInfo.setSingerPicDir(singerPicDir);
		             tempMusicInfo.setCrbtListenDir(crbtListenDir);
		             tempMusicInfo.setRingListenDir(ringListenDir);
		             tempMusicInfo.setSongListenDir(songListenDir);
		             tempMusicInfo.setLrcDir(lrcDir);
		             musicInfo.add(tempMusicInfo);
		         }
		         cursor.close();
	        } finally {
	            db.close();
	        }
	        // Cleared before refilling so musicIds whose rows were removed by other means drop out
	        // of the cache; duplicate musicIds in the table collapse to one key.
	        musicIdCacheMap.clear();
	        if (musicInfo != null && musicInfo.size() > 0) {
	            Iterator<MusicInfo> iterator = musicInfo.iterator();
	            while (iterator.hasNext()) {
	                MusicInfo musicInfo2 = iterator.next();
	                musicIdCacheMap.put(musicInfo2.getMusicId(), "");// 缓存musicId
	            }
	        }

	        return musicInfo;
	    }
	    /**
	     * Deletes every row whose musicId equals any given id; a null or empty array does nothing.
	     */
	    public void deleleMusic(String[] mMusicIds){
	        if (mMusicIds!=null&&mMusicIds.length>0) {
	            SQLiteDatabase db = mDbHelper.getWritableDatabase();
	            try {
	                // Define 'where' part of query.
	                String whereClause = MusicInfoEntry.COLUMN_NAME_musicId + "=?";
	                // Runs one delete per id inside a single open database. An id with no rows, or
	                // one repeated in the array, deletes nothing, and removing it from the cache
	                // then has no effect.
	                for (String id:mMusicIds) {
	                    // Specify arguments in placeholder order.
	                    String[] whereArgs = { id };
	                    // Issue SQL statement.
	                    db.delete(MusicInfoEntry.TABLE_NAME, whereClause, whereArgs);
	                    if (musicIdCacheMap.containsKey(id)) {
	                        musicIdCacheMap.remove(id);
	                    }
	                }
	            } finally {
	                db.close();
	            }

	        }
	    }
	    /**
	     * Removes all rows and empties the cache, so the next addMusicInfo reloads from the
	     * now-empty table before inserting.
	     */
	    public void deleleAllMusic() {
	        SQLiteDatabase db = mDbHelper.getReadableDatabase();
	        try {
	            // A null where clause makes SQLite delete every row of the table.
	            db.delete(MusicInfoEntry.TABLE_NAME, null, null);
	            musicIdCacheMap.clear();
	        } finally {
	            db.close();
	        }
	    }
}
