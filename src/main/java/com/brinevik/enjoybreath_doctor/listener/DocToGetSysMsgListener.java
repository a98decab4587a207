/*
 * Extends BaseListener2 with a doctor info id getter and a callback that receives a list of
 * SystemItem objects.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener2;
import com.brinevik.enjoybreath_doctor.bean.SystemItem;

import java.util.List;

public interface DocToGetSysMsgListener extends BaseListener2 {
	public String getUserDoctorsInfoId();

	public void updateView(List<SystemItem> list);
	
}
