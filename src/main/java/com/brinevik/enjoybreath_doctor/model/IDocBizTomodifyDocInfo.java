package com.brinevik.enjoybreath_doctor.model;

/**
 * Contract for updating a doctor's profile fields (name, hospital, title, major, picture,
 * introduction), plus a getTowCode request by doctor id.
 */
public interface IDocBizTomodifyDocInfo {

	void modify(String client, String userDoctorsInfoId, String docName, String hospName, String docTitle, String docMajor, String docPic, String introduction,
			OnResultListener2 listener);

	void getTowCode(String doctorId, OnResultListener2 listener);

}
