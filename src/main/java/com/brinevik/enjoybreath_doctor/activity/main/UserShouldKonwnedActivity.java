/*
 * Shows the static user_should_to_kown notice page, closed by the action-bar up arrow, and offers
 * a static helper to open it.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.BaseActivity;

/**
 * 用户必知
 */
public class UserShouldKonwnedActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_should_to_kown);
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
		switch (item.getItemId()) {
		// Up arrow press; finish closes this page, and other items fall through to the superclass.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Starts this screen from any Context with an explicit intent carrying no extras.
	 */
	public static void startActivityWithIntent(Context context) {
		Intent intent = new Intent(context, UserShouldKonwnedActivity.class);
		context.startActivity(intent);
	}

}
