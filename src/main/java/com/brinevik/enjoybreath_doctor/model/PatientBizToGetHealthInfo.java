/*
 * Contract for loading health information, saving a push token and checking for an app update;
 * PatientBizToGetHealthInfoer implements all three methods.
 */
package com.brinevik.enjoybreath_doctor.model;

public interface PatientBizToGetHealthInfo {

  void getHealthInfo(OnResultListener2 listener);

  void saveToken(String rdtType, String rdtUserId, String rdtToken, String rdtSysType, OnResultListener2 listener);

  void toUpdate(String version, String platform, String client, OnResultListener2 listener);
}
