/*
 * Supplies a phone number and a verify-code flag, accepts the real verify code, and exposes
 * setFlag, toStartTimeThread and reToEarn hooks.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

public interface EarnVerifyCodeListener extends BaseListener {

	// 获api 请方法
	public String getPhone();

	public void setFlag();

	// 获取验证码 标记 api 方法
	public String getVerifyCodeFlag();

	public void setRealVerifyCode(String realVerifyCode);

	public void toStartTimeThread();

	public void reToEarn();

}
