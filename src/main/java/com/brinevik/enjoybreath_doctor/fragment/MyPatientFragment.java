/*
 * Lists the patients of the signed-in doctor. On create it asks the presenter for the list.
 * deliveryEntity stores and sorts the rows, and upateView attaches a new adapter over them.
 * Tapping a row opens AboutPatientActivity with that patient's details. Photos load through a
 * Volley ImageLoader backed by an in-memory BitmapCache.
 */
package com.brinevik.enjoybreath_doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.activity.main.AboutPatientActivity;
import com.brinevik.enjoybreath_doctor.base.BaseFragment;
import com.brinevik.enjoybreath_doctor.bean.PatientItem;
import com.brinevik.enjoybreath_doctor.bean.PatientListEntity;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.GetPatientListListener;
import com.brinevik.enjoybreath_doctor.presenter.GetPatientListPresenter;
import com.brinevik.enjoybreath_doctor.utils.BitmapCache;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.PinyinComparator;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的患者：关注了该医生的患者，按姓名首字母排序，点击进入患者档案
 */
public class MyPatientFragment extends BaseFragment<GetPatientListListener, GetPatientListPresenter>
		implements GetPatientListListener {

	private ListView listView = null;
	/**
	 * Shared by the click handler and the adapter. Positions in both refer to this list after
	 * sorting.
	 */
	private List<PatientItem> rows = new ArrayList<PatientItem>();
	private DialogLoading loading = null;
	private ImageLoader imageLoader = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_mypatient, container, false);
		// Built once per view creation; the presenter shows and hides it through toShowLoading and
		// toHideLoading.
		loading = new DialogLoading(getActivity()).builder();
		// Each fragment view gets its own cache, so cached photos are not kept across recreations.
		imageLoader = new ImageLoader(CustomApplication.getHttpRequestQueue(), new BitmapCache());
		listView = (ListView) view.findViewById(R.id.patient_listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Reads from the sorted rows, so the tapped position matches what the adapter
				// drew.
				PatientItem item = rows.get(position);
				Intent intent = new Intent(getActivity(), AboutPatientActivity.class);
				// The photo path from the item is appended to a fixed server prefix. The same
				// prefix is used in the adapter's image request.
				intent.putExtra("patientUrl", "http://www.doctor-app.example/" + item.getPatientUrl());
				intent.putExtra("illness", item.getIllness());
				intent.putExtra("age", item.getPatage());
				intent.putExtra("userPatientInfoId", item.getUserPatientInfoId());
				intent.putExtra("patientName", item.getName());
				startActivity(intent);
			}
		});
		// mPresenter belongs to the base class, and createPresenter supplies it. The results come
		// back through deliveryEntity and upateView.
		mPresenter.toGetPatientList();
		return view;
	}

	@Override
	protected GetPatientListPresenter createPresenter() {
		return new GetPatientListPresenter();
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
	public String getUserDoctorsInfoId() {
		// The doctor id saved in SharedPreferences under "userDoctorInfoId". It falls back to an
		// empty string when none is stored.
		return SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString();
	}

	@Override
	public void deliveryEntity(PatientListEntity e) {
		// Sorted in place with PinyinComparator before any adapter is built from it.
		rows = e.getRedata().getRows();
		Collections.sort(rows, new PinyinComparator());
	}

	@Override
	public void toSuc() {
	}

	@Override
	public void upateView() {
		// A fresh adapter on each call makes the list pick up the new rows reference.
		listView.setAdapter(new PatientAdapter());
	}

	private class PatientAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflates only when no recycled row is offered; every field below is set again on
				// reuse.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.patient_list_item, parent, false);
			}
			PatientItem item = rows.get(position);
			((TextView) convertView.findViewById(R.id.patient_letter)).setText(item.getFirstletters());
			((TextView) convertView.findViewById(R.id.patient_name)).setText(item.getName());
			((TextView) convertView.findViewById(R.id.patient_age)).setText(item.getPatage() + "岁");
			((TextView) convertView.findViewById(R.id.patient_sick)).setText(item.getIllness());
			ImageView photo = (ImageView) convertView.findViewById(R.id.patient_img);
			// Loads at most 85x85 pixels. mine_doc is shown while loading and again if the load
			// fails.
			imageLoader.get("http://www.doctor-app.example/" + item.getPatientUrl(),
					ImageLoader.getImageListener(photo, R.drawable.mine_doc, R.drawable.mine_doc), 85, 85);
			return convertView;
		}
	}
}
