/*
 * Drives doctor sign-up: regist validates the form read from the attached view and submits it,
 * while earn requests a verification code. earn stores the server-issued code in the view through
 * setRealVerifyCode, and regist compares the typed code with it, so a code must be fetched before
 * registration can pass validation. Both methods share one model instance, check connectivity
 * first and report problems with toasts. Their callbacks hide the loading indicator before acting
 * on the reply.
 */
package com.brinevik.enjoybreath_doctor.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.brinevik.enjoybreath_doctor.base.BasePresenter;
import com.brinevik.enjoybreath_doctor.listener.ToRegisterListener;
import com.brinevik.enjoybreath_doctor.model.DoctorBizToRegister;
import com.brinevik.enjoybreath_doctor.model.OnResultListener2;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.LogUtils;
import com.brinevik.enjoybreath_doctor.utils.NetUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

public class ToRegisterPresenter extends BasePresenter<ToRegisterListener> {

	/**
	 * Model that sends both the registration and the verification-code requests; it is created
	 * once, in the constructor.
	 */
	private DoctorBizToRegister dBtr;

	public ToRegisterPresenter() {
		super();
		dBtr = new DoctorBizToRegister();
	}

	/**
	 * Checks run in order, and only the first failing one shows a toast. With no view attached,
	 * every isViewAttached condition is false, so validation falls through to the last branch,
	 * which then sends nothing.
	 */
	public void regist() {
		if (!NetUtils.isNetworkAvailable(CustomApplication.getContext())) {
			Toast.makeText(CustomApplication.getContext(), "请检测网络连接", Toast.LENGTH_SHORT).show();
		} else if (isViewAttached() && (TextUtils.isEmpty(getView().getTel()) || TextUtils.isEmpty(getView().getVerifyCode())
				|| TextUtils.isEmpty(getView().getPassword1()))) {
			Toast.makeText(CustomApplication.getContext(), "请将信息填写完整！", Toast.LENGTH_SHORT).show();
		} else if (isViewAttached() && !getView().getTel()
				.matches("13\\d{9}|14\\d{9}|15\\d{9}|18\\d{9}|17\\d{9}|16\\d{9}|19\\d{9}")) {
			// String.matches needs the whole input to match, so the number must be exactly 11
			// digits starting with 13 to 19. For example, 13812345678 passes, while 12812345678 or
			// any 12-digit number fails.
			Toast.makeText(CustomApplication.getContext(), "手机号码类型不正确", Toast.LENGTH_SHORT).show();
		} else if (isViewAttached() && !getView().getVerifyCode().equals(getView().getRealVerifyCode())) {
			Toast.makeText(CustomApplication.getContext(), "验证码输入错误", Toast.LENGTH_SHORT).show();
		} else if (isViewAttached() && !getView().getPassword1()
				.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$")) {
			// The lookaheads reject passwords made only of digits or only of letters, so the
			// password must be 6 to 12 ASCII letters and digits that mix both. abc123 passes,
			// 123456 and abcdef fail, and abc12 is too short.
			Toast.makeText(CustomApplication.getContext(), "密码类型不正确", Toast.LENGTH_SHORT).show();
		} else {
			if (isViewAttached()) {
				getView().toShowLoading();
			}
			if (isViewAttached()) {
				// Sends the server-issued code, which equals the typed one once the check above
				// has passed.
				dBtr.toRegist(getView().getTel(), getView().getPassword1(), getView().getRealVerifyCode(), getView().getDoctorsName(), new OnResultListener2() {
					@Override
					public void requestSuccess(String response) {
						if (isViewAttached()) {
							getView().toHideLoading();
						}
						if(TextUtils.isEmpty(response)) {
							Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应！", Toast.LENGTH_SHORT).show();
						} else {
							JSONObject jsonObj = JSON.parseObject(response);
							JSONObject jsonObjRes = jsonObj.getJSONObject("result");
							// Only statuscode 1000 stores the account data and moves on. 1006
							// shows the server's own description, and any other code shows a
							// generic failure toast.
							if ("1000".equals(jsonObjRes.getString("statuscode"))) {
								JSONObject jsonReData = jsonObj.getJSONObject("redata");
								SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId", jsonReData.getString("userDoctorInfoId"));
								if (isViewAttached()) {
									// Phone and password are read from the view when the callback
									// runs, so they are saved only while the view is still
									// attached.
									SPUtils.put(CustomApplication.getContext(), "tel", getView().getTel());
									SPUtils.put(CustomApplication.getContext(), "password", getView().getPassword1());
								}
								// Resets docInfoId to an empty string, clearing any earlier value.
								SPUtils.put(CustomApplication.getContext(), "docInfoId", "");
								if (isViewAttached()) {

									getView().toCompleteSomeOneInfomationActivity();
								}
							} else if ("1006".equals(jsonObjRes.getString("statuscode"))) {
								Toast.makeText(CustomApplication.getContext(), jsonObjRes.getString("description"), Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(CustomApplication.getContext(), "注册失败,请重新注册", Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void requestFaield(VolleyError error) {
						if (isViewAttached()) {
							getView().toHideLoading();
						}
						Toast.makeText(CustomApplication.getContext(), "网络不给力,请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

	/**
	 * Requests a code for the phone number in the view. Each validation failure and each reply
	 * calls setFlag, and the countdown starts through toStartTimeThread before the request is
	 * sent.
	 */
	public void earn() {
		if (!NetUtils.isConnected(CustomApplication.getContext())) {
			Toast.makeText(CustomApplication.getContext(), "请检测网络连接", Toast.LENGTH_SHORT).show();
			getView().setFlag();
		} else if(TextUtils.isEmpty(getView().getPhone().trim())) {
			// Blank is judged after trim, so a field holding only spaces lands here. The format
			// check below uses the untrimmed text.
			Toast.makeText(CustomApplication.getContext(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
			getView().setFlag();
		} else if (!getView().getPhone().matches("13\\d{9}|14\\d{9}|15\\d{9}|18\\d{9}|17\\d{9}|16\\d{9}|19\\d{9}")) {
			Toast.makeText(CustomApplication.getContext(), "手机号码类型不正确", Toast.LENGTH_SHORT).show();
			getView().setFlag();
		}  else {
			getView().toStartTimeThread();
			getView().toShowLoading();
			dBtr.earnVerifyCode(getView().getPhone(), getView().getVerifyCodeFlag(), new OnResultListener2() {
				@Override
				public void requestSuccess(String response) {
					getView().toHideLoading();
					getView().setFlag();
					LogUtils.v("show", response);
					if(TextUtils.isEmpty(response)) {
						Toast.makeText(CustomApplication.getContext(), "服务器返回数据为空！", Toast.LENGTH_SHORT).show();
						getView().reToEarn();
					} else {
						JSONObject jsonObj = JSON.parseObject(response);
						JSONObject jsonObjRes = jsonObj.getJSONObject("result");
						if(jsonObj.containsKey("result")) {
							// Status 1000 hands the code from redata to the view so that regist
							// can compare against it. 1001, 1004 and 1002 show the server's
							// description and call reToEarn. Any other status ends with only the
							// loading hidden and setFlag called.
							if("1000".equals(jsonObjRes.getString("statuscode"))) {
								String verifyCode = jsonObj.getJSONObject("redata").getString("code");
								getView().setRealVerifyCode(verifyCode);
								Toast.makeText(CustomApplication.getContext(), "验证码即将发送到您的手机，请注意查收", Toast.LENGTH_SHORT).show();
							} else if("1001".equals(jsonObjRes.getString("statuscode"))) {
								Toast.makeText(CustomApplication.getContext(), jsonObjRes.getString("description"), Toast.LENGTH_SHORT).show();
								getView().reToEarn();
							} else if("1004".equals(jsonObjRes.getString("statuscode"))) {
								Toast.makeText(CustomApplication.getContext(), jsonObjRes.getString("description"), Toast.LENGTH_SHORT).show();
								getView().reToEarn();
							} else if("1002".equals(jsonObjRes.getString("statuscode"))) {
								Toast.makeText(CustomApplication.getContext(), jsonObjRes.getString("description"), Toast.LENGTH_SHORT).show();
								getView().reToEarn();
							}
						} else {
							Toast.makeText(CustomApplication.getContext(), "获取验证码失败，请重新获取", Toast.LENGTH_SHORT).show();
							getView().toHideLoading();
							getView().reToEarn();
						}
					}
				}

				@Override
				public void requestFaield(VolleyError error) {
					getView().toHideLoading();
					Toast.makeText(CustomApplication.getContext(), "服务器暂时没有响应,请稍后再试！", Toast.LENGTH_SHORT).show();
					getView().setFlag();
					getView().reToEarn();
				}
			});
		}
	}
}
