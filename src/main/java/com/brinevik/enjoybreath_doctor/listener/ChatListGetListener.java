/*
 * Supplies doctor id, patient id and a latest-time String, and receives a ChatListEntity and an
 * initListView call.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;
import com.brinevik.enjoybreath_doctor.bean.ChatListEntity;

public interface ChatListGetListener extends BaseListener {
	
	public void deliveryEntity(ChatListEntity e);
	
	public void initListView();
	
	public String getDoctorId();
	
	public String getPatientId();
	
	public String getLatestTime();
}
