package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for an update check by version, platform and client; PatientBizToGetHealthInfoer
 * implements it.
 */
public interface IBizToVersionUpate {

	void toUpdate(String version, String platform, String client, OnResultListener2 listener);
}
