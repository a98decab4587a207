/*
 * Covers the news home tab, article pages, the push token and the update offer. setCached rewrites
 * stored responses in the local database, so a second MainActivity shows the altered text only if
 * it read from the cache. Moving the stored day mark back two days makes the categories come from
 * the original source again. Refreshing the article list, opening an article in a WebView, and
 * version checks are driven through the activity, its fragments and Robolectric's service and
 * DownloadManager shadows.
 */
package com.brinevik.enjoybreath_doctor;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.brinevik.enjoybreath_doctor.activity.main.HealthCententActivity;
import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;
import com.brinevik.enjoybreath_doctor.custom.MyDialogFragment;
import com.brinevik.enjoybreath_doctor.db.DBHelper;
import com.brinevik.enjoybreath_doctor.service.UpdateService;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * News categories and their day cache, article lists with pull to refresh, reading an
 * article, the push token and the update offer.
 */
public class NewsJobsTest extends AppTest {

    private static String screen(MainActivity main) {
        return textOf(main.getWindow().getDecorView());
    }

    /**
     * Runs an SQL replace on the response column of every row in the named table. The table name
     * is concatenated into the statement, while the two texts are bound as arguments.
     */
    private static void setCached(String table, String from, String to) {
        DBHelper.getInstance(CustomApplication.getContext()).getWritableDatabase()
                .execSQL("update " + table + " set response = replace(response, ?, ?)", new Object[]{from, to});
    }

    @Test
    public void categoriesAreCachedForTheDayOnly() throws Exception {
        MainActivity main = openMain();
        assertTrue(idleUntil(() -> screen(main).contains("哮喘前沿") && screen(main).contains("生物制剂在重度哮喘中的应用")));
        // The wait comes before the stored rows are altered, so the rewrite acts on the cached
        // response.
        settle();
        setCached("request_info", "哮喘前沿", "缓存的分类");
        MainActivity again = openMain();
        // The altered category name showing proves that this activity read the stored response
        // instead of fetching again.
        assertTrue(idleUntil(() -> screen(again).contains("缓存的分类")));

        // 2 * 24 * 3600 * 1000L is 172,800,000 ms, two days, which marks the cache as written
        // before today, so the next open shows the original name.
        SPUtils.put(CustomApplication.getContext(), "isToday_health", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        MainActivity nextDay = openMain();
        assertTrue(idleUntil(() -> screen(nextDay).contains("哮喘前沿")));
    }

    @Test
    public void pullToRefreshFetchesTheArticlesAgain() throws Exception {
        MainActivity main = openMain();
        assertTrue(idleUntil(() -> screen(main).contains("生物制剂在重度哮喘中的应用")));
        settle();
        setCached("news_info", "生物制剂在重度哮喘中的应用", "缓存的文章");
        MainActivity again = openMain();
        assertTrue(idleUntil(() -> screen(again).contains("缓存的文章")));

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) again.findViewById(R.id.swipe_container);
        ((SwipeRefreshLayout.OnRefreshListener) again.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0)).onRefresh();
        // The original title must come back and the spinner must have stopped. Both are checked
        // together, so the test also waits until refreshing has ended.
        assertTrue(idleUntil(() -> screen(again).contains("生物制剂在重度哮喘中的应用") && !swipe.isRefreshing()));
    }

    @Test
    public void articleOpensInWebView() throws Exception {
        MainActivity main = openMain();
        assertTrue(idleUntil(() -> screen(main).contains("生物制剂在重度哮喘中的应用")));
        ListView list = (ListView) main.findViewById(R.id.need_to_read_listView);
        assertEquals(3, list.getAdapter().getCount());
        // Index 2 is the third of the three articles, whose title travels in the intent's title
        // extra.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("吸入激素的规范使用", next.getStringExtra("title"));
        HealthCententActivity page = Robolectric.buildActivity(HealthCententActivity.class, next).setup().get();
        // The article page is checked for a WebView as the first child of its content view.
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(next.getStringExtra("contentUrl"), url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The \\A delimiter makes next() return the whole response body as one token.
        try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(in.next().contains("正确的吸入技术是控制哮喘的关键"));
        }
    }

    @Test
    public void pushTokenIsSentOnce() throws Exception {
        loginAsSeededDoctor("2001");
        openMain();
        // The stored push_token must become "token" after a logged-in MainActivity opens.
        assertTrue(idleUntil(() -> "token".equals(sp("push_token"))));
    }

    /**
     * Searches the platform fragment manager, not the support one, and returns the first
     * MyDialogFragment whose view exists, or null. The view check skips a fragment that has not
     * yet created its dialog content.
     */
    private static MyDialogFragment updateOffer(MainActivity main) {
        for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof MyDialogFragment && f.getView() != null) {
                return (MyDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        MainActivity main = openMain();
        assertTrue(idleUntil(() -> updateOffer(main) != null));
        View dialog = updateOffer(main).getView();
        assertTrue(textOf(dialog).contains("1.1"));
        assertTrue(click(dialog, "立即更新"));
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // The service is created and given one start with flags 0 and start id 1, so it acts on
        // the same intent MainActivity sent.
        UpdateService update = Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1).get();
        DownloadManager dm = (DownloadManager) update.getSystemService(Context.DOWNLOAD_SERVICE);
        // A query with no filter returns every enqueued download. The first row must carry the URL
        // passed to the service.
        android.database.Cursor download = dm.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals(service.getStringExtra("apkUrl"), download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
        // a service the system ends is started again with its intent, never with none
        assertEquals(Service.START_REDELIVER_INTENT, update.onStartCommand(service, 0, 2));
    }

    @Test
    public void sameVersionIsNotOffered() throws Exception {
        // Setting the installed versionName to "1.1", the value shown in the offer above, makes
        // the check find no newer version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1";
        MainActivity main = openMain();
        assertTrue(idleUntil(() -> screen(main).contains("生物制剂在重度哮喘中的应用")));
        // There is no event to wait for when no offer appears, so the test sleeps briefly and then
        // idles once more to run any late posted work before asserting none was shown.
        Thread.sleep(500);
        idleUntil(() -> true);
        assertNull(updateOffer(main));
    }
}
