/*
 * Robolectric tests of the appointment screens for the seeded doctor with archive 2001: the three
 * lists under 我的预约 in MainActivity, cancelling and moving one order in AboutOrderActivity, the
 * weekly phone schedule in PhoneSetsActivity and the multi-site schedule in
 * EinschreibenSetActivity. Helpers reach views the way a user does. They build each next screen
 * from the intent its row started, and hand editor results back through receiveResult. Changes are
 * checked by opening the screen again and reading what the server now returns. The tests therefore
 * rely on the seed data: records 5001 to 5004, patient 3001 and doctors 1052 and 9999.
 */
package com.brinevik.enjoybreath_doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.activity.main.AboutOrderActivity;
import com.brinevik.enjoybreath_doctor.activity.main.AboutPatientActivity;
import com.brinevik.enjoybreath_doctor.activity.main.EinschreibenKindsOfActivity;
import com.brinevik.enjoybreath_doctor.activity.main.EinschreibenSetActivity;
import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;
import com.brinevik.enjoybreath_doctor.activity.main.PhoneSetsActivity;
import com.brinevik.enjoybreath_doctor.activity.main.SelectAppointPreiodActivity;
import com.brinevik.enjoybreath_doctor.bean.AppointAllItem;
import com.brinevik.enjoybreath_doctor.custom.SelectTimeWidthDialog;
import com.brinevik.enjoybreath_doctor.fragment.AppointAllFragment;
import com.brinevik.enjoybreath_doctor.fragment.AppointEinsrcshFragment;
import com.brinevik.enjoybreath_doctor.fragment.AppointPhoneFragment;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The appointment lists, an order's cancel and change, and the phone and multi-site
 * schedules.
 */
public class AppointJobsTest extends AppTest {

