/*
 * List adapter for the monthly statistics that shows one medication per row. It uses the platform
 * two-line item, with the name on top and the day count plus "天" below, so "3" shows as "3天".
 */
package com.brinevik.enjoybreath_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.bean.MedicationRecordEntry;

import java.util.List;

/**
 * 月统计里每种用药的名称和天数
 */
public class MedicationRecordEntryAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied. After the caller changes the list it must call
	 * notifyDataSetChanged.
	 */
	private List<MedicationRecordEntry> list;
	private Context mContext;

	public MedicationRecordEntryAdapter(List<MedicationRecordEntry> list, Context context) {
		this.list = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids are not stable when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when no recycled one is offered. Both setText calls below
			// overwrite a recycled row completely, so no old text remains.
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(list.get(position).getValue() + "天");
		return convertView;
	}
}
