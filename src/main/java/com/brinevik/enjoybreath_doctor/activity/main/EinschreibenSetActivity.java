/*
 * Shows a doctor's weekly appointment schedule as seven weekday groups in an ExpandableListView
 * and saves each change as soon as it is made. The shared time list is the model. Index 0 is
 * Sunday through index 6 for Saturday, matching weekdays, and each day's child list ends with a
 * placeholder item labelled "添加" that opens the add form. The listener callbacks fill this model:
 * delivery rebuilds it from the loaded entity, noAppointProjs seeds an empty week, and updateView
 * attaches the adapter. Tapping a child opens EinschreibenKindsOfActivity for a result.
 * onActivityResult applies the returned insert, update or delete to time, refreshes the list and
 * calls toSet, while getTime turns time into the JSON body.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.bean.DuringItem;
import com.brinevik.enjoybreath_doctor.bean.DuringItem2;
import com.brinevik.enjoybreath_doctor.bean.EinschListEntity;
import com.brinevik.enjoybreath_doctor.bean.EinschreibenBigEntity2;
import com.brinevik.enjoybreath_doctor.bean.WeekProjItem;
import com.brinevik.enjoybreath_doctor.bean.WeekProjItem2;
import com.brinevik.enjoybreath_doctor.custom.AlertDialog;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.EinschreibenListListener;
import com.brinevik.enjoybreath_doctor.presenter.EinschreibenListPrensenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class EinschreibenSetActivity extends MVPBaseActivity<EinschreibenListListener, EinschreibenListPrensenter> implements EinschreibenListListener{

	private ExpandableListView eListView = null;
	private EinschreibenAdapter adapter;
	/**
	 * The adapter reads this field directly on every call, so replacing the list in delivery or
	 * initList takes effect on the next refresh.
	 */
	private List<WeekProjItem> time;
	private DialogLoading loading;
	private EinschreibenListPrensenter einsrchListPrensenter;

	/**
	 * Group labels by index. delivery and getTime both rely on Sunday being index 0.
	 */
	private String[] weekdays = {"周日","周一","周二","周三","周四","周五","周六"};
	
	/**
	 * Set by noAppointProjs and reported by getEditType as "add" when true and "edit" otherwise.
	 */
	private boolean isAdd = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.einschreiben_set_view);
		setActionBarStyle();
		initLoading();
		initListView();
	}
	
	private void initLoading() {

		loading = new DialogLoading(this).builder();
	}

	/**
	 * Seeds seven days that each hold only the placeholder, so every group shows its add row even
	 * when nothing is scheduled.
	 */
	private void initList() {
		
		time = new ArrayList<WeekProjItem>();
		
		for (int x = 0; x < 7; x++) {
			
			List<DuringItem> duringItems = new ArrayList<DuringItem>();
			duringItems.add(new DuringItem("添加", "", ""));
			time.add(new WeekProjItem(weekdays[x], duringItems));
		}
	}
	
	private void initListView() {

		eListView = (ExpandableListView) findViewById(R.id.eListView);
		
		// Relies on createPresenter having already set einsrchListPrensenter. The list itself is
		// built later in the callbacks, not here.
		einsrchListPrensenter.getEinschList();
	}
	
