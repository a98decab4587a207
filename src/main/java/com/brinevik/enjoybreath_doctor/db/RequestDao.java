/*
 * Contract for cached request responses. Each row is keyed by url and user doctor id, with insert,
 * delete, update, lookup and existence checks.
 */
package com.brinevik.enjoybreath_doctor.db;

import com.brinevik.enjoybreath_doctor.bean.RequestEntry;

import java.util.List;

public interface RequestDao {
	public void insertRequestInfo(RequestEntry entry);
	
	public void deleteRequestInfo(String url,String userDoctorId);
	
	public void updateRequestInfo(String url,String response,String userDoctorId);
	
	public List<RequestEntry> getRequests(String url,String userDoctorId);
	
	public boolean isExists(String url,String userDoctorId);
	
}
