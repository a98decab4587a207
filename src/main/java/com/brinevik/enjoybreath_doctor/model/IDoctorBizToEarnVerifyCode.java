package com.brinevik.enjoybreath_doctor.model;

public interface IDoctorBizToEarnVerifyCode {
	/**
	 * 获取验证码
	 * 
	 * @param tel
	 * @param flag
	 * @param listener
	 */
	void earnVerifyCode(String tel, String flag, OnResultListener2 listener);
}
