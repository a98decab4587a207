/*
 * Contract for cached news responses. Each row is identified by the triple url, user doctor id and
 * news info id, with insert, delete, update, lookup and existence checks.
 */
package com.brinevik.enjoybreath_doctor.db;

import com.brinevik.enjoybreath_doctor.bean.NewsInfoEntry;

import java.util.List;

public interface NewsInfoDao {

	public void insertNews(NewsInfoEntry entry);
	
	public void deleteNews(String url,String  userdocotorid,String newsInfoId);
	
	public void updateNews(String url,String  userdocotorid,String newsInfoId,String response);
	
	public List<NewsInfoEntry> getNews(String url,String  userdocotorid,String newsInfoId);
	public boolean isExists(String url,String  userdocotorid,String newsInfoId);
}
