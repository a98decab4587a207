/*
 * Supplies name, tel, phone, password and verify-code Strings, and exposes hooks for the flag, the
 * real verify code, the time thread, retrying and moving to the next activity.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

public interface ToRegisterListener extends BaseListener {

    public String getDoctorsName();

    public String getTel();

    public String getVerifyCode();

    public String getPassword1();

    public String getPhone();

    public String getRealVerifyCode();

    public String getVerifyCodeFlag();

    // 回调接口，//刷新视图
    public void setFlag();

    public void setRealVerifyCode(String realVerifyCode);

    public void toCompleteSomeOneInfomationActivity();

    public void toStartTimeThread();

    public void reToEarn();

}
