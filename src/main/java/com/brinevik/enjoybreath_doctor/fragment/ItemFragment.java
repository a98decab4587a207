/*
 * Shows a swipe-to-refresh list of health articles for the category id passed as "NewsTypeId",
 * with a one-page image pager as the list header. The view is built once and reused. The presenter
 * loads the articles, delivery stores them and updateView attaches a new adapter, while
 * toShowLoading and toHideLoading drive the refresh spinner. Pulling to refresh calls
 * NewsInfoDaoImp.deleteNews with a request URL, the doctor id and the category id, then loads
 * again. Tapping a row opens the article's doctor URL and title in HealthCententActivity.
 */
package com.brinevik.enjoybreath_doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.activity.main.HealthCententActivity;
import com.brinevik.enjoybreath_doctor.adapter.NeedToReadAdapter;
import com.brinevik.enjoybreath_doctor.base.BaseFragment;
import com.brinevik.enjoybreath_doctor.bean.ActicleEntity;
import com.brinevik.enjoybreath_doctor.bean.AticlesItem;
import com.brinevik.enjoybreath_doctor.db.NewsInfoDaoImp;
import com.brinevik.enjoybreath_doctor.listener.PatientHealthListListener;
import com.brinevik.enjoybreath_doctor.presenter.HealthAticlesListPresenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemFragment extends BaseFragment<PatientHealthListListener, HealthAticlesListPresenter>
		implements PatientHealthListListener, SwipeRefreshLayout.OnRefreshListener {

	private View view = null;
	private ListView listView = null;
	private List<AticlesItem> list = new ArrayList<AticlesItem>();
	private NeedToReadAdapter mAdapter;
	private ViewPager newsViewPager = null;
	private View header;
	private SwipeRefreshLayout mSwipeRefreshLayout = null;
	private HealthAticlesListPresenter presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built only on the first call; later calls reuse the view and its list without loading
		// again.
		if (view == null) {
			view = inflater.inflate(R.layout.need_to_read, container, false);
			listView = (ListView) view.findViewById(R.id.need_to_read_listView);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(), HealthCententActivity.class);
					// The header holds position 0, so article rows start at 1; subtracting 1 maps
					// a tapped row back to its index in list.
					intent.putExtra("contentUrl", list.get(position - 1).getNewsDoctorUrl());
					intent.putExtra("title", list.get(position - 1).getTitle());
					startActivity(intent);
				}
			});

			// listView is passed only for layout params; false keeps the header detached until
			// addHeaderView.
			header = LayoutInflater.from(getActivity()).inflate(R.layout.listview_header, listView, false);
			newsViewPager = (ViewPager) header.findViewById(R.id.myViewPager);
			newsViewPager.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
			// Added before any adapter is set, which older Android versions require for header
			// views.
			listView.addHeaderView(header);
			mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
			mSwipeRefreshLayout.setOnRefreshListener(this);

			mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light, android.R.color.holo_orange_light,
					android.R.color.holo_red_light);
			initList();
		}
		// A reused view may still sit in its old container and must be detached before being
		// returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null)
			parent.removeView(view);
		return view;
	}

	private void initList() {
		presenter.getAticles();
	}

	class NewsPagerAdapter extends FragmentPagerAdapter {

		public NewsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			ExampleFragment ex = new ExampleFragment();
			Bundle bundle = new Bundle();
			// The page gets this fragment's own "PicUrl" argument, so this fragment's arguments
			// must not be null.
			bundle.putString("PicUrl", getArguments().getString("PicUrl"));
			ex.setArguments(bundle);
			return ex;
		}

		@Override
		public int getCount() {
			// The header pager always holds exactly one image page.
			return 1;
		}

	}

	@Override
	public void toShowLoading() {
		mSwipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void toHideLoading() {
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public String getHealthInfoTypeId() {
		return getArguments().getString("NewsTypeId");
	}

	@Override
	public void delivery(ActicleEntity entity) {
		// entity must be non-null; the click listener reads the list that is stored here.
		list = entity.getRows();
	}

	@Override
	public void updateView() {
		// A new adapter over the list stored at this moment replaces the previous one.
		mAdapter = new NeedToReadAdapter(getActivity(), list);
		listView.setAdapter(mAdapter);
	}

	@Override
	public void onRefresh() {
		// deleteNews runs first, keyed by the request URL, the stored doctor id and this
		// fragment's category id, and only then does initList ask for the articles again.
		new NewsInfoDaoImp(CustomApplication.getContext()).deleteNews(
				"http://www.health-portal.example/rdmp/api/newsdotcor/getNewsDoctorByTypeId.action",
				SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString(), getHealthInfoTypeId());
		initList();
	}

	@Override
	public void onStop() {
		// Only requests tagged "hhhhh" are cancelled when the fragment stops.
		CustomApplication.getHttpRequestQueue().cancelAll("hhhhh");
		super.onStop();
	}

	@Override
	protected HealthAticlesListPresenter createPresenter() {
		// initList calls through this field, so createPresenter must run before onCreateView first
		// builds the view.
		presenter = new HealthAticlesListPresenter();
		return presenter;
	}

}
