/*
 * Callback that receives a single result as a plain string.
 */
package com.brinevik.enjoybreath_doctor.model;

/**
 * 用作监听
 */
public interface OnResultListener {
	void deliveryResult(String result);
}
