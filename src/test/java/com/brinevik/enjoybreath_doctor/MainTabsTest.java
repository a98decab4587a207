package com.brinevik.enjoybreath_doctor;

import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.activity.login.CompleteSomeOneInfoActivity;
import com.brinevik.enjoybreath_doctor.activity.login.LoginActivity;
import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A2: the four tabs of MainActivity, the action bar of each, and the login gate on 我的患者 and
 * 我的预约.
 */
public class MainTabsTest extends AppTest {

    @Test
    public void loggedOutTabsAskForLogin() throws Exception {
        MainActivity main = openMain();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(4, tabs.getTabWidget().getTabCount());
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(textOf(dialog()).contains("温馨提示"));
        assertTrue(click(dialog(), "登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tabs.setCurrentTab(3);
        assertEquals("个人中心", ((TextView) main.getActionBar().getCustomView().findViewById(R.id.center_title)).getText());
        assertTrue(idleUntil(() -> textOf(main.getWindow().getDecorView()).contains("未登录，点击登录！")));
    }

    @Test
    public void loggedInTabsOpenAndAppointSettingsNeedArchive() throws Exception {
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
