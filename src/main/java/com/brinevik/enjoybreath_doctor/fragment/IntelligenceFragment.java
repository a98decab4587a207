/*
 * Hosts tabbed pages built from health category rows, and also handles push-token saving and an
 * app-update prompt. onCreateView reuses one inflated view and asks the presenter for the rows,
 * and for token saving when no token flag is stored. Callbacks then store rows in delivery;
 * updateView builds the tabbed pager and asks the presenter for an update check, whose answer
 * arrives in upateView as a dialog. The getters supply request values to the presenter, and onStop
 * cancels requests under three tags.
 */
package com.brinevik.enjoybreath_doctor.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.message.UmengRegistrar;
import com.viewpagerindicator.TabPageIndicator;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.adapter.TabPageIndicatorAdapter;
import com.brinevik.enjoybreath_doctor.base.BaseFragment;
import com.brinevik.enjoybreath_doctor.bean.HealthEntity;
import com.brinevik.enjoybreath_doctor.bean.HealthItem;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.custom.MyDialogFragment;
import com.brinevik.enjoybreath_doctor.listener.HealthInfoListener;
import com.brinevik.enjoybreath_doctor.presenter.HealthInfoPresenter;
import com.brinevik.enjoybreath_doctor.utils.AppUtils;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceFragment extends BaseFragment<HealthInfoListener, HealthInfoPresenter>
		implements HealthInfoListener {

	private View view = null;
	private HealthInfoPresenter presenter;
	private ViewPager viewPager;
	private DialogLoading loading = null;
	private List<HealthItem> rows = new ArrayList<HealthItem>();
	/**
	 * Selected tab index, kept across pager rebuilds so the indicator reopens on the same tab.
	 */
	private int currentPage = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initLoading();
		// The view survives between onCreateView calls; it is detached from any old parent before
		// being returned, because a view that still has a parent cannot be added to another.
		if (view == null) {
			view = inflater.inflate(R.layout.health_view, container, false);
		}
		viewPager = (ViewPager) view.findViewById(R.id.health_viewPager);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		// Requested on every onCreateView, so the tabs reload whenever the view is created again.
		presenter.getHealth();
		// A non-empty "push_token" entry is the mark left by saveTokenSuc, so the token is saved
		// only until one save succeeds.
		if (TextUtils.isEmpty(SPUtils.get(CustomApplication.getContext(), "push_token", "").toString())) {
			presenter.toSaveToken();
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initLoading() {
		loading = new DialogLoading(getActivity()).builder();
	}

	private void initAndSetPrettyViewPager() {// 初始化和设置带标识的ViewPager
		TabPageIndicator indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
		// Uses the child fragment manager because the tab pages are nested inside this fragment.
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getChildFragmentManager(),
				rows);
		viewPager.setAdapter(adapter);
		// Opens on currentPage; the listener below keeps that index up to date.
		indicator.setViewPager(viewPager, currentPage);
		indicator.setVisibility(View.VISIBLE);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void toShowLoading() {
		loading.show();
	}

	@Override
	public void toHideLoading() {
		loading.hide();
	}

	@Override
	public void delivery(HealthEntity entity) {
		// entity must be non-null; initAndSetPrettyViewPager reads these rows, so delivery has to
		// come before updateView.
		rows = entity.getRows();
	}

	@Override
	public void updateView() {
		initAndSetPrettyViewPager();
		presenter.upate();
	}

	@Override
	public void onStop() {
		CustomApplication.getHttpRequestQueue().cancelAll("inttlligence");
		CustomApplication.getHttpRequestQueue().cancelAll("upate");
		CustomApplication.getHttpRequestQueue().cancelAll("saveToken");
		super.onStop();
	}

	@Override
	protected HealthInfoPresenter createPresenter() {
		presenter = new HealthInfoPresenter();
		return presenter;
	}

	@Override
	public String getRdtType() {
		return "2";
	}

	@Override
	public String getRdtToken() {
		// Device registration id from the Umeng registrar.
		String device_token = UmengRegistrar.getRegistrationId(getActivity());
		return device_token;
	}

	@Override
	public void saveTokenSuc() {
		// Stores the fixed text "token" as a flag rather than the id itself; onCreateView only
		// checks that it is non-empty.
		SPUtils.put(CustomApplication.getContext(), "push_token", "token");
	}

	@Override
	public String getPatId() {
		return SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString();
	}

	@Override
	public String getRdtSysType() {
		return "2";
	}

	@Override
	public String getVersion() {
		return AppUtils.getVersionName(CustomApplication.getContext());
	}

	@Override
	public String getPlatform() {
		return "Android";
	}

	@Override
	public String getClient() {
		return "doc";
	}

	@Override
	public void upateView(String apkUrl, String version) {
		// An existing "dialog" fragment is removed in the same transaction, so only one update
		// dialog shows; the back-stack entry lets Back undo the transaction.
		FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
		Fragment prev = getActivity().getFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		MyDialogFragment newFragment = MyDialogFragment.newInstance(0, apkUrl, version);
		newFragment.show(ft, "dialog");
	}
}
