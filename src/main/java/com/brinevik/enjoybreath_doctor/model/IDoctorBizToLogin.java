package com.brinevik.enjoybreath_doctor.model;

public interface IDoctorBizToLogin {
	/**
	 * 登录 model
	 * 
	 * @param tel
	 * @param password
	 * @param listener
	 */
	void toLogin(String tel, String password, OnResultListener2 listener);
}
