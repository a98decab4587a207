/*
 * Contract for an asthma log load that takes no arguments and has no result callback.
 */
package com.brinevik.enjoybreath_doctor.model;

public interface IUserBizToGetAsthmaLogInfo {
	void getAsthmaLogInfo();
}
