/*
 * Shows three editable fields for booking settings (bookings per hour, call length and call price)
 * and a save button that sends their text in a broadcast with action "MMMM". Nothing is stored
 * here; the values reach whatever receives that action as plain strings.
 */
package com.brinevik.enjoybreath_doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brinevik.enjoybreath_doctor.R;

public class AppointInfoSetFragment extends Fragment {
	private View view;

	// 保存按钮
	private Button saveBtn = null;

	// 每个小时多少次
	private EditText timesOfAnHourEdit = null;

	// 通话时长
	private EditText phoneLong = null;

	// 通话费用
	private EditText editPrice = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.appoint_info_set_view, container,
				false);
		initViews();
		return view;
	}

	private void initViews() {

		// 初始化每个小时可以预约的次数EditText
		timesOfAnHourEdit = (EditText) view
				.findViewById(R.id.times_of_time_value);

		// 初始化每次的通话时间EditText
		phoneLong = (EditText) view.findViewById(R.id.phone_time_long_value);

		// 初始化每次通话的费用
		editPrice = (EditText) view.findViewById(R.id.phone_price_value);

		// 初始化保存Button
		saveBtn = (Button) view.findViewById(R.id.save);
		// The fields are read at click time, so the broadcast carries exactly what is typed, empty
		// strings included, under the keys times, phoneLong and editPrice.
		saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent("MMMM");
				intent.putExtra("times", timesOfAnHourEdit.getText().toString());
				intent.putExtra("phoneLong", phoneLong.getText().toString());
				intent.putExtra("editPrice", editPrice.getText().toString());
				getActivity().sendBroadcast(intent);
			}
		});
	}

}
