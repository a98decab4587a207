package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for registering a doctor with phone, password, verification code and name, and for
 * requesting that code.
 */
public interface IDoctorBizToRegist {

	void toRegist(String tel, String password, String veryCode, String doctorsName, OnResultListener2 listener);

	void earnVerifyCode(String tel, String flag, OnResultListener2 listener);
}
