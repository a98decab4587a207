/*
 * Feedback form. The submit button calls the presenter, which reads the text and id back through
 * getContent and getUserPatientInfoId. The presenter reports through the loading callbacks and
 * upateView, which thanks the user and closes the screen.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.BaseActivity;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.UserToUploadAdviceListener;
import com.brinevik.enjoybreath_doctor.presenter.UserToUploadAdvicePresenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

/**
 * 意见反馈：填写内容后提交，提交成功后关闭
 */
public class AdviceActivity extends BaseActivity implements UserToUploadAdviceListener {

	private EditText contentText = null;
	private DialogLoading loading = null;
	/**
	 * The presenter receives this screen through its constructor, so there is no attachView or
	 * detachView step in this class.
	 */
	private UserToUploadAdvicePresenter presenter = new UserToUploadAdvicePresenter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advice);
		setTitle("意见反馈");
		loading = new DialogLoading(this).builder();
		contentText = (EditText) findViewById(R.id.advice_content);
		findViewById(R.id.advice_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.uploadAdv();
			}
		});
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
	public String getContent() {
		// Trimmed, so feedback made only of spaces is sent as an empty string.
		return contentText.getText().toString().trim();
	}

	@Override
	public String getUserPatientInfoId() {
		// Returns the doctor id stored under "userDoctorInfoId", even though the method is the one
		// the presenter calls for the user id.
		return SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString();
	}

	@Override
	public void upateView() {
		Toast.makeText(CustomApplication.getContext(), "感谢您的反馈！", Toast.LENGTH_SHORT).show();
		finish();
	}
}
