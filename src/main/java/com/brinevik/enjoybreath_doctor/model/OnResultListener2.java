/*
 * Callback used by the Volley requests: it receives the raw response string on success and the
 * VolleyError on failure.
 */
package com.brinevik.enjoybreath_doctor.model;

import com.android.volley.VolleyError;

/**
 * 用作监听
 */
public interface OnResultListener2 {

	void requestSuccess(String response);

	void requestFaield(VolleyError error);
}
