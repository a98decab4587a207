/*
 * Contract for a request keyed by a message id, answered through OnResultListener2.
 */
package com.brinevik.enjoybreath_doctor.model;

public interface IBizToGetSysMore {

	void getSysMsgMore(String msgId, OnResultListener2 listener);
}
