/*
 * Callback that receives a result already parsed into a fastjson JSONObject.
 */
package com.brinevik.enjoybreath_doctor.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 用作监听
 */
public interface OnJSONResultlistener {
	void deliveryJSONResult(JSONObject jsonObj);
}
