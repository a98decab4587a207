/*
 * Reads and writes user_mgr rows through the shared DBHelper, matching on doc_id and url. Unlike
 * the other two implementations, each method catches any exception, logs its message through
 * LogUtils, and carries on. The database is closed in a finally block, so it is released on both
 * the success and failure paths. On failure, writes do nothing visible to the caller, getUserInfos
 * returns whatever rows were read before the error, and isExists returns false.
 */
package com.brinevik.enjoybreath_doctor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinevik.enjoybreath_doctor.bean.UserMgrEntry;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class UserMgrImp implements UserMgrDAO {

	private DBHelper mDbHelper;

	public UserMgrImp(Context context) {
		mDbHelper = DBHelper.getInstance(context);
	}

	@Override
	public void insertUserInfo(UserMgrEntry entry) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		try {
			db.execSQL(
					"insert into user_mgr(url,response,doc_id) values(?,?,?)",
					new Object[] { entry.getUrl(), entry.getResponse(),
							entry.getDocId() });
		} catch (Exception e) {
			// The caller gets no signal that the insert failed; only the log records it.
			LogUtils.v("show", e.getMessage());
		} finally {
			// Runs after both success and a caught failure, so the database is closed either way.
			db.close();
		}
	}

	@Override
	public void deleteUserInfo(String docId, String url) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		try {
			db.execSQL("delete from user_mgr where doc_id = ? and url = ?",
					new Object[] { docId, url });
		} catch (Exception e) {
			LogUtils.v("show", e.getMessage());
		} finally {
			db.close();
		}
	}

	@Override
	public void updateUserInfo(String docId, String url, String reponse) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		try {
			db.execSQL(
					"update user_mgr set response = ? where doc_id = ? and url = ?",
					new Object[] { reponse, docId, url });
		} catch (Exception e) {
			LogUtils.v("show", e.getMessage());
		} finally {
			db.close();
		}
	}

	@Override
	public List<UserMgrEntry> getUserInfos(String docId, String url) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor = null;
		// Created before the try, so the method still returns a list, possibly partial or empty,
		// when the query throws.
		List<UserMgrEntry> users = new ArrayList<UserMgrEntry>();
		try {
			cursor = db.rawQuery(
					"select * from user_mgr where doc_id = ? and url = ?",
					new String[] { docId, url });
			while (cursor.moveToNext()) {
				UserMgrEntry entry = new UserMgrEntry();
				entry.setDocId(cursor.getString(cursor
						.getColumnIndex("doc_id")));
				entry.setResponse(cursor.getString(cursor
						.getColumnIndex("response")));
				entry.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				users.add(entry);
			}
		} catch (Exception e) {
			LogUtils.v("show", e.getMessage());
		} finally {
			// the query may have failed before a cursor was opened
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return users;
	}

	@Override
	public boolean isExists(String docId, String url) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		Cursor cursor = null;
		// Stays false if the query throws, so an error reads the same as no matching row.
		boolean isExists = false;
		try {
			cursor = db.rawQuery(
					"select * from user_mgr where doc_id = ? and url = ?",
					new String[] { docId, url });
			isExists = cursor.moveToNext();
		} catch (Exception e) {
			LogUtils.v("show", e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return isExists;
	}

}
