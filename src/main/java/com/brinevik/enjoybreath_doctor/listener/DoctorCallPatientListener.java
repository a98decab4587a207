/*
 * Supplies only a doctor info id and a patient id on top of BaseListener2.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener2;

public interface DoctorCallPatientListener extends BaseListener2 {
	public String getUserDoctorsInfoId();

	public String getPatientId();

}