/**
 * 设置actionbar样式
 */
	private void setActionBarStyle() {
		// 获取ActionBar  
			ActionBar actionBar = getActionBar();  
			actionBar.setTitle(null);  
				
			//  加载自定义布局  
			View view = LayoutInflater.from(this).inflate(R.layout.complete_someone_info_actionbar_style,  
					new RelativeLayout(this), true);  
			actionBar.setDisplayShowCustomEnabled(true);  
			actionBar.setCustomView(view);  
			actionBar.setDisplayShowHomeEnabled(false);  
					
			//  返回键  
			ImageButton backBtn = (ImageButton) view.findViewById(R.id.complete_someone_info_back);  
			backBtn.setOnClickListener(new OnClickListener() {  
				@Override  
				public void onClick(View v) {  
					finish();  
				}  
			});  
			// 完成键
			TextView centerTitle = (TextView)view.findViewById(R.id.center_title);
			centerTitle.setText("多点执业设置");
			
			// The button is hidden, so its toSet listener only fires if its visibility is changed.
			Button changeIcon = (Button) view.findViewById(R.id.complete);
			changeIcon.setVisibility(View.GONE);
			changeIcon.setText("完成");
			
			changeIcon.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View arg0) {
					einsrchListPrensenter.toSet();
				}
			});
			
		
	}
	
	class EinschreibenAdapter extends BaseExpandableListAdapter{

		@Override
		public int getGroupCount() {
			return time.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return time.get(groupPosition).getPeriods().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return time.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return time.get(groupPosition).getPeriods().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			WeekProjItem curGroupItem = (WeekProjItem) getGroup(groupPosition);
			convertView = LayoutInflater.from(EinschreibenSetActivity.this).inflate(R.layout.group, null);
			TextView weekDay = (TextView) convertView.findViewById(R.id.week_day);
			weekDay.setText(curGroupItem.getWeekday());
			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {


			final DuringItem curChlicdItem = (DuringItem) getChild(groupPosition, childPosition);
			convertView = LayoutInflater.from(EinschreibenSetActivity.this).inflate(R.layout.child, null);
			TextView buket = (TextView)convertView.findViewById(R.id.time_value);
			TextView buket_key = (TextView)convertView.findViewById(R.id.time_key);
			TextView address = (TextView)convertView.findViewById(R.id.address_value);
			TextView address_key = (TextView)convertView.findViewById(R.id.address_key);
			TextView num = (TextView)convertView.findViewById(R.id.num_value);
			TextView num_key = (TextView)convertView.findViewById(R.id.num_key);

			// The last child of each day is the placeholder. Only its key label stays visible,
			// showing the placeholder text on the main color.
			if(childPosition == time.get(groupPosition).getPeriods().size()-1){
				buket.setVisibility(View.GONE);
				address.setVisibility(View.GONE);
				address_key.setVisibility(View.GONE);
				num.setVisibility(View.GONE);
				num_key.setVisibility(View.GONE);

				buket_key.setText(curChlicdItem.getBucket());
				convertView.setBackgroundColor(getResources().getColor(R.color.mainColor));
			}else{
				buket.setText(curChlicdItem.getBucket());
				address.setText(curChlicdItem.getLocat());
				num.setText(curChlicdItem.getNum());
			}
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(EinschreibenSetActivity.this ,EinschreibenKindsOfActivity.class );
					// The placeholder sends add=true with no values, so the form opens blank. A
					// real slot sends its current values for editing. Request code 1 is the one
					// onActivityResult accepts.
					if(childPosition == time.get(groupPosition).getPeriods().size()-1){
						intent.putExtra("add", true);
					}else{
						intent.putExtra("add", false);
						intent.putExtra("time", curChlicdItem.getBucket());
						intent.putExtra("place", curChlicdItem.getLocat());
						intent.putExtra("num", curChlicdItem.getNum());
					}
					intent.putExtra("groupPos", groupPosition);
					intent.putExtra("childPos", childPosition);
					startActivityForResult(intent, 1);
				}
			});
			
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK && requestCode == 1){
			// getInt returns an int, so remove(int) deletes the item by index at childPos.
			if(data.getExtras().getBoolean("delete")){//删除
				time.get(data.getExtras().getInt("groupPos")).getPeriods().remove(data.getExtras().getInt("childPos"));
				

			}else if(data.getExtras().getBoolean("add")){
				// Inserting at index 0 keeps the placeholder last. For example, Monday [上午, 添加]
				// plus a new 全天 slot becomes [全天, 上午, 添加].
				time.get(data.getExtras().getInt("groupPos")).getPeriods().add(0,
						new DuringItem(data.getExtras().getString("time"),
								data.getExtras().getString("place"), data.getExtras().getString("num")));
				
			}else{
				
				/**
				 * bucket 上下午
				 */
				time.get(data.getExtras().getInt("groupPos")).getPeriods().get(data.getExtras().getInt("childPos")).setBucket(data.getExtras().getString("time"));
				time.get(data.getExtras().getInt("groupPos")).getPeriods().get(data.getExtras().getInt("childPos")).setLocat(data.getExtras().getString("place"));
				time.get(data.getExtras().getInt("groupPos")).getPeriods().get(data.getExtras().getInt("childPos")).setNum(data.getExtras().getString("num"));
			}
			
			adapter.notifyDataSetChanged();
			
			// Every accepted change is pushed at once; this screen has no separate save step.
			einsrchListPrensenter.toSet();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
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
	public void toSuccess() {
		new AlertDialog(this).builder()
		.setMsg("恭喜！预约设置成功")
		.setNegativeButton("确定", new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		}).show();
		
		
	}

	@Override
	public void toFailed() {
	}

	@Override
	public void delivery(Object obj) {
			// Starts from seven empty days, so days absent from the response stay empty until the
			// final pass.
			EinschListEntity einEntity = (EinschListEntity)obj;
			
			time = new ArrayList<WeekProjItem>();
			
			for(int x = 0 ; x < 7 ; x++){
				List<DuringItem> durItmes = new ArrayList<DuringItem>();
				
				time.add(new WeekProjItem(weekdays[x] , durItmes));
			}
			
			for(int x = 0 ; x < einEntity.getResult().getService().getSchedule().size() ; x++){
				
				List<DuringItem> durItems = new ArrayList<DuringItem>();
				
				for(int y = 0; y < einEntity.getResult().getService().getSchedule().get(x).getPeriods().size() ; y++ ){
					/**
					 * 8:00 上午
					 */
					if("8:00".equals(einEntity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getPeriod())){
						
						// Period strings map to bucket labels: "8:00" to 上午, "14:00" to 下午, and
						// anything else to 全天. The rest value becomes the count string. For
						// example, periods 8:00 and 17:00 give 上午 and then 全天.
						durItems.add(new DuringItem("上午", einEntity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getLocat(), 
								einEntity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getRest()+""));
					}
					/**
					 * 14：00 下午
					 */
					else if("14:00".equals(einEntity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getPeriod())){
						durItems.add(new DuringItem("下午", einEntity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getLocat(), 
								einEntity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getRest()+""));
					}
					
					/**
					 * 其他 全天
					 */
					else{
						durItems.add(new DuringItem("全天", einEntity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getLocat(), 
							einEntity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getRest()+""));
					}
				}
				
				// The placeholder is appended after the real slots so it stays last.
				durItems.add(new DuringItem("添加", "", ""));
				
				// The slot list is placed by weekday name. A later entry with the same name
				// replaces an earlier one, and a name that matches none of the seven is dropped.
				if("周一".equals(einEntity.getResult().getService().getSchedule().get(x).getWkday())){
					time.set(1, new WeekProjItem(weekdays[1], durItems) );
				}else if("周二".equals(einEntity.getResult().getService().getSchedule().get(x).getWkday())){
					time.set(2, new WeekProjItem(weekdays[2], durItems) );
				}else if("周三".equals(einEntity.getResult().getService().getSchedule().get(x).getWkday())){
					time.set(3, new WeekProjItem(weekdays[3], durItems) );
				}else if("周四".equals(einEntity.getResult().getService().getSchedule().get(x).getWkday())){
					time.set(4, new WeekProjItem(weekdays[4], durItems) );
				}else if("周五".equals(einEntity.getResult().getService().getSchedule().get(x).getWkday())){
					time.set(5, new WeekProjItem(weekdays[5], durItems) );
				}else if("周六".equals(einEntity.getResult().getService().getSchedule().get(x).getWkday())){
					time.set(6, new WeekProjItem(weekdays[6], durItems) );
				}else if("周日".equals(einEntity.getResult().getService().getSchedule().get(x).getWkday())){
					time.set(0, new WeekProjItem(weekdays[0], durItems) );
				}
			}
			
			// Days with no schedule entry are still empty here. Giving each one the placeholder
			// restores the rule that every day ends with it.
			for(int x = 0 ; x < time.size() ; x++ ){
				if(time.get(x).getPeriods().size() == 0){
					time.get(x).getPeriods().add(new DuringItem("添加", "", ""));
				}
			}
		
	}

	@Override
	public String getSvcType() {
		return "2";
	}

	@Override
	public String getSvcDrid() {
		return SPUtils.get(this, "userDoctorInfoId", "1050").toString();
	}

	@Override
	public void updateView() {
		// A new adapter is built each time, reading whatever time currently holds.
		adapter = new EinschreibenAdapter();
		
		eListView.setAdapter(adapter);
	}

	@Override
	public boolean noAppointProjs(boolean f) {
		// Replaces time with the empty week. f is stored for getEditType and returned unchanged.
		initList();
		isAdd = f;
		return f;
	}

	@Override
	public String getSvcdrid() {
		return SPUtils.get(this, "userDoctorInfoId", "1050").toString();
	}

	@Override
	public String getTime() {
	
		// Builds the save payload from time and returns an empty string when no day has a real
		// slot.
		EinschreibenBigEntity2 time_send = new EinschreibenBigEntity2();
		List<WeekProjItem2> eins_week = new ArrayList<WeekProjItem2>();
		for(int x = 0 ; x < this.time.size() ; x++ ){
			List<DuringItem2> duringItems = new ArrayList<DuringItem2>();
			
			for(int y = 0 ; y < this.time.get(x).getPeriods().size() ; y++ ){
				
				/**
				 * 上午 1
				 */
				if("上午".equals(this.time.get(x).getPeriods().get(y).getBucket())){
					// Buckets are coded as 上午 to "1", 下午 to "2", and anything else to "0". The
					// last case covers 全天 and also the placeholder, which is dropped below.
					duringItems.add(new DuringItem2("1", this.time.get(x).getPeriods().get(y).getLocat() ,
							this.time.get(x).getPeriods().get(y).getNum()));
				}
				/**
				 * 下午 2
				 */
				else if("下午".equals(this.time.get(x).getPeriods().get(y).getBucket())){
					duringItems.add(new DuringItem2("2", this.time.get(x).getPeriods().get(y).getLocat() , 
							this.time.get(x).getPeriods().get(y).getNum()));
				}
				/**
				 * 其他 全天 0
				 */
				else{
					
					duringItems.add(new DuringItem2("0", this.time.get(x).getPeriods().get(y).getLocat() , 
							this.time.get(x).getPeriods().get(y).getNum()));
				}
			}
			// The day id is the index as a string ("0" for Sunday). It is fixed before empty days
			// are removed, so each id keeps its weekday even when days are skipped.
			eins_week.add(new WeekProjItem2(x+"" , duringItems) ); 
		}
		
		
		// 去掉每天最后的“添加”项
		for(int x  =0 ; x < eins_week.size() ; x++){
			// Drops the last item of each day, which is the placeholder as long as every day still
			// ends with it.
			eins_week.get(x).getPeriods().remove(eins_week.get(x).getPeriods().size()-1);
		}
		
		// Walks backwards so removing an empty day does not shift the days still to be checked.
		// For example, Sunday [添加] and Monday [上午, 添加] leave only day "1", with one period coded
		// "1".
		for(int x  = eins_week.size()-1 ; x >= 0 ; x-- ){
			if(eins_week.get(x).getPeriods().size() == 0){
				eins_week.remove(x);
			}
		}
		
		if(eins_week.size() < 1){
			return "";
		}

		time_send.setTime(eins_week);
		String json = JSON.toJSONString(time_send);

		
		Log.v("show" , json);
		
		return json;
		
	}
	
	@Override
	public String getEditType() {
		return (isAdd == true?"add":"edit");
	}
	@Override
	protected EinschreibenListPrensenter createPresenter() {
		// Also kept in einsrchListPrensenter, which initListView, onActivityResult and the hidden
		// complete button use.
		einsrchListPrensenter = new EinschreibenListPrensenter();
		
		return einsrchListPrensenter;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests queued under the tags "ein" and "seten" when the screen is destroyed.
		CustomApplication.getHttpRequestQueue().cancelAll("ein");
		CustomApplication.getHttpRequestQueue().cancelAll("seten");
	}
}
