/*
 * Supplies a doctor info id and receives a single picCode String through updateView.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener2;

public interface ToGetTowCodeListener extends BaseListener2 {

    /**
     * 获api 请方法
     */
    public String getUserDoctorsInfoId();

    public void updateView(String picCode);

}
