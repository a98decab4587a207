/*
 * Loads the chat history between a patient and a doctor with an asynchronous HttpUtils POST whose
 * form body is built by hand. A non-empty reply is parsed into a ChatListEntity and delivered. An
 * empty reply or a failed request delivers an error message string instead, so the
 * OnResultListener3 receiver must handle both types.
 */
package com.brinevik.enjoybreath_doctor.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brinevik.enjoybreath_doctor.bean.ChatListEntity;
import com.brinevik.enjoybreath_doctor.listener.OnResultListener3;
import com.brinevik.enjoybreath_doctor.utils.HttpUtils;

import java.net.URLEncoder;

/**
 * 获取患者与医生之间的聊天记录
 * 
 */
public class PaitentBizGetChatLister implements IPaitentBizGetChatList {

	@Override
	public void getChatList(String patientId, String doctorId, String latestTime,
			final OnResultListener3 listener) {
		try {
			// Only latestTime is URL-encoded; the two ids are appended to the body as given.
			HttpUtils.doPostAsyn("https://www.health-api.example/rdmp/api/chatInfoBreath/getChatContentForDoctor.action", "patientId=" + patientId + "&doctorId="
					+ doctorId + "&latestTime=" + URLEncoder.encode(latestTime, "UTF-8"), new HttpUtils.CallBack() {

				@Override
				public void onRequestFaild(Exception e) {
					listener.deliveryResult("服务器获取数据失败！");
				}

				@Override
				public void onRequestComplete(String result) {
					if (!TextUtils.isEmpty(result)) {
						ChatListEntity entity = JSON.parseObject(result, ChatListEntity.class);
						listener.deliveryResult(entity);
					} else {
						listener.deliveryResult("服务器获取数据失败！");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
