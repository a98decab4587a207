/*
 * Checks the personal-centre tab of MainActivity and the pages it leads to. The helpers open that
 * tab, read the screen text, read the unread badge and pop the next started activity. The tests
 * step through account states: logged out, no archive, a stored archive id the server rejects, a
 * refused audit, and a verified doctor. They also cover log out, reading a message, monthly
 * statistics, feedback, and three static pages. Each state is checked on a freshly built
 * MainActivity, so the tab reads whatever is stored at that moment.
 */
package com.brinevik.enjoybreath_doctor;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.activity.login.CompleteSomeOneInfoActivity;
import com.brinevik.enjoybreath_doctor.activity.login.LoginActivity;
import com.brinevik.enjoybreath_doctor.activity.main.AboutDoctorAcitvity;
import com.brinevik.enjoybreath_doctor.activity.main.AdviceActivity;
import com.brinevik.enjoybreath_doctor.activity.main.DoAcountActivity;
import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;
import com.brinevik.enjoybreath_doctor.activity.main.MessageCenterActivity;
import com.brinevik.enjoybreath_doctor.activity.main.MessageContentActivity;
import com.brinevik.enjoybreath_doctor.activity.main.RealUserGuideMapActivity;
import com.brinevik.enjoybreath_doctor.activity.main.UserShouldKonwnedActivity;
import com.brinevik.enjoybreath_doctor.activity.main.VersionActivity;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;
import com.jauker.widget.BadgeView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal centre's summary in each state, log out, messages, statistics, feedback
 * and the plain pages.
 */
public class MineJobsTest extends AppTest {

