/*
 * Shows a time-slot settings screen made of one TimeSetsFragment inside a ViewPager, with a custom
 * action bar holding a back control and a confirm button. Confirm hides the fragment's keyboard
 * and then calls its save method. Back, from the action bar or the device key, opens a
 * confirmation dialog, and only its positive button finishes the activity. The pager adapter sets
 * the tsFragment field and the confirm handler reads it, so confirm acts on whichever fragment the
 * adapter last handed to the pager.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.BaseFragmentActivity;
import com.brinevik.enjoybreath_doctor.custom.AlertDialog;
import com.brinevik.enjoybreath_doctor.fragment.TimeSetsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 仅有个人时间段设置
 */
public class PhoneSetsActivity extends BaseFragmentActivity {
 
	private ViewPager vp = null;
	private ImageView tabLine = null;
 
	private TimeSetsFragment tsFragment;
 
	private int screen1_2 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_sets_view);
		setActionBarStyle();
		initViews();
	}
	
	private void setActionBarStyle() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(null);
		// With attachToRoot true, inflate returns the new RelativeLayout wrapper rather than the
		// layout's own root, so the lookups below search inside that wrapper.
		View customView = LayoutInflater.from(this).inflate(R.layout.main_mine_actionbar_style, new RelativeLayout(this), true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(customView);
		actionBar.setDisplayShowHomeEnabled(false);
		
		customView.findViewById(R.id.tel_ap_to_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toShow();
			}
		});
		
		Button sure = (Button) customView.findViewById(R.id.sure);
		sure.setVisibility(View.VISIBLE);
		sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tsFragment.hideKeyBoard();
				tsFragment.save();
			}
		});
	}
	
	private void initViews() {
		vp = (ViewPager) findViewById(R.id.appiont_vp);
		tabLine = (ImageView) findViewById(R.id.tab_image_line);
		// Creating the adapter also assigns tsFragment as a side effect.
		vp.setAdapter(new AppointPageAdapter(getSupportFragmentManager()));
		
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
 			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
 			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
 			}
		});
	}
	
	/**
	 * 将划线的长度设置为屏幕的一半
	 */
	public void setTabLineOfScreen1_2() {
		/* 取控件tabLine当前的布局参数 */
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tabLine
				.getLayoutParams();
		// The cast above requires tabLine's parent to be a FrameLayout; the width comes from the
		// default display's metrics.
		DisplayMetrics dM = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dM);
		// Integer division drops the odd pixel: a 1081-pixel-wide display gives 540.
		screen1_2 = dM.widthPixels / 2;
		params.width = screen1_2;
		tabLine.setLayoutParams(params);
	}
	
	/**
	 * 适配器实现
	 */
	private class AppointPageAdapter extends FragmentPagerAdapter {

		List<Fragment> list = new ArrayList<Fragment>();

		public AppointPageAdapter(FragmentManager fm) {
			super(fm);
			list.clear();
			tsFragment = new TimeSetsFragment();
			list.add(tsFragment);
		}

		@Override
		public Fragment getItem(int index) {
			return list.get(index);
		}

		/**
		 * A page the FragmentManager restores after recreation is the one shown, so save uses it.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter reuses a fragment already added under this pager's tag and
			// calls getItem only when none exists, so the constructor's instance may not be the
			// attached one.
			tsFragment = (TimeSetsFragment) super.instantiateItem(container, position);
			return tsFragment;
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}
	
	/**
	 * Switches the pager to the page whose index is stored as the clicked view's tag; the tag must
	 * parse as an int or parseInt throws.
	 */
	class TvOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int selected = Integer.parseInt(v.getTag().toString());
			vp.setCurrentItem(selected);
		}
	}
	
	/**
	 * Replaces the default back behaviour so the device key goes through the same confirmation as
	 * the action-bar back control.
	 */
	@Override
	public void onBackPressed(){
		toShow();
	}
	
	private void toShow() {
		new AlertDialog(this).builder().setTitle("温馨提示")
				.setMsg("请确认您所设置或者修改的信息已经上传成功！")
				.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only this path closes the screen; the negative button's handler does
						// nothing itself.
						finish();
					}
				})
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				}).show();
	}
}
