/*
 * Sets up process-wide objects when the application starts and exposes them through static
 * getters: the application context, one Volley request queue, and the WeChat API registered with
 * APP_ID. It also initialises CrashHandler and IMChatingHelper with the context. The getters
 * return null until onCreate has run.
 */
package com.brinevik.enjoybreath_doctor.utils;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.brinevik.enjoybreath_doctor.custom.CrashHandler;

/**
 * 获取全局上下文
 */
public class CustomApplication extends Application {
	private CrashHandler mCrashHander;
	private static Context context = null;
	private static RequestQueue mRQueue = null;
	private static IWXAPI api = null;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	@Override
	public void onCreate() {
		// The context must be set first, since the queue, regToWx and the helpers all use it.
		context = getApplicationContext();
		mRQueue = Volley.newRequestQueue(context);
		regToWx();
		mCrashHander = CrashHandler.getInstance();
		mCrashHander.init(context);
		IMChatingHelper.getInstance().init(getContext());
	}

	public static Context getContext() {
		return context;
	}

	public static RequestQueue getHttpRequestQueue() {
		return mRQueue;
	}

	/**
	 * 向微信注册 APP_ID
	 */
	public void regToWx() {
		api = WXAPIFactory.createWXAPI(context, APP_ID, true);
		api.registerApp(APP_ID);
	}

	public static IWXAPI getIWXAPI() {
		return api;
	}
	public static String getAppId(){
		return APP_ID;
	}

}
