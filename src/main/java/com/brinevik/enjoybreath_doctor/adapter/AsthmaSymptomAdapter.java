/*
 * Builds the rows of a ListView symptom table in the same seven-column layout as the medication
 * table. Each row shows a symptom name in full, then columns 1 to 7 for gap values 0 to 6. These
 * gaps are counted by MyDateUtils.getGapCount from the date of the first peak-flux entry to each
 * value's date. A cell is marked only when the value equals exactly 1. Row 0 serves as the header
 * and shows two-digit days of the month in place of red dots. The peak-flux list must hold at
 * least one entry whenever a row has values, since element 0 is read directly.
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
import com.brinevik.enjoybreath_doctor.bean.PeekFluxesEntry;
import com.brinevik.enjoybreath_doctor.bean.SymptomMapItem;
import com.brinevik.enjoybreath_doctor.utils.MyDateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AsthmaSymptomAdapter extends BaseAdapter {
	/**
	 * One entry per row, each with a name and dated values.
	 */
	private List<SymptomMapItem> symptoms;
	private Context mContext;
	/**
	 * Only element 0's date is used, as the start of the columns.
	 */
	private List<PeekFluxesEntry> peakFluxesCount;

	public AsthmaSymptomAdapter(Context context, List<SymptomMapItem> outterValues, List<PeekFluxesEntry> peakFluxesCount) {
		this.mContext = context;
		this.symptoms = outterValues;
		this.peakFluxesCount = peakFluxesCount;
	}

	@Override
	public int getCount() {
		return symptoms.size();
	}

	@Override
	public Object getItem(int position) {
		return symptoms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Each row reports id 0.
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating afresh on every call ignores recycled views, so no dot or red text colour from
		// an earlier row can leak into this one.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.real_table_item, parent, false);

		ViewHolder viewHolder = new ViewHolder();
		viewHolder.tvs[0] = (TextView) convertView.findViewById(R.id.table_header);
		viewHolder.tvs[1] = (TextView) convertView.findViewById(R.id.one);
		viewHolder.tvs[2] = (TextView) convertView.findViewById(R.id.tow);
		viewHolder.tvs[3] = (TextView) convertView.findViewById(R.id.three);
		viewHolder.tvs[4] = (TextView) convertView.findViewById(R.id.four);
		viewHolder.tvs[5] = (TextView) convertView.findViewById(R.id.five);
		viewHolder.tvs[6] = (TextView) convertView.findViewById(R.id.six);
		viewHolder.tvs[7] = (TextView) convertView.findViewById(R.id.seven);
		// Unlike the medication table, the name is shown in full and not cut to four characters.
		viewHolder.tvs[0].setText(symptoms.get(position).getName());
		// A value counts only when it equals 1; a value of 2 or 0 leaves its cell blank. Gaps
		// outside 0 to 6 are skipped. Example: a value of 1 with gap 4 fills tvs[5].
		for (int x = 0; x < symptoms.get(position).getValues().size(); x++) {

			if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), symptoms.get(position).getValues().get(x).getDate()) == 0 && symptoms.get(position).getValues().get(x).getValue() == 1) {
				// The header row shows the value's day of the month, such as "12", where data rows
				// show a red dot.
				if (position == 0) {
					viewHolder.tvs[1].setText(getLastIndexTowStr(symptoms.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[1].setText("\u25cf");
					viewHolder.tvs[1].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), symptoms.get(position).getValues().get(x).getDate()) == 1 && symptoms.get(position).getValues().get(x).getValue() == 1) {
				if (position == 0) {
					viewHolder.tvs[2].setText(getLastIndexTowStr(symptoms.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[2].setText("\u25cf");
					viewHolder.tvs[2].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), symptoms.get(position).getValues().get(x).getDate()) == 2 && symptoms.get(position).getValues().get(x).getValue() == 1) {
				if (position == 0) {
					viewHolder.tvs[3].setText(getLastIndexTowStr(symptoms.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[3].setText("\u25cf");
					viewHolder.tvs[3].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), symptoms.get(position).getValues().get(x).getDate()) == 3 && symptoms.get(position).getValues().get(x).getValue() == 1) {
				if (position == 0) {
					viewHolder.tvs[4].setText(getLastIndexTowStr(symptoms.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[4].setText("\u25cf");
					viewHolder.tvs[4].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), symptoms.get(position).getValues().get(x).getDate()) == 4 && symptoms.get(position).getValues().get(x).getValue() == 1) {
				if (position == 0) {
					viewHolder.tvs[5].setText(getLastIndexTowStr(symptoms.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[5].setText("\u25cf");
					viewHolder.tvs[5].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), symptoms.get(position).getValues().get(x).getDate()) == 5 && symptoms.get(position).getValues().get(x).getValue() == 1) {
				if (position == 0) {
					viewHolder.tvs[6].setText(getLastIndexTowStr(symptoms.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[6].setText("\u25cf");
					viewHolder.tvs[6].setTextColor(Color.RED);
				}
			} else if (MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), symptoms.get(position).getValues().get(x).getDate()) == 6 && symptoms.get(position).getValues().get(x).getValue() == 1) {
				if (position == 0) {
					viewHolder.tvs[7].setText(getLastIndexTowStr(symptoms.get(position).getValues().get(x).getDate()));
				} else {
					viewHolder.tvs[7].setText("\u25cf");
					viewHolder.tvs[7].setTextColor(Color.RED);
				}
			}
		}

		// No background colour is set here, so the row keeps whatever the layout defines.
		return convertView;
	}

	static class ViewHolder {
		/**
		 * Index 0 holds the name; indexes 1 to 7 hold gaps 0 to 6.
		 */
		TextView tvs[] = new TextView[8];
	}

	private String getLastIndexTowStr(Date date) {
		// The fixed locale keeps the formatted digits the same on every device.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String datestr = sdf.format(date);
		// The last two characters of yyyy-MM-dd are the zero-padded day of the month.
		return datestr.substring(datestr.length() - 2, datestr.length());
	}
}