    /**
     * Switches to the fourth tab and idles the main looper once, so that the tab's fragment exists
     * before callers look up its views.
     */
    private static MainActivity mine() {
        MainActivity main = openMain();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private static String screen(MainActivity main) {
        return textOf(main.getWindow().getDecorView());
    }

    /**
     * A hidden badge counts as 0. A visible badge is parsed as an integer, so visible text that is
     * not a number would throw NumberFormatException.
     */
    private static int badge(MainActivity main) {
        BadgeView badge = (BadgeView) main.findViewById(R.id.msg_count);
        return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * starts. An empty queue gives null, and the chained calls then throw.
     */
    private static String nextStarted(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void summaryShowsTheDoctorAndOpensTheProfile() throws Exception {
        loginAsSeededDoctor("2001");
        MainActivity main = mine();
        // The doctor's name arrives after the header has loaded, so the test waits for it before
        // checking the other fields.
        assertTrue(idleUntil(() -> screen(main).contains("王晓明")));
        // The hospital field must be non-empty and the verified mark shown, both from the same
        // loaded profile.
        assertTrue(((TextView) main.findViewById(R.id.hos_name_value)).getText().length() > 0 && screen(main).contains("已验证！"));
        assertTrue(badge(main) > 0);
        main.findViewById(R.id.mine_icon_layout).performClick();
        assertEquals(AboutDoctorAcitvity.class.getName(), nextStarted(main));
    }

    @Test
    public void summaryStatesWithoutLoginOrArchive() throws Exception {
        // No login has happened yet in this test, so the header shows the logged-out prompt and
        // its click starts LoginActivity.
        MainActivity loggedOut = mine();
        assertTrue(idleUntil(() -> screen(loggedOut).contains("未登录，点击登录！")));
        loggedOut.findViewById(R.id.mine_icon_layout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut));

        // The same test moves on to the next state. Each mine() call builds a new MainActivity
        // that reads the values just stored.
        loginAsSeededDoctor("");
        MainActivity noArchive = mine();
        assertTrue(idleUntil(() -> screen(noArchive).contains("未建立信息档案，点击建立档案！")));
        noArchive.findViewById(R.id.mine_icon_layout).performClick();
        assertEquals(CompleteSomeOneInfoActivity.class.getName(), nextStarted(noArchive));

        // the server has no archive (1020) although one is stored
        SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId", "1051");
        SPUtils.put(CustomApplication.getContext(), "docInfoId", "9999");
        // A new activity is opened so that the two ids written above are the ones it sends.
        MainActivity refused = mine();
        assertTrue(idleUntil(() -> screen(refused).contains("未建立信息档案，点击建立档案！")));

        // a refused audit: the header opens the archive, filled from the server
        LoginActivity login = login("13800000003", "doctor789");
        // The login activity finishing is awaited before MainActivity is opened, so the new
        // account is in place when the header loads.
        assertTrue(idleUntil(login::isFinishing));
        MainActivity audit = mine();
        assertTrue(idleUntil(() -> screen(audit).contains("验证未通过，点击修改档案")));
        audit.findViewById(R.id.mine_icon_layout).performClick();
        // The archive page is built from the intent the header click started, so it receives the
        // same extras that click supplied.
        CompleteSomeOneInfoActivity archive = Robolectric.buildActivity(CompleteSomeOneInfoActivity.class,
                shadowOf(audit).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> textOf(archive.getWindow().getDecorView()).contains("市儿童医院")));
        // The name field holds the value loaded into the archive page, checked against the second
        // account.
        assertEquals("赵敏", ((TextView) archive.findViewById(R.id.doc_name_text_value)).getText().toString());
    }

    @Test
    public void logOutClearsTheAccount() throws Exception {
        loginAsSeededDoctor("2001");
        MainActivity main = mine();
        assertTrue(idleUntil(() -> screen(main).contains("王晓明")));
        main.findViewById(R.id.exist_layout).performClick();
        assertTrue(click(dialog(), "确定"));
        // Confirming the dialog must leave both the password and the doctor id read back as empty
        // strings.
        assertEquals("", sp("password"));
        assertEquals("", sp("userDoctorInfoId"));
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void readingAMessageMarksItRead() throws Exception {
        loginAsSeededDoctor("2001");
        MainActivity before = mine();
        // The count is captured only once the badge is positive, because the number is filled in
        // after the tab loads.
        assertTrue(idleUntil(() -> badge(before) > 0));
        int unread = badge(before);
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView list = (ListView) center.findViewById(R.id.message_list_view);
        // Three messages are expected once the adapter is set. The check also waits out the moment
        // when the adapter is still null.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertTrue(textOf(list).contains("档案审核通过") && textOf(list).contains("未读"));
        int row = 0;
        // The scan stops at the first laid-out row whose text contains 未读. The assertion above
        // ensures the list as a whole contains that text.
        while (!textOf(list.getChildAt(row)).contains("未读")) {
            row++;
        }
        // The row index serves as both position and id for the click.
        list.performItemClick(list.getChildAt(row), row, row);
        Intent open = shadowOf(center).getNextStartedActivity();
        MessageContentActivity content = Robolectric.buildActivity(MessageContentActivity.class, open).setup().get();
        assertTrue(idleUntil(() -> textOf(content.getWindow().getDecorView()).contains("消息详情")));
        // The wait comes before a new MainActivity is opened, so that the badge read next reflects
        // the message just opened.
        settle();

        MainActivity after = mine();
        // Exactly one message has become read: for example, 3 unread before gives 2 after.
        assertTrue(idleUntil(() -> badge(after) == unread - 1));

        // a message that is gone, and a doctor the server does not know, are said so
        Robolectric.buildActivity(MessageContentActivity.class, new Intent().putExtra("msgId", "9999")).setup();
        // The "9999" message id must end in the 消息不存在 toast.
        assertTrue(idleUntil(() -> "消息不存在".equals(lastToast())));
        SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId", "9999");
        Robolectric.buildActivity(MessageCenterActivity.class).setup();
        // With the stored doctor id set to "9999", opening the message centre must end in the
        // 没有该医生 toast.
        assertTrue(idleUntil(() -> "没有该医生".equals(lastToast())));
    }

    @Test
    public void statisticsCountCompletedCallsAndStepMonths() throws Exception {
        loginAsSeededDoctor("2001");
        DoAcountActivity account = Robolectric.buildActivity(DoAcountActivity.class).setup().get();
        TextView patients = (TextView) account.findViewById(R.id.care_me_person_num_value);
        // The patient count is awaited first. The other two fields are then read directly, once
        // "4" has been shown.
        assertTrue(idleUntil(() -> "4".equals(patients.getText().toString())));
        // of the three phone calls two are done, which cost 50 each
        assertEquals("2", ((TextView) account.findViewById(R.id.complete_appoint_person_num_value)).getText().toString());
        // Two completed calls at 50 each give 100, shown with two decimals.
        assertEquals("100.00", ((TextView) account.findViewById(R.id.money_value)).getText().toString());

        TextView month = (TextView) account.findViewById(R.id.discream2);
        String shown = month.getText().toString();
        // This click steps the month back once. The assertion only checks that the month label
        // changed.
        account.findViewById(R.id.discream1).performClick();
        assertTrue(!shown.equals(month.getText().toString()));
        // 40 days ago a completed call was made: it counts in the month it fell in
        Calendar then = Calendar.getInstance();
        then.add(Calendar.DATE, -40);
        Calendar now = Calendar.getInstance();
        // back is the number of calendar months between the two dates. For example, if now is the
        // 10th of March and 40 days earlier is late January, back is 2. A span of 40 days always
        // crosses at least one month boundary, so back is at least 1.
        int back = (now.get(Calendar.YEAR) - then.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - then.get(Calendar.MONTH);
        // The loop starts at 1 because one step was already taken above, so the total number of
        // clicks equals back. When back is 1 the loop does not run.
        for (int i = 1; i < back; i++) {
            account.findViewById(R.id.discream1).performClick();
        }
        TextView done = (TextView) account.findViewById(R.id.complete_appoint_person_num_value2);
        // Only the call made 40 days ago is expected in that month's completed count.
        assertTrue(idleUntil(() -> "1".equals(done.getText().toString())));
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        loginAsSeededDoctor("2001");
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        advice.findViewById(R.id.advice_submit).performClick();
        // The empty submission is refused synchronously, so the toast is checked without waiting.
        assertEquals("提交的反馈不能为空", lastToast());
        type(advice, R.id.advice_content, "希望增加夜间模式");
        advice.findViewById(R.id.advice_submit).performClick();
        // A successful submission finishes the activity.
        assertTrue(idleUntil(advice::isFinishing));
    }

    @Test
    public void noticeVersionAndGuidePagesOpen() throws Exception {
        MainActivity main = mine();
        // Each row holds the view id to click, the activity it must start, and text that page must
        // show. The version row expects a line break inside its text.
        for (Object[] page : new Object[][]{{R.id.user_need_layout, UserShouldKonwnedActivity.class, "用户须知"},
                {R.id.version_right_layout, VersionActivity.class, "当前版本：\n1.0"}, {R.id.guide_layout, RealUserGuideMapActivity.class, "使用指南"}}) {
            main.findViewById((Integer) page[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) page[1]).getName(), next.getComponent().getClassName());
            // asSubclass casts the class for buildActivity, and the page is built from the intent
            // that was actually started.
            View shown = Robolectric.buildActivity(((Class<?>) page[1]).asSubclass(android.app.Activity.class), next).setup().get()
                    .getWindow().getDecorView();
            assertTrue(textOf(shown).contains((String) page[2]));
        }
    }
}
