package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

/**
 * toMainActivity receives the audit status and the server's description, while toBuildArchvies
 * receives only the status code.
 */
public interface ToLoginListener extends BaseListener {

    // 获取数据方法
    public String getTel();

    // 获取数据方法
    public String getPassword();

    // 跳转mainActivity
    public void toMainActivity(String auditstatus, String description);

    // 跳转资料完善界面
    public void toBuildArchvies(String statuscode);

    public void toDeleteDataOnDB();
}
