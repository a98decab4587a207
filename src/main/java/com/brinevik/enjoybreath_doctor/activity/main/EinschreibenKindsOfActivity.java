/*
 * Edits one appointment slot (time, place, count) for the weekly schedule screen and hands the
 * result back through setResult. The launching intent must carry add, groupPos and childPos, plus
 * time, place and num when an existing slot is being edited. Saving checks the form and returns
 * every value with delete=false. The delete button returns only the two positions, with
 * delete=true. The action-bar back button finishes with no result, so the caller sees
 * RESULT_CANCELED. EinschreibenSetActivity reads these extras in onActivityResult to insert,
 * update or remove the slot.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.BaseActivity;
import com.brinevik.enjoybreath_doctor.custom.SelectTimeWidthDialog;
import com.brinevik.enjoybreath_doctor.custom.SelectTimeWidthDialog.SelectTimeListener;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;

public class EinschreibenKindsOfActivity extends BaseActivity {

	private EditText editTime = null;
	private EditText editPlace = null;
	private EditText editNum = null;
	private Button btn = null;
	/**
	 * Holds the launching intent so both the delete and save handlers can echo add, groupPos and
	 * childPos back unchanged.
	 */
	private Intent intent = null;
	private Button deleteBtn = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.einschreiben_setss);
		setActionBarStyle();
		// Must run before initView, which reads the extras through this field.
		initIntentValues();
		initView();
	}

	private void initIntentValues() {

		intent = getIntent();
	}

	private void initView() {

		editTime = (EditText) findViewById(R.id.en_buket_value);
		editPlace = (EditText) findViewById(R.id.en_place_value);
		editNum = (EditText) findViewById(R.id.en_num_value);
		deleteBtn = (Button)findViewById(R.id.delete);
		
		/**
		 * 现在 时间不用上下午了，都是全天
		 */
		if(!TextUtils.isEmpty(intent.getExtras().getString("time"))&&!TextUtils.isEmpty(intent.getExtras().getString("place"))&&!TextUtils.isEmpty(intent.getExtras().getString("num"))){
			
			// The form is prefilled only when all three values are non-empty. An add request sends
			// none of them, so its form starts blank.
			editTime.setText(intent.getExtras().getString("time"));
			editTime.setText("全天");
			editPlace.setText(intent.getExtras().getString("place"));
			editNum.setText(intent.getExtras().getString("num"));
		}
		
		// A missing add extra reads as false, so the delete button is shown for any request that
		// is not flagged as an add.
		if(!intent.getExtras().getBoolean("add")){
			deleteBtn.setVisibility(View.VISIBLE);
		}
		
		deleteBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// The positions are echoed back so the caller can find the row to remove; a delete
				// needs no other value.
				intent.putExtra("groupPos", EinschreibenKindsOfActivity.this.intent.getExtras().getInt("groupPos"));
				intent.putExtra("childPos", EinschreibenKindsOfActivity.this.intent.getExtras().getInt("childPos"));
				
				intent.putExtra("delete", true);
				
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		btn = (Button) findViewById(R.id.en_save);
		
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// All three fields are required. The count must also be a whole number of at most
				// nine digits and at least 1 before anything is returned.
				if(TextUtils.isEmpty(editTime.getText().toString())||TextUtils.isEmpty(editNum.getText().toString())||TextUtils.isEmpty(editPlace.getText().toString())){
					Toast.makeText(CustomApplication.getContext(), "请将以上信息填写完整!", Toast.LENGTH_SHORT).show();
				}else if(!editNum.getText().toString().matches("\\d{1,9}")){
					Toast.makeText(CustomApplication.getContext(), "加号数量不正确！", Toast.LENGTH_SHORT).show();
				}else if(  Integer.parseInt(editNum.getText().toString()) < 1){
					
					// This branch is reached for input such as "0" or "000", which passes the
					// digit pattern but parses to 0. The nine-digit cap keeps the value at most
					// 999999999, below Integer.MAX_VALUE, so parseInt cannot throw here.
					Toast.makeText(CustomApplication.getContext(), "加号数量不能少于1次！", Toast.LENGTH_SHORT).show();
				
				}else{
					toBack();
				}
			}
		});

		editTime.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The dialog starts from the field's current text and writes the chosen value back
				// through delivery.
				SelectTimeWidthDialog time =  new SelectTimeWidthDialog(editTime.getText().toString(),
						new SelectTimeListener() {
					
					@Override
					public void delivery(String selTime) {
						editTime.setText(selTime);
					}
				});
				time.show(getFragmentManager(), "llll");
			}
		});
	}
	
	/**
	 * Called only after the save checks pass. Returns the edited values together with the original
	 * flags and positions. The add flag decides whether the caller inserts a new slot or updates
	 * the one at groupPos/childPos.
	 */
	public void toBack(){
		Intent intent = new Intent();
		intent.putExtra("add", this.intent.getExtras().getBoolean("add"));
		intent.putExtra("groupPos", this.intent.getExtras().getInt("groupPos"));
		intent.putExtra("childPos", this.intent.getExtras().getInt("childPos"));
		
		intent.putExtra("time", editTime.getText().toString());
		intent.putExtra("place", editPlace.getText().toString());
		intent.putExtra("num", editNum.getText().toString());
		
		// Set explicitly so the caller's delete check is false and it falls through to the add or
		// update branch.
		intent.putExtra("delete", false);
		
		setResult(RESULT_OK, intent);
		finish();
	}
	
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
				// Finishing without setResult leaves the result as RESULT_CANCELED, which the
				// caller's onActivityResult skips.
				finish();  
			}  
		});  
		// 完成键
		Button complete = (Button)view.findViewById(R.id.complete);
		TextView centerTitle = (TextView)view.findViewById(R.id.center_title);
		centerTitle.setText("设置预约信息");
		
		complete.setVisibility(View.GONE);
		
	}


}
