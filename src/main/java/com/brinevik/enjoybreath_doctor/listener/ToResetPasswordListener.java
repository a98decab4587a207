/*
 * Supplies tel, phone, verify code and two password Strings, and exposes hooks for the flag, the
 * real verify code, the time thread, retrying and the login activity.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

public interface ToResetPasswordListener extends BaseListener {
    // 获取数据方法
    public String getTel();

    // 获取数据方法
    public String getVerifyCode();

    // 获取数据方法
    public String getPassword1();

    // 获取数据方法
    public String getPassword2();

    // 获取数据方法
    public String getPhone();

    /**
     * Has a matching setRealVerifyCode further down in this interface.
     */
    public String getRealVerifyCode();

    public String getVerifyCodeFlag();

    // 回调接口，//刷新视图
    public void setFlag();

    public void setRealVerifyCode(String realVerifyCode);

    public void toLoginActivity();

    public void toStartTimeThread();

    public void reToEarn();
}
