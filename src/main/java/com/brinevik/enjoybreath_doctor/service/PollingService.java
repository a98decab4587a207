/*
 * Acts as the listener for a ChatListGetPresenter. Each start command keeps the start intent and
 * asks the presenter for the chat list, and a delivered ChatListEntity is rebroadcast under the
 * "CHAT" action. The listener getters supply the patient id from that stored intent and the doctor
 * id from SPUtils. Binding is not supported.
 */
package com.brinevik.enjoybreath_doctor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.brinevik.enjoybreath_doctor.bean.ChatListEntity;
import com.brinevik.enjoybreath_doctor.listener.ChatListGetListener;
import com.brinevik.enjoybreath_doctor.presenter.ChatListGetPresenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.io.Serializable;

//轮询服务
public class PollingService extends Service implements ChatListGetListener{  
    public static final String ACTION = "com.yt.asthma.service.PollingService";  
    private Intent intent=null;
    /**
     * The presenter gets this service as its listener when the service object is constructed.
     */
    private ChatListGetPresenter presenter=new ChatListGetPresenter(this);
 
    @Override  
    public IBinder onBind(Intent intent) {  
        return null;  
    }  
     
    @Override  
    public void onCreate() {     
    }   
    
    @Override  
    public void onStart(Intent intent, int startId) {    
    }   
   
    @Override  
    public int onStartCommand(Intent intent, int flags, int startId) {  
        // Stored before getChatList so getPatientId can read the "PatientId" extra of the latest
        // start request.
        this.intent=intent;
        presenter.getChatList();
        return super.onStartCommand(intent, flags, startId);  
    }  
     
    class PollingThread extends Thread {  
        @Override  
        public void run() {  
            System.out.println("Polling...");  
            count++;  
            // Every fifth run, for example at count 5 or 10, calls showNotification.
            if(count%5 == 0) {  
                showNotification();  
                System.out.println("New message!");  
            }  
        }  
    }  
    
    int count = 0;  
    private void showNotification() {

    }  
   
    @Override  
    public void onDestroy() {  
        super.onDestroy();  
    }

	@Override
	public void toShowLoading() {
		
	}
	@Override
	public void toHideLoading() {
		
	}

	@Override
	public String getPatientId() {
		/** 得到病例ID*/
		return intent.getExtras().getString("PatientId");
	}
	
	/** 得到医生ID*/
	@Override
	public String getDoctorId() {
		// Falls back to "1050" when no user id has been stored, for example before any login.
		return SPUtils.get(CustomApplication.getContext(),"userDoctorInfoId", "1050")
				.toString();
	}
	
	/** 得到最新聊天时的系统时间的最新值*/
	@Override
	public String getLatestTime() {
		return "";
	}
	@Override
	public void deliveryEntity(ChatListEntity entity) {
		/**发广播将实体传到聊天界面*/
		Intent intent=new Intent("CHAT");
		Bundle bundle=new Bundle();
		// The rows are cast to Serializable to fit in the bundle; a row list type that is not
		// Serializable throws ClassCastException here.
		bundle.putSerializable("list", (Serializable) entity.getRows());
		intent.putExtra("bundle", bundle);
		sendBroadcast(intent);
	}
	@Override
	public void initListView() {
		
	}  
}
