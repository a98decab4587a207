/*
 * Shows appointment records of request type "2" in a list, using the same row layout and presenter
 * as the type-3 list, but its time column shows only a morning, afternoon or all-day label. On
 * each onResume it asks the presenter for the list. Through the listener methods it supplies the
 * doctor id and type, replaces its record list, rebinds the ListView and toggles a loading dialog.
 * Each row's find button starts AboutOrderActivity with that record's details, and stopping the
 * fragment cancels requests tagged "AppointAll".
 */
package com.brinevik.enjoybreath_doctor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

/***
 * 
 * @Explain 展示预约类型为2的预约列表
 */
public class AppointEinsrcshFragment extends
		BaseFragment<AppointAllListListener, DoctorAppointAllListPresenter>
		implements AppointAllListListener {
	/**
	 * Created in createPresenter and used by initList.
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

		// 导入布局
		rootView = inflater.inflate(R.layout.appoint_all_frag_view, container,
				false);

		// 初始化加载对话框与图片加载器
		initVolleyUtils();

		// 初始化listView
		initListView();

		return rootView;

	}

	/***
	 * 每次显示时刷新数据
	 * 
	 * @return void
	 */
	@Override
	public void onResume() {
		// Requests fresh data every time the fragment resumes, before the superclass handles the
		// resume.
		initList();
		super.onResume();
	}

	/***
	 * 
	 * @explain 初始化listView
	 * @return void
	 */

	public void initListView() {

		// Needs rootView, so it must run after the inflate in onCreateView.
		listView = (ListView) rootView.findViewById(R.id.appoint_all_listView);

	}

	/***
	 * 
	 * @explain 初始化数据
	 * @return void
	 */

	private void initList() {

		// Relies on createPresenter having set the field before the first resume.
		presenter.getAllList();

	}

	/***
	 * 初始化volley网络图片接收器
	 * 
	 * @return void
	 */

	private void initVolleyUtils() {

		// Built once per view creation and shared by both loading callbacks.
		loading = new DialogLoading(getActivity()).builder();

		// Avatar requests go through the application-wide queue, with a BitmapCache in front of
		// it.
		imageLoader = new ImageLoader(CustomApplication.getHttpRequestQueue(),
				new BitmapCache());

	}

	@Override
	public String getRsvdrid() {

		// Reads the doctor id stored under userDoctorInfoId, defaulting to an empty string.
		return SPUtils.get(CustomApplication.getContext(),
				"userDoctorInfoId", "").toString();

	}

	/***
	 * 
	 * @explain 获取申请预约的类型：2
	 * @return String
	 */
	@Override
	public String getRsvtype() {
		// Fixed request type for this tab; the all-records list uses "3".
		return "2";
	}

	/**
	 * 
	 * @explain 根据返回的数据进行更新列表数据源
	 * @return void
	 */
	@Override
	public void deliveryEntity(AppointAllListEntity entity) {
		// Replaces the list field outright; the entity and its redata are dereferenced directly,
		// so both must be non-null here.
		list = entity.getRedata().getRecord();
	}

	/***
	 * 
	 * @explain 更新列表
	 * @return void
	 */

	@Override
	public void upateView() {
		// The new adapter reads the outer list field on each call, so it shows the records stored
		// by the latest deliveryEntity.
		adapter = new AppointAllAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * 
	 * @explain 展示链接的显示框
	 * @see com.brinevik.enjoybreath_doctor.listener.AppointAllListListener#toShowLoading()
	 */

	@Override
	public void toShowLoading() {
		loading.show();
	}

	/**
	 * 
	 * @explain 隐藏加载对话框
	 * @see com.brinevik.enjoybreath_doctor.listener.AppointAllListListener#toHideLoading()
	 */

	@Override
	public void toHideLoading() {
		loading.hide();
	}

	@Override
	public void onStop() {
		// Cancels queued requests tagged "AppointAll" in the shared queue, the same tag the type-3
		// list cancels when it stops.
		CustomApplication.getHttpRequestQueue().cancelAll("AppointAll");
		super.onStop();
	}

	@Override
	protected DoctorAppointAllListPresenter createPresenter() {
		// Stores the presenter for initList as well as returning it.
		presenter = new DoctorAppointAllListPresenter();
		return presenter;
	}

	/***
	 * 
	 * 内部类listView的自定义Adapter
	 */

	class AppointAllAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Counts the current list field, not a copy taken when the adapter was built.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// All rows report id 0.
			return 0;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// Final so the click listener below captures this position's record.
			final AppointAllItem curItem = (AppointAllItem) getItem(position);

			// New rows are inflated and given a holder through setTag; recycled rows fetch it back
			// with getTag.
			if (convertView == null) {

				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.appint_all_list_item_view, parent, false);

				holder = new ViewHolder();

				// 头像图片获取
				holder.img = (ImageView) convertView.findViewById(R.id.patient_img);

				// 姓名获取
				holder.name = (TextView) convertView.findViewById(R.id.patient_name);

				// 年龄获取
				holder.age = (TextView) convertView.findViewById(R.id.patient_age);

				// 显示疾病类容
				holder.sick = (TextView) convertView.findViewById(R.id.patient_sick);

				// 查找预约的按钮
				holder.find = (TextView) convertView.findViewById(R.id.find_order);

				// 显示预约时间
				holder.time = (TextView) convertView.findViewById(R.id.appoint_time);

				// 是否执行
				holder.finished = (TextView) convertView.findViewById(R.id.is_finished);

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			// 给查找的按钮绑定点击事件
			holder.find.setOnClickListener(new View.OnClickListener() {

				// Set again on every bind so a recycled row opens the record it now shows.
				@Override
				public void onClick(View v) {

					// 跳转到订单详情界面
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
					// "1" gives the first label and anything else gives the second; svctype must
					// not be null for equals to be called on it.
					intent.putExtra("svctype", type);

					// 咨询单号
					intent.putExtra("svcrecodid", curItem.getSvcrecodid());

					// 取消标识
					intent.putExtra("svcchgflg", curItem.getSvcchgflg());

					// 服务状态
					intent.putExtra("svcstatus", curItem.getSvcstatus());

					startActivity(intent);
				}
			});

			// 给图片加载头像
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.img,
					R.drawable.mine_doc, R.drawable.mine_doc);

			// Loads the avatar from the fixed base address plus picUrl, decoded to at most 85 by
			// 85 pixels, with mine_doc shown while loading and on failure.
			imageLoader.get("http://www.doctor-app.example/" + curItem.getPicUrl(), listener,
					85, 85);

			holder.name.setText(curItem.getPatname());
			// An empty or null age is shown unchanged with no suffix; any other value gets 岁
			// appended, so "45" becomes "45岁".
			if (TextUtils.isEmpty(curItem.getPatage())) {

				holder.age.setText(curItem.getPatage());

			} else {
				holder.age.setText(curItem.getPatage() + "岁");
			}

			holder.sick.setText(curItem.getIllness());

			// Only two exact times are recognised: "08:00:00" shows the morning label 上午,
			// "14:00:00" shows the afternoon label 下午, and any other value, null included, shows
			// 全天.
			if ("08:00:00".equals(curItem.getSvctime())) {

				holder.time.setText("上午");

			} else if ("14:00:00".equals(curItem.getSvctime())) {
				holder.time.setText("下午");

			} else {
				holder.time.setText("全天");
			}

			// The status is shown as received, and no listener is attached to this view.
			holder.finished.setText(curItem.getStatus());
			holder.finished.setTextColor(Color.GREEN);

			return convertView;
		}

		/***
		 * 
		 * 自定义内部类
		 */

		class ViewHolder {

			// 头像
			ImageView img;

			// 名字
			TextView name;

			// 年龄
			TextView age;

			// 疾病类容
			TextView sick;

			// 查找按钮
			TextView find;

			// 预约时间
			TextView time;

			// 是否执行
			TextView finished;

		}

	}

}
