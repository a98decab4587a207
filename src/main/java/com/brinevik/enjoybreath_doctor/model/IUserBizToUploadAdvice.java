/*
 * Contract for submitting a user's advice text, with the server reply sent to OnResultListener2.
 */
package com.brinevik.enjoybreath_doctor.model;

public interface IUserBizToUploadAdvice {

	void uploadAdvice(String userId, String infoContent, OnResultListener2 listener);

}
