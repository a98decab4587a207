/*
 * Displays the static guide_map layout, with an up arrow in the action bar that closes the screen.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.BaseActivity;

/**
 * 用户使用指南
 */
public class RealUserGuideMapActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_map);
		setActionBarStyle();
	}
	
	private void setActionBarStyle() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowCustomEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/** 绑定action_bar */
		switch (item.getItemId()) {
			// The up arrow enabled in setActionBarStyle reports this id; finishing returns to the
			// screen below, and any other item goes to the superclass.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
