/*
 * Exercises the patient side of the app. It covers the sorted and day-cached patient list on tab 1
 * and the PinyinComparator order. It also opens a patient's profile, which routes to the diary,
 * statistics and chat with the patient id, and checks call-back. The diary, monthly statistics and
 * chat screens are built from intents carrying patient "3001", with their data loaded before
 * assertions run. Chat sending is checked for exact text, server refusal and recreation, and
 * PollingService is checked to broadcast the chat list under the CHAT action.
 */
package com.brinevik.enjoybreath_doctor;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.activity.main.AboutPatientActivity;
import com.brinevik.enjoybreath_doctor.activity.main.ChatActivity;
import com.brinevik.enjoybreath_doctor.activity.main.DataCollectionActivity;
import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;
import com.brinevik.enjoybreath_doctor.activity.main.PatientAsthmaLogActivity;
import com.brinevik.enjoybreath_doctor.bean.ChatItem;
import com.brinevik.enjoybreath_doctor.bean.PatientItem;
import com.brinevik.enjoybreath_doctor.db.DBHelper;
import com.brinevik.enjoybreath_doctor.service.PollingService;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.PinyinComparator;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The patient list, a patient's profile and call-back, the seven-day diary, the monthly
 * statistics, chat and chat polling.
 */
public class PatientJobsTest extends AppTest {

    /**
     * Switches to the second tab and waits until both the list view and its adapter exist. Before
     * the tab's fragment is created, findViewById returns null.
     */
    private static ListView patientList(MainActivity main) throws Exception {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        assertTrue(idleUntil(() -> main.findViewById(R.id.patient_listView) != null
                && ((ListView) main.findViewById(R.id.patient_listView)).getAdapter() != null));
        return (ListView) main.findViewById(R.id.patient_listView);
    }

    private static String name(ListView list, int row) {
        // Adapter items are PatientItem objects, and the cast fails if the adapter holds anything
        // else.
        return ((PatientItem) list.getAdapter().getItem(row)).getName();
    }

    @Test
    public void patientListIsSortedAndCachedForTheDay() throws Exception {
        loginAsSeededDoctor("2001");
        ListView list = patientList(openMain());
        // The four names must come back in this order.
        assertEquals(Arrays.asList("安然", "陈静", "刘洋", "张伟"), Arrays.asList(name(list, 0), name(list, 1), name(list, 2), name(list, 3)));
        settle();
        // 刘洋 in the stored list response is replaced. Index 2 then showing the replacement proves
        // the second list was built from the stored response.
        DBHelper.getInstance(CustomApplication.getContext()).getWritableDatabase()
                .execSQL("update request_info set response = replace(response, ?, ?)", new Object[]{"刘洋", "缓存患者"});
        ListView again = patientList(openMain());
        assertEquals("缓存患者", name(again, 2));
    }

