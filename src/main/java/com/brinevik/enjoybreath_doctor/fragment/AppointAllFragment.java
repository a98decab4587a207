/*
 * Shows appointment records of request type "3" in a list, one row per record with avatar, name,
 * age, illness, time and status. Each onResume asks the presenter for the list. Through the
 * AppointAllListListener methods the fragment hands over the doctor id and type, swaps in the
 * records from deliveryEntity, rebinds the ListView in upateView, and shows or hides a loading
 * dialog. Every row can start AboutOrderActivity, and rows whose status is 未完成 also offer a call
 * action that starts AboutPatientActivity; on stop, queued requests tagged "AppointAll" are
 * cancelled.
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
import com.brinevik.enjoybreath_doctor.activity.main.AboutPatientActivity;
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

public class AppointAllFragment extends
		BaseFragment<AppointAllListListener, DoctorAppointAllListPresenter>
		implements AppointAllListListener {

	/**
	 * Set only in createPresenter; while it is still null, initList makes no request.
	 */
	private DoctorAppointAllListPresenter presenter;

	// 导入布局
	private View rootView = null;

	// 展示全部预约列表
	private ListView listView = null;

	// 自定义listView展示
	private AppointAllAdapter adapter = null;

	// 接受数据
	private List<AppointAllItem> list = new ArrayList<AppointAllItem>();

	// 加载图片
	private ImageLoader imageLoader = null;

	// Loading对话框
	private DialogLoading loading = null;

	/**
	 * The dialog and image loader are prepared before the list view is looked up, and both exist
	 * before onResume starts the first request; findViewById needs rootView to be inflated first.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 导入布局
		rootView = inflater.inflate(R.layout.appoint_all_frag_view, container,
				false);
		// 初始化volley图片加载发器
		initVolleyUtils();
		// 初始化listView
		initListView();

		return rootView;

	}

	/**
	 * 
	 * @explain 初始化第一个列表
	 * @return void
	 */

	public void initListView() {

		listView = (ListView) rootView.findViewById(R.id.appoint_all_listView);

	}

	@Override
	public void onResume() {

		// Runs on every resume, so coming back from a detail screen requests the records again;
		// the request starts before the superclass call.
		initList();
		super.onResume();
	}

	/**
	 * 
	 * @explain 初始化数据
	 * @return void
	 */

	private void initList() {

		// The guard keeps a resume that happens before createPresenter has run from failing on a
		// null presenter.
		if (presenter != null) {
			presenter.getAllList();
		}

	}

	/***
	 * 
	 * @Explain 初始化加载对话框与带缓存的图片加载器
	 * @return void
	 */

	private void initVolleyUtils() {

		// Built once per view creation and reused by toShowLoading and toHideLoading.
		loading = new DialogLoading(getActivity()).builder();

		// Avatar requests share the application-wide request queue, and the loader looks in the
		// BitmapCache before fetching.
		imageLoader = new ImageLoader(CustomApplication.getHttpRequestQueue(),
				new BitmapCache());

	}

	/***
	 * 
	 * @explain 获取医生的ID
	 * @return String
	 */

	@Override
	public String getRsvdrid() {

		// Reads the doctor id stored under key userDoctorInfoId, with an empty string as the
		// default, and returns its string form.
		return SPUtils.get(CustomApplication.getContext(),
				"userDoctorInfoId", "").toString();

	}

	/***
	 * 
	 * @explain 获取申请类型为3的全部申请
	 * @return String
	 */

	@Override
	public String getRsvtype() {
		// Fixed request type for this tab; the type-2 list returns "2".
		return "3";
	}

	/**
	 * 
	 * @Explain 获取数据源
	 * @return void
	 */

	@Override
	public void deliveryEntity(AppointAllListEntity entity) {
		// A null entity or null redata leaves the previous records in place; otherwise the
		// returned record list replaces the field outright instead of being merged.
		if (entity != null && entity.getRedata() != null) {
			list = entity.getRedata().getRecord();
		}

	}

	/**
	 * 
	 * @Explain 更新界面
	 * @return void
	 */

	@Override
	public void upateView() {
		// A new adapter is built on each update, and it reads the outer list field on every call,
		// so it shows whatever deliveryEntity last stored; deliveryEntity has to run first for new
		// data to appear.
		adapter = new AppointAllAdapter();
		if (listView != null) {
			listView.setAdapter(adapter);
		}

	}

	/**
	 * 
	 * @Explain 展示加载Dialog
	 * @return void
	 */

	@Override
	public void toShowLoading() {
		loading.show();
	}

	/**
	 * 
	 * @Explain 隐藏加载Dialog
	 * @return void
	 */

	@Override
	public void toHideLoading() {
		loading.hide();

	}

	@Override
	public void onStop() {
		// Cancels every request in the shared queue tagged "AppointAll", so their responses are
		// not delivered after the fragment stops.
		CustomApplication.getHttpRequestQueue().cancelAll("AppointAll");
		super.onStop();
	}

	/**
	 * 自定义Adapter
	 * 
	 */
	class AppointAllAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Follows the current list field, which deliveryEntity may have replaced since the
			// adapter was built.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// Final so the click listeners created below capture the record for this position.
			final AppointAllItem curItem = (AppointAllItem) getItem(position);

			// A recycled row reuses the holder stored in its tag, avoiding repeated findViewById
			// calls; a new row is inflated and gets its holder through setTag.
			if (convertView == null) {

				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.appint_all_list_item_view, parent, false);

				holder = new ViewHolder();

				// 借用头像图像
				holder.img = (ImageView) convertView.findViewById(R.id.patient_img);

				// 借用姓名
				holder.name = (TextView) convertView.findViewById(R.id.patient_name);

				// 借用年龄
				holder.age = (TextView) convertView.findViewById(R.id.patient_age);

				// 借用类容
				holder.sick = (TextView) convertView.findViewById(R.id.patient_sick);

				// 查找订单
				holder.find = (TextView) convertView.findViewById(R.id.find_order);

				// 获取预约时间
				holder.time = (TextView) convertView.findViewById(R.id.appoint_time);

				// 状态
				holder.finished = (TextView) convertView.findViewById(R.id.is_finished);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 给查找办订单the Button 绑定点击事件
			holder.find.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The listener is set again on every bind so a recycled row opens the record
					// it now shows; the order screen gets the patient name under svcname plus
					// date, time, duration, record id, cancel flag and status.
					Intent intent = new Intent(getActivity(),
							AboutOrderActivity.class);

					// 内容
					intent.putExtra("svcname", curItem.getPatname());

					// 日期
					intent.putExtra("svcdate", curItem.getSvcdate());

					// 时间
					intent.putExtra("svctime", curItem.getSvctime());

					// 时长
					intent.putExtra("svcduration", curItem.getSvcduration());

					// 类型
					String type = curItem.getSvctype().equals("1") ? "通话"
							: "多点执业";
					// svctype "1" maps to the first label and any other value to the second;
					// because equals is called on the value, the record must carry a non-null
					// svctype.
					intent.putExtra("svctype", type);

					// 咨询单号
					intent.putExtra("svcrecodid", curItem.getSvcrecodid());

					// 取消标志
					intent.putExtra("svcchgflg", curItem.getSvcchgflg());

					// svcstatus 服务状态
					intent.putExtra("svcstatus", curItem.getSvcstatus());

					startActivity(intent);

				}
			});

			// mine_doc serves as both the default and the error image, so a row shows it while
			// loading and when the fetch fails.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.img,
					R.drawable.mine_doc, R.drawable.mine_doc);

			// The address is the fixed base followed by picUrl, and the 85 by 85 arguments cap the
			// size of the decoded bitmap.
			imageLoader.get("http://www.doctor-app.example/" + curItem.getPicUrl(), listener,
					85, 85);

			// 设置预约时间
			holder.time.setText(curItem.getSvcdate() + " "
					+ curItem.getSvctime());

			// 设置名字
			holder.name.setText(curItem.getPatname());

			// The suffix is appended as is, so an empty age shows only 岁.
			holder.age.setText(curItem.getPatage() + "岁");

			// 设置疾病类容
			holder.sick.setText(curItem.getIllness());

			// 设置状态
			if ("未完成".equals(curItem.getStatus())) {
				// Only an exact 未完成 status gets the call action; the constant-first comparison
				// sends a null status to the else branch.
				holder.finished.setText("打电话");
				holder.finished.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the patient screen with the avatar address, illness, age, patient
						// id, name, cancel flag and status.
						Intent intent = new Intent(getActivity(),
								AboutPatientActivity.class);
						// 添加头像的url
						intent.putExtra("patientUrl", "http://www.doctor-app.example/"
								+ curItem.getPicUrl());

						// 病症
						intent.putExtra("illness", curItem.getIllness());

						// 年纪
						intent.putExtra("age", curItem.getPatage());

						// 患者ID
						intent.putExtra("userPatientInfoId", curItem.getPatid());

						// 患者姓名
						intent.putExtra("patientName", curItem.getPatname());

						// 服务取消标志
						intent.putExtra("svcchgflg", curItem.getSvcchgflg());

						// 服务状态
						intent.putExtra("svcstatus ", curItem.getSvcstatus());

						startActivity(intent);

					}
				});
			} else {
				// Other statuses are shown as text and the listener is cleared, because a recycled
				// row may still carry the call listener of an unfinished record.
				holder.finished.setText(curItem.getStatus());
				holder.finished.setOnClickListener(null);
			}
			// Applied on every bind, in both branches.
			holder.finished.setTextColor(Color.GREEN);

			return convertView;
		}

		class ViewHolder {

			// 头像
			ImageView img;

			// 姓名
			TextView name;

			// 年龄
			TextView age;

			// 疾病
			TextView sick;

			// 查找按钮
			TextView find;

			// 预约时间
			TextView time;

			// 是否执行
			TextView finished;

		}

	}

	/**
	 * 
	 * @Explain 创建Presenter
	 * @return DoctorAppointAllListPresenter
	 */

	@Override
	protected DoctorAppointAllListPresenter createPresenter() {
		// Kept in the field that initList checks and uses.
		presenter = new DoctorAppointAllListPresenter();
		return presenter;
	}

}
