/*
 * Validates the phone number and password the view supplies, sends them to the login endpoint, and
 * acts on the status code in the reply. The checks run in a fixed order: network, empty fields,
 * phone format, then password format. The first failure shows a toast and stops. After a 1000 or
 * 1013 reply the presenter writes tel, password, userDoctorInfoId and docInfoId through
 * SPUtils.put, and the doctor-info presenter later reads tel, password and docInfoId to decide
 * what to load.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.listener.ToLoginListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToLoginer;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

/*
 * 
 * 医生登陆
 * */
public class DoctorLoginPresenter extends BasePresenter<ToLoginListener>{

	/*
	 * 该接口是用于登陆的
	 * **/
	public void login(){
		/*
		 * 登陆需要检查网络连接是否正常，网络连接有问题直接结束
		 * **/
		if(!NetUtils.isNetworkAvailable(CustomApplication.getContext())){
			Toast.makeText(CustomApplication.getContext(), "请检查网络设置！", 0).show();
		}
		/*
		 * 当没有填写账号密码，或者账号密码格式不正确的时候给与相应的提示
		 * **/
		else if(isViewAttached()&&(TextUtils.isEmpty(getView().getTel())||TextUtils.isEmpty(getView().getPassword()))){
			Toast.makeText(CustomApplication.getContext(), "手机号和密码不能为空！", 0).show();
		}else if(isViewAttached()&&(!getView().getTel().matches("17\\d{9}|13\\d{9}|14\\d{9}|15\\d{9}|18\\d{9}|16\\d{9}|19\\d{9}"))){
			// Reached when the phone fails a whole-string match, which requires exactly 11 digits
			// with 1 first and 3 to 9 second. For example, 13812345678 passes, while 12812345678
			// and any 10-digit number fail.
			Toast.makeText(CustomApplication.getContext(), "手机号码类型不正确", 0).show();
		}else if(isViewAttached()&&(!getView().getPassword().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$"))){
			// Reached when the password is not 6 to 12 letters or digits, or is all digits, or is
			// all letters. For example, abc123 passes, while 123456, abcdef and abc_123 fail.
			Toast.makeText(CustomApplication.getContext(), "密码类型不正确", 0).show();
		}
		/*
		 * 一切检查通过之后再进行主要的操作
		 * */
		else{
			/*
			 * 显示动画，同时，发送请求
			 * 动画的显示委托于view实现，调用view的方法toShowLoading
			 * */
			if(isViewAttached()){
				getView().toShowLoading();
			}
			// A new business object is made for each login attempt, unlike the info and data
			// presenters, which keep one in a field.
			DoctorBizToLoginer dBt =new DoctorBizToLoginer();
			dBt.toLogin(getView().getTel(), getView().getPassword(), new OnResultListener2() {
				
				@Override
				public void requestSuccess(String response) {
					LogUtils.v("show", response);
					if(isViewAttached()){
						getView().toHideLoading();
					}
					/**
					 * 响应成功，进行数据处理，更新UI界面
					 */
					if(TextUtils.isEmpty(response)){
						Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空", 0).show();
					}else{
						JSONObject jsonObj=JSON.parseObject(response);
						JSONObject jsonRes=  jsonObj.getJSONObject("result");
						String statuscode=jsonRes.getString("statuscode");
						// For 1000 the ids, phone and password are saved before toMainActivity, so
						// the next screen can read them. auditstatus from redata and the server's
						// description are passed through unchanged.
						if("1000".equals(statuscode)){
							JSONObject jsonData=jsonObj.getJSONObject("redata");
							SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId",jsonData.getString("userDoctorInfoId"));
							if(isViewAttached()){
								SPUtils.put(CustomApplication.getContext(),"tel", getView().getTel());
								SPUtils.put(CustomApplication.getContext(),"password", getView().getPassword());
							}
							String docInfoId=jsonData.getString("docInfoId");
							SPUtils.put(CustomApplication.getContext(), "docInfoId", docInfoId);
							if(isViewAttached()){//该医生已经登陆成功了，跳转到主界面
								getView().toMainActivity(jsonData.getString("auditstatus"),jsonRes.getString("description"));
							}
						}else if("1013".equals(statuscode)){
							JSONObject jsonData=jsonObj.getJSONObject("redata");
							// For 1013 docInfoId is set to an empty string, so a later
							// getDoctorInfo call takes its updateui branch instead of requesting a
							// profile. The database rows are cleared through the view before the
							// account is saved and toBuildArchvies runs.
							SPUtils.put(CustomApplication.getContext(), "docInfoId","");
							SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId",jsonData.getString("userDoctorInfoId"));
							if(isViewAttached()){
								getView().toDeleteDataOnDB();
							}
							if(isViewAttached()){//删除数据库中目前的数据之后，保存账号并跳转到建档界面
								SPUtils.put(CustomApplication.getContext(),"tel", getView().getTel());
								SPUtils.put(CustomApplication.getContext(),"password", getView().getPassword());
								getView().toBuildArchvies(jsonRes.getString("statuscode"));
							}
						}else {
							// 1014 shows the server's own description; every other code gets a
							// fixed retry message.
							if("1014".equals(statuscode)){
								Toast.makeText(CustomApplication.getContext(), jsonRes.getString("description"), 0).show();
							}else{
								Toast.makeText(CustomApplication.getContext(), "登录错误,请重新登录！", 0).show();
							}
						}
					}
				}
				
				@Override
				public void requestFaield(VolleyError error) {
					//隐藏对话框
					if(isViewAttached()){
						getView().toHideLoading();
					}
					Toast.makeText(CustomApplication.getContext(), "网络有点不给力,请重新登录", 0).show();
				}
			});
		}
	}

}