    @Test
    public void pinyinOrderPutsAtFirstAndHashLast() {
        List<PatientItem> rows = new ArrayList<PatientItem>();
        for (String letter : new String[]{"#", "Z", "@", "B", "A"}) {
            // The same letter fills two constructor slots, and one of them is what getFirstletters
            // returns below.
            rows.add(new PatientItem("", letter, letter, "", "", ""));
        }
        Collections.sort(rows, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (PatientItem row : rows) {
            order.append(row.getFirstletters());
        }
        // Five items sort to "@" first, the letters alphabetically, and "#" last.
        assertEquals("@ABZ#", order.toString());
        // equal first letters compare equal, as the sort's contract asks, "#" and "@" too
        assertEquals(0, new PinyinComparator().compare(rows.get(4), new PatientItem("", "#", "#", "", "", "")));
        assertEquals(0, new PinyinComparator().compare(rows.get(0), new PatientItem("", "@", "@", "", "", "")));
    }

    /**
     * Opens the profile for the given patient id with a fixed display name. It returns once the
     * detail text is non-empty, so callers can click buttons on loaded data.
     */
    private static AboutPatientActivity profile(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutPatientActivity.class)
                .putExtra("userPatientInfoId", id).putExtra("patientName", "患者");
        AboutPatientActivity activity = Robolectric.buildActivity(AboutPatientActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> ((TextView) activity.findViewById(R.id.patient_info_detail)).getText().length() > 0));
        return activity;
    }

    @Test
    public void rowOpensProfileWhichLeadsToDiaryStatisticsAndChat() throws Exception {
        loginAsSeededDoctor("2001");
        MainActivity main = openMain();
        ListView list = patientList(main);
        // Row 3 is 张伟, the last name in the sorted order asserted earlier.
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent open = shadowOf(main).getNextStartedActivity();
        AboutPatientActivity activity = Robolectric.buildActivity(AboutPatientActivity.class, open).setup().get();
        assertTrue(idleUntil(() -> textOf(activity.getWindow().getDecorView()).contains("尘螨、花粉")));
        // Name, sex and age are joined by two spaces each.
        assertTrue(textOf(activity.getWindow().getDecorView()).contains("张伟  男  34岁"));
        // Each row holds a button, the activity it must start, and the extra key that must carry
        // id "3001". Chat uses a different key from the other two.
        for (Object[] way : new Object[][]{{R.id.patient_diary_btn, PatientAsthmaLogActivity.class, "userPatientInfoId"},
                {R.id.patient_statistics_btn, DataCollectionActivity.class, "userPatientInfoId"}, {R.id.patient_chat_btn, ChatActivity.class, "user_id"}}) {
            activity.findViewById((Integer) way[0]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) way[1]).getName(), next.getComponent().getClassName());
            assertEquals("3001", next.getStringExtra((String) way[2]));
        }
    }

    @Test
    public void callBackWorksOnlyForAPatientWithAPhone() throws Exception {
        loginAsSeededDoctor("2001");
        AboutPatientActivity withPhone = profile("3001");
        withPhone.findViewById(R.id.call_patient_btn).performClick();
        // sent: the loading dialog shows until the answer hides it; 1000 toasts nothing
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(idleUntil(() -> !loading.isShowing()));
        assertNull(lastToast());
        // Patient "3003" is expected to fail call-back with a toast starting 回拨失败.
        AboutPatientActivity withoutPhone = profile("3003");
        withoutPhone.findViewById(R.id.call_patient_btn).performClick();
        assertTrue(idleUntil(() -> lastToast() != null && lastToast().startsWith("回拨失败")));
    }

    /**
     * Opens the diary for patient "3001" and returns once the line chart has data, since the
     * charts and tables are filled after loading.
     */
    private static PatientAsthmaLogActivity diary() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientAsthmaLogActivity.class).putExtra("userPatientInfoId", "3001");
        PatientAsthmaLogActivity activity = Robolectric.buildActivity(PatientAsthmaLogActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> ((LineChart) activity.findViewById(R.id.lineChart)).getData() != null));
        return activity;
    }

    /**
     * Formats today shifted by offset days as yyyy-MM-dd. The characters from index 8 are the two
     * day digits, which are what the chart uses as x labels.
     */
    private static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
    }

    @Test
    public void diaryShowsSevenDaysAndStepsBackButNotIntoTheFuture() throws Exception {
        PatientAsthmaLogActivity activity = diary();
        LineChart chart = (LineChart) activity.findViewById(R.id.lineChart);
        // Seven x labels, one per day, with today's day of the month last.
        assertEquals(7, chart.getData().getXVals().size());
        assertEquals(day(0).substring(8), chart.getData().getXVals().get(6));
        ListView symptoms = (ListView) activity.findViewById(R.id.lv_table);
        assertEquals(5, symptoms.getAdapter().getCount());
        TextView date = (TextView) activity.findViewById(R.id.tv_date_value);
        assertEquals(day(0), date.getText().toString());

        // Stepping forward from today leaves the date unchanged.
        activity.findViewById(R.id.id_next_month_btn).performClick();
        assertEquals(day(0), date.getText().toString());
        // Stepping back moves the date by one day, and once the chart reloads its last label must
        // be yesterday's day.
        activity.findViewById(R.id.id_pre_month_btn).performClick();
        assertEquals(day(-1), date.getText().toString());
        assertTrue(idleUntil(() -> day(-1).substring(8).equals(((LineChart) activity.findViewById(R.id.lineChart)).getData().getXVals().get(6))));
    }

    @Test
    public void diaryTablesMarkSymptomAndMedicationDays() throws Exception {
        PatientAsthmaLogActivity activity = diary();
        ListView symptoms = (ListView) activity.findViewById(R.id.lv_table);
        ListView medication = (ListView) activity.findViewById(R.id.lv_table_second);
        // One column id per day of the shown week.
        int[] columns = {R.id.one, R.id.tow, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven};
        int marked = 0;
        // Row 0 is skipped, and every cell of the remaining rows is checked for the U+25CF mark.
        for (int row = 1; row < symptoms.getAdapter().getCount(); row++) {
            android.view.View v = symptoms.getAdapter().getView(row, null, symptoms);
            for (int c : columns) {
                // contentEquals compares the mark with the cell's CharSequence without converting
                // it to a String.
                marked += "\u25cf".contentEquals(((TextView) v.findViewById(c)).getText()) ? 1 : 0;
            }
        }
        assertTrue(marked > 0);
        // 布地奈德 is taken every day, so its row is marked in all seven columns
        android.view.View budesonide = medication.getAdapter().getView(2, null, medication);
        assertEquals("布地奈德", ((TextView) budesonide.findViewById(R.id.table_header)).getText().toString());
        for (int c : columns) {
            assertTrue(((TextView) budesonide.findViewById(c)).getText().length() > 0);
        }
        // a name shorter than four characters shows whole
        assertEquals("茶碱", ((TextView) medication.getAdapter().getView(3, null, medication).findViewById(R.id.table_header)).getText().toString());
    }

    @Test
    public void pickedFutureDateIsIgnored() throws Exception {
        PatientAsthmaLogActivity activity = diary();
        // The click opens the picker, and idling the main looper lets its fragment be added before
        // it is looked up by tag "4_4".
        activity.findViewById(R.id.tv_date_value).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        mirko.android.datetimepicker.date.DatePickerDialog picker =
                (mirko.android.datetimepicker.date.DatePickerDialog) activity.getFragmentManager().findFragmentByTag("4_4");
        Calendar future = Calendar.getInstance();
        future.add(Calendar.DATE, 3);
        ((android.widget.DatePicker) ((android.view.ViewGroup) picker.getView()).getChildAt(0))
                .updateDate(future.get(Calendar.YEAR), future.get(Calendar.MONTH), future.get(Calendar.DATE));
        assertTrue(click(picker.getView(), "确定"));
        // Confirming a future day leaves today's date in place.
        assertEquals(day(0), ((TextView) activity.findViewById(R.id.tv_date_value)).getText().toString());
    }

    @Test
    public void monthlyStatisticsScoreAndMonthStepping() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataCollectionActivity.class).putExtra("userPatientInfoId", "3001");
        DataCollectionActivity activity = Robolectric.buildActivity(DataCollectionActivity.class, intent).setup().get();
        TextView during = (TextView) activity.findViewById(R.id.moth_during);
        // Once loaded, the period text must include today's date.
        assertTrue(idleUntil(() -> during.getText().toString().contains(day(0))));
        // The score label must hold one or more digits inside full-width parentheses.
        assertTrue(((TextView) activity.findViewById(R.id.expert_grade_key)).getText().toString().matches("专业评估分数（\\d+）"));
        // Four rows are expected in the symptom-days table.
        assertEquals(4, ((ListView) activity.findViewById(R.id.sick_state_days_docount_listview)).getAdapter().getCount());
        // Stepping back a month must move the period so that it no longer contains today.
        activity.findViewById(R.id.no_add).performClick();
        assertTrue(idleUntil(() -> !during.getText().toString().contains(day(0))));
        // The expected month label is the month number, without a leading zero, of the moment 31
        // days ago, followed by 月.
        assertEquals(new SimpleDateFormat("M", Locale.CHINA).format(new Date(System.currentTimeMillis() - 31L * 24 * 3600 * 1000)) + "月",
                ((TextView) activity.findViewById(R.id.month_data)).getText().toString());
    }

    @Test
    public void chatListsAndSendsMessages() throws Exception {
        loginAsSeededDoctor("2001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("user_id", "3001").putExtra("userName", "张伟");
        // The controller is kept so the same activity can be recreated at the end.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = controller.get();
        ListView list = (ListView) chat.findViewById(R.id.chat_listView);
        // At least two existing messages must have loaded before the count is recorded.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));
        int before = list.getAdapter().getCount();
        // '&', '+' and '%' reach the server as typed
        String message = "复诊改到周三+周五 上午&下午各一次，用药依从性100%";
        type(chat, R.id.chat_input, message);
        chat.findViewById(R.id.chat_send).performClick();
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == before + 1));
        // The new message is at the old count's index, and its content must match the typed text
        // exactly.
        assertEquals(message, ((ChatItem) list.getAdapter().getItem(before)).getInfoContent());
        // The input box is cleared after a successful send.
        assertEquals("", ((TextView) chat.findViewById(R.id.chat_input)).getText().toString());

        // a message the server refuses (not this doctor's patient) ends the loading and says so
        SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId", "1051");
        type(chat, R.id.chat_input, "您好");
        chat.findViewById(R.id.chat_send).performClick();
        // The dialog is taken right after the send click, so the check below applies to the dialog
        // that send opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> "发送失败".equals(lastToast())));
        // The failure toast must come with the loading dialog already hidden.
        assertFalse(loading.isShowing());

        // a recreated screen keeps its one chat
        controller.recreate();
        // After recreation the support fragment manager must hold exactly one fragment. A restored
        // chat fragment plus a newly added one would give two.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void pollingServiceBroadcastsTheChat() throws Exception {
        loginAsSeededDoctor("2001");
        final List<Intent> got = new ArrayList<Intent>();
        // Registered on the application, so the CHAT broadcast is received whichever context sends
        // it, and each received intent is collected.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("CHAT"));
        // The patient id travels under the PatientId extra, and one start command triggers the
        // broadcast.
        Robolectric.buildService(PollingService.class, new Intent().putExtra("PatientId", "3001")).create().startCommand(0, 1);
        assertTrue(idleUntil(() -> !got.isEmpty()));
        // The chat rows arrive as a serializable list under "list" inside the "bundle" extra.
        List<?> rows = (List<?>) got.get(0).getBundleExtra("bundle").getSerializable("list");
        assertTrue(rows.size() >= 2);
        // The first row is the patient's earliest message.
        assertEquals("王医生，最近夜里总是咳嗽，需要加药吗？", ((ChatItem) rows.get(0)).getInfoContent());
    }
}
