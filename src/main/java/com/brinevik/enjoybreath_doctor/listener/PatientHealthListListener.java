/*
 * Supplies a health info type id and receives an ActicleEntity through delivery, with updateView
 * as a separate no-argument refresh.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;
import com.brinevik.enjoybreath_doctor.bean.ActicleEntity;

public interface PatientHealthListListener extends BaseListener {

    public String getHealthInfoTypeId();

    /**
     * 回调接口  更新视图
     */
    public void updateView();

    /**
     * 回调接口  更新视图
     */
    public void delivery(ActicleEntity healthEntity);

}
