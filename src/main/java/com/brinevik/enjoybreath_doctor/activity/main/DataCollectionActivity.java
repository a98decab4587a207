/*
 * Shows one patient's symptom list, medication list and professional evaluation for a month, with
 * previous and next buttons that page through months across year boundaries. mCalendar holds the
 * displayed date. The presenter reads it through getCurrentDate, and the patient id through
 * getUserPatientInfoId, then reports back through toShowLoading, toHideLoading and updateView,
 * which fills the bound views. onCreate binds the views and builds the loading dialog before the
 * first presenter.doCount(), and it needs presenter to have been set by createPresenter by then.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.adapter.MedicationRecordEntryAdapter;
import com.brinevik.enjoybreath_doctor.adapter.SickStateListAdapter;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.bean.MedicationRecordEntry;
import com.brinevik.enjoybreath_doctor.bean.SymptomEntry;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.UserBizToDocountListener;
import com.brinevik.enjoybreath_doctor.presenter.UserBizToDoCountPresenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 添加数据采集的展示
 */
public class DataCollectionActivity extends MVPBaseActivity<UserBizToDocountListener, UserBizToDoCountPresenter>
        implements UserBizToDocountListener {

    /**
     * Cached by initIntentValue; getUserPatientInfoId reads userPatientInfoId from its extras.
     */
    private Intent intent;

    private TextView expertGrade;
    private TextView experGradekey;
    private ListView sickStateListView;
    private ListView dragStateListView;

    /**
     * 当前展示的日期
     */
    private Calendar mCalendar = Calendar.getInstance();

    /**
     * 当前月份
     */
    private int mCurMonth;
    /**
     * 当前年份
     */
    private int mCurYear;

    private DialogLoading loading;
    /**
     * The typed instance returned by createPresenter; onCreate and both paging buttons call
     * doCount on it.
     */
    private UserBizToDoCountPresenter presenter;

    private TextView monthDuring;
    private TextView monthTv;
    private TextView yearTv;

    // 重写onCreate()方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //继承方法的调用
        super.onCreate(savedInstanceState);

        setContentView(R.layout.do_account);
        setActionbarStyle();
        initLoading();
        initIntentValue();
        initListView();

        initView();
        // Starts the first fetch, for the month of today's date.
        presenter.doCount();

    }

    //确认年月 日期
    private void initView() {
        yearTv = (TextView) findViewById(R.id.year_data);
        monthTv = (TextView) findViewById(R.id.month_data);
        monthDuring = (TextView) findViewById(R.id.moth_during);


        // Calendar.MONTH is zero-based (0 to 11), so mCurMonth is too, and the labels add 1; for
        // example March is 2 and shows as 3月.
        mCurYear = mCalendar.get(Calendar.YEAR);
        mCurMonth = mCalendar.get(Calendar.MONTH);

        yearTv.setText(mCurYear + "年");
        monthTv.setText((mCurMonth + 1) + "月");

        findViewById(R.id.no_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back from January gives -1, which equals the minimum month 0 minus 1,
                // so the year drops and the month becomes 11. For example, January 2024 becomes
                // December 2023.
                mCurMonth--;
                //第一月 往前翻年
                if (mCurMonth == mCalendar.getActualMinimum(Calendar.MONTH) - 1) {
                    mCurYear--;
                    mCalendar.set(Calendar.YEAR, mCurYear);//用set方法改变calendar的年份
                    mCurMonth = mCalendar.getActualMaximum(Calendar.MONTH);//翻到上一年的最后一个月
                }
                //改变月份，日期超出该月天数时取该月最后一天
                int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                // Setting day 1 first keeps the month change from rolling over. On March 31,
                // setting February directly would overflow into March; here the day is set to
                // min(31, 29) = 29 in 2024.
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                mCalendar.set(Calendar.MONTH, mCurMonth);
                mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                //执行收集数据
                presenter.doCount();
                // The labels are read back from mCalendar, so they show the date the presenter
                // just requested.
                yearTv.setText(mCalendar.get(Calendar.YEAR) + "年");
                monthTv.setText(mCalendar.get(Calendar.MONTH) + 1 + "月");
            }
        });

        findViewById(R.id.to_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurMonth++;
                //最后一月 往后翻年
                if (mCurMonth == mCalendar.getActualMaximum(Calendar.MONTH) + 1) {
                    mCurYear++;
                    mCalendar.set(Calendar.YEAR, mCurYear);
                    mCurMonth = mCalendar.getActualMinimum(Calendar.MONTH);
                }
                //改变月份，日期超出该月天数时取该月最后一天
                int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                mCalendar.set(Calendar.MONTH, mCurMonth);
                mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // getCurrentDate formats mCalendar, so the request uses the month set just above.
                presenter.doCount();
                yearTv.setText(mCalendar.get(Calendar.YEAR) + "年");
                monthTv.setText(mCalendar.get(Calendar.MONTH) + 1 + "月");
            }
        });
    }

    /**
     * 网络请求弹出加载中
     */
    private void initLoading() {
        loading = new DialogLoading(this).builder();
    }

    /**
     * 初始化点击进详情传入的参数
     */
    private void initIntentValue() {
        intent = this.getIntent();
    }

    /**
     * 初始化评估分数控件、症状列表和用药列表
     */
    private void initListView() {
        expertGrade = (TextView) findViewById(R.id.expert_grade);
        experGradekey = (TextView) findViewById(R.id.expert_grade_key);
        sickStateListView = (ListView) findViewById(R.id.sick_state_days_docount_listview);
        dragStateListView = (ListView) findViewById(R.id.drag_listView);
    }

    /**
     * 设置自定义的导航栏和返回按钮
     */
    private void setActionbarStyle() {
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(null);
        // With attachToRoot true, inflate returns the throwaway RelativeLayout that wraps the
        // layout, and that wrapper becomes the custom action bar view.
        View view = LayoutInflater.from(this).inflate(R.layout.do_accout_actionbar_style, new RelativeLayout(this), true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view);
        actionBar.setDisplayShowHomeEnabled(false);
        View backTv = view.findViewById(R.id.da_account_back);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The share button in the shared action bar layout is hidden on this screen.
        view.findViewById(R.id.share_img_ac_btn).setVisibility(View.GONE);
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
    public String getCurrentDate() {
        // Only the year, month and day of mCalendar change when paging; the time of day stays the
        // one from when the activity was created, for example 2024-02-29 10:15:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(mCalendar.getTime());
    }

    @Override
    public String getUserPatientInfoId() {
        // This requires the launching Intent to carry extras with userPatientInfoId.
        return intent.getExtras().getString("userPatientInfoId");
    }

    @Override
    public void updateView(List<SymptomEntry> symptoms,
                           List<MedicationRecordEntry> medications, String evaluateScore, String evaluateResult,String month) {
        // TextUtils.isEmpty is true for both null and "", so either case shows the (暂无)
        // placeholder instead of a score.
        if(TextUtils.isEmpty(evaluateScore)){
            experGradekey.setText("专业评估分数"+"（暂无）");
        }else{
            experGradekey.setText("专业评估分数"+"（"+evaluateScore+"）");
        }
        expertGrade.setText(evaluateResult);

        // Fresh adapters are set on each update, so each month's lists replace the previous
        // month's lists.
        sickStateListView.setAdapter(new SickStateListAdapter(symptoms, this));
        dragStateListView.setAdapter(new MedicationRecordEntryAdapter(medications, this));
        monthDuring.setText("( "+month+" )");
    }

    @Override
    protected UserBizToDoCountPresenter createPresenter() {
        presenter = new UserBizToDoCountPresenter();
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the queued HTTP requests tagged datacollect when the screen is destroyed;
        // requests with other tags are not touched.
        CustomApplication.getHttpRequestQueue().cancelAll("datacollect");
    }
}
