/*
 * Contract for listing the health articles of one type; PatientToGetHealthArticlesLister sends the
 * type as newTypeId.
 */
package com.brinevik.enjoybreath_doctor.model;

public interface IPatientToGetHealthArticlesList {

	void getHealthArticleList(String healthInfoTypeId, OnResultListener2 listener);

}
