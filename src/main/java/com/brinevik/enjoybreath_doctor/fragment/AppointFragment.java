/*
 * Hosts three list fragments in a ViewPager under three tab labels, with a line image one third of
 * the screen wide that slides beneath the labels. Clicking a label selects its page through the
 * index stored in its tag, and selecting a page recolours the labels. While the pager scrolls, a
 * runnable posted to the handler computes the line's new left margin, and the handler applies it
 * on receiving the message, unless the fragment has been collected. setTabLineOfScreen1_3 runs
 * during setup, before any scrolling, because every margin is built from the width it sets.
 */
package com.brinevik.enjoybreath_doctor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppointFragment extends Fragment {

	// 布局
	private View view = null;

	// 切换器布局
	private ViewPager vp = null;

	// 划线
	private ImageView tabLine = null;

	// 默认的起始位置
	private int currentPageIndex = 0;

	// 屏幕宽度三分之一
	private int screen1_3 = 0;

	// 预约模块的三种类型
	private TextView[] tvs = new TextView[3];

	// 在主线程更新划线位置的Handler
	private Handler handler = new CustuomAppointHandler(this);

	// 静态Handler配合弱引用，避免持有Fragment造成泄漏
	private static class CustuomAppointHandler extends Handler {

		private WeakReference<AppointFragment> weakAppoint;

		public CustuomAppointHandler(AppointFragment f) {
			weakAppoint = new WeakReference<AppointFragment>(f);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The message carries the tab line's own LayoutParams object, already changed by the
			// runnable; setting it again makes the line lay out at the new margin.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) msg.obj;
			// 每次划动执行这条语句
			if (weakAppoint != null && weakAppoint.get() != null) {

				weakAppoint.get().tabLine.setLayoutParams(params);

			}

		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.frag_appoint, container, false);

		// 初始化布局
		initViews();

		return view;

	}

	/***
	 * @explain 初始化下三角自定义ViewPagerIndicator
	 * @return void
	 */
	private void initTextView() {

		// One listener serves all three labels and tells them apart by the index each carries as
		// its tag.
		TvOnclickListener linstener = new TvOnclickListener();

		// 第一个标签的TextView
		tvs[0] = (TextView) view.findViewById(R.id.needto_read);

		// 第二个标签的TextView
		tvs[1] = (TextView) view.findViewById(R.id.child_asthma);

		// 第三个标签的TextView
		tvs[2] = (TextView) view.findViewById(R.id.people_asthma);

		// Tags 0, 1 and 2 match the pager positions of the three fragments.
		for (int x = 0; x < tvs.length; x++) {
			tvs[x].setTag(x);
			tvs[x].setOnClickListener(linstener);
		}

		// 默认第一个被选中
		tvs[0].setTextColor(getResources().getColor(R.color.mainColor));

	}

	/***
	 * 初始化布局
	 * 
	 * @return void
	 */
	private void initViews() {

		vp = (ViewPager) view.findViewById(R.id.appiont_vp);
		tabLine = (ImageView) view.findViewById(R.id.tab_image_line);
		// 初始化下三角自定义弹出下拉ViewPagerIndicator
		initTextView();

		// 初始化下划线的宽度
		setTabLineOfScreen1_3();

		// The child fragment manager makes the three list fragments belong to this fragment.
		vp.setAdapter(new AppointPageAdapter(getChildFragmentManager()));

		/*
		 * 设置xViewPage界面滑动修改监听
		 */
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// currentPageIndex is written here and read by the scroll runnable to tell which
				// way the line is moving.
				currentPageIndex = position;
				// Every label goes grey before the selected one takes the main colour; until the
				// first selection only the first label is coloured.
				for (int x = 0; x < tvs.length; x++) {
					tvs[x].setTextColor(Color.GRAY);
				}
				tvs[position].setTextColor(getResources().getColor(
						R.color.mainColor));
			}

			@Override
			public void onPageScrolled(final int position,
					final float positionOffset, int positionOffsetPx) {

				// This is the line's live LayoutParams object, so the runnable edits it in place.
				final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tabLine
						.getLayoutParams();

				// Each scroll callback is worked on the main thread, in order. The result reaches
				// the view only through the handler.
				handler.post(new Runnable() {

					@Override
					public void run() {
						// 当位于第一个部分，向第二个部分滑动时
						if (currentPageIndex == 0 && position == 0) {
							// With a 1080-pixel screen screen1_3 is 360; on page 0 moving toward
							// page 1 with offset 0.5 the margin is 0.5 * 360 + 0 = 180.
							params.leftMargin = (int) (positionOffset
									* screen1_3 + currentPageIndex * screen1_3);

							// 当位于第二个部分，向第一个部分滑动时
						} else if (currentPageIndex == 1 && position == 0) {
							// Here position is the left page, 0, while the current page is 1, so
							// the line moves back as the offset falls; offset 0.75 gives (0.75 -
							// 1) * 360 + 360 = 270.
							params.leftMargin = (int) (((positionOffset - 1) * screen1_3) + currentPageIndex
									* screen1_3);

							// 当位于第二个部分，向第三个部分滑动时
						} else if (currentPageIndex == 1 && position == 1) {
							// Offset 0.25 from page 1 toward page 2 gives 0.25 * 360 + 360 = 450.
							params.leftMargin = (int) (positionOffset
									* screen1_3 + currentPageIndex * screen1_3);

							// 当位于第三个部分，向第二个部分滑动时
						} else if (currentPageIndex == 2 && position == 1) {
							// Offset 0.5 between pages 1 and 2 while page 2 is current gives (0.5
							// - 1) * 360 + 720 = 540.
							params.leftMargin = (int) (((positionOffset - 1) * screen1_3) + currentPageIndex
									* screen1_3);

							// 当位于第三个部分时
						} else if (currentPageIndex == 2 && position == 2) {
							// With no offset on the last page the margin is two thirds, 720 on
							// that screen.
							params.leftMargin = (int) (positionOffset
									* screen1_3 + currentPageIndex * screen1_3);
						}

						// Any other pairing, such as current page 2 with position 0, leaves the
						// margin unchanged, but the params are still sent.
						Message msg = new Message();
						msg.obj = params;
						handler.sendMessage(msg);

					}
				});

			}

			@Override
			public void onPageScrollStateChanged(int position) {

			}
		});

	}

	/***
	 * 
	 * @explain 初始化下三角自定义ViewPageIndicator的划线长度
	 * @return void
	 */

	public void setTabLineOfScreen1_3() {

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tabLine.getLayoutParams();

		DisplayMetrics dM = new DisplayMetrics();

		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dM);

		// Integer division: a width of 1080 gives 360, and so does 1081, leaving one spare pixel.
		screen1_3 = dM.widthPixels / 3;

		// The line's width equals the margin step, so each step moves it by its own width.
		params.width = screen1_3;

		tabLine.setLayoutParams(params);

	}

	private class AppointPageAdapter extends FragmentPagerAdapter {

		/**
		 * The three fragments are created once with the adapter, in the order AppointAllFragment,
		 * AppointPhoneFragment, AppointEinsrcshFragment, matching label indexes 0 to 2.
		 */
		private List<Fragment> list = new ArrayList<Fragment>();

		public AppointPageAdapter(FragmentManager fm) {
			super(fm);

			list.add(new AppointAllFragment());
			list.add(new AppointPhoneFragment());
			list.add(new AppointEinsrcshFragment());
		}

		@Override
		public Fragment getItem(int position) {

			return list.get(position);
		}

		@Override
		public int getCount() {

			return list.size();
		}

	}

	/***
	 * 
	 * @Explain 点击标签切换到对应页面
	 */

	class TvOnclickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag was stored as an Integer; its string form is parsed back to the page index.
			vp.setCurrentItem(Integer.parseInt(v.getTag().toString()));
		}
	}

	public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		/**
		 * Any page 0.15 or more from the centre, within one page width, stays at this scale.
		 */
		private static final float MIN_SCALE = 0.85f;
		/**
		 * The alpha a page has at MIN_SCALE; a scale of 0.9 gives 0.5 + (0.05 / 0.15) * 0.5, about
		 * 0.67.
		 */
		private static final float MIN_ALPHA = 0.5f;

		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();

			if (position < -1) { // [-Infinity,-1)
								// This page is way off-screen to the left.
				view.setAlpha(0);

			} else if (position <= 1) { // [-1,1]
				// Modify the default slide transition to shrink the page as
				// well
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				// For position 0.1 the scale is 0.9, so each margin is 5 percent of the page size,
				// and the page is shifted toward the centre by the horizontal margin less half the
				// vertical one.
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				if (position < 0) {
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}

				// Scale the page down (between MIN_SCALE and 1)
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

				// Fade the page relative to its size.
				view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE)
						/ (1 - MIN_SCALE) * (1 - MIN_ALPHA));

			} else { // (1,+Infinity]
						// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}

}
