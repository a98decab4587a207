/*
 * IntentService that ignores the intent's contents and only logs when its worker thread handles a
 * start request and when it is destroyed.
 */
package com.brinevik.enjoybreath_doctor.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class RegistLaterToLoginService extends IntentService{

	public RegistLaterToLoginService() {
		super("RegistLaterToLoginService");
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		Log.v("show","---Service start---");
	}
	@Override
	public void onDestroy() {
		Log.v("show","---Service Destroy---");
		super.onDestroy();
	}
	
}
