/*
 * Drives the app from its launcher entry to the main screen and checks the activity that opens
 * next and the labels it shows. It uses inherited helpers to sign in, to wait until a condition
 * holds, to get the activity started next and to read a view tree's text.
 */
package com.brinevik.enjoybreath_doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start, as the README's start command runs it: the launcher intent from the
 * PackageManager opens StartActivity, which hands on to MainActivity after a second; the screen's
 * text is printed and a picture of it written to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    @Test
    public void launcherOpensMainScreen() throws Exception {
        loginAsSeededDoctor("2001");
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the app's launcher entry, so the test opens whichever activity the
        // app declares rather than a fixed class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start and resume, so the window and its views exist before their
        // text is read.
        Activity start = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + start.getClass().getSimpleName() + "\n" + textOf(start.getWindow().getDecorView()));

        // A one-slot array lets the lambda keep the activity it found, since a lambda can only
        // capture effectively final locals.
        final Activity[] main = new Activity[1];
        assertTrue(idleUntil(() -> (main[0] = startNext(start)) != null));
        assertTrue(main[0] instanceof MainActivity);
        // The result is not asserted; the wait only gives the main screen time to fill in its
        // text.
        idleUntil(() -> textOf(main[0].getWindow().getDecorView()).contains("哮喘"));
        View decor = main[0].getWindow().getDecorView();
        String text = textOf(decor);
        System.out.println("== MainActivity\n" + text);
        assertTrue(text.contains("学科资讯") && text.contains("个人中心"));
        assertNotNull(main[0].getActionBar().getCustomView());

        // A zero width or height would make createBitmap throw, so this relies on the decor view
        // having been laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // try-with-resources closes the stream even when compress fails; the path is relative to
        // the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
