/*
 * Builds the rows of a ListView table with a seven-day grid of medication use. Each row is one
 * medication record. Column 0 shows the first four characters of its name, and columns 1 to 7
 * stand for gap values 0 to 6. These gaps are counted by MyDateUtils.getGapCount from the date of
 * the first peak-flux entry to each value's date. A value greater than zero marks its column. Row
 * 0 works as a header: its cells show the two-digit day of the month instead of a red dot. Only
 * element 0 of the peak-flux list is read, so that list must not be empty whenever a row has
 * values.
 */
package com.brinevik.enjoybreath_doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.bean.MedicationRecordMapItem;
import com.brinevik.enjoybreath_doctor.bean.PeekFluxesEntry;
import com.brinevik.enjoybreath_doctor.utils.MyDateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AsthmaMedicationRecordsTableAdapter extends BaseAdapter {
	/**
	 * One entry per row; each supplies a name and a list of dated values.
	 */
	private List<MedicationRecordMapItem> medicationRecords;
	private Context mContext;
	/**
	 * Only the date of element 0 is used, as the start of the seven columns.
	 */
	private List<PeekFluxesEntry> peakFluxesCount;

	public AsthmaMedicationRecordsTableAdapter(Context context, List<MedicationRecordMapItem> medicationRecordMapItems, List<PeekFluxesEntry> peakFluxesCount) {
		this.mContext = context;
		this.medicationRecords = medicationRecordMapItems;
		this.peakFluxesCount = peakFluxesCount;
	}

	@Override
	public int getCount() {
		return medicationRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return medicationRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and any recycled convertView is dropped. This way
		// no text or red colour left from another row can carry over, at the cost of one inflation
		// per row.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.real_table_item, parent, false);

		// The holder is local and never stored as a tag. Its indexes match the columns: 0 is the
		// name, and 1 to 7 are gaps 0 to 6.
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.tvs[0] = (TextView) convertView.findViewById(R.id.table_header);
		viewHolder.tvs[1] = (TextView) convertView.findViewById(R.id.one);
		viewHolder.tvs[2] = (TextView) convertView.findViewById(R.id.tow);
		viewHolder.tvs[3] = (TextView) convertView.findViewById(R.id.three);
		viewHolder.tvs[4] = (TextView) convertView.findViewById(R.id.four);
		viewHolder.tvs[5] = (TextView) convertView.findViewById(R.id.five);
		viewHolder.tvs[6] = (TextView) convertView.findViewById(R.id.six);
		viewHolder.tvs[7] = (TextView) convertView.findViewById(R.id.seven);
		// At most the first four characters of the name are shown.
		viewHolder.tvs[0].setText(medicationRecords.get(position).getName().substring(0, Math.min(4, medicationRecords.get(position).getName().length())));
		// Values with a gap outside 0 to 6, or with a value of zero or less, leave every cell
		// blank. Two values with the same gap write the same cell, and the later one wins.
		// Example: a value of 2 whose gap is 2 fills tvs[3], with a red dot in data rows or with
		// "05" in row 0 if dated the 5th.
		for (int x = 0; x < medicationRecords.get(position).getValues().size(); x++) {

			if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), medicationRecords.get(position).getValues().get(x).getDate()) == 0 && medicationRecords.get(position).getValues().get(x).getValue() > 0) {

				// Row 0 labels the columns. Each of its cells gets a label only if row 0 itself
				// holds a positive value for that gap.
				if (position == 0) {
					viewHolder.tvs[1].setText(getLastIndexTowStr(medicationRecords.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[1].setText("\u25cf");
					viewHolder.tvs[1].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), medicationRecords.get(position).getValues().get(x).getDate()) == 1 && medicationRecords.get(position).getValues().get(x).getValue() > 0) {
				if (position == 0) {
					viewHolder.tvs[2].setText(getLastIndexTowStr(medicationRecords.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[2].setText("\u25cf");
					viewHolder.tvs[2].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), medicationRecords.get(position).getValues().get(x).getDate()) == 2 && medicationRecords.get(position).getValues().get(x).getValue() > 0) {
				if (position == 0) {
					viewHolder.tvs[3].setText(getLastIndexTowStr(medicationRecords.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[3].setText("\u25cf");
					viewHolder.tvs[3].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), medicationRecords.get(position).getValues().get(x).getDate()) == 3 && medicationRecords.get(position).getValues().get(x).getValue() > 0) {
				if (position == 0) {
					viewHolder.tvs[4].setText(getLastIndexTowStr(medicationRecords.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[4].setText("\u25cf");
					viewHolder.tvs[4].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), medicationRecords.get(position).getValues().get(x).getDate()) == 4 && medicationRecords.get(position).getValues().get(x).getValue() > 0) {
				if (position == 0) {
					viewHolder.tvs[5].setText(getLastIndexTowStr(medicationRecords.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[5].setText("\u25cf");
					viewHolder.tvs[5].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), medicationRecords.get(position).getValues().get(x).getDate()) == 5 && medicationRecords.get(position).getValues().get(x).getValue() > 0) {
				if (position == 0) {
					viewHolder.tvs[6].setText(getLastIndexTowStr(medicationRecords.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[6].setText("\u25cf");
					viewHolder.tvs[6].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), medicationRecords.get(position).getValues().get(x).getDate()) == 6 && medicationRecords.get(position).getValues().get(x).getValue() > 0) {
				if (position == 0) {
					viewHolder.tvs[7].setText(getLastIndexTowStr(medicationRecords.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[7].setText("\u25cf");
					viewHolder.tvs[7].setTextColor(Color.RED);
				}
			}
		}
		// Each medication row gets an explicit white background; the symptom adapter sets none.
		convertView.setBackgroundColor(Color.WHITE);
		return convertView;
	}

	static class ViewHolder {
		/**
		 * Eight cells: the name column plus seven day columns.
		 */
		TextView tvs[] = new TextView[8];
	}

	private String getLastIndexTowStr(Date date) {
		// The fixed locale keeps the digits and layout of the formatted date the same on every
		// device.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String datestr = sdf.format(date);
		// The last two characters of yyyy-MM-dd are the zero-padded day, so a date on the 7th
		// gives "07".
		return datestr.substring(datestr.length() - 2, datestr.length());
	}
}
