/*
 * Sends a request to cancel one service record, using the record id and the chosen reason that the
 * view supplies. An empty reason stops the call with a toast. A 1000 reply is reported through
 * toSuc, and any other code shows the server's description text.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.listener.CancelOrderListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToCancelOrder;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/** 
 * 该类用于取消订单
 * */
public class DoctorToCancelOrderPresenter extends BasePresenter<CancelOrderListener>{
	/***
	 * 发送取消订单的请求
	 */
	public void toCancel(){
		/** 
		 * 首先，检查网络，如果网络不可用，提示检查网络连接
		 * */
		if(!NetUtils.isNetworkAvailable(CustomApplication.getContext())){
			Toast.makeText(CustomApplication.getContext(), "请检查网络连接！", 0).show();
		}else{
			/**
			 * 网络连接正常，首先检查界面传递过来的取消原因，为空的时候就表示用户没有选择任何原因，
			 * 此时只提示用户选择一个原因，不发送请求；不为空时发送请求，取消这个订单
			 * */
			if(TextUtils.isEmpty(getView().getChgreason())){
				// The reason check comes before toShowLoading, so a missing reason never starts a
				// loading indicator or sends a request.
				Toast.makeText(CustomApplication.getContext(), "请至少选择一个原因", 0).show();
			}else{
				//显示进度条
				getView().toShowLoading();
				//字段已经满足了要求，接下来可以发送请求
				DoctorBizToCancelOrder dtB=new DoctorBizToCancelOrder();
				// The business object is local, so each call makes a fresh one.
				dtB.cancel(getView().getSvcrecodid(), getView().getChgreason(), new OnResultListener2() {
					
					@Override
					public void requestSuccess(String response) {
						if(isViewAttached()){
							getView().toHideLoading();
						}
						if(TextUtils.isEmpty(response)){
							Toast.makeText(CustomApplication.getContext(), "服务器返回数据失败", 0).show();
						}else{
							JSONObject jsonObj=JSON.parseObject(response);
							JSONObject jsonRes=jsonObj.getJSONObject("result");
							String statuscode=jsonRes.getString("statuscode");
							if("1000".equals(statuscode)){//取消订单成功
								// Success is reported only for 1000. The loading indicator was
								// already hidden at the top of this callback in every case.
								getView().toSuc();
								getView().toHideLoading();
							}else{
								Toast.makeText(CustomApplication.getContext(), jsonRes.getString("description"), 0).show();
							}
						}
					}
					
					@Override
					public void requestFaield(VolleyError error) {
						if(isViewAttached()){
							getView().toHideLoading();
						}
						// A transport failure shows the same text as an empty reply, so the user
						// sees the two cases alike.
						Toast.makeText(CustomApplication.getContext(), "服务器返回数据失败", 0).show();
					}
				});
			}
		}
	}
	
}
