/*
 * Shows a fixed message in a titleless dialog that closes only through its button.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;

/**
 * 显示提示信息的对话框
 */
public class TellUserDialogFragment extends DialogFragment {

	private TextView contentTv = null;

	public TellUserDialogFragment() {
	}

	/**
	 * The message is held in the arguments, so a dialog the system rebuilds shows it again.
	 */
	public TellUserDialogFragment(String res) {
		Bundle args = new Bundle();
		args.putString("res", res);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 设置对话框风格，无标题
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载xml布局
		View view = inflater.inflate(R.layout.dialog_frag, container);
		// The text comes from the arguments, which only the one-argument constructor sets.
		contentTv = (TextView) view.findViewById(R.id.id_txt_username);
		contentTv.setText(getArguments().getString("res"));
		Button btn_start_create_acrchvies = (Button) view
				.findViewById(R.id.btn_start_create_acrchvies);
		// With cancel off, the back key and outside touches no longer close the dialog, so the
		// button below is the only way out.
		setCancelable(false);
		btn_start_create_acrchvies
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Dismissing is the button's only action; nothing is reported back to the
						// caller.
						TellUserDialogFragment.this.dismiss();
					}
				});
		return view;
	}
}
