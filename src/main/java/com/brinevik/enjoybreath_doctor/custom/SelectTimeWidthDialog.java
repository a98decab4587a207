/*
 * Lets the user pick all day, morning or afternoon in a dialog. The caller passes the current
 * choice and a SelectTimeListener, and onCreateDialog shows a check mark beside the matching row.
 * A tap on any row moves the mark, hands the chosen string to the listener and closes the dialog.
 * The same three strings, 全天, 上午 and 下午, are matched on input and sent back, so caller and dialog
 * must agree on them.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.brinevik.enjoybreath_doctor.R;

/**
 * 上下午选择对话框
 */
public class SelectTimeWidthDialog extends DialogFragment {

	private RelativeLayout allDay = null;
	private RelativeLayout moring = null;
	private RelativeLayout afternoon = null;

	private ImageButton allCheck = null;
	private ImageButton morCheck = null;
	private ImageButton afterCheck = null;

	private SelectTimeClickListener clickListener = null;
	private SelectTimeListener listener = null;
	/**
	 * This is the preselected choice; a value other than the three strings, null included, changes
	 * no check mark's visibility.
	 */
	private String time;

	public SelectTimeWidthDialog() {
	}

	/**
	 * It needs a listener, because every row click calls it unchecked. A dialog the system
	 * rebuilds through the empty constructor has none, so it shows nothing.
	 */
	public SelectTimeWidthDialog(String time, SelectTimeListener listener) {
		this.time = time;
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setShowsDialog(listener != null);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.select_dialog, null);
		// One listener instance serves all three rows and tells them apart by view id.
		clickListener = new SelectTimeClickListener();
		allDay = (RelativeLayout) view.findViewById(R.id.all_day_layout);
		moring = (RelativeLayout) view.findViewById(R.id.morning_layout);
		afternoon = (RelativeLayout) view.findViewById(R.id.afternoon_layout);
		allDay.setOnClickListener(clickListener);
		moring.setOnClickListener(clickListener);
		afternoon.setOnClickListener(clickListener);

		allCheck = (ImageButton) view.findViewById(R.id.all_check);
		morCheck = (ImageButton) view.findViewById(R.id.mor_check);
		afterCheck = (ImageButton) view.findViewById(R.id.after_check);
		// equals is called on the literal, so a null time simply matches nothing.
		if ("全天".equals(time)) {
			allCheck.setVisibility(View.VISIBLE);
		} else if ("上午".equals(time)) {
			morCheck.setVisibility(View.VISIBLE);
		} else if ("下午".equals(time)) {
			afterCheck.setVisibility(View.VISIBLE);
		}

		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		return dialog;
	}

	class SelectTimeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == allDay.getId()) {
				allCheck.setVisibility(View.VISIBLE);
				morCheck.setVisibility(View.GONE);
				afterCheck.setVisibility(View.GONE);
				// The listener gets the value before dismiss, while the dialog still exists.
				listener.delivery("全天");
				SelectTimeWidthDialog.this.dismiss();
			} else if (v.getId() == moring.getId()) {
				allCheck.setVisibility(View.GONE);
				morCheck.setVisibility(View.VISIBLE);
				afterCheck.setVisibility(View.GONE);
				listener.delivery("上午");
				SelectTimeWidthDialog.this.dismiss();
			} else {
				morCheck.setVisibility(View.GONE);
				allCheck.setVisibility(View.GONE);
				afterCheck.setVisibility(View.VISIBLE);
				listener.delivery("下午");
				SelectTimeWidthDialog.this.dismiss();
			}
		}

	}

	public interface SelectTimeListener {
		void delivery(String str);
	}

}
