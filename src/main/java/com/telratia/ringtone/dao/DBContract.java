/*
 * Holds the table name and column names for the stored music records, so the table-creating SQL in
 * the database helper and the inserts, queries and deletes in the DAO all refer to the same
 * strings.
 */
package com.telratia.ringtone.dao;

import android.provider.BaseColumns;

public class DBContract {
	/**
	 * Private so the class serves only as a namespace for constants and is never instantiated.
	 */
	private DBContract(){
	}
	
	/**
	 * Implementing BaseColumns supplies the _ID constant, which the helper declares as the integer
	 * primary key and the DAO includes in its query projection.
	 */
	public static abstract class MusicInfoEntry implements BaseColumns{
		public static final String TABLE_NAME = "music_info";
		 //音乐编号
        public static final String COLUMN_NAME_musicId = "musicId";
        //音乐累计使用量
        public static final String COLUMN_NAME_count = "count";
        //彩铃有效期
        public static final String COLUMN_NAME_crbtValidity = "crbtValidity";
        //价格
        public static final String COLUMN_NAME_price = "price";
        //歌名
        public static final String COLUMN_NAME_songName = "songName";
        //歌手名称
        public static final String COLUMN_NAME_singerName = "singerName";
        //歌手编号
        public static final String COLUMN_NAME_singerId = "singerId";
        //铃音有效期
        public static final String COLUMN_NAME_ringValidity = "ringValidity";
        //歌曲有效期
        public static final String COLUMN_NAME_songValidity = "songValidity";
        //专辑图片地址
        public static final String COLUMN_NAME_albumPicDir = "albumPicDir";
        //歌手图片地址
        public static final String COLUMN_NAME_singerPicDir = "singerPicDir";
        //彩铃试听地址
        public static final String COLUMN_NAME_crbtListenDir = "crbtListenDir";
        //铃音试听地址
        public static final String COLUMN_NAME_ringListenDir = "ringListenDir";
        //音乐试听地址
        public static final String COLUMN_NAME_songListenDir = "songListenDir";
        //歌词下载地址
        public static final String COLUMN_NAME_lrcDir = "lrcDir";
	}
}
