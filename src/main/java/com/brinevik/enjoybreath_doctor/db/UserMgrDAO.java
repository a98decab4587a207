/*
 * Contract for cached user-management responses in user_mgr, keyed by doctor id and url; the
 * parameters put docId before url.
 */
package com.brinevik.enjoybreath_doctor.db;

import com.brinevik.enjoybreath_doctor.bean.UserMgrEntry;

import java.util.List;

public interface UserMgrDAO {

	public void insertUserInfo(UserMgrEntry entry);
	
	public void deleteUserInfo(String docId,String url);
	
	public void updateUserInfo(String docId,String url,String reponse);
	
	public List<UserMgrEntry> getUserInfos(String docId,String url);
	
	public boolean isExists(String docId,String url);
	
}
