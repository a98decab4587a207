/*
 * Pager adapter for the news categories. The page count, the tab titles and the arguments of each
 * page all come from the same list of HealthItem.
 */
package com.brinevik.enjoybreath_doctor.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brinevik.enjoybreath_doctor.bean.HealthItem;
import com.brinevik.enjoybreath_doctor.fragment.ItemFragment;

import java.util.List;

/**
 * 学科资讯的分类页：每个分类一页 ItemFragment，标签是分类名
 */
public class TabPageIndicatorAdapter extends FragmentPagerAdapter {
	/**
	 * Held by reference, so a change in its size must be followed by notifyDataSetChanged.
	 */
	private List<HealthItem> rows;

	public TabPageIndicatorAdapter(FragmentManager fm, List<HealthItem> rows) {
		super(fm);
		this.rows = rows;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it has no fragment for the position yet.
		// Because it keeps the fragments it has made, the data is passed through arguments, which
		// are kept when a fragment is recreated.
		ItemFragment fragment = new ItemFragment();
		Bundle bundle = new Bundle();
		// The fragment receives only these two strings, so renaming a key here also means changing
		// where the arguments are read.
		bundle.putString("NewsTypeId", rows.get(position).getNewsTypeId());
		bundle.putString("PicUrl", rows.get(position).getPicUrl());
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return rows.get(position).getRntdName();
	}

	@Override
	public int getCount() {
		return rows.size();
	}
}
