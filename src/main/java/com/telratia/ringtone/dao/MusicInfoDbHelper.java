/*
 * Creates the music_info database file and its table on first open; on a version increase it drops
 * the table and recreates it empty.
 */
package com.telratia.ringtone.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MusicInfoDbHelper extends SQLiteOpenHelper {
	// If you change the database schema, you must increment the database
		// version.
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "MusicInfo.db";
	/**
	 * Passing a null cursor factory uses the default cursor.
	 */
	public MusicInfoDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	private static final String TEXT_TYPE = " TEXT";
	private static final String COMMA_SEP = ",";
	/**
	 * Builds CREATE TABLE music_info (_id INTEGER PRIMARY KEY,musicId TEXT, ... ,lrcDir TEXT ).
	 * musicId has no unique constraint, so duplicates are kept out only by the DAO's cache check.
	 */
	private static final String SQL_CREATE_ENTRIES = "CREATE TABLE "
			+ DBContract.MusicInfoEntry.TABLE_NAME + " ("
			+ DBContract.MusicInfoEntry._ID + " INTEGER PRIMARY KEY,"
			+ DBContract.MusicInfoEntry.COLUMN_NAME_musicId + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_count + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_crbtValidity + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_price + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_songName + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_singerName + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_singerId + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_ringValidity + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_songValidity + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_albumPicDir + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_singerPicDir + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_crbtListenDir + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_ringListenDir + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_songListenDir + TEXT_TYPE + COMMA_SEP
			+ DBContract.MusicInfoEntry.COLUMN_NAME_lrcDir + TEXT_TYPE 
			+ " )";

	private static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS "
			+ DBContract.MusicInfoEntry.TABLE_NAME;
	/**
	 * Called by SQLiteOpenHelper only when the database is created for the first time.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_ENTRIES);
		
	}

	/**
	 * Runs when DATABASE_VERSION is greater than the version stored in the file, for example 1 to
	 * 2; every stored record is lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Discard the data and start over
        db.execSQL(SQL_DELETE_ENTRIES);
        // Recreates the table through the same path as a fresh install.
        onCreate(db);
	}

}
