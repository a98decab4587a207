/*
 * Supplies advice content and a patient info id, with upateView as its only callback.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

public interface UserToUploadAdviceListener extends BaseListener {

    /**获api 请方法*/
    public String getContent();

    /**获api 请方法*/
    public String getUserPatientInfoId();

    /** 回调接口  更新视图*/
    public void upateView();
}
