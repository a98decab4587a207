/*
 * Patient profile screen. MVPBaseActivity has already made and attached the info presenter before
 * this onCreate body runs. The body then attaches a second presenter for the call-back request and
 * wires four buttons. Last, it asks the info presenter to load, and the presenter fills the views
 * through updateView. The diary and statistics buttons pass the patient id from the launching
 * Intent under "userPatientInfoId". The chat button passes the same id as "user_id", together with
 * the patient name.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.DoctorCallPatientListener;
import com.brinevik.enjoybreath_doctor.listener.DoctorToGetPatientInofListener;
import com.brinevik.enjoybreath_doctor.presenter.DoctorCallPatientPresenter;
import com.brinevik.enjoybreath_doctor.presenter.DoctorToGetPatientInfoPresenter;
import com.brinevik.enjoybreath_doctor.utils.BitmapCache;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.List;

/**
 * 患者档案：显示患者信息，可以回拨电话，并进入患者的日记、月统计和聊天
 */
public class AboutPatientActivity extends MVPBaseActivity<DoctorToGetPatientInofListener, DoctorToGetPatientInfoPresenter>
		implements DoctorToGetPatientInofListener, DoctorCallPatientListener {

	private DialogLoading loading = null;
	/**
	 * The base class manages only mPresenter, so this extra presenter is attached and detached by
	 * hand in onCreate and onDestroy.
	 */
	private DoctorCallPatientPresenter callPresenter = new DoctorCallPatientPresenter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_patient);
		// The title is the patient name from the extras; it is null if the launcher left the name
		// out.
		setTitle(getIntent().getStringExtra("patientName"));
		loading = new DialogLoading(this).builder();
		callPresenter.attachView(this);
		findViewById(R.id.call_patient_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPresenter.toCall();
			}
		});
		findViewById(R.id.patient_diary_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AboutPatientActivity.this, PatientAsthmaLogActivity.class).putExtra("userPatientInfoId", getPatientId()));
			}
		});
		findViewById(R.id.patient_statistics_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AboutPatientActivity.this, DataCollectionActivity.class).putExtra("userPatientInfoId", getPatientId()));
			}
		});
		findViewById(R.id.patient_chat_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AboutPatientActivity.this, ChatActivity.class).putExtra("user_id", getPatientId())
						.putExtra("userName", getIntent().getStringExtra("patientName")));
			}
		});
		// The load starts only after the loading dialog exists, because the presenter's show and
		// hide callbacks use it directly.
		mPresenter.getPatientInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		callPresenter.detachView();
	}

	@Override
	protected DoctorToGetPatientInfoPresenter createPresenter() {
		// Called once from MVPBaseActivity.onCreate, which then attaches the returned presenter to
		// this screen.
		return new DoctorToGetPatientInfoPresenter();
	}

	@Override
	public String getPatientId() {
		return getIntent().getStringExtra("userPatientInfoId");
	}

	@Override
	public String getUserDoctorsInfoId() {
		// The doctor id is looked up in SPUtils under "userDoctorInfoId" with "" passed as the
		// default, and toString turns the result into the id string.
		return SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString();
	}

	/**
	 * Builds one line with name, gender and age, and a multi-line detail block joined with "\n".
	 * The allergen and trigger lists are joined with "、", so ["a","b"] shows as "a、b" and an empty
	 * list shows nothing after its label. TextUtils.join needs both lists to be non-null.
	 */
	@Override
	public void updateView(String name, String age, String birthDate, String gender, String height, String weight,
			String city, String diagnosisDate, String diagnosisType, String illness, String otherIllness,
			List<String> catalystAllergens, List<String> stimulants, List<String> others, String tel, String photoUrl) {
		((TextView) findViewById(R.id.patient_info_name)).setText(name + "  " + gender + "  " + age + "岁");
		((TextView) findViewById(R.id.patient_info_detail)).setText("出生日期：" + birthDate + "\n身高：" + height + "  体重：" + weight
				+ "\n城市：" + city + "\n确诊日期：" + diagnosisDate + "  " + diagnosisType + "\n疾病：" + illness + "  " + otherIllness
				+ "\n过敏原：" + TextUtils.join("、", catalystAllergens) + "\n诱发因素：" + TextUtils.join("、", stimulants) + "\n电话：" + tel);
		// With a null or empty URL no request is made and the layout's own image stays in place.
		if (!TextUtils.isEmpty(photoUrl)) {
			ImageView photo = (ImageView) findViewById(R.id.patient_photo);
			// Each call builds a new ImageLoader and a new BitmapCache. The listener shows
			// mine_doc both while loading and when the load fails.
			new ImageLoader(CustomApplication.getHttpRequestQueue(), new BitmapCache()).get(photoUrl,
					ImageLoader.getImageListener(photo, R.drawable.mine_doc, R.drawable.mine_doc));
		}
	}

	@Override
	public void toShowLoading() {
		loading.show();
	}

	@Override
	public void toHideLoading() {
		loading.hide();
	}

	/**
	 * A successful call-back request gives the doctor no visible feedback.
	 */
	@Override
	public void toSuccess() {
	}

	@Override
	public void toFailed() {
		// Any failure report from the call presenter shows this same message.
		Toast.makeText(CustomApplication.getContext(), "回拨失败，该患者没有可拨打的电话", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void delivery(Object suc) {
	}
}
