/*
 * Edits a doctor's weekly appointment setup: a list header with three text fields (per-hour count,
 * duration, price), then one row per weekday whose grid shows that day's chosen periods and ends
 * with an add cell. Day data sits in two parallel seven-entry lists indexed Sunday first: bigList
 * holds the chosen periods for display and for getTime, while tempBigList holds the candidate
 * periods with their selected flags for the period picker. onCreateView asks the presenter for
 * data with getProjects; the listener callbacks delivery or seviceIsEmpty rebuild both lists, and
 * updateView attaches a fresh adapter that renders them. Tapping a row's add cell opens
 * SelectAppointPreiodActivity, and its result rewrites that day in both lists and calls upload.
 * The getters turn the text fields, stored ids and bigList back into strings.
 */
package com.brinevik.enjoybreath_doctor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.activity.main.SelectAppointPreiodActivity;
import com.brinevik.enjoybreath_doctor.base.BaseFragment;
import com.brinevik.enjoybreath_doctor.bean.AppointListEntity;
import com.brinevik.enjoybreath_doctor.bean.AppointmentEntity;
import com.brinevik.enjoybreath_doctor.bean.PeriodItem;
import com.brinevik.enjoybreath_doctor.bean.PeriodItem2;
import com.brinevik.enjoybreath_doctor.bean.PreiodItem;
import com.brinevik.enjoybreath_doctor.bean.ScheduleItem;
import com.brinevik.enjoybreath_doctor.bean.TimeItem;
import com.brinevik.enjoybreath_doctor.bean.TimeSetItem;
import com.brinevik.enjoybreath_doctor.custom.AlertDialog;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.custom.MyGridView;
import com.brinevik.enjoybreath_doctor.listener.AppointSetListener;
import com.brinevik.enjoybreath_doctor.presenter.AppointSetPresent;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.KeyBoardUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeSetsFragment extends BaseFragment<AppointSetListener,AppointSetPresent> implements AppointSetListener{


	private ListView listView=null;
	private View view=null;
	/**
	 * One entry per weekday, index 0 for 周日 through 6 for 周六, as in weekNames; after delivery,
	 * seviceIsEmpty or onActivityResult, each day's grid list ends with the "添加" cell, which
	 * getTime strips and the grid click treats as the add button.
	 */
	private List<TimeSetItem> bigList=new ArrayList<TimeSetItem>();
	private List<TimeSetItem> tempBigList=new ArrayList<TimeSetItem>();  //动态保存选中时间段 再点击选择时间段的时候初始标注状态
	/**
	 * Both adapter and grid fields are overwritten for every row built, so they end up referring
	 * to the most recently rendered row.
	 */
	private TimeGridAdapter gAdapter=null;
	private TimeListAdapter ladapter=null;
	private MyGridView gridView=null;
	private String[] weekNames={"周日","周一","周二","周三","周四","周五","周六"};

	private EditText timesOfHourText;  //每小时可以提供预约服务的次数
	private EditText longOfHourText;   //每次服务时长
	private EditText priceText;      //收费标准

	private DialogLoading loading=null;
	private AppointSetPresent present;
	private boolean isAdd=false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is reused across calls, so the list, its one settings header and its
		// rows survive view recreation.
		if(view==null){
			view=inflater.inflate(R.layout.time_sets_frag_view, container, false);
			listView=(ListView) view.findViewById(R.id.time_set_listView);

			View v=LayoutInflater.from(getActivity()).inflate(R.layout.phone_appoint_base_set_view, null);
			timesOfHourText=(EditText) v.findViewById(R.id.times_of_time_value);
			longOfHourText=(EditText) v.findViewById(R.id.phone_time_long_value);
			priceText=(EditText) v.findViewById(R.id.phone_price_value);
			listView.addHeaderView(v);
		}

		// A View can have only one parent, so the cached view is detached from its old container
		// before being returned again; otherwise adding it to the new container would throw.
		ViewGroup p=(ViewGroup) view.getParent();
		if(p!=null){p.removeView(view);}

		// A new loading dialog replaces the previous one on every view creation, and the data
		// request is issued again each time.
		initLoading();
		initList();
		return view;
	}


	/**
	 * Relies on present, which createPresenter assigns; initList depends on it the same way.
	 */
	public synchronized void save(){
		present.upload();
	}


	private void initLoading(){
		loading=new DialogLoading(getActivity()).builder();
	}

	private void initList(){
		present.getProjects();
	}

	/**
	 * Only a RESULT_OK reply to request code 1, the picker opened from a row's add cell, is
	 * handled; every other result is ignored.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1:
				 
				// The returned list carries every candidate period with its flag; only the flagged
				// ones are copied into the day's display grid.
				List<PreiodItem> tmpSmallList=(List<PreiodItem>) data.getExtras().getBundle("bundle").getSerializable("smallList");
				// pos is the day index sent as the "position" extra when the picker was opened, so
				// it selects the same row in both lists.
				int pos=data.getExtras().getInt("position");
				bigList.get(pos).getGridList().clear();
				for(int x=0;x<tmpSmallList.size();x++){
					if(tmpSmallList.get(x).isFlag()){
						bigList.get(pos).getGridList().add(tmpSmallList.get(x));
					}
				}
				// Re-appending the add cell keeps it last, so the grid click still finds it at
				// size-1 and getTime can drop it.
				bigList.get(pos).getGridList().add(new PreiodItem("添加", false));
				ladapter.notifyDataSetChanged();
				//重新构造选中时间段信息
				tempBigList.get(pos).setGridList(tmpSmallList);
				// Each confirmed pick is uploaded at once rather than waiting for save.
				present.upload();
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

 
 


	@Override
	public void toShowLoading() {
		loading.show();
	}


	@Override
	public void toHideLoading() {
		loading.hide();
	}


	/**
	 * Thirteen one-hour candidate slots from 08:00 to 22:00, with 12:00-13:00 left out; delivery
	 * seeds every day's picker list from these.
	 */
	private String[] timeDuring={"08:00-09:00","09:00-10:00","10:00-11:00","11:00-12:00","13:00-14:00",
			"14:00-15:00","15:00-16:00","16:00-17:00","17:00-18:00","18:00-19:00","19:00-20:00","20:00-21:00",
			"21:00-22:00"};

	/**
	 * Builds one TimeItem per weekday, keyed by the day index as text, from bigList's grid; for
	 * example Monday holding "08:00-09:00" and "10:00-11:00" becomes TimeItem("1", ["08:00",
	 * "10:00"]), each period with an empty second field. Days with no periods are dropped, and ""
	 * is returned when no day has any.
	 */
	@Override
	public String getTime() {
		AppointListEntity entity=new AppointListEntity();
		List<TimeItem> list=new ArrayList<TimeItem>();
		for(int x=0;x<bigList.size();x++){
			List<PeriodItem> periods=new ArrayList<PeriodItem>();
			for(int y=0;y<bigList.get(x).getGridList().size();y++){
				// Longer values are cut to their first five characters, so "08:00-09:00" becomes
				// "08:00"; a five-character start time passes unchanged.
				periods.add(new PeriodItem(bigList.get(x).getGridList().get(y).getTime().length()>5?bigList.get(x).getGridList().get(y).getTime().substring(0, 5):bigList.get(x).getGridList().get(y).getTime(),""));
			}
			// Drops the trailing add cell, which every day's grid ends with after the rebuild
			// paths.
			periods.remove(periods.size()-1);  //删掉加号
			list.add(new TimeItem(x+"",periods));
		}
		// Walks backwards so removing an entry does not shift the indices still to be visited.
		for(int x=list.size()-1;x>=0;x--){
			if(list.get(x).getPeriods().size()==0){
				list.remove(x);
			}
		}
		String res="";
		if(list.size()<1){
			res="";
		}else{
			entity.setTime(list);
			res=formatJSONString(entity);
			Log.v("show", res);
		}
		return res;
	}
	public  String formatJSONString(Object obj){  
		return JSON.toJSONString(obj);
	}


	@Override
	public String getSvcnum() {
		return timesOfHourText.getText().toString();
	}


	@Override
	public String getSvcduration() {
		return longOfHourText.getText().toString();
	}


	@Override
	public String getSvcprice() {
		return priceText.getText().toString();
	}


	@Override
	public String getEditType() {
		// isAdd comes from the last seviceIsEmpty call and stays false until then, so "edit" is
		// returned by default.
		return isAdd?"add":"edit";
	}


	@Override
	public void toSucss() {
		new AlertDialog(getActivity()).builder().setMsg("恭喜！预约设置成功").setNegativeButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		}).show(); 
	}


	@Override
	public String getSvcdrid() {
		// Reads the same stored "userDoctorInfoId" as getSvcDrid, but through the application
		// context; both fall back to "" when nothing is stored.
		return SPUtils.get(CustomApplication.getContext(), "userDoctorInfoId", "").toString();
	}


	@Override
	public void toSuccess() {
	}


	@Override
	public void toFailed() {

	}


	@Override
	public void delivery(Object obj) {
		if(obj!=null){
			final AppointmentEntity entity=(AppointmentEntity) obj;
			// The +"" turns each service value into text for the field, whatever its type.
			timesOfHourText.setText(entity.getResult().getService().getSvcnum()+"");
			longOfHourText.setText(entity.getResult().getService().getSvcduration()+"");
			priceText.setText(entity.getResult().getService().getSvcprice()+"");
			// Seven placeholder days first, so the set() calls below always have an index to
			// replace; a second delivery starts the week again.
			bigList.clear();
			tempBigList.clear();
			for(int x=0;x<7;x++){
				bigList.add(new TimeSetItem(weekNames[x], new ArrayList<PreiodItem>()));
			}
			// Each schedule entry replaces the placeholder whose weekNames index matches its
			// wkday; for example wkday "周三" with periods "09:00" and "14:00" makes day 3's grid
			// 09:00, 14:00, 添加. An unrecognized wkday leaves its day untouched.
			for(int x=0;x<entity.getResult().getService().getSchedule().size();x++){
				List<PreiodItem> gridList=new ArrayList<PreiodItem>();
				for(int y=0;y<entity.getResult().getService().getSchedule().get(x).getPeriods().size();y++){
					gridList.add(new PreiodItem(entity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getPeriod(),true));
				}
				gridList.add(new PreiodItem("添加", false));
				if("周一".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					bigList.set(1, new TimeSetItem(weekNames[1], gridList));
				}else if("周二".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					bigList.set(2, new TimeSetItem(weekNames[2], gridList));
				}else if("周三".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					bigList.set(3, new TimeSetItem(weekNames[3], gridList));
				}else if("周四".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					bigList.set(4, new TimeSetItem(weekNames[4], gridList));
				}else if("周五".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					bigList.set(5, new TimeSetItem(weekNames[5], gridList));
				}else if("周六".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					bigList.set(6, new TimeSetItem(weekNames[6], gridList));
				}else if("周日".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					bigList.set(0, new TimeSetItem(weekNames[0], gridList));
				}
			}
			// Days the schedule did not fill still hold an empty list, so they get just the add
			// cell.
			for(int x=0;x<bigList.size();x++){
				if(bigList.get(x).getGridList().size()==0){
					bigList.get(x).getGridList().add(new PreiodItem("添加", false));
				}
			}
			// Each day's picker list starts with all thirteen timeDuring slots unflagged, before
			// the server's periods are marked below.
			for(int x=0;x<7;x++){
				List<PreiodItem> smalllList=new ArrayList<PreiodItem>();
				for(int y=0;y<timeDuring.length;y++){
					smalllList.add(new PreiodItem(timeDuring[y], false));
				}
				tempBigList.add(new TimeSetItem(weekNames[x], smalllList));
			}

			// A candidate is flagged when its first five characters equal a server period, so a
			// period "09:00" flags "09:00-10:00".
			for(int x=0;x<entity.getResult().getService().getSchedule().size();x++){
				if("周一".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					for(int y=0;y<entity.getResult().getService().getSchedule().get(x).getPeriods().size();y++){
						for(int z=0;z<tempBigList.get(x).getGridList().size();z++){
							if(tempBigList.get(1).getGridList().get(z).getTime().substring(0, 5).equals(entity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getPeriod())){
								tempBigList.get(1).getGridList().get(z).setFlag(true);
							}
						}
					} 
				}else if("周二".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					for(int y=0;y<entity.getResult().getService().getSchedule().get(x).getPeriods().size();y++){
						for(int z=0;z<tempBigList.get(x).getGridList().size();z++){
							if(tempBigList.get(2).getGridList().get(z).getTime().substring(0, 5).equals(entity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getPeriod())){
								tempBigList.get(2).getGridList().get(z).setFlag(true);
							}
						}
					} 
				}else if("周三".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					for(int y=0;y<entity.getResult().getService().getSchedule().get(x).getPeriods().size();y++){
						for(int z=0;z<tempBigList.get(x).getGridList().size();z++){
							if(tempBigList.get(3).getGridList().get(z).getTime().substring(0, 5).equals(entity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getPeriod())){
								tempBigList.get(3).getGridList().get(z).setFlag(true);
							}
						}
					} 
				}else if("周四".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					for(int y=0;y<entity.getResult().getService().getSchedule().get(x).getPeriods().size();y++){
						for(int z=0;z<tempBigList.get(x).getGridList().size();z++){
							if(tempBigList.get(4).getGridList().get(z).getTime().substring(0, 5).equals(entity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getPeriod())){
								tempBigList.get(4).getGridList().get(z).setFlag(true);
							}
						}
					} 
				}else if("周五".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					for(int y=0;y<entity.getResult().getService().getSchedule().get(x).getPeriods().size();y++){
						for(int z=0;z<tempBigList.get(x).getGridList().size();z++){
							if(tempBigList.get(5).getGridList().get(z).getTime().substring(0, 5).equals(entity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getPeriod())){
								tempBigList.get(5).getGridList().get(z).setFlag(true);
							}
						}
					} 
				}else if("周六".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					for(int y=0;y<entity.getResult().getService().getSchedule().get(x).getPeriods().size();y++){
						for(int z=0;z<tempBigList.get(x).getGridList().size();z++){
							if(tempBigList.get(6).getGridList().get(z).getTime().substring(0, 5).equals(entity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getPeriod())){
								tempBigList.get(6).getGridList().get(z).setFlag(true);
							}
						}
					} 
				}else if("周日".equals(entity.getResult().getService().getSchedule().get(x).getWkday())){
					for(int y=0;y<entity.getResult().getService().getSchedule().get(x).getPeriods().size();y++){
						for(int z=0;z<tempBigList.get(x).getGridList().size();z++){
							if(tempBigList.get(0).getGridList().get(z).getTime().substring(0, 5).equals(entity.getResult().getService().getSchedule().get(x).getPeriods().get(y).getPeriod())){
								tempBigList.get(0).getGridList().get(z).setFlag(true);
							}
						}
					} 
				}
			}
		}else{
			// A null delivery leaves both lists and the text fields as they were.
			Log.v("show", "obj为空");
		}
	}


	@Override
	public String getSvcType() {
		return "1";
	}


	@Override
	public String getSvcDrid() {
		return SPUtils.get(getActivity(), "userDoctorInfoId", "").toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean  seviceIsEmpty(boolean flag) {
		// Resets both lists for a setup without stored service: every day's grid holds only the
		// add cell and isAdd records the flag passed in.
		isAdd=flag;
		bigList.clear();
		tempBigList.clear();
   	    for(int x=0;x<7;x++){
			List<PreiodItem> tmp=new ArrayList<PreiodItem>();
			tmp.add(new PreiodItem("添加", false));
			bigList.add(new TimeSetItem(weekNames[x], tmp));
		}
		
		// Here each day's picker list starts empty rather than seeded from timeDuring, so the
		// picker receives an empty list for every day.
		for(int x=0;x<bigList.size();x++){
			List<PreiodItem> tmp=new ArrayList<PreiodItem>();
			tempBigList.add(new TimeSetItem(weekNames[x], tmp));
		}
		
		return flag;
	}


	@Override
	public void updateView() {
		// A new TimeListAdapter makes the list redraw every row from the current bigList.
		listView.setSelected(false);
		listView.setPressed(false);
		ladapter=new TimeListAdapter();
		listView.setAdapter(ladapter);
	}

	public void hideKeyBoard(){
		if(priceText!=null){
			KeyBoardUtils.closeKeybord(priceText, CustomApplication.getContext());
		}
	}


	@Override
	public void toShowLoading3() {
		loading.show();
	}


	@Override
	public void toHideLoading3() {
		loading.hide();
	}




	private class TimeListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return bigList.size();
		}

		@Override
		public Object getItem(int position) {
			return bigList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int arg, View arg1, ViewGroup arg2) {
			// Views are inflated anew on every call and the convertView argument is ignored, so
			// each row gets a fresh grid and TimeGridAdapter bound to its own day index.
			View v=LayoutInflater.from(getActivity()).inflate(R.layout.time_set_list_item, null);
			TextView weekName=(TextView) v.findViewById(R.id.weekName);
			gridView=(MyGridView) v.findViewById(R.id.time_gridView);
			gAdapter=new TimeGridAdapter(arg);
			gridView.setAdapter(gAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View v, int a,
						long b) {
					//点击网格某个条目
					if(bigList.get(arg).getGridList().size()-1==a){//说明点击的是右下角的加号
						//跳转网格里面的选择时间
						Intent intent =new Intent(getActivity(), SelectAppointPreiodActivity.class);
						Bundle bundle =new Bundle();
						// The day's candidate list, flags included, goes to the picker so it opens
						// with the current selections marked; it is an ArrayList, so the
						// Serializable cast holds.
						bundle.putSerializable("list", (Serializable)tempBigList.get(arg).getGridList());
						intent.putExtra("position", arg);
						intent.putExtra("bundle", bundle);
						startActivityForResult(intent, 1);
					}
				}
			});
			weekName.setText(bigList.get(arg).getWeekName());
			return v;
		}

	}

	@Override
	protected AppointSetPresent createPresenter() {
		// Keeps its own reference to the presenter so save and initList can call it directly.
		present=new AppointSetPresent();
		return present;
	}

	private class TimeGridAdapter extends BaseAdapter{

		/**
		 * Index of the weekday row this grid renders, fixed when TimeListAdapter builds the row.
		 */
		private int position;

		public TimeGridAdapter(int position){
			this.position=position;
		}

		@Override
		public int getCount() {
			// Reads bigList live rather than a copy, so a rebuilt row shows the lists as they
			// stand when it is drawn.
			return bigList.get(position).getGridList().size();
		}

		@Override
		public Object getItem(int arg) {
			return bigList.get(position).getGridList().get(arg);
		}

		@Override
		public long getItemId(int arg) {
			return 0;
		}

		@Override
		public View getView(int arg, View arg1, ViewGroup arg2) {
			View v=LayoutInflater.from(getActivity()).inflate(R.layout.time_set_grid_item, null);
			TextView time=(TextView) v.findViewById(R.id.time_value);
			time.setText(bigList.get(position).getGridList().get(arg).getTime());
			return v;
		}

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any requests still queued under the two tags on the shared request queue when
		// the fragment is destroyed.
		CustomApplication.getHttpRequestQueue().cancelAll("Appointer");
		CustomApplication.getHttpRequestQueue().cancelAll("Appoint_Projects");
	}

}
