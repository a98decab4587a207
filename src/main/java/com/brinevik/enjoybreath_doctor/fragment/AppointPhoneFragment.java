/*
 * Lists the signed-in doctor's appointment records in a ListView and opens a detail screen for a
 * chosen row. Each resume asks the presenter for the list. The listener methods are the
 * presenter's callbacks: getRsvdrid and getRsvtype supply request values, deliveryEntity receives
 * the result, upateView attaches a fresh adapter, and toShowLoading and toHideLoading drive one
 * reusable dialog. The adapter reads the list field directly, so whatever list is held when
 * getView runs decides the rows shown. Requests tagged "AppointAll" are cancelled on stop.
 */
package com.brinevik.enjoybreath_doctor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.activity.main.AboutOrderActivity;
import com.brinevik.enjoybreath_doctor.base.BaseFragment;
import com.brinevik.enjoybreath_doctor.bean.AppointAllItem;
import com.brinevik.enjoybreath_doctor.bean.AppointAllListEntity;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.AppointAllListListener;
import com.brinevik.enjoybreath_doctor.presenter.DoctorAppointAllListPresenter;
import com.brinevik.enjoybreath_doctor.utils.BitmapCache;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class AppointPhoneFragment extends BaseFragment<AppointAllListListener, DoctorAppointAllListPresenter> implements AppointAllListListener {

	/**
	 * Set in onCreateView; initListView looks the ListView up inside it, so the inflate must come
	 * first.
	 */
	private View rootView = null;
	/**
	 * Set only in createPresenter; initList calls through it, so createPresenter must have run
	 * before the first onResume.
	 */
	private DoctorAppointAllListPresenter presenter;
	private ListView listView = null;
	private AppointAllAdapter adapter = null;
	/**
	 * Starts empty so getCount returns 0 before any result; deliveryEntity swaps in the response's
	 * record list.
	 */
	private List<AppointAllItem> list = new ArrayList<AppointAllItem>();
	private ImageLoader imageLoader = null;
	private DialogLoading loading = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.appoint_all_frag_view, container,
				false);
		// Both the dialog and the image loader exist before any request starts, because onResume
		// always follows onCreateView.
		initVolleyUtils();
		initListView();
		return rootView;
	}

	@Override
	public void onResume() {
		// Runs on every resume, so coming back to this fragment reloads the list.
		initList();
		super.onResume();
	}

	public void initListView() {

		listView = (ListView) rootView.findViewById(R.id.appoint_all_listView);
	}

	private void initList() {

		presenter.getAllList();
	}

	// 初始化网络请求

	private void initVolleyUtils() {
		// Built once here and reused by every toShowLoading and toHideLoading call.
		loading = new DialogLoading(getActivity()).builder();
		// Volley image loader on the app-wide request queue, with BitmapCache as its image cache.
		imageLoader = new ImageLoader(CustomApplication.getHttpRequestQueue(),
				new BitmapCache());

	}

	@Override
	public String getRsvdrid() {

		// Saved doctor id, or an empty string when none has been stored.
		return SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId",
				"").toString();
	}

	@Override
	public String getRsvtype() {
		// Constant service type handed to the presenter for this list.
		return "1";
	}

	@Override
	public void deliveryEntity(AppointAllListEntity entity) {
		// A null entity or a null redata leaves the previous list in place, so the rows from the
		// last good load stay.
		if (entity != null) {
			if (entity.getRedata() != null) {
				list = entity.getRedata().getRecord();
			}
		}

	}

	@Override
	public void upateView() {
		// A new adapter on every update makes the ListView rebuild from the list held at that
		// moment.
		adapter = new AppointAllAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public void toShowLoading() {

		loading.show();
	}

	@Override
	public void toHideLoading() {

		loading.hide();
	}

	class AppointAllAdapter extends BaseAdapter {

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

			// Every row reports id 0; nothing in this fragment reads item ids.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Final so the click listener below captures this row's item.
			final AppointAllItem curItem = (AppointAllItem) getItem(position);
			ViewHolder viewHolder = null;

			// Row views are inflated and searched once, and the holder rides on the view's tag;
			// recycled views only fetch the holder.
			if (convertView == null) {

				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.appint_all_list_item_view, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.img = (ImageView) convertView
						.findViewById(R.id.patient_img);
				viewHolder.name = (TextView) convertView
						.findViewById(R.id.patient_name);
				viewHolder.age = (TextView) convertView
						.findViewById(R.id.patient_age);
				viewHolder.sick = (TextView) convertView
						.findViewById(R.id.patient_sick);
				viewHolder.find = (TextView) convertView
						.findViewById(R.id.find_order);
				viewHolder.time = (TextView) convertView
						.findViewById(R.id.appoint_time);

				viewHolder.finished = (TextView) convertView
						.findViewById(R.id.is_finished);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// bound on every call so a recycled row opens its current item
			viewHolder.find.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(getActivity(),
							AboutOrderActivity.class);
					intent.putExtra("svcname", curItem.getPatname());
					intent.putExtra("svcdate", curItem.getSvcdate());
					intent.putExtra("svctime", curItem.getSvctime());
					intent.putExtra("svcduration", curItem.getSvcduration());
					intent.putExtra(
							"svctype",
							curItem.getSvctype().equals("1") ? "通话"
									: "多点执业");
					intent.putExtra("svcrecodid", curItem.getSvcrecodid());
					intent.putExtra("svcchgflg", curItem.getSvcchgflg());
					intent.putExtra("svcstatus", curItem.getSvcstatus());
					startActivity(intent);
				}
			});

			// The same drawable serves as placeholder and error image, so a row shows it while
			// loading and when loading fails.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(
					viewHolder.img, R.drawable.mine_doc, R.drawable.mine_doc);
			// picUrl is appended to a fixed host, and the decoded image is limited to at most 85
			// by 85 pixels.
			imageLoader.get(
					"http://www.clinic-host.example/" + curItem.getPicUrl(), listener,
					85, 85);
			viewHolder.time.setText(curItem.getSvcdate() + " "
					+ curItem.getSvctime());
			viewHolder.name.setText(curItem.getPatname());
			viewHolder.age.setText(curItem.getPatage() + "岁");
			viewHolder.sick.setText(curItem.getIllness());
			viewHolder.finished.setText(curItem.getStatus());
			// Status text is green whatever its value.
			viewHolder.finished.setTextColor(Color.GREEN);

			return convertView;
		}

		/**
		 * Caches one row's views so getView does not search the layout again for recycled rows.
		 */
		class ViewHolder {
			ImageView img;
			TextView name;
			TextView age;
			TextView sick;
			TextView time;
			TextView finished;
			TextView find;
		}
	}

	@Override
	public void onStop() {
		// Only requests tagged "AppointAll" are cancelled here; requests under other tags keep
		// running.
		CustomApplication.getHttpRequestQueue().cancelAll("AppointAll");
		super.onStop();
	}

	@Override
	protected DoctorAppointAllListPresenter createPresenter() {

		presenter = new DoctorAppointAllListPresenter();
		return presenter;
	}
}
