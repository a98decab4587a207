/*
 * Statistics screen for the signed-in doctor, with two sets of count and money fields and a month
 * selector whose arrows step through months and wrap across years. The presenter fetches with
 * getAllData and with getDataOfMonth, which takes a yyyy-MM string. It reads the doctor id through
 * getUserDoctorsInfoId and fills the first field set through updateView and the second through
 * updateView2. The selected month lives in index and currentYear, and the captured Calendar keeps
 * a matching year for formatting. initLoading runs before both initView calls, because they start
 * requests and toShowLoading and toHideLoading use loading.
 */
package com.brinevik.enjoybreath_doctor.activity.main;

import android.app.ActionBar;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.base.MVPBaseActivity;
import com.brinevik.enjoybreath_doctor.custom.DialogLoading;
import com.brinevik.enjoybreath_doctor.listener.DoctorToGetAllDataListener;
import com.brinevik.enjoybreath_doctor.presenter.DoctorToGetAllDataPresenter;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 统计分析
 */
public class DoAcountActivity extends MVPBaseActivity<DoctorToGetAllDataListener, DoctorToGetAllDataPresenter>
        implements DoctorToGetAllDataListener {

    private TextView disincream1 = null;
    private TextView disincream2 = null;
    private TextView disincream3 = null;

    private TextView careMePersonNum = null;
    private TextView allMoney = null;
    private TextView allAppintPersonNum = null;
    private TextView completeAppointPersonNum = null;


    private TextView careMePersonNum2 = null;
    private TextView allMoney2 = null;
    private TextView allAppintPersonNum2 = null;
    private TextView completeAppointPersonNum2 = null;
    private int currentYear;//当前展示的年份

    /**
     * This is the zero-based month on display. It indexes args, and the arrow handlers keep it
     * within 0 to 11 by wrapping.
     */
    private int index;
    private TextView discream22;

    /**
     * Month labels indexed by index, so index 0 shows 一月 and index 11 shows 十二月.
     */
    private String[] args = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    private DialogLoading loading = null;
    private DoctorToGetAllDataPresenter allPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acount);

        initLoading();
        initView1();
        initView2();
        setActionbarStyle();
    }


    private void initLoading() {
        loading = new DialogLoading(this).builder();
    }

    //获取下边数据
    private void initView1() {
        careMePersonNum = (TextView) findViewById(R.id.care_me_person_num_value);
        allMoney = (TextView) findViewById(R.id.money_value);
        allAppintPersonNum = (TextView) findViewById(R.id.appoint_person_num_value);
        completeAppointPersonNum = (TextView) findViewById(R.id.complete_appoint_person_num_value);

        careMePersonNum2 = (TextView) findViewById(R.id.care_me_person_num_value2);
        allMoney2 = (TextView) findViewById(R.id.money_value2);
        allAppintPersonNum2 = (TextView) findViewById(R.id.appoint_person_num_value2);
        completeAppointPersonNum2 = (TextView) findViewById(R.id.complete_appoint_person_num_value2);
        // Requests the figures for the first field set as soon as those views are bound.
        allPresenter.getAllData();

    }

    private void initView2() {

        discream22 = (TextView) findViewById(R.id.discream22);

        disincream1 = (TextView) findViewById(R.id.discream1);
        disincream2 = (TextView) findViewById(R.id.discream2);
        disincream3 = (TextView) findViewById(R.id.discream3);

        // cal is final so both click listeners can share it. Only its year is changed later, and
        // the month always comes from index.
        final Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        discream22.setText(currentYear + "年");

        index = cal.get(Calendar.MONTH);
        disincream2.setText(args[index]);

        // The initial request is for the current month, for example 2024-06 when index is 5.
        String allDataDateparam = toFormatDate(index, cal);
        allPresenter.getDataOfMonth(allDataDateparam);

        disincream1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stepping back from January wraps to December of the year before. For example,
                // index 0 in 2024 becomes index 11 in 2023 and sends 2023-12.
                if (index == 0) {
                    index = 11;
                    disincream2.setText(args[index]);
                    // toFormatDate reads the year from cal, so cal and currentYear must be changed
                    // together.
                    cal.set(Calendar.YEAR, currentYear - 1);
                    currentYear = currentYear - 1;
                    discream22.setText(currentYear + "年");

                    String dateparam = toFormatDate(index, cal);
                    Log.v("show", dateparam);
                    mPresenter.getDataOfMonth(dateparam);
                } else {
                    // Stepping back within the year keeps the same year; for example, index 5
                    // becomes 4 and sends 2024-05.
                    index = index - 1;
                    disincream2.setText(args[index]);
                    disincream2.setText(args[index]);
                    discream22.setText(currentYear + "年");

                    String dateparam = toFormatDate(index, cal);
                    Log.v("show", dateparam);
                    mPresenter.getDataOfMonth(dateparam);
                }

            }
        });

        disincream3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stepping forward from December wraps to January of the next year. For example,
                // index 11 in 2024 becomes index 0 in 2025 and sends 2025-01.
                if (index == 11) {
                    index = 0;
                    disincream2.setText(args[index]);
                    disincream2.setText(args[index]);
                    cal.set(Calendar.YEAR, currentYear + 1);
                    currentYear = currentYear + 1;
                    discream22.setText(currentYear + "年");

                    String dateparam = toFormatDate(index, cal);
                    Log.v("show", dateparam);
                    mPresenter.getDataOfMonth(dateparam);
                } else {
                    // Stepping forward within the year, for example index 4 to 5, sends 2024-06.
                    index = index + 1;
                    disincream2.setText(args[index]);
                    disincream2.setText(args[index]);
                    discream22.setText(currentYear + "年");

                    String dateparam = toFormatDate(index, cal);
                    Log.v("show", dateparam);
                    mPresenter.getDataOfMonth(dateparam);
                }

            }
        });
    }

    /**
     * Builds a yyyy-MM string from cal's year and the zero-based month given. The day is set to 1
     * so the month cannot roll over: on the 31st, June would otherwise become July. For example,
     * year 2023 with index 11 gives 2023-12.
     */
    private String toFormatDate(int index, Calendar cal) {
        Calendar c = Calendar.getInstance();
        c.set(cal.get(Calendar.YEAR), index, 1);
        Date date1 = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        return sdf.format(date1);
    }


    /**
     * 设置导航栏样式
     */
    private void setActionbarStyle() {
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(null);
        // Because attachToRoot is true, the returned view is the new RelativeLayout wrapping the
        // inflated layout, and it is used as the custom action bar view.
        View view = LayoutInflater.from(this).inflate(
                R.layout.complete_someone_info_actionbar_style,
                new RelativeLayout(this), true);
        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setCustomView(view);

        actionBar.setDisplayShowHomeEnabled(false);
        View backTv = view.findViewById(R.id.complete_someone_info_back);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView subTiltle = (TextView) view.findViewById(R.id.center_title);
        subTiltle.setText("统计分析");
        Button complete = (Button) view.findViewById(R.id.complete);
        // The shared action bar layout's complete button is hidden on this screen.
        complete.setVisibility(View.GONE);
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

    }

    @Override
    public void toFailed() {

    }

    @Override
    public void delivery(Object resultJson) {

    }

    @Override
    public String getUserDoctorsInfoId() {
        // Reads the stored doctor id with an empty-string default, and converts the stored value
        // to a String.
        return SPUtils.get(DoAcountActivity.this, "userDoctorInfoId", "").toString();
    }

    @Override
    public String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // This is the current wall-clock time, not the month chosen with the arrows.
        return sdf.format(new Date());
    }

    @Override
    public void updateView(String patnum, String telnum, String telCost, String telcompletenum, String regnum) {
        // Maps the callback values onto the first field set: patnum to the follower count, telCost
        // to money, regnum to appointments and telcompletenum to completed appointments.
        careMePersonNum.setText(patnum);
        allMoney.setText(telCost);
        allAppintPersonNum.setText(regnum);
        completeAppointPersonNum.setText(telcompletenum);
    }

    @Override
    public String getCurrentMonth(){
        return null;
    }

    @Override
    public void updateView2(String telnum, String telCost, String telcompletenum, String regnum) {
        // Fills the second field set; here the first field takes telnum, where updateView used
        // patnum.
        careMePersonNum2.setText(telnum);
        allMoney2.setText(telCost);
        allAppintPersonNum2.setText(regnum);
        completeAppointPersonNum2.setText(telcompletenum);
    }

    @Override
    protected DoctorToGetAllDataPresenter createPresenter() {
        // Kept as a typed reference because initView1 and initView2 call allPresenter directly
        // during onCreate.
        allPresenter = new DoctorToGetAllDataPresenter();
        return allPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the queued HTTP requests carrying either of these two tags when the screen is
        // destroyed.
        CustomApplication.getHttpRequestQueue().cancelAll("aaaaaa");
        CustomApplication.getHttpRequestQueue().cancelAll("yyyyyyyyyyyy");
    }
}
