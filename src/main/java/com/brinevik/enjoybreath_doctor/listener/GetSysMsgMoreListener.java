package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener3;

/**监听类：   医生端，并获取监听类*/
public interface GetSysMsgMoreListener extends BaseListener3 {

	/** 获api 请方法*/
	public String getMsgId();
	
	/** 回调接口  更新视图*/
	public void updateView(String msgTitle, String msgType, String msgTypeStr,
			String msgContent, String msgTime, String msgIcon);
}