    /** The three lists of 我的预约, by the fragment class that shows them (the middle page keeps all three). */
    private static Map<Class<?>, ListView> lists(MainActivity main) throws Exception {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Switching to the third tab (index 2) inflates the appointment page through fragment
        // transactions, so the test waits until its ViewPager exists.
        assertTrue(idleUntil(() -> main.findViewById(R.id.appiont_vp) != null));
        ViewPager pager = (ViewPager) main.findViewById(R.id.appiont_vp);
        // On page 1, ViewPager's default offscreen limit of one keeps pages 0 and 2 created as
        // well, so all three list fragments have views.
        if (pager.getCurrentItem() == 0) {
            pager.setCurrentItem(1);
            // the tab line follows the pager through the main looper per scroll: let its messages land in this test
            settle();
        }
        // The map is rebuilt on every poll: lists are collected from each tab fragment's child
        // fragments, keyed by class, and a list counts only once it has an adapter, that is once
        // its data has arrived.
        Map<Class<?>, ListView> lists = new HashMap<Class<?>, ListView>();
        assertTrue(idleUntil(() -> {
            lists.clear();
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    ListView list = page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.appoint_all_listView);
                    if (list != null && list.getAdapter() != null) {
                        lists.put(page.getClass(), list);
                    }
                }
            }
            // Three entries means one list per fragment class; a page with the same class would
            // replace an entry rather than add one.
            return lists.size() == 3;
        }));
        return lists;
    }

    /**
     * Returns the adapter position of the item whose svcrecodid equals recordId, or -1 when no
     * item matches.
     */
    private static int row(ListView list, String recordId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (recordId.equals(((AppointAllItem) list.getAdapter().getItem(i)).getSvcrecodid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a fresh row view (convertView null) for that record, as the list does the first time
     * it shows the row.
     */
    private static View rowView(ListView list, String recordId) {
        return list.getAdapter().getView(row(list, recordId), null, list);
    }

    @Test
    public void listsShowRecordsAndCallOpenRows() throws Exception {
        // The seed gives this doctor five records in all, three of them phone appointments.
        loginAsSeededDoctor("2001");
        MainActivity main = openMain();
        ListView all = lists(main).get(AppointAllFragment.class);
        assertEquals(5, all.getAdapter().getCount());
        ListView phone = lists(main).get(AppointPhoneFragment.class);
        assertEquals(3, phone.getAdapter().getCount());
        // A finished record shows 已完成; an open one shows 打电话, and tapping that opens
        // AboutPatientActivity for patient 3001.
        View done = rowView(all, "5003");
        assertEquals("已完成", ((TextView) done.findViewById(R.id.is_finished)).getText().toString());
        View open = rowView(all, "5001");
        TextView call = (TextView) open.findViewById(R.id.is_finished);
        assertEquals("打电话", call.getText().toString());
        call.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutPatientActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra("userPatientInfoId"));

        // a row view handed back, as ListView does on scrolling, opens the order it now shows
        View reused = all.getAdapter().getView(row(all, "5003"), open, all);
        // The view made for 5001 and reused for 5003 has to be rebound: the finished row starts
        // nothing, and find_order opens 5003, not 5001.
        reused.findViewById(R.id.is_finished).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        reused.findViewById(R.id.find_order).performClick();
        assertEquals("5003", shadowOf(main).getNextStartedActivity().getStringExtra("svcrecodid"));
        // The same reuse check on the multi-site list: a view made for 5002 is rebound to 5004 and
        // has to open 5004.
        ListView multiSite = lists(main).get(AppointEinsrcshFragment.class);
        View first = rowView(multiSite, "5002");
        multiSite.getAdapter().getView(row(multiSite, "5004"), first, multiSite).findViewById(R.id.find_order).performClick();
        assertEquals("5004", shadowOf(main).getNextStartedActivity().getStringExtra("svcrecodid"));
    }

    /**
     * Taps the record's find_order in the all list and builds AboutOrderActivity from the intent
     * that tap started.
     */
    private AboutOrderActivity order(MainActivity main, String recordId) throws Exception {
        ListView all = lists(main).get(AppointAllFragment.class);
        rowView(all, recordId).findViewById(R.id.find_order).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(AboutOrderActivity.class, next).setup().get();
    }

    /**
     * Reads a record's status from freshly loaded lists; callers poll it with idleUntil because
     * the new data arrives asynchronously.
     */
    private static String status(MainActivity main, String recordId) throws Exception {
        ListView all = lists(main).get(AppointAllFragment.class);
        return ((AppointAllItem) all.getAdapter().getItem(row(all, recordId))).getStatus();
    }

    @Test
    public void orderIsCancelledWithAReason() throws Exception {
        // Cancelling without a reason is refused on the device; once a reason is typed the order
        // screen finishes, and a new MainActivity must show 5002 as 已取消.
        loginAsSeededDoctor("2001");
        MainActivity main = openMain();
        AboutOrderActivity order = order(main, "5002");
        assertEquals("未完成", ((TextView) order.findViewById(R.id.order_status)).getText().toString());
        order.findViewById(R.id.order_cancel_btn).performClick();
        assertEquals("请至少选择一个原因", lastToast());
        type(order, R.id.order_reason, "临时出诊");
        order.findViewById(R.id.order_cancel_btn).performClick();
        assertTrue(idleUntil(order::isFinishing));
        // A new MainActivity is opened so its lists load again from the server after the cancel.
        MainActivity again = openMain();
        assertTrue(idleUntil(() -> "已取消".equals(status(again, "5002"))));
    }

    @Test
    public void orderMovesToANewDateAndTime() throws Exception {
        loginAsSeededDoctor("2001");
        MainActivity main = openMain();
        AboutOrderActivity order = order(main, "5001");
        // Date and time are typed as one string; the reloaded record has to carry them split into
        // svcdate 2027-01-05 and svctime 15:00:00.
        type(order, R.id.order_reason, "患者要求改期");
        type(order, R.id.order_new_datetime, "2027-01-05 15:00:00");
        order.findViewById(R.id.order_change_btn).performClick();
        assertTrue(idleUntil(order::isFinishing));
        MainActivity again = openMain();
        assertTrue(idleUntil(() -> {
            ListView all = lists(again).get(AppointAllFragment.class);
            AppointAllItem item = (AppointAllItem) all.getAdapter().getItem(row(all, "5001"));
            return "2027-01-05".equals(item.getSvcdate()) && "15:00:00".equals(item.getSvctime());
        }));
    }

    private static PhoneSetsActivity phoneSets() throws Exception {
        return loaded(Robolectric.buildActivity(PhoneSetsActivity.class).setup().get());
    }

    private static PhoneSetsActivity loaded(PhoneSetsActivity activity) throws Exception {
        // Eight rows means the header of base settings plus one row for each of the seven week
        // days, so the schedule has loaded.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.time_set_listView) != null
                && ((ListView) activity.findViewById(R.id.time_set_listView)).getAdapter() != null
                && ((ListView) activity.findViewById(R.id.time_set_listView)).getAdapter().getCount() == 8));
        return activity;
    }

    /** The grid of one week day (0 = 周日); row 0 of the list holds the base settings. */
    private static GridView day(PhoneSetsActivity activity, int weekday) {
        // getView at weekday + 1 skips the header; for example weekday 0 (周日) is row 1.
        ListView list = (ListView) activity.findViewById(R.id.time_set_listView);
        return (GridView) list.getAdapter().getView(weekday + 1, null, list).findViewById(R.id.time_gridView);
    }

    @Test
    public void phoneScheduleSlotsAreAddedSavedAndLoadedAgain() throws Exception {
        loginAsSeededDoctor("2001");
        PhoneSetsActivity activity = phoneSets();
        // The base settings loaded for this doctor show 4 in times_of_time_value.
        assertEquals("4", ((TextView) activity.findViewById(R.id.times_of_time_value)).getText().toString());
        GridView sunday = day(activity, 0);
        // The grid's last cell adds slots: clicking it starts SelectAppointPreiodActivity for a
        // result.
        sunday.performItemClick(null, sunday.getAdapter().getCount() - 1, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectAppointPreiodActivity select = Robolectric.buildActivity(SelectAppointPreiodActivity.class, pick).setup().get();
        ListView slots = (ListView) select.findViewById(R.id.select_time_value_listView);
        // Ticks slot rows 2 and 3; the result intent set by sure is then handed back to the
        // schedule screen, as Android would.
        for (int slot : new int[]{2, 3}) {
            ((CheckBox) slots.getAdapter().getView(slot, null, slots).findViewById(R.id.id_check)).setChecked(true);
        }
        select.getActionBar().getCustomView().findViewById(R.id.sure).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Receiving the result is enough to trigger the save, and the success dialog confirms it.
        assertTrue(idleUntil(() -> textOf(dialog()).contains("恭喜！预约设置成功")));

        // After a reload, Sunday holds three cells (the two chosen slots plus the add cell) and
        // starts at 10:00; Monday holds two slots besides its add cell.
        PhoneSetsActivity again = phoneSets();
        GridView saved = day(again, 0);
        assertEquals(3, saved.getAdapter().getCount());
        assertEquals("10:00", ((com.brinevik.enjoybreath_doctor.bean.PreiodItem) saved.getAdapter().getItem(0)).getTime());
        assertEquals(2, day(again, 1).getAdapter().getCount() - 1);

        // the page's view made again lists the week once, under one settings header
        Fragment page = again.getSupportFragmentManager().getFragments().get(0);
        // Detaching and attaching the fragment rebuilds its view; the list must still have eight
        // rows, not a second header and week appended.
        again.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        again.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        settle();
        assertEquals(8, ((ListView) again.findViewById(R.id.time_set_listView)).getAdapter().getCount());
    }

    @Test
    public void phoneScheduleRefusesAnEmptyWeekAndATooHighPrice() throws Exception {
        // Doctor 1052 has an empty week. With a valid price of 30 the empty week is refused, while
        // 1200 and a bare "." are stopped by the price checks first, all on the device and before
        // any request.
        loginAsSeededDoctor("2001");
        SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId", "1052");
        // a screen made again saves from the page it shows
        ActivityController<PhoneSetsActivity> controller = Robolectric.buildActivity(PhoneSetsActivity.class).setup();
        // settle lets the first load finish before recreate, so the rebuilt screen's page is
        // loaded and receives the typed values.
        settle();
        controller.recreate();
        PhoneSetsActivity empty = loaded(controller.get());
        type(empty, R.id.times_of_time_value, "4");
        type(empty, R.id.phone_time_long_value, "15");
        type(empty, R.id.phone_price_value, "30");
        empty.getActionBar().getCustomView().findViewById(R.id.sure).performClick();
        assertEquals("预约项目不能为空！", lastToast());
        type(empty, R.id.phone_price_value, "1200");
        empty.getActionBar().getCustomView().findViewById(R.id.sure).performClick();
        assertEquals("请设置价格小于1000元", lastToast());
        type(empty, R.id.phone_price_value, ".");
        empty.getActionBar().getCustomView().findViewById(R.id.sure).performClick();
        assertEquals("请输入正确的价格", lastToast());

        // a doctor the server does not know is said so
        SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId", "9999");
        // Just creating the screen starts the load whose answer gives the unknown-doctor toast.
        Robolectric.buildActivity(PhoneSetsActivity.class).setup();
        assertTrue(idleUntil(() -> "没有该医生".equals(lastToast())));
    }

    private static EinschreibenSetActivity multiSite() throws Exception {
        EinschreibenSetActivity activity = Robolectric.buildActivity(EinschreibenSetActivity.class).setup().get();
        ExpandableListView week = (ExpandableListView) activity.findViewById(R.id.eListView);
        // Seven groups means the week, one group per day, has loaded into the expandable list.
        assertTrue(idleUntil(() -> week.getExpandableListAdapter() != null && week.getExpandableListAdapter().getGroupCount() == 7));
        return activity;
    }

    /** Opens the editor for entry `child` of week day `group` as a tap on that row does. */
    private static EinschreibenKindsOfActivity edit(EinschreibenSetActivity activity, int group, int child) {
        // getChildView builds a row outside the list, and its click starts
        // EinschreibenKindsOfActivity for a result; peek leaves that request queued so finishEdit
        // can take it later.
        ExpandableListView week = (ExpandableListView) activity.findViewById(R.id.eListView);
        week.getExpandableListAdapter().getChildView(group, child, false, null, week).performClick();
        Intent next = shadowOf(activity).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EinschreibenKindsOfActivity.class, next).setup().get();
    }

    /**
     * Takes the pending request and delivers the editor's result intent to the week screen, as
     * returning from the editor would.
     */
    private static void finishEdit(EinschreibenSetActivity activity, EinschreibenKindsOfActivity editor) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    private static String entries(EinschreibenSetActivity activity, int group) {
        ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(R.id.eListView)).getExpandableListAdapter();
        StringBuilder sb = new StringBuilder();
        ExpandableListView week = (ExpandableListView) activity.findViewById(R.id.eListView);
        // Each day's last child opens a new entry and is skipped; every entry row is flattened to
        // one line ending in '|', for example "时间： 下午 地点： 社区医院 人数： 6 |".
        for (int c = 0; c < adapter.getChildrenCount(group) - 1; c++) {
            sb.append(textOf(adapter.getChildView(group, c, false, null, week)).replace('\n', ' ')).append('|');
        }
        return sb.toString();
    }

    @Test
    public void multiSiteEntryIsAddedEditedAndDeleted() throws Exception {
        loginAsSeededDoctor("2001");
        EinschreibenSetActivity activity = multiSite();
        // The seed holds a morning entry in day group 2.
        assertTrue(entries(activity, 2).contains("上午"));
        // Group 5 starts empty, so child 0 is the add row and the editor hides delete.
        EinschreibenKindsOfActivity editor = edit(activity, 5, 0);
        assertEquals(View.GONE, editor.findViewById(R.id.delete).getVisibility());
        // The time field opens a dialog; tapping afternoon_layout in it picks 下午.
        editor.findViewById(R.id.en_buket_value).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.afternoon_layout).performClick();
        type(editor, R.id.en_place_value, "社区医院");
        type(editor, R.id.en_num_value, "6");
        editor.findViewById(R.id.en_save).performClick();
        finishEdit(activity, editor);
        // settle lets the save request finish before a new week screen loads the list again.
        settle();
        EinschreibenSetActivity again = multiSite();
        assertEquals("时间： 下午 地点： 社区医院 人数： 6 |", entries(again, 5));

        // Child 0 is now the saved entry, so delete is visible; the count is changed to 8 and
        // saved the same way.
        EinschreibenKindsOfActivity change = edit(again, 5, 0);
        assertEquals(View.VISIBLE, change.findViewById(R.id.delete).getVisibility());
        type(change, R.id.en_num_value, "8");
        change.findViewById(R.id.en_save).performClick();
        finishEdit(again, change);
        settle();
        assertTrue(entries(multiSite(), 5).contains("人数： 8"));

        EinschreibenSetActivity third = multiSite();
        // Deleting through a third screen leaves group 5 with only its add row, so entries returns
        // an empty string.
        EinschreibenKindsOfActivity delete = edit(third, 5, 0);
        delete.findViewById(R.id.delete).performClick();
        finishEdit(third, delete);
        settle();
        assertEquals("", entries(multiSite(), 5));
    }

    @Test
    public void multiSiteEditorRefusesEmptyPlaceAndCountBelowOne() throws Exception {
        loginAsSeededDoctor("2001");
        EinschreibenSetActivity week = multiSite();
        EinschreibenKindsOfActivity editor = edit(week, 4, 0);
        // With no place the form counts as incomplete; a count of 0 falls below the minimum of 1,
        // and 99999999999 is too large for an int and is refused as wrong.
        type(editor, R.id.en_buket_value, "全天");
        type(editor, R.id.en_num_value, "3");
        editor.findViewById(R.id.en_save).performClick();
        assertEquals("请将以上信息填写完整!", lastToast());
        type(editor, R.id.en_place_value, "社区医院");
        type(editor, R.id.en_num_value, "0");
        editor.findViewById(R.id.en_save).performClick();
        assertEquals("加号数量不能少于1次！", lastToast());
        type(editor, R.id.en_num_value, "99999999999");
        editor.findViewById(R.id.en_save).performClick();
        assertEquals("加号数量不正确！", lastToast());
        // None of these refusals closes the editor.
        assertTrue(!editor.isFinishing());

        // made again while its time dialog is open, the editor shows no dialog that cannot deliver
        ActivityController<EinschreibenKindsOfActivity> rebuilt = Robolectric.buildActivity(EinschreibenKindsOfActivity.class,
                shadowOf(week).peekNextStartedActivityForResult().intent).setup();
        rebuilt.get().findViewById(R.id.en_buket_value).performClick();
        // Idling adds the time dialog fragment tagged llll before recreate; afterwards the
        // restored fragment exists but holds no Dialog.
        shadowOf(Looper.getMainLooper()).idle();
        rebuilt.recreate();
        assertNull(((SelectTimeWidthDialog) rebuilt.get().getFragmentManager().findFragmentByTag("llll")).getDialog());

        // a doctor the server does not know is said so
        SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId", "9999");
        // Creating the screen starts the week load, and the server's answer for doctor 9999 shows
        // up as a toast.
        Robolectric.buildActivity(EinschreibenSetActivity.class).setup();
        assertTrue(idleUntil(() -> "没有该医生".equals(lastToast())));
    }
}
