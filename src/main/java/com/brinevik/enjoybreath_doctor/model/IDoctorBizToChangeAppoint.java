package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for moving a service record to a new date-time, with a stated reason.
 */
public interface IDoctorBizToChangeAppoint {

	void change(String svcrecodid, String datetime, String chgreason, OnResultListener2 listener);
}
