package com.brinevik.enjoybreath_doctor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.activity.login.LoginActivity;
import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;
import com.brinevik.enjoybreath_doctor.db.DBHelper;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: starts the replacement backend (stubs/server) in its own JVM when nothing
 * listens on port 80 yet, and stops it when the tests end; runs the paused main looper until a
 * condition holds; reads what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded doctor of stubs/server/seed.json. */
    protected static final String TEL = "13800000001";
    protected static final String PASSWORD = "doctor123";
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null || listening()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dserver.keystore=" + new File("target/server.jks").getAbsolutePath(), "backend.BackendServer",
                new File("stubs/server/seed.json").getAbsolutePath()).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> server.destroy()));
        for (int i = 0; i < 200 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Host set-up: the framework's wall clock is Robolectric's (it starts in 1970), while the
     * app's own code reads the machine's; set the first to the second so day checks agree.
     * DBHelper keeps its first context for good, and each test has a new application and files.
     */
    @Before
    public void setUpHost() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        java.lang.reflect.Field helper = DBHelper.class.getDeclaredField("dbHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    /** As the screens' onStop would, cancels the requests still under way, so no late answer reaches the next test. */
    @After
    public void cancelRequests() {
        CustomApplication.getHttpRequestQueue().cancelAll(request -> true);
    }

    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", 80), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper (and lets network threads work) until the condition holds or 20 s pass. */
    protected static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Lets the requests still under way finish (runs the main looper for about two seconds). */
    protected static void settle() throws Exception {
        long end = System.currentTimeMillis() + 2000;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Logs the seeded doctor in, as a finished login leaves the preferences. */
    protected static void loginAsSeededDoctor(String docInfoId) {
        SPUtils.put(CustomApplication.getContext(), "tel", TEL);
        SPUtils.put(CustomApplication.getContext(), "password", PASSWORD);
        SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId", "1050");
        SPUtils.put(CustomApplication.getContext(), "docInfoId", docInfoId);
    }

    /** Types the phone and password into the login screen and taps 登录. */
    protected static LoginActivity login(String tel, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.phone_num, tel);
        type(activity, R.id.password, password);
        activity.findViewById(R.id.logining).performClick();
        return activity;
    }

    protected static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent("com.brinevik.enjoybreath_doctor.activity.main.MainActivity.ACTION_START")).setup().get();
    }

    /** Starts the activity the given one asked for last, resolving implicit intents as Android does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        if (next.getComponent() == null) {
            ResolveInfo info = from.getPackageManager().resolveActivity(next, 0);
            next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** All text the visible views under root show, one per line. */
    protected static String textOf(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Clicks the first visible view under root that shows exactly this text. */
    protected static boolean click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            return false;
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types into the text dialog (IntroductionWindow) shown last and saves it. */
    protected static void typeInTextDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) dialog().findViewById(R.id.introduction_edit)).setText(text);
        dialog().findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String sp(String key) {
        return SPUtils.get(CustomApplication.getContext(), key, "").toString();
    }

    /** Reads a private field, as the SMS code a user would read from the phone. */
    protected static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** The content of the dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
