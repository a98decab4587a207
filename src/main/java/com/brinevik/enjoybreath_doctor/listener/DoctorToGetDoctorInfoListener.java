/*
 * Callbacks the profile page implements for its doctor-info presenter. There are separate hooks
 * for the signed-in, not-signed-in, QR-code, no-record and full-profile cases.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

/**
 * 个人中心获取医生信息：已登录时显示退出按钮，有档案时显示医生信息，没有档案（1020）时提示建档
 */
public interface DoctorToGetDoctorInfoListener extends BaseListener {

    /**
     * The doctor id the presenter uses to fetch the profile.
     */
    public String getUserDoctorsInfoId();

    /** 已登录 */
    public void updateExitBtn();

    /** 已登录但本地没有档案编号 */
    public void updateui();

    /** 未登录 */
    public void updateUI();

    /** 二维码地址 */
    public void updateView(String qcurl);

    /** 服务器返回 1020：还没有建立档案 */
    public void updateView();

    /**
     * Delivers the full profile in one call: text fields, four picture paths, audit details and
     * msgCoount.
     */
    public void updateView(String name, String title, String major, String onlinetime, String introduction,
                           String docpic, String compic, String emppic, String prapic, String hospital,
                           String auditstatus, String registerTime, String auditTime, String msgCoount);
}
