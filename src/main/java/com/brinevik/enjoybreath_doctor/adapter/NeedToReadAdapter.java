/*
 * List adapter for the articles of one news category. Each row is inflated from need_to_read_item
 * and filled with the title, summary and publish time of one AticlesItem.
 */
package com.brinevik.enjoybreath_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.bean.AticlesItem;

import java.util.List;

/**
 * 学科资讯某一分类的文章列表：标题、摘要和发布时间
 */
public class NeedToReadAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference, not copied. The caller must call notifyDataSetChanged after changing it.
	 */
	private List<AticlesItem> list;

	public NeedToReadAdapter(Context context, List<AticlesItem> list) {
		this.mContext = context;
		this.list = list;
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
		// The row id is the position, so ids are not stable across reordering.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when no recycled one is offered. All three setText calls
			// overwrite a recycled row, so no old text remains.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.need_to_read_item, parent, false);
		}
		// The item is looked up once and used for all three fields.
		AticlesItem item = list.get(position);
		((TextView) convertView.findViewById(R.id.article_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.article_summary)).setText(item.getSummary());
		((TextView) convertView.findViewById(R.id.article_time)).setText(item.getPublishTime());
		return convertView;
	}
}
