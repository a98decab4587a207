/*
 * Shows the doctor sign-in form and hands the work to DoctorLoginPresenter. The login button calls
 * presenter.login(), and the ToLoginListener methods here supply the trimmed phone number and
 * lowercased password. They also show or hide a loading dialog, clear a cached database row,
 * finish with RESULT_OK or prompt for an archive. toMainActivity and toBuildArchvies both first
 * log into IMChatingHelper with ids read from SharedPreferences through SPUtils. Pending requests
 * tagged "Login" are cancelled when the screen stops.
 */
package com.brinevik.enjoybreath_doctor.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.custom.AlertDialog;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.db.UserMgrImp;
import com.brinevik.enjoybreath_doctor.listener.ToLoginListener;
import com.brinevik.enjoybreath_doctor.presenter.DoctorLoginPresenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.IMChatingHelper;
import com.brinevik.enjoybreath_doctor.utils.KeyBoardUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.Locale;

public class LoginActivity extends MVPBaseActivity<ToLoginListener,DoctorLoginPresenter> implements ToLoginListener{

	private TextView registerBtn = null;
	private Button loginBtn = null;
	private EditText  phone_num= null;
	private EditText password = null;
	/**
	 * Built once in initLoading and reused by toShowLoading and toHideLoading, so it must exist
	 * before the login button can be pressed.
	 */
	private DialogLoading loading = null;
	private TextView resetBtn = null;
	private DoctorLoginPresenter presenter;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this precedes
		// setContentView; requesting one later makes Android throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initLoading();
		initAllViews ();

	}

	private void initLoading() {
		loading = new DialogLoading(this).builder();

	}
	private void toRegisterActivity() {
		Intent intent=new Intent(this,RegisterActivity.class);
		startActivity(intent);
		
	}
	private void initAllViews() {
		resetBtn = (TextView) findViewById(R.id.find_password);
		resetBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(LoginActivity.this,ResetPasswordActivity.class);
				startActivity(intent);
				
			}
		});

		phone_num = (EditText) findViewById(R.id.phone_num);
		
		password =  (EditText) findViewById(R.id.password) ;
		
		// Prefills the last saved number from preference key "tel"; with nothing saved, the
		// default "" leaves the field empty.
		phone_num.setText(SPUtils.get(this,"tel","").toString());

		registerBtn = (TextView) findViewById(R.id.register_btn);
		registerBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toRegisterActivity();
			}
		});
		loginBtn = (Button) findViewById(R.id.logining);
		loginBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Delegates the whole sign-in to the presenter stored in createPresenter.
				presenter.login();
			}
		});
	}

	@Override
	public void toShowLoading() {
		// Hides the soft keyboard tied to the phone field before the dialog appears.
		KeyBoardUtils.closeKeybord(phone_num, this);
		loading.show();
	}

	@Override
	public void toHideLoading() {
		loading.hide();
	}

	@Override
	public String getTel() {
		return phone_num.getText().toString().trim();
	}


	@Override
	public String getPassword() {
		// Lowercases with Locale.ENGLISH before trimming, so "Abc1 " becomes "abc1". The fixed
		// locale avoids language-specific case rules, and the register and reset screens normalise
		// the same way, so the same typed text gives the same result on all three screens.
		return password.getText().toString().toLowerCase(Locale.ENGLISH).trim();
	}

	@Override
	public void toMainActivity(String auditstatus,String description) {
		// Logs into IMChatingHelper only when both the stored doctor id and the stored password
		// are non-empty; the account is "doc" plus the id, so id 42 gives "doc42".
		if(!TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(),"userDoctorInfoId","").toString())&& !TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(),"password","").toString())){
			IMChatingHelper.getInstance().login("doc"+SPUtils.get(CustomApplication.getContext(),"userDoctorInfoId","").toString(),SPUtils.get(CustomApplication.getContext(),"password","").toString());
		}
		// Clears the stored audit status before the screen closes.
		SPUtils.put(CustomApplication.getContext(),"auditstatus","");
		Intent intent = new Intent();
		// Reports RESULT_OK to whichever activity started this one for a result, then closes the
		// screen.
		setResult( RESULT_OK, intent );
		finish();
	}

	private void toNotificate() {}

	@Override
	protected void onStop() {
		// Cancels pending requests in the shared queue tagged "Login" so none of them complete
		// after the screen is no longer visible.
		CustomApplication.getHttpRequestQueue().cancelAll("Login");
		super.onStop();
	}

	@Override
	public void toBuildArchvies(String statuscode) {
		if(!TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(),"userDoctorInfoId","").toString())&& !TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(),"password","").toString())){
			IMChatingHelper.getInstance().login("doc"+SPUtils.get(CustomApplication.getContext(),"userDoctorInfoId","").toString(),SPUtils.get(CustomApplication.getContext(),"password","").toString());
		}
		// Asks the doctor to build an information archive: the positive button opens
		// CompleteSomeOneInfoActivity and the negative one skips to MainActivity. Neither choice
		// finishes this screen, so it stays underneath.
		new AlertDialog(this).builder()
				.setTitle("温馨提示").setMsg("您还没有建立信息档案！")
				.setPositiveButton("建立档案", new OnClickListener() {
					@Override
					public void onClick(View v) {
						CompleteSomeOneInfoActivity.startActivityWithIntent(LoginActivity.this);
					}
				}).setNegativeButton("跳过", new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,MainActivity.class);
				// Cleared before entering MainActivity, matching what toMainActivity does.
				SPUtils.put(CustomApplication.getContext(),"auditstatus","");
				startActivity(intent);
			}
		}).show();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause to be paired for every span in which
		// the screen is visible.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	protected DoctorLoginPresenter createPresenter() {
		// Kept in a field as well as returned, so the click handler can reach it.
		presenter = new DoctorLoginPresenter();
		return presenter;
	}
	/**
	 * Starts this screen from any Context without expecting a result back.
	 */
	public static void startActivityWithIntent(Context context) {
		Intent intent = new Intent(context,LoginActivity.class);
		 context.startActivity(intent);

	}

	@Override
	public void toDeleteDataOnDB() {
		// Only when the typed number differs from the saved "tel" value is the cached "temp"/"url"
		// row removed; typing the same number keeps it.
		if(!phone_num.getText().toString().equals(SPUtils.get(CustomApplication.getContext(),"tel",""))){
			// Checks for the row first, so the delete runs only when the row is present.
			if(new UserMgrImp(CustomApplication.getContext()).isExists("temp","url")){
				new UserMgrImp(CustomApplication.getContext()).deleteUserInfo("temp","url");
			}
		}
	}
}
