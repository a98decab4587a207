/*
 * Memo table for the diary. Each list row is one MemosRecordMapItem, inflated from
 * real_table_item, which has a header and seven day cells. The date of the first peak flow entry
 * is column 0, and every memo goes to the column given by its day gap from that date. Row 0 fills
 * its cells with the day of the month, and other rows fill them with memo text.
 */
package com.brinevik.enjoybreath_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.bean.MemosItem;
import com.brinevik.enjoybreath_doctor.bean.MemosRecordMapItem;
import com.brinevik.enjoybreath_doctor.bean.PeekFluxesEntry;
import com.brinevik.enjoybreath_doctor.utils.MyDateUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 日记的备注表：第 0 行是日期表头（显示几号），其余行把每条备注放到与峰流速第一天相差天数对应的列里
 */
public class MemosAdapter extends BaseAdapter {
	private Context mContext;
	private List<MemosRecordMapItem> memos;
	private List<PeekFluxesEntry> peakFluxesCount;
	/**
	 * The index in this array is the day gap, so COLUMNS[2] is R.id.three.
	 */
	private static final int[] COLUMNS = {R.id.one, R.id.tow, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven};

	public MemosAdapter(Context context, List<MemosRecordMapItem> memos, List<PeekFluxesEntry> peakFluxesCount) {
		this.mContext = context;
		this.memos = memos;
		this.peakFluxesCount = peakFluxesCount;
	}

	@Override
	public int getCount() {
		return memos.size();
	}

	@Override
	public Object getItem(int position) {
		return memos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so cells filled for one
		// row never show up in another.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.real_table_item, parent, false);
		((TextView) convertView.findViewById(R.id.table_header)).setText(memos.get(position).getDateText());
		// "dd" gives a two-digit day, so the fifth of a month shows as "05".
		SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.CHINA);
		for (MemosItem memo : memos.get(position).getMemos()) {
			// peakFluxesCount must hold at least one entry, because get(0) throws on an empty list
			// for any row that has memos. A memo two days after that first date gets a gap of 2.
			int gap = MyDateUtils.getGapCount(peakFluxesCount.get(0).getDate(), memo.getDate());
			// Memos dated before the first day, or seven or more days after it, are skipped and
			// their cells stay empty.
			if (gap >= 0 && gap < COLUMNS.length) {
				TextView cell = (TextView) convertView.findViewById(COLUMNS[gap]);
				cell.setText(position == 0 ? sdf.format(memo.getDate()) : memo.getContent());
			}
		}
		return convertView;
	}
}
