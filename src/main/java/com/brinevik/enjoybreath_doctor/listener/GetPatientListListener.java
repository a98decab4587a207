/*
 * Supplies a doctor info id and receives a PatientListEntity, with toSuc and upateView as separate
 * callbacks.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;
import com.brinevik.enjoybreath_doctor.bean.PatientListEntity;

public interface GetPatientListListener extends BaseListener {

    public String getUserDoctorsInfoId();

    public void deliveryEntity(PatientListEntity e);

    public void toSuc();

    public void upateView();

}
