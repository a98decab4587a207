package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

/**
 * toMainActivity receives both the id and the doctor name, while toBuildArchvies receives only the
 * id.
 */
public interface ToLoginListener extends BaseListener {

    // 获取数据方法
    public String getTel();

    // 获取数据方法
    public String getPassword();

    // 跳转mainActivity
    public void toMainActivity(String userDoctorsInfoId, String doctorsName);

    // 跳转资料完善界面
    public void toBuildArchvies(String userDoctorsInfoId);

    public void toDeleteDataOnDB();
}
