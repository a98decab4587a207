/*
 * Shows one patient's asthma diary around a chosen date as a peak-flux line chart plus symptom,
 * medication and memo tables. A date label and previous/next buttons move the shared mCalendar,
 * and each move ends in showDate, which asks the presenter to load data for the patient id read
 * from the launching intent. The presenter answers through updateView, which stores the lists,
 * redoes the chart axes for the best peak flux, plots the readings, prepends a date header row to
 * each table and binds the three list adapters. Requests queued under this screen's tag are
 * cancelled in onDestroy.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.adapter.AsthmaMedicationRecordsTableAdapter;
import com.brinevik.enjoybreath_doctor.adapter.AsthmaSymptomAdapter;
import com.brinevik.enjoybreath_doctor.adapter.MemosAdapter;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.bean.MedicationRecordMapItem;
import com.brinevik.enjoybreath_doctor.bean.MedicationRecordValueEntry;
import com.brinevik.enjoybreath_doctor.bean.MemosItem;
import com.brinevik.enjoybreath_doctor.bean.MemosRecordMapItem;
import com.brinevik.enjoybreath_doctor.bean.PeekFluxesEntry;
import com.brinevik.enjoybreath_doctor.bean.SymptomMapItem;
import com.brinevik.enjoybreath_doctor.bean.SymptomValueEntry;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.custom.MyListView;
import com.brinevik.enjoybreath_doctor.listener.UserBizToLoad7daysAsthmaLogInfoListener;
import com.brinevik.enjoybreath_doctor.presenter.UserBizToLoad7daysAsthmaLogInfoPresenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mirko.android.datetimepicker.date.DatePickerDialog;

public class PatientAsthmaLogActivity extends MVPBaseActivity<UserBizToLoad7daysAsthmaLogInfoListener, UserBizToLoad7daysAsthmaLogInfoPresenter> implements UserBizToLoad7daysAsthmaLogInfoListener,
		OnChartValueSelectedListener {

	/**
	 * chart
	 */
	private LineChart mChart = null;
	private MyListView listViewFirst = null;
	private MyListView listViewSecond = null;
	/**
	 * The selected date. Every navigation path changes it, and showDate reads it to label the
	 * screen and start a load.
	 */
	private Calendar mCalendar = Calendar.getInstance();

	private int curYear;
	private int curMonth;
	private FrameLayout.LayoutParams llparams = null;
	private FrameLayout.LayoutParams llparams2 = null;
	private LinearLayout threeColorIv;// 三色
	/**
	 * Dated peak-flux readings from the last load. Their order gives the chart's x positions and
	 * the column dates that all three tables share.
	 */
	private List<PeekFluxesEntry> peakFluxesCount = new ArrayList<PeekFluxesEntry>();
	private List<SymptomMapItem> symptoms = new ArrayList<SymptomMapItem>();
	/**
	 * Stays 999 until updateView supplies a value, and updateView also falls back to 999 when the
	 * reported value is below 10.
	 */
	private int bestPeakFlux = 999;// 最佳峰流速
	private DialogLoading loading = null;
	private LinearLayout mSymptomLayout = null;
	private LinearLayout drugLayout = null;
	private TextView curDateTv = null;
	private int curDay;
	private int curMaxDayOfMonth;
	private int curMinDayOfMonth;
	private Intent intent;
	private List<MedicationRecordMapItem> medicationRecords;
	private List<MemosItem> memos;
	/**
	 * Owned by this activity and reused across loads, so initList clears it before rebuilding the
	 * header and memo rows.
	 */
	private List<MemosRecordMapItem> mMemos = new ArrayList<MemosRecordMapItem>();
	private LinearLayout beizhuLayout;
	private MyListView listViewbeizhu = null;

	private UserBizToLoad7daysAsthmaLogInfoPresenter presenter;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the loading dialog and intent exist before initEleseview calls
		// showDate and starts the first load, and the chart exists before a response can reach
		// updateView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asthma_view);
		initLoadding();
		setActionBarStyle();
		initIntentValue();
		initLineChartView();
		initEleseview();
	}

	private void initLoadding() {
		loading = new DialogLoading(PatientAsthmaLogActivity.this).builder();
	}

	private void setActionBarStyle() {
		ActionBar actionBar = getActionBar();
		actionBar.setTitle(null);
		View customView = LayoutInflater.from(this).inflate(
				R.layout.complete_someone_info_actionbar_style,
				new RelativeLayout(this), true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(customView);
		actionBar.setDisplayShowHomeEnabled(false);
		ImageButton back = (ImageButton) customView
				.findViewById(R.id.complete_someone_info_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PatientAsthmaLogActivity.this.finish();
			}
		});
		Button complete = (Button) customView.findViewById(R.id.complete);
		TextView title = (TextView) customView.findViewById(R.id.center_title);
		title.setText("日记信息");
		complete.setVisibility(View.GONE);
	}

	private void initIntentValue() {
		intent = this.getIntent();
	}

	/**
	 * Builds a header row for each table with one entry per reading date, using the same order as
	 * peakFluxesCount. It must run after updateView assigns medicationRecords, which is null
	 * before that, and it inserts the header at index 0 of whatever lists updateView stored.
	 */
	private void initList() {
		List<SymptomValueEntry> values = new ArrayList<SymptomValueEntry>();
		List<MedicationRecordValueEntry> mValues = new ArrayList<MedicationRecordValueEntry>();
		List<MemosItem> mes = new ArrayList<MemosItem>();
		for (int x = 0; x < peakFluxesCount.size(); x++) {
			values.add(new SymptomValueEntry(peakFluxesCount.get(x).getDate(), 1));
			mValues.add(new MedicationRecordValueEntry(peakFluxesCount.get(x)
					.getDate(), 1));
			mes.add(new MemosItem(peakFluxesCount.get(x).getDate(), ""));
		}
		mMemos.clear();
		symptoms.add(
				0,
				new SymptomMapItem("日期/日", values));
		medicationRecords.add(0, new MedicationRecordMapItem(
				"日期/日",
				mValues));
		mMemos.add(
				0,
				new MemosRecordMapItem("日期/日", mes));
		// The memo rows come after the header, so mMemos always ends up with exactly two rows.
		mMemos.add(new MemosRecordMapItem("备注", memos));
	}

	/**
	 * Each adapter gets its row list plus peakFluxesCount, so rows and date columns line up. The
	 * sections become visible only once data has been bound.
	 */
	private void initListView() {
		mSymptomLayout = (LinearLayout) findViewById(R.id.symptom_layout);
		listViewFirst = (MyListView) findViewById(R.id.lv_table);
		listViewFirst.setAdapter(new AsthmaSymptomAdapter(
				PatientAsthmaLogActivity.this, symptoms, peakFluxesCount));
		mSymptomLayout.setVisibility(View.VISIBLE);
		drugLayout = (LinearLayout) findViewById(R.id.drug_layout);
		listViewSecond = (MyListView) findViewById(R.id.lv_table_second);
		listViewSecond
				.setAdapter(new AsthmaMedicationRecordsTableAdapter(
						PatientAsthmaLogActivity.this, medicationRecords,
						peakFluxesCount));
		drugLayout.setVisibility(View.VISIBLE);
		beizhuLayout = (LinearLayout) findViewById(R.id.beizhu_layout);
		listViewbeizhu = (MyListView) findViewById(R.id.beizhu_lv_table);
		listViewbeizhu
				.setAdapter(new MemosAdapter(PatientAsthmaLogActivity.this,
						mMemos, peakFluxesCount));
		beizhuLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs in onCreate and again on every updateView, so the axis maximum and the best-flux limit
	 * line follow the latest bestPeakFlux.
	 */
	private void initLineChartView() {
		mChart = (LineChart) findViewById(R.id.lineChart);
		threeColorIv = (LinearLayout) findViewById(R.id.ll);
		mChart.setVisibility(View.VISIBLE);
		llparams = (FrameLayout.LayoutParams) mChart.getLayoutParams();
		llparams2 = (FrameLayout.LayoutParams) threeColorIv.getLayoutParams();
		// 修改LineChart的大小（根据自定义的范围）
		llparams.height = ScreenUtils.getScreenHeight(PatientAsthmaLogActivity.this) / 3;
		// The margins scale with screen width, so for a 1080-wide screen leftMargin = (int) 33.8 =
		// 33 and topMargin = (int) 31.32 = 31.
		llparams2.leftMargin = (int) (0.0313 * ScreenUtils
				.getScreenWidth(PatientAsthmaLogActivity.this));
		llparams2.topMargin = (int) (0.029 * ScreenUtils
				.getScreenWidth(PatientAsthmaLogActivity.this));
		// This keeps the colour band inside the chart's height. For a 1920x1080 screen: 1920/3 =
		// 640, minus 0.0659*1080 = 71.17, gives 568.83, truncated to 568.
		llparams2.height = (int) (ScreenUtils.getScreenHeight(PatientAsthmaLogActivity.this) / 3 - 0.0659 * ScreenUtils
				.getScreenWidth(PatientAsthmaLogActivity.this));
		mChart.setLayoutParams(llparams);
		threeColorIv.setLayoutParams(llparams2);
		// no description text
		mChart.setOnChartValueSelectedListener(this);
		mChart.setDescription("");
		// The chart shows this text until setData supplies data.
		mChart.setNoDataText("正在获取数据. . .");
		// disable touch gestures
		mChart.setTouchEnabled(false);
		// disable scaling and dragging
		mChart.setDragDecelerationFrictionCoef(0.9f);
		mChart.setDragEnabled(false);
		mChart.setScaleEnabled(false);
		// if disabled, scaling can be done on x- and y-axis separately
		mChart.setPinchZoom(true);
		// set an alternative background color
		mChart.setDrawGridBackground(true);
		mChart.setHighlightPerDragEnabled(true);
		mChart.setGridBackgroundColor(Color.TRANSPARENT);
		mChart.setDrawBorders(true);
		mChart.setBorderColor(Color.GRAY);
		mChart.setBorderWidth(0.2f);
		mChart.setBackgroundColor(Color.TRANSPARENT);
		mChart.animateX(1000);
		// get the legend
		Legend l = mChart.getLegend();
		// modify the legend ...
		l.setForm(Legend.LegendForm.LINE);
		l.setTextSize(11f);
		l.setTextColor(Color.WHITE);
		l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		l.setYOffset(11f);
		l.setEnabled(false);
		XAxis xAxis = mChart.getXAxis();
		xAxis.setTextSize(12f);
		xAxis.setTextColor(Color.GRAY);
		xAxis.setDrawGridLines(true);
		xAxis.setDrawAxisLine(true);
		xAxis.setSpaceBetweenLabels(1);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// Integer arithmetic truncates, so with the default 999 this line sits at 59940/100 = 599
		// and the 80% line at 799.
		LimitLine ll1 = new LimitLine(bestPeakFlux * 60 / 100,
				"最佳峰流速60%");
		ll1.setLineWidth(100f);
		ll1.setLineColor(Color.TRANSPARENT);
		ll1.setLineWidth(4f);
		ll1.enableDashedLine(10f, 10f, 0f);
		ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
		ll1.setTextSize(10f);
		LimitLine ll2 = new LimitLine(bestPeakFlux * 80 / 100,
				"最佳峰流速80%");
		ll2.setLineColor(Color.TRANSPARENT);
		ll2.setLineWidth(4f);
		ll2.enableDashedLine(10f, 10f, 0f);
		ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
		ll2.setTextSize(10f);
		LimitLine ll3 = new LimitLine(bestPeakFlux,
				"最佳峰流速" + bestPeakFlux);
		ll3.setLineColor(Color.TRANSPARENT);
		ll3.setLineWidth(4f);
		ll3.enableDashedLine(10f, 10f, 0f);
		ll3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
		ll3.setTextSize(10f);
		// Kept as a field. removeAllLimitLines on the next line stops repeated calls from stacking
		// another best-flux line each time.
		leftAxis = mChart.getAxisLeft();
		leftAxis.removeAllLimitLines(); // reset all limit lines to avoid
										// overlapping lines
		leftAxis.setTextColor(Color.BLACK);
		// The y axis is capped at the best peak flux, so readings above it go beyond the top of
		// the chart.
		leftAxis.setAxisMaxValue(bestPeakFlux);
		leftAxis.setDrawGridLines(true);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
		leftAxis.addLimitLine(ll3);
		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);
		rightAxis.setTextColor(Color.RED);
		rightAxis.setAxisMaxValue(200);
		rightAxis.setDrawGridLines(true);
	}

	YAxis leftAxis;

	/**
	 * count must not exceed peakFluxesCount.size(), because both loops index that list directly.
	 * updateView passes exactly the size.
	 */
	private void setData(int count, float range) {
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
					Locale.CHINA);// 设置日期格式
			String datestr = sdf.format(peakFluxesCount.get(i).getDate());
			// The last two characters of a yyyy-MM-dd string are the zero-padded day of month, so
			// day 7 gets the label 07.
			xVals.add(datestr.substring(datestr.length() - 2, datestr.length()));
		}
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		for (int i = 0; i < count; i++) {
			// The x index i is the position in xVals, which ties each reading to its day label.
			yVals1.add(new Entry(peakFluxesCount.get(i).getValue(), i));
		}

		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals1,
				"风流速");
		set1.setAxisDependency(YAxis.AxisDependency.LEFT);
		set1.setColor(ColorTemplate.getHoloBlue());
		set1.setCircleColor(Color.GRAY);
		set1.setLineWidth(2f);
		set1.setCircleSize(3f);
		set1.setFillAlpha(65);
		set1.setFillColor(Color.RED);
		set1.setHighLightColor(Color.rgb(244, 117, 117));
		set1.setDrawCircleHole(false);

		// create a dataset and give it a type
		ArrayList<Entry> yVals2 = new ArrayList<Entry>();
		for (int i = 0; i < count; i++) {
			yVals2.add(new Entry((float) (Math.random() * range) + 450f, i));
		}
		LineDataSet set2 = new LineDataSet(yVals2, "DataSet 2");
		set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
		set2.setColor(Color.RED);
		set2.setCircleColor(Color.WHITE);
		set2.setLineWidth(2f);
		set2.setCircleSize(3f);
		set2.setFillAlpha(65);
		set2.setFillColor(Color.RED);
		set2.setDrawCircleHole(false);
		set2.setHighLightColor(Color.rgb(244, 117, 117));

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1);

		// create a data object with the datasets
		LineData data = new LineData(xVals, dataSets);
		data.setValueTextColor(Color.BLACK);
		data.setValueTextSize(9f);
		// set data
		mChart.setData(data);
	}

	private void initEleseview() {

		// Set calendar data
		Date mDate = new Date();
		mCalendar.setTime(mDate); // 得到现在的日期
		curYear = mCalendar.get(Calendar.YEAR);
		curMonth = mCalendar.get(Calendar.MONTH);
		curDay = mCalendar.get(Calendar.DATE);
		// The month bounds are taken from the current month, and the day buttons update them when
		// they cross into another month.
		curMaxDayOfMonth = mCalendar.getActualMaximum(Calendar.DATE);
		curMinDayOfMonth = mCalendar.getActualMinimum(Calendar.DATE);
		curDateTv = (TextView) findViewById(R.id.tv_date_value);
		// Set Date Picker Event
		curDateTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				DatePickerDialog dp = DatePickerDialog.newInstance(
						new DatePickerDialog.OnDateSetListener() {

							public void onDateSet(DatePickerDialog dialog,
									int year, int monthOfYear, int dayOfMonth) {
								Calendar cal = Calendar.getInstance();
								cal.set(year, monthOfYear, dayOfMonth);
								// cal keeps the current time of day, so choosing today is not
								// after now and is accepted. A later date is ignored without
								// feedback.
								if (!cal.getTime().after(new Date())) {
									// set keeps mCalendar's time of day. Only the date fields
									// change.
									mCalendar.set(year, monthOfYear, dayOfMonth);
									curYear = year;
									curMonth = monthOfYear;
									curDay = dayOfMonth;
									showDate();
								}
							}

						}, mCalendar.get(Calendar.YEAR),
						mCalendar.get(Calendar.MONTH),
						mCalendar.get(Calendar.DATE));

				dp.show(PatientAsthmaLogActivity.this.getFragmentManager(),
						"4_4");

			}
		});

		// Previous Day Event
		findViewById(R.id.id_pre_month_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Stepping back from day 1 gives 0, which equals the minimum day minus 1
						// and triggers the month change below.
						curDay = curDay - 1;
						if (curDay == mCalendar.getActualMinimum(Calendar.DATE) - 1) {
							curMonth = curMonth - 1;
							// Going below January (month 0) gives -1. That moves to December of
							// the previous year.
							if (curMonth == mCalendar
									.getActualMinimum(Calendar.MONTH) - 1) {
								curYear = curYear - 1;
								mCalendar.set(Calendar.YEAR, curYear);
								curMonth = mCalendar
										.getActualMaximum(Calendar.MONTH);
								mCalendar.set(Calendar.MONTH, curMonth);
								curMaxDayOfMonth = mCalendar
										.getActualMaximum(Calendar.DATE);
								curDay = curMaxDayOfMonth;
							}
							// The calendar's day is still 1 here, so changing the month cannot
							// roll over. Example: from the 1st of March in a leap year, curMonth
							// becomes 1, the maximum day is 29, and the date becomes 29 February.
							mCalendar.set(Calendar.MONTH, curMonth);
							curMaxDayOfMonth = mCalendar
									.getActualMaximum(Calendar.DATE);
							curDay = curMaxDayOfMonth;
						}
						mCalendar.set(Calendar.DATE, curDay);
						showDate();
					}
				});

		// Next Day Event
		findViewById(R.id.id_next_month_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd", Locale.CHINA);
						// Comparing day-formatted strings ignores the time of day. Once the
						// calendar reaches today, the next-day button does nothing, so it cannot
						// move into the future.
						if (sdf.format(mCalendar.getTime())
								.equals(sdf.format(new Date()))) {
							return;
						}
						curDay = curDay + 1;
						// The maximum is read before the month changes, so this catches the step
						// past the last day of the current month.
						if (curDay == mCalendar.getActualMaximum(Calendar.DATE) + 1) {
							curMonth = curMonth + 1;
							// December is month 11, so 12 means the year wraps and the month goes
							// back to January.
							if (curMonth == mCalendar
									.getActualMaximum(Calendar.MONTH) + 1) {
								curYear = curYear + 1;
								mCalendar.set(Calendar.YEAR, curYear);
								curMonth = mCalendar
										.getActualMinimum(Calendar.MONTH);
								mCalendar.set(Calendar.MONTH, curMonth);
								curMinDayOfMonth = mCalendar
										.getActualMinimum(Calendar.DATE);
								curDay = curMinDayOfMonth;
							}
							// move to the first day before changing month so a shorter month doesn't roll over
							mCalendar.set(Calendar.DATE, 1);
							mCalendar.set(Calendar.MONTH, curMonth);
							curMinDayOfMonth = mCalendar
									.getActualMinimum(Calendar.DATE);
							curDay = curMinDayOfMonth;
						}
						mCalendar.set(Calendar.DATE, curDay);
						showDate();
					}
				});
		showDate();

	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

	}

	@Override
	public void onNothingSelected() {

	}

	/**
	 * The label keeps only the first 10 characters, yyyy-MM-dd. The presenter gets the full
	 * string, including the 24-hour time. Every date change, and the first call from onCreate,
	 * starts a load.
	 */
	public void showDate() {
		// The label keeps only the first 10 characters (the date), while the presenter gets the
		// full date-and-time string.
		Date date = mCalendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);// 设置日期格式
		curDateTv.setText(sdf.format(date).substring(0, 10));
		presenter.load7daysInfo(sdf.format(date));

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
	public String getPatientId() {
		// Reads the id from the intent that initIntentValue stored in onCreate.
		return intent.getExtras().getString(
				"userPatientInfoId");
	}


	@Override
	public String getDiaryDate() {
		return null;
	}

    /**
     * This is the presenter's callback with loaded data. It stores the lists first because
     * initLineChartView, setData, initList and initListView all read these fields, and initList
     * needs medicationRecords to be set.
     */
    @Override
    public void updateView(int bestPeakFlux, String diariesInfoId, int avg7DayPeakFlux, List<PeekFluxesEntry> peakFluxesCount, List<SymptomMapItem> symptoms, List<MedicationRecordMapItem> medicationRecords, List<MemosItem> memos) {
        //最佳峰流速
        this.bestPeakFlux = bestPeakFlux < 10 ? 999
                : bestPeakFlux;
        this.peakFluxesCount = peakFluxesCount;
        this.symptoms = symptoms;
        this.medicationRecords = medicationRecords;
        this.memos = memos;
        // This re-runs the chart setup so the left axis maximum and the limit line use the new
        // bestPeakFlux before the points are plotted.
        initLineChartView();
        // draw points over time
        setData(peakFluxesCount.size(), 30);
        // initList must come before initListView so the adapters get lists that already hold their
        // header rows.
        initList();
        initListView();
    }

    /**
     * The presenter is also kept in a field because showDate calls it directly.
     */
    @Override
	protected UserBizToLoad7daysAsthmaLogInfoPresenter createPresenter() {
		presenter = new UserBizToLoad7daysAsthmaLogInfoPresenter();
		return presenter;
	}

	/**
	 * on activity destroy will call the method
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels all requests in the shared queue that carry this tag, so none stays pending for
		// the destroyed screen.
		String cancelAsthmaLogInfoTag = "asthma_log_info_patient";
		CustomApplication.getHttpRequestQueue().cancelAll(
				cancelAsthmaLogInfoTag);
	}

}
