/*
 * Loads summary counts for the current doctor from the server and passes them to the view.
 * getAllData fetches overall figures for the date the view reports, and getDataOfMonth fetches
 * figures for a month the caller gives. Both go through one business object made in the
 * constructor. Neither callback checks a status code; the values are read straight from the
 * reply's redata object as strings.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.listener.DoctorToGetAllDataListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToGetAllDataer;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;

/***
 * 
 *	请求获取当前医生的各种数据，用于在界面上显示 
 * */
public class DoctorToGetAllDataPresenter extends BasePresenter<DoctorToGetAllDataListener>{

	/**
	 * Assigned once in the constructor, so both methods send their requests through the same
	 * instance.
	 */
	private DoctorBizToGetAllDataer dbg=null;
	
	//创建该类的构造器，初始化业务层对象
	public DoctorToGetAllDataPresenter() {
		this.dbg=new DoctorBizToGetAllDataer();
	}
	
	
	/***
	 * 该方法是获取数据的总数情况，初始状态下加载数据
	 */
	public void getAllData(){
		/*
		 * 首先需要对网络进行检查，如果网络出现问题，就无法加载数据
		 * */
		if(!NetUtils.isNetworkAvailable(CustomApplication.getContext())){
			Toast.makeText(CustomApplication.getContext(), "请检查网络设置", 0).show();
		}else{
			/***
			 * 网络状态正常，可以对数据进行加载操作了
			 */
			String userDoctorsInfoId="";
			String currentDate="";
			// If the view is detached both parameters stay empty and the request is still sent.
			if(isViewAttached()){//检查界面是否存在，界面不存在时使用空参数
				userDoctorsInfoId=getView().getUserDoctorsInfoId();
				currentDate=getView().getCurrentDate();
			}
			// Unlike getDataOfMonth, no loading indicator is shown before this request and the
			// success path does not hide one; only the failure path calls toHideLoading.
			dbg.toGetAllData(userDoctorsInfoId, currentDate,new OnResultListener2() {
				
				@Override
				public void requestSuccess(String response) {
					if(TextUtils.isEmpty(response)){
						Toast.makeText(CustomApplication.getContext(), "服务器请求数据失败", 0).show();
					}else{
						JSONObject jsonRes=JSON.parseObject(response);
						JSONObject jsonReData=jsonRes.getJSONObject("redata");
						// patnum is read only in this overall reply. So updateView takes five
						// values, while updateView2 takes the remaining four in the same order:
						// telnum, telCost, telcompletenum, regnum.
						String patnum=jsonReData.getString("patnum");
						String telnum=jsonReData.getString("telnum");
						String telCost=jsonReData.getString("telCost");
						String telcompletenum=jsonReData.getString("telcompletenum");
						String regnum=jsonReData.getString("regnum");
						if(isViewAttached()){
							getView().updateView(patnum, telnum, telCost, telcompletenum, regnum);
						}
					}
				}
				
				@Override
				public void requestFaield(VolleyError error) {
					if(isViewAttached()){
						getView().toHideLoading();
					}
					Toast.makeText(CustomApplication.getContext(), "网络出现问题", 0).show();
				}
			});
		}
	}
	
	/***
	 * 获取某个月份的数据
	 */
	public void getDataOfMonth(String curentMonthParam){
		/**
		 * 首先检查网络
		 * */
		if(!NetUtils.isNetworkAvailable(CustomApplication.getContext())){
			Toast.makeText(CustomApplication.getContext(), "请检查网络设置", 0).show();
		}else{
			//网络状态正常，显示进度条
			if(isViewAttached()){//在请求数据之前首先检查界面是否存在
				getView().toShowLoading();
			}
			/**开始加载数据**/
			String userDoctorsInfoId="";
			if(isViewAttached()){
				userDoctorsInfoId=getView().getUserDoctorsInfoId();
			}
			
			// curentMonthParam is sent as given; its format is whatever the caller builds.
			dbg.getDataOfMonth(userDoctorsInfoId,curentMonthParam, new OnResultListener2() {
				
				@Override
				public void requestSuccess(String response) {
					// Both branches hide the loading indicator first, so it is cleared whether or
					// not the reply is empty.
					if(TextUtils.isEmpty(response)){
						if(isViewAttached()){
							getView().toHideLoading();
						}
						Toast.makeText(CustomApplication.getContext(), "服务器请求数据失败", 0).show();
					}else{
						if(isViewAttached()){
							getView().toHideLoading();
						}
						JSONObject jsonRes=JSON.parseObject(response);
						JSONObject jsonReData=jsonRes.getJSONObject("redata");
						String telnum=jsonReData.getString("telnum");
						String telCost=jsonReData.getString("telCost");
						String telcompletenum=jsonReData.getString("telcompletenum");
						String regnum=jsonReData.getString("regnum");
						if(isViewAttached()){
							getView().updateView2(telnum, telCost, telcompletenum, regnum);
						}
					}
				}
				
				@Override
				public void requestFaield(VolleyError error) {
					if(isViewAttached()){
						getView().toHideLoading();
					}
					Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试！", 0).show();
				}
			});
		}
	}
}
