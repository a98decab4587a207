package com.brinevik.enjoybreath_doctor.custom;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.brinevik.enjoybreath_doctor.R;

/**
 * 简介编辑对话框
 */
public class IntroductionWindow extends DialogFragment {
	private EditText introdcument;
	private Button saveBtn;
	private String mMsg = "";
	private CallBackListener listener = null;
	public IntroductionWindow() {
	}

	/**
	 * Message and listener live only in fields, not in arguments. A fragment rebuilt by the system
	 * through the empty constructor has an empty text and a null listener, so it shows no dialog.
	 */
	public IntroductionWindow(String msg,CallBackListener listener) {
		mMsg=msg;
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setShowsDialog(listener != null);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// No parent is passed because the view becomes the dialog's whole content below.
		View view = getActivity().getLayoutInflater().inflate(R.layout.window,
				null);
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		introdcument = (EditText) view.findViewById(R.id.introduction_edit);
		introdcument.setText(mMsg);
		saveBtn=(Button)view.findViewById(R.id.save_btn);
		saveBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is the two-argument constructor's; a rebuilt window shows no dialog.
				// The edited text is delivered before dismissal, so the callback sees it while the
				// dialog still exists.
				listener.delivery(introdcument.getText().toString());
				IntroductionWindow.this.dismiss();
			}
		});
		return dialog;
	}
	
	public interface CallBackListener{
		void delivery(String str);
	}
}
