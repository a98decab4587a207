/*
 * Opens one SQLite database file holding three cache tables, news_info, request_info and user_mgr,
 * each storing a url with its response text. All three are created on first open. On an upgrade,
 * all three are dropped and recreated, so every stored row is lost.
 */
package com.brinevik.enjoybreath_doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME="request_doc.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database, which
	 * throws away all cached rows.
	 */
	private static final int VERSION=2;
	private static DBHelper dbHelper=null;
	
	private DBHelper(Context context){
		super(context,DB_NAME,null,VERSION);
	}
	
	/**
	 * Returns one shared helper built from the first caller's context; contexts passed on later
	 * calls are ignored.
	 */
	public static DBHelper getInstance(Context context){
		if(dbHelper==null){
			dbHelper=new DBHelper(context);
		}
		return dbHelper;
	}
	
	private static final String CRETE_HEALTH_INFO="create table news_info(_id integer primary key autoincrement," +
			"url text," +
			"response text," +
			"userdoctor_id text," +
			"newsInfo_Id text)";
	
	private static final String CREATE_REQUEST="create table request_info(_id integer primary key autoincrement," +
			"url text," +
			"response text," +
			"userdoctor_id text)";
	
	/**
	 * Only url has a declared type; response and doc_id are declared without one, so SQLite gives
	 * them its default affinity.
	 */
	private static final String CREATE_USER_MGR="create table user_mgr(_id integer primary key autoincrement,url text,response,doc_id)";
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CRETE_HEALTH_INFO);
		db.execSQL(CREATE_REQUEST);
		db.execSQL(CREATE_USER_MGR);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// The drops run before the creates, so each create statement finds no table of the same
		// name.
		db.execSQL(DRAP_HEALTH_INFO);
		db.execSQL(DROP_REQUEST);
		db.execSQL(DROP_USER_MGR);
		
		db.execSQL(CREATE_USER_MGR);
		db.execSQL(CREATE_REQUEST);
		db.execSQL(CRETE_HEALTH_INFO);
	}

	private static final String DRAP_HEALTH_INFO="drop table if exists news_info";
	private static final String DROP_REQUEST="drop table if exists request_info";
	private static final String DROP_USER_MGR="drop table if exists user_mgr";
}
