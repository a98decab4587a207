/*
 * Lets the user tick hourly time slots and returns the choice to the caller. On creation it reads
 * the launching intent, builds thirteen fixed slots, copies checked states from the caller's list
 * by index, and binds them to a list view whose check boxes write straight back into the shared
 * smallList. The confirm button then returns smallList with the caller's position value through
 * setResult and closes.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.BaseActivity;
import com.brinevik.enjoybreath_doctor.bean.PreiodItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择预约时间段
 */
@SuppressLint({"ViewHolder", "InflateParams"})
public class SelectAppointPreiodActivity extends BaseActivity {
 
	// Launching intent, kept so toResult can echo its position extra back.
	private Intent intent = null;
	private List<PreiodItem> smallList = new ArrayList<PreiodItem>();
	private ListView listView = null;
	private MyAdapter adapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_appoint_preiod);
		setActionbarStyle();
		// Must run before initList, which reads the stored intent.
		getIntentVaules();
		initList();
		initListView();
	}
	
	
	public void toResult() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		adapter.notifyDataSetChanged();
		// The position extra is echoed back unchanged; an absent extra yields 0 from getInt.
		int pos = this.intent.getExtras().getInt("position");
		intent.putExtra("position", pos);
		// The result carries the same list object the check boxes edited, under key smallList
		// inside a bundle extra named bundle.
		bundle.putSerializable("smallList", (Serializable) smallList);
		intent.putExtra("bundle", bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
	 
	private void initList() {
		// Thirteen hourly slots from 08:00 to 22:00, skipping 12:00-13:00.
		smallList.add(new PreiodItem("08:00-09:00", false));
		smallList.add(new PreiodItem("09:00-10:00", false));
		smallList.add(new PreiodItem("10:00-11:00", false));
		smallList.add(new PreiodItem("11:00-12:00", false));
		smallList.add(new PreiodItem("13:00-14:00", false));
		smallList.add(new PreiodItem("14:00-15:00", false));
		smallList.add(new PreiodItem("15:00-16:00", false));
		smallList.add(new PreiodItem("16:00-17:00", false));
		smallList.add(new PreiodItem("17:00-18:00", false));
		smallList.add(new PreiodItem("18:00-19:00", false));
		smallList.add(new PreiodItem("19:00-20:00", false));
		smallList.add(new PreiodItem("20:00-21:00", false));
		smallList.add(new PreiodItem("21:00-22:00", false));
		
		List<PreiodItem> tempList = (List<PreiodItem>) intent.getExtras()
				.getBundle("bundle").getSerializable("list");
		// Flags are copied by position, so the caller's list must follow the same slot order:
		// incoming flags true, false, true mark 08:00-09:00 and 10:00-11:00 checked and leave the
		// other ten unchecked.
		for (int x = 0; x < tempList.size() && tempList.size() > 0; x++) {
			smallList.get(x).setFlag(tempList.get(x).isFlag());
			Log.v("show", tempList.get(x).isFlag() + "");
		}
	}
	
	private void initListView() {
		listView = (ListView) findViewById(R.id.select_time_value_listView);
		adapter = new MyAdapter();
		listView.setAdapter(adapter);
	}
	
	
	
	private void getIntentVaules() {
		intent = getIntent();
	}
	
	private void setActionbarStyle() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(null);
		View customView = LayoutInflater.from(this).inflate(R.layout.main_mine_actionbar_style, new RelativeLayout(this), true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(customView);
		actionBar.setDisplayShowHomeEnabled(false);
		TextView title = (TextView) customView.findViewById(R.id.center_title);
		Button sure = (Button) customView.findViewById(R.id.sure);
		sure.setVisibility(View.VISIBLE);
		sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toResult();
			}
		});
		title.setText("选择时间段");
	}
	
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return smallList.size();
		}

		@Override
		public Object getItem(int position) {
			return smallList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored, so each row gets
			// its own holder and a listener bound to its final position.
			ViewHolder viewHolder = new ViewHolder();
			View view = LayoutInflater.from(SelectAppointPreiodActivity.this).inflate(R.layout.selet_appoint_time_list_item, null);
			viewHolder.time = (TextView) view.findViewById(R.id.time_value);
			viewHolder.check = (CheckBox) view.findViewById(R.id.id_check);
			viewHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Writes the tick straight into the model, so the state survives scrolling and
					// is what toResult returns.
					smallList.get(position).setFlag(isChecked);
				}
			});
			
			viewHolder.time.setText(smallList.get(position).getTime());
			// Runs after the listener is attached; a change here fires it, which only stores the
			// same flag again.
			viewHolder.check.setChecked(smallList.get(position).isFlag());
			
			return view;
		}
		
	}
	
	class ViewHolder{
		TextView time;
		CheckBox check;
	}

}
