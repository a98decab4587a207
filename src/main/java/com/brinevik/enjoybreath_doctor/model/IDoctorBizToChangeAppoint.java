package com.brinevik.enjoybreath_doctor.model;

public interface IDoctorBizToChangeAppoint {

	void change(String appointId, String schdtlUndoReason, String cfgId, OnResultListener2 listener);
}
