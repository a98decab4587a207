/*
 * Resets a forgotten password through ResetPasswordPresenter: the send button requests a code
 * through earn(), the confirm button calls reset(), and the listener methods return the phone,
 * code and new password. As on the register screen, a flag blocks repeat requests while a
 * TimeThread posts a 60-to-0 countdown each second to a main-thread Handler. The handler relabels
 * the send button and reopens it at 0. toLoginActivity only finishes, uncovering the screen
 * beneath.
 */
package com.brinevik.enjoybreath_doctor.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.ToResetPasswordListener;
import com.brinevik.enjoybreath_doctor.presenter.ResetPasswordPresenter;
import com.brinevik.enjoybreath_doctor.utils.KeyBoardUtils;

import java.util.Locale;

public class ResetPasswordActivity extends MVPBaseActivity<ToResetPasswordListener,ResetPasswordPresenter> implements ToResetPasswordListener{

	private Button sendBtn = null;
	private String realVerifyCode = null;
	private TimeThread threadTime;
	private DialogLoading loading = null;
	private EditText cellNum = null;
	private EditText inputCode = null;
	private EditText inputPassword1  = null;
	private TextView showOrHideBtn = null;
	private Button retBtn = null;
	private ResetPasswordPresenter resetPresenter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Still ahead of setContentView, where window features must be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reset_password);
		initLoading();
		initSomeViews();
		initSendVeriftyCodeBtn();
	}

	private void initLoading() {
		loading = new DialogLoading(this).builder();
	}


	private void initSomeViews() {
		cellNum = (EditText) findViewById(R.id.cell_num);
		inputCode = (EditText) findViewById(R.id.input_verifycode);
		inputPassword1 = (EditText) findViewById(R.id.input_new_password);
		retBtn = (Button) findViewById(R.id.sure_reset_password);
		showOrHideBtn = (TextView) findViewById(R.id.show_or_hide_btn);
		// Toggles between masked and plain-text display through toShow.
		showOrHideBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toShow();
			}
		});
		retBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resetPresenter.reset();
			}
		});
		
	}
	
	protected void toShow() {

		// isShow true means the password is currently visible, so this branch masks it and
		// relabels the button.
		if(isShow) {
			inputPassword1.setTransformationMethod(
					PasswordTransformationMethod.getInstance());
			isShow = false;
			showOrHideBtn.setText("显示");
		}else {
			inputPassword1.setTransformationMethod(
					HideReturnsTransformationMethod.getInstance());
			isShow = true;
			showOrHideBtn.setText("隐藏");
		}
		
	}

	private boolean isShow = false;

	private void initSendVeriftyCodeBtn() {
		sendBtn = (Button) findViewById(R.id.send_verifycode_btn);
		sendBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Blocks repeat taps until the countdown reaches 0 or setFlag clears the flag; the
				// keyboard is closed after the request is started.
				if(!flag) {
					flag = true;

					resetPresenter.earn();
					KeyBoardUtils.closeKeybord(cellNum, ResetPasswordActivity.this);
				}
			}
		});
		
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// At the "0" tick the flag is cleared here directly, the label restored and loading
			// hidden; values 60 to 1 are shown as the seconds remaining.
			if(msg.obj.toString().equals("0")) {
				flag = false;
				sendBtn.setText("点击发送");
				toHideLoading();
			}else {
				sendBtn.setText(msg.obj.toString());
			}
		}
	};
	
	private boolean flag = false;



	@Override
	public void toShowLoading() {
		// Unlike the login and register screens, the keyboard is not closed here; the send button
		// closes it instead.
		loading.show();
	}

	@Override
	public void toHideLoading() {
		loading.hide();
	}

	@Override
	public String getTel() {
		return cellNum.getText().toString().trim();
	}

	@Override
	public String getVerifyCode() {
		return inputCode.getText().toString().trim();
	}

	@Override
	public void toLoginActivity() {
		// Closing this screen returns to whatever started it, such as the login screen's reset
		// link.
		finish();
	}

	@Override
	public String getPhone() {
		// Returns the number untrimmed, unlike getTel.
		return cellNum.getText().toString();
	}

	@Override
	protected void onDestroy() {
		// 页面关闭后倒计时线程不再发消息，随即结束
		if (threadTime != null) {
			synchronized (threadTime) {
				// Pushes the counter below zero so the countdown loop exits at its next check.
				threadTime.i = -1;
			}
		}
		super.onDestroy();
	}

	@Override
	public void reToEarn() {
		// Forces the counter to 0; the next tick posts 0 and the handler reopens the send button.
		threadTime.stopThread();
	}

	@Override
	public void setRealVerifyCode(String verifyCode) {
		realVerifyCode = verifyCode;
	}

	@Override
	public void toStartTimeThread() {
		threadTime = new TimeThread();
		Thread thread = new Thread(threadTime);
		thread.start();
	}

	@Override
	public void setFlag() {
		flag = false;
	}

	@Override
	public String getVerifyCodeFlag() {
		// Marks the code request as a reset, as opposed to "register" on the sign-up screen.
		return "reset";
	}

	@Override
	public String getRealVerifyCode() {
		return realVerifyCode;
	}

	@Override
	public String getPassword1() {
		// Same trim-then-lowercase normalisation as on the other two screens, so the same typed
		// password yields the same string.
		return inputPassword1.getText().toString().trim().toLowerCase(Locale.ENGLISH);
	}

	@Override
	public String getPassword2() {
		// No confirmation field exists on this form, so an empty second password is reported.
		return "";
	}

	@Override
	protected ResetPasswordPresenter createPresenter() {
		resetPresenter = new ResetPasswordPresenter();
		return resetPresenter;
	}

	class TimeThread implements Runnable{
		int i = 60;
		@Override
		public void run() {
			// Same countdown as on the register screen: 61 ticks from 60 to 0, one per second,
			// each read and decremented under the lock shared with stopThread and onDestroy.
			while (i >= 0) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				synchronized (this) {
					msg.obj = i;
					i--;
				}
				handler.sendMessage(msg);
			}

		}

		public synchronized void stopThread() {
			i = 0;
		}
	}
	
}
