/*
 * Shows one appointment record taken from the extras of the launching Intent and lets the doctor
 * cancel it or move it to a new date and time. Both presenters are attached to this screen in
 * onCreate and detached in onDestroy. Each button click hands control to a presenter, which reads
 * the record id, reason and new datetime back through the getters here. The presenter then reports
 * back through the loading callbacks and toSuc or getSuc, and each of those shows a toast and
 * closes the screen.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.BaseActivity;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.CancelOrderListener;
import com.brinevik.enjoybreath_doctor.listener.ChangeOrderListener;
import com.brinevik.enjoybreath_doctor.presenter.ChangeOrderPresenter;
import com.brinevik.enjoybreath_doctor.presenter.DoctorToCancelOrderPresenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;

/**
 * 预约详情：显示预约单，可以填写原因后取消，或填写新的日期时间和原因后改约
 */
public class AboutOrderActivity extends BaseActivity implements CancelOrderListener, ChangeOrderListener {

	// svcstatus 0/1/2, in the words the lists show
	private static final String[] STATUS = {"未完成", "已取消", "已完成"};
	private EditText reasonText = null;
	private EditText datetimeText = null;
	private DialogLoading loading = null;
	/**
	 * The cancel and change presenters both use this screen as their view, so the callbacks of
	 * both listener interfaces arrive here.
	 */
	private DoctorToCancelOrderPresenter cancelPresenter = new DoctorToCancelOrderPresenter();
	private ChangeOrderPresenter changePresenter = new ChangeOrderPresenter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_order);
		setTitle("预约详情");
		// Built before either button is wired, since toShowLoading and toHideLoading use it
		// without a null check.
		loading = new DialogLoading(this).builder();
		cancelPresenter.attachView(this);
		changePresenter.attachView(this);
		// svcstatus must be the text "0", "1" or "2", because it is parsed and used as an index
		// into STATUS. A missing extra, a non-number or any other value throws while the screen is
		// being created.
		Intent intent = getIntent();
		((TextView) findViewById(R.id.order_name)).setText(intent.getStringExtra("svcname"));
		((TextView) findViewById(R.id.order_type)).setText(intent.getStringExtra("svctype"));
		((TextView) findViewById(R.id.order_date)).setText(intent.getStringExtra("svcdate") + " " + intent.getStringExtra("svctime"));
		((TextView) findViewById(R.id.order_duration)).setText(intent.getStringExtra("svcduration"));
		((TextView) findViewById(R.id.order_status)).setText(STATUS[Integer.parseInt(intent.getStringExtra("svcstatus"))]);
		// The same reason field is read by getChgreason for both the cancel request and the change
		// request.
		reasonText = (EditText) findViewById(R.id.order_reason);
		datetimeText = (EditText) findViewById(R.id.order_new_datetime);
		findViewById(R.id.order_cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelPresenter.toCancel();
			}
		});
		findViewById(R.id.order_change_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePresenter.letChange();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelPresenter.detachView();
		changePresenter.detachView();
	}

	@Override
	public void toShowLoading() {
		loading.show();
	}

	@Override
	public void toHideLoading() {
		loading.hide();
	}

	@Override
	public String getSvcrecodid() {
		// Read from the Intent again on every call, so it gives null if the launcher did not put
		// "svcrecodid".
		return getIntent().getStringExtra("svcrecodid");
	}

	@Override
	public String getChgreason() {
		// Trimmed, so a reason made only of spaces reaches the presenter as an empty string.
		return reasonText.getText().toString().trim();
	}

	@Override
	public String getDatetime() {
		return datetimeText.getText().toString().trim();
	}

	@Override
	public void toSuc() {
		Toast.makeText(CustomApplication.getContext(), "预约已取消", Toast.LENGTH_SHORT).show();
		// Closing the screen after success stops the same record from being cancelled twice from
		// this view.
		finish();
	}

	@Override
	public void getSuc() {
		Toast.makeText(CustomApplication.getContext(), "预约已改期", Toast.LENGTH_SHORT).show();
		finish();
	}
}
