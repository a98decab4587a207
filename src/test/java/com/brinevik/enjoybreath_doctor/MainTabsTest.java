/*
 * Drives MainActivity under Robolectric to check its four-tab host. With no login, a click on tab
 * 1 leaves tab 0 current and raises a dialog whose 登录 button starts LoginActivity, while tab 3
 * sets the action bar title and shows the logged-out prompt. A back press must start one home
 * intent without finishing the activity, and any other key must reach the focused content view.
 * After a login seeded with an empty argument, tab 2 opens, but its select button raises the
 * archive dialog, which leads to CompleteSomeOneInfoActivity.
 */
package com.brinevik.enjoybreath_doctor;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.activity.login.CompleteSomeOneInfoActivity;
import com.brinevik.enjoybreath_doctor.activity.login.LoginActivity;
import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The four tabs of MainActivity, the action bar of each, and the login gate on 我的患者 and
 * 我的预约.
 */
public class MainTabsTest extends AppTest {

    @Test
    public void loggedOutTabsAskForLogin() throws Exception {
        MainActivity main = openMain();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(4, tabs.getTabWidget().getTabCount());
        // The tab view is clicked rather than switched with setCurrentTab. The current tab still
        // being 0 afterwards shows that the switch was refused, not merely delayed.
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(textOf(dialog()).contains("温馨提示"));
        assertTrue(click(dialog(), "登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // setCurrentTab switches straight to tab 3, the personal centre, which is expected to open
        // even with no login.
        tabs.setCurrentTab(3);
        assertEquals("个人中心", ((TextView) main.getActionBar().getCustomView().findViewById(R.id.center_title)).getText());
        // The prompt text can appear after later main-looper work, so the condition is polled
        // through idleUntil and its result asserted.
        assertTrue(idleUntil(() -> textOf(main.getWindow().getDecorView()).contains("未登录，点击登录！")));
    }

    @Test
    public void backGoesHomeOncePerPressAndOtherKeysReachTheViews() throws Exception {
        MainActivity main = openMain();
        // Starts queued while opening the activity would otherwise be returned first by
        // getNextStartedActivity, so they are cleared before the back press.
        shadowOf(main).clearNextStartedActivities();
        // The down and up events together form one press, and only a single home start may come
        // out of the pair.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // The queue is empty after one pop, so exactly one activity was started; acting on both
        // the down and the up event would leave a second intent here.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        View content = main.findViewById(android.R.id.content);
        List<Integer> keys = new ArrayList<Integer>();
        // The view must be focusable in touch mode for requestFocus to take effect, and non-back
        // keys are dispatched to the focused view.
        content.setFocusableInTouchMode(true);
        content.requestFocus();
        // add() returns true, so the listener consumes each key it records.
        content.setOnKeyListener((v, code, event) -> keys.add(code));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_A), keys);
    }

    @Test
    public void loggedInTabsOpenAndAppointSettingsNeedArchive() throws Exception {
        // The empty argument goes with the no-archive dialog asserted below, unlike the "2001"
        // used elsewhere for a doctor with a profile.
        loginAsSeededDoctor("");
        MainActivity main = openMain();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        assertEquals(2, tabs.getCurrentTab());
        main.getActionBar().getCustomView().findViewById(R.id.select).performClick();
        assertTrue(textOf(dialog()).contains("抱歉，您还未建立信息档案！"));
        assertTrue(click(dialog(), "建立档案"));
        assertEquals(CompleteSomeOneInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
