/*
 * Reads and writes request_info rows through the shared DBHelper, matching rows on url and
 * userdoctor_id together. On a normal return, each method has opened the database, run one
 * parameterised statement, and closed both the cursor and the database. No exceptions are caught
 * here, so SQL errors propagate to the caller.
 */
package com.brinevik.enjoybreath_doctor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinevik.enjoybreath_doctor.bean.RequestEntry;

import java.util.ArrayList;
import java.util.List;

public class RequestDaoImp implements RequestDao {
	
	private DBHelper mDBHelper;
	
	public RequestDaoImp(Context context){
		mDBHelper=DBHelper.getInstance(context);
	}
	@Override
	public void insertRequestInfo(RequestEntry entry) {
		SQLiteDatabase db=mDBHelper.getWritableDatabase();
		db.execSQL("insert into request_info(url,response,userdoctor_id) values(?,?,?)",
				new Object[]{entry.getUrl(),entry.getResponse(),entry.getUseDoctorId()});
		db.close();
	}

	@Override
	public void deleteRequestInfo(String url, String userDoctorId) {
		SQLiteDatabase db=mDBHelper.getWritableDatabase();
		db.execSQL("delete from request_info where url = ? and userdoctor_id = ?",
				new Object[]{url,userDoctorId});
		db.close();
	}

	@Override
	public void updateRequestInfo(String url, String response, String userDoctorId) {
		SQLiteDatabase db=mDBHelper.getWritableDatabase();
		// The bind order is response, url, userDoctorId to match the placeholders, which differs
		// from this method's parameter order of url, response, userDoctorId.
		db.execSQL("update request_info set response = ? where url = ? and userdoctor_id = ?",
				new Object[]{response,url,userDoctorId});
		db.close();
	}

	@Override
	public List<RequestEntry> getRequests(String url, String userDoctorId) {
		SQLiteDatabase db=mDBHelper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select * from request_info where url = ? and userdoctor_id = ?", 
				new String[]{url, userDoctorId});
		List<RequestEntry> entries=new ArrayList<RequestEntry>();
		// Each matching row becomes one RequestEntry; if nothing matches, the list stays empty.
		while(cursor.moveToNext()){
			RequestEntry mEntry=new RequestEntry();
			mEntry.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			mEntry.setResponse(cursor.getString(cursor.getColumnIndex("response")));
			mEntry.setUseDoctorId(cursor.getString(cursor.getColumnIndex("userdoctor_id")));
			entries.add(mEntry);
		}
		cursor.close();
		db.close();
		return entries;
	}

	@Override
	public boolean isExists(String url, String userDoctorId) {
		SQLiteDatabase db=mDBHelper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select * from request_info where url = ? and userdoctor_id = ?", 
				new String[]{url,userDoctorId});
		// True as soon as one row matches; duplicate rows left by repeated inserts still count as
		// existing.
		boolean isExists=cursor.moveToNext();
		cursor.close();
		db.close();
		return isExists;
	}

}
