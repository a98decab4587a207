package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener2;

/**
 * The getters supply the fields to send, and updateView gets back only a QR code URL.
 */
public interface ToModifyDocInfoListener extends BaseListener2 {

    public String getUserDoctorsInfoId();

    public String getDocName();

    public String getDocPic();

    public String getDocTitle();

    public String getHospName();

    public String getDocMajor();

    public String getIntroduction();

    /**
     * Same signature as getClient in HealthInfoListener, CompleteDoctorInfoListener and
     * VersionUpdateListener.
     */
    public String getClient();

    // 界面回调接口，//刷新视图
    public void updateView(String qcurl);

}
