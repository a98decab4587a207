/*
 * Stores and reads news_info rows through the shared DBHelper, matching rows on url, userdoctor_id
 * and newsInfo_Id together. Each method opens the database, runs one parameterised statement, and
 * closes the database before returning, so no connection is held between calls. insertNews does
 * not look for an existing row with the same key. A caller that needs one row per key must
 * therefore check isExists and use updateNews instead.
 */
package com.brinevik.enjoybreath_doctor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinevik.enjoybreath_doctor.bean.NewsInfoEntry;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoDaoImp implements NewsInfoDao {
	
	private DBHelper mDBHelper;
	
	public NewsInfoDaoImp(Context context){
		mDBHelper=DBHelper.getInstance(context);
	}
	
	@Override
	public void insertNews(NewsInfoEntry entry) {
		SQLiteDatabase db =mDBHelper.getWritableDatabase();
		db.execSQL("insert into news_info(url,response,userdoctor_id,newsInfo_Id) values(?,?,?,?)",
				new Object[]{entry.getUrl(),entry.getResponse(),entry.getuserDoctorId(),entry.getNewsInfoId()});
		// Because the database is closed here, the next call reopens it through the helper.
		db.close();
	}

	@Override
	public void deleteNews(String url, String userdoctorid, String newsInfoId) {
		SQLiteDatabase db =mDBHelper.getWritableDatabase();
		db.execSQL("delete from news_info where url = ? and userdoctor_id = ? and newsInfo_Id = ?",
				new Object[]{url,userdoctorid,newsInfoId});
		db.close();
	}

	@Override
	public void updateNews(String url, String userdoctorid, String newsInfoId, String response) {
		SQLiteDatabase db =mDBHelper.getWritableDatabase();
		// SQLite column names are case-insensitive, so newsInfo_id here matches the newsInfo_Id
		// column created by DBHelper.
		db.execSQL("update news_info set response = ? where url = ? and userdoctor_id = ? and newsInfo_id = ?",
				new Object[]{response,url,userdoctorid,newsInfoId});
		db.close();
	}

	@Override
	public List<NewsInfoEntry> getNews(String url, String userdoctorid, String newsInfoId) {
		SQLiteDatabase db =mDBHelper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select * from news_info where url = ? and userdoctor_id = ? and newsInfo_id = ?", 
				new String[]{url,userdoctorid,newsInfoId});
		List<NewsInfoEntry> news=new ArrayList<>();
		// Each matching row becomes one NewsInfoEntry; if nothing matches, the method returns an
		// empty list, not null.
		while(cursor.moveToNext()){
			NewsInfoEntry entry=new NewsInfoEntry();
			entry.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			entry.setResponse(cursor.getString(cursor.getColumnIndex("response")));
			entry.setNewsInfoId(cursor.getString(cursor.getColumnIndex("newsInfo_Id")));
			entry.setuserDoctorId(cursor.getString(cursor.getColumnIndex("userdoctor_id")));
			news.add(entry);
		}
		cursor.close();
		db.close();
		return news;
	}

	@Override
	public boolean isExists(String url, String userdoctorid, String newsInfoId) {
		SQLiteDatabase db =mDBHelper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select * from news_info where url = ? and userdoctor_id = ? and newsInfo_id = ?", 
				new String[]{url,userdoctorid,newsInfoId});
        // moveToNext is true only if at least one row matched; the row's values are never read.
        boolean isExists=cursor.moveToNext();
        cursor.close();
        db.close();
		return isExists;
	}

}
