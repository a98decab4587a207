/*
 * Fetches the logged-in doctor's profile and the doctor's QR code from the server, and turns each
 * JSON reply into calls on the attached view. getDoctorInfo sends a request only when the network
 * is up, the saved tel and password are both present, and a saved docInfoId exists. The id
 * actually sent is read from the view. Both requests go through the one business object made in
 * the constructor, and each callback hides the loading indicator before it parses anything. Every
 * view call is guarded by isViewAttached because a reply can arrive after the view has gone.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.listener.DoctorToGetDoctorInfoListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToGetDoctorInfor;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

/*
 * 
 * 该类是用于发送请求获取该医生客户端个人的基本信息
 * **/
public class DoctorGetDoctorInfoPresenter extends
		BasePresenter<DoctorToGetDoctorInfoListener> {
	/**
	 * Business object shared by getDoctorInfo and getCode. It is only assigned in the constructor,
	 * so both methods always have it.
	 */
	private DoctorBizToGetDoctorInfor dbt = null;

	/*
	 * 创建业务层对象，用于发送请求
	 * **/
	public DoctorGetDoctorInfoPresenter() {
		this.dbt = new DoctorBizToGetDoctorInfor();
	}

	/*
	 * 从服务器获取当前已经登陆的医生的基本信息，用于显示
	 * **/
	public void getDoctorInfo() {
		LogUtils.v("show", "--------------getDoctorInfo--------------");
		// With no network only a toast is shown and no view method is called, so the view keeps
		// its current state.
		if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
			Toast.makeText(CustomApplication.getContext(), "请检查网络设置", 0).show();
		} else {
			// 当电话号码和密码都不为空的时候就表示该用户已经登陆，并且沒有清除信息
			if (!TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(),
					"tel", "").toString())&&!TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(),
					"password", "").toString())) {
				// The check above reads tel and password with an empty default, so a key never
				// saved counts as missing. The login presenter writes both keys after a 1000 or
				// 1013 reply. updateExitBtn runs in this logged-in branch before any request, so
				// it happens even when docInfoId then turns out empty.
				if (isViewAttached()) {
					getView().updateExitBtn();
				}
				// 获得了保存的医生身份id号码
				String docInfoId = SPUtils
						.get(CustomApplication.getContext(), "docInfoId", "")
						.toString();
				// docInfoId only chooses the branch and is not sent. Login clears it on a 1013
				// reply, and then the view gets updateui. Java names are case sensitive, so that
				// is a different method from updateUI below.
				if (TextUtils.isEmpty(docInfoId)) {// 没有保存的医生身份id
					if (isViewAttached()) {
						getView().updateui();
					}
				} else {
					if (isViewAttached()) {
						getView().toShowLoading();
					}
					// Stays empty if the view is detached, and the request is then still sent with
					// an empty id.
					String userDoctorsInfoId = "";
					if (isViewAttached()) {
						userDoctorsInfoId = getView().getUserDoctorsInfoId();
					}
					
					dbt.getDoctorInfo(userDoctorsInfoId,
							new OnResultListener2() {

								@Override
								public void requestSuccess(String response) {
									LogUtils.v("show", response);
									if (isViewAttached()) {
										getView().toHideLoading();
									}
									if (TextUtils.isEmpty(response)) {
										Toast.makeText(
												CustomApplication.getContext(),
												"服务器返回数据失败！", Toast.LENGTH_SHORT)
												.show();
									} else {
										// The reply holds a result object with a statuscode and,
										// beside it at the top level, a redata object with the
										// profile fields. If result or statuscode is missing,
										// nothing more happens and the view only sees the loading
										// indicator hidden.
										JSONObject jsonObj = JSON
												.parseObject(response);

										if (jsonObj.containsKey("result")) {
											JSONObject jsonRes = jsonObj
													.getJSONObject("result");
											if (jsonRes
													.containsKey("statuscode")) {
												// Only 1000 and 1020 change the view. Any other code
												// is ignored here, whereas getCode toasts the
												// server's description.
												if("1000".equals(jsonRes.getString("statuscode"))){
													JSONObject jsonRedata = jsonObj
															.getJSONObject("redata");
													// fastjson's getJSONObject returns null for an
													// absent key, so a 1000 reply without redata leaves
													// the view unchanged.
													if (jsonRedata != null) {
														String name = jsonRedata
																.getString("name");
														String title = jsonRedata
																.getString("title");
														String major = jsonRedata
																.getString("major");
														String onlinetime = jsonRedata
																.getString("onlinetime");
														String introduction = jsonRedata
																.getString("introduction");
														String docpic = jsonRedata
																.getString("docpic");
														String compic = jsonRedata
																.getString("compic");
														String emppic = jsonRedata
																.getString("emppic");
														String prapic = jsonRedata
																.getString("prapic");
														String hospital = jsonRedata
																.getString("hospital");
														
														// These four fields follow the ten profile fields.
														// All fourteen are plain strings, so the compiler
														// would not catch a swap against the listener's
														// parameter order.
														String auditstatus=jsonRedata.getString("auditstatus");
														String registerTime=jsonRedata.getString("registerTime");
														String auditTime=jsonRedata.getString("auditTime");
														String msgCoount=jsonRedata.getString("msgCoount");
														
														if (isViewAttached()) {
															getView()
																	.updateView(
																			name,
																			title,
																			major,
																			onlinetime,
																			introduction,
																			docpic,
																			compic,
																			emppic,
																			prapic,
																			hospital,
																			auditstatus,registerTime,auditTime,msgCoount);
														}
													}
												} else {
													// For 1020 the no-argument updateView overload is
													// called, so the view gets no profile data.
													if("1020".equals(jsonRes.getString("statuscode"))){
														if (isViewAttached()) {
															getView().updateView();
														}
													}
												}
											}
										}

									}
								}

								@Override
								public void requestFaield(VolleyError error) {
									// On a transport failure the loading indicator is hidden
									// first, so it does not stay on screen behind the toast.
									if (isViewAttached()) {
										getView().toHideLoading();
									}
									Toast.makeText(
											CustomApplication.getContext(),
											"服务器暂时没有响应！", Toast.LENGTH_SHORT)
											.show();
								}

							});
				}
			} else {
				// Reached when tel or password is empty; the doctor is treated as not logged in
				// and no request is sent.
				if (isViewAttached()) {
					getView().updateUI();
				}
			}
		}
	}

	/*
	 * 从服务器获取医生的二维码
	 * **/
	public void getCode() {
		/*
		 * 首先需要进行网络检查，如果网络不可用，就不能继续进行了
		 * */
		if(!NetUtils.isNetworkAvailable(CustomApplication.getContext())){
			// A duration of 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(CustomApplication.getContext(), "请检查网络设置!", 0).show();
		}else{
			//显示进度条，开始加载数据了
			if(isViewAttached()){
				getView().toShowLoading();
			}
			//加载数据
			String userDoctorsInfoId="";
			if(isViewAttached()){
				userDoctorsInfoId=getView().getUserDoctorsInfoId();
			}
			// getCode skips the saved-login checks of getDoctorInfo and sends whatever id the view
			// supplies.
			dbt.getTowCode(userDoctorsInfoId,new OnResultListener2() {
				
				@Override
				public void requestSuccess(String response) {
					LogUtils.v("show", response);
					if(isViewAttached()){
						getView().toHideLoading();
					}
					if(TextUtils.isEmpty(response)){
						Toast.makeText(CustomApplication.getContext(), "服务器数据加载失败", 0).show();
					}else{
						JSONObject jsonRes=JSON.parseObject(response);
						// Any status other than 1000 shows the server's description and returns
						// before redata is read.
						if(!"1000".equals(jsonRes.getJSONObject("result").getString("statuscode"))){
							Toast.makeText(CustomApplication.getContext(), jsonRes.getJSONObject("result").getString("description"), 0).show();
							return;
						}
						JSONObject jsonRedata=jsonRes.getJSONObject("redata");
						// qcurl is passed unchanged to the single-string updateView overload.
						String qcurl=jsonRedata.getString("qcurl");
						if(isViewAttached()){
							getView().updateView(qcurl);
						}
					}
				}
				
				@Override
				public void requestFaield(VolleyError error) {
					if(isViewAttached()){
						getView().toHideLoading();
					}
					Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应,请稍后再试！", 0).show();
				}
			});
		}
	}

}
