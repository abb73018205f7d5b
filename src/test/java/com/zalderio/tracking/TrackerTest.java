/*
 * Checks that the tracking records made by the profile screen are posted in batches to a
 * MockWebServer standing in for the collector. The collector URLs are set through TrackingConfig's
 * static fields before the screen runs. Each test marks its records with a fresh user id, because
 * the shared queue can hold records from earlier tests, and awaitRecords keeps only the matching
 * ones. The second test points the primary at a server that was started and then shut down, so
 * sends go to the backup, whose collector refuses the first batch holding the test's records;
 * after onAppExit the same three records must arrive again.
 */
package com.zalderio.tracking;

import android.os.Looper;

import com.zalderio.basebusiness.analytics.Analytics;
import com.zalderio.scales.R;
import com.zalderio.scales.personal.UserCompleteInfoActivity;
import com.zalderio.tracking.config.TrackingConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile screen's page view and gender tap reach a local collector as posted batches: at the
 * primary address, or at the backup while the primary is down, and again on the next send when
 * both refused them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    /**
     * Both servers' URLs are built with this path, and awaitRecords checks that every post went to
     * it.
     */
    private static final String PATH = "/sts/flume/post";

    private final MockWebServer primary = new MockWebServer();
    private final MockWebServer backup = new MockWebServer();
    // Marks this test's records: the queue may still hold records of earlier tests.
    private final String userId = "tracker-test-" + System.nanoTime();

    @After
    public void stopServers() throws Exception {
        primary.shutdown();
        backup.shutdown();
    }

    @Test
    public void pageViewAndEventArriveAtCollector() throws Exception {
        Collector collector = new Collector();
        primary.setDispatcher(collector);
        primary.start();
        TrackingConfig.PRIMARY_URL = primary.url(PATH).toString();
        // The same server is both primary and backup, so any retry lands on the same collector.
        TrackingConfig.BACKUP_URL = TrackingConfig.PRIMARY_URL;

        useProfileScreen();

        // Three records per use of the screen: page start, the gender tap event and page end.
        assertScreenRecords(awaitRecords(collector, 3));
    }

    @Test
    public void primaryDownGoesToBackupAndRefusedBatchIsSentAgain() throws Exception {
        primary.start();
        TrackingConfig.PRIMARY_URL = primary.url(PATH).toString();
        // Starting and then shutting down leaves a URL with a real port but nothing listening on
        // it, so posts to the primary fail to connect.
        primary.shutdown();
        Collector collector = new Collector();
        // The first post that holds this test's user id gets a 500, so those records count as
        // refused.
        collector.refuse = userId;
        backup.setDispatcher(collector);
        backup.start();
        TrackingConfig.BACKUP_URL = backup.url(PATH).toString();

        useProfileScreen();
        // The collector records the refused post too, so its three records are read here even
        // though the send failed.
        List<JSONObject> refused = awaitRecords(collector, 3);
        assertScreenRecords(refused);

        Analytics.onAppExit(RuntimeEnvironment.getApplication());
        List<JSONObject> resent = awaitRecords(collector, 3);
        assertScreenRecords(resent);
        // The resent records match the refused ones field for field, times included, so the same
        // records were kept and sent again, not made anew.
        assertEquals(refused.toString(), resent.toString());
    }

    /** Opens the screen (page view), taps gender (event) and leaves it (page end, send). */
    private void useProfileScreen() {
        // Set before the screen opens so that all three records carry this id.
        Tracker.setUserId(userId);
        ActivityController<UserCompleteInfoActivity> screen =
                Robolectric.buildActivity(UserCompleteInfoActivity.class).setup();
        assertTrue(screen.get().findViewById(R.id.li_gender).performClick());
        // Lets ButterKnife's click debouncer re-enable clicks (a static flag) before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause();
    }

    /** Takes posted batches until {@code count} records of this test arrived. */
    private List<JSONObject> awaitRecords(Collector collector, int count) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        while (found.size() < count) {
            // Posts arrive on the server's thread, so the test blocks for up to 30 seconds per
            // batch; a null result means nothing arrived and fails the next assert.
            String posted = collector.posts.poll(30, TimeUnit.SECONDS);
            assertNotNull("no batch posted, got " + found, posted);
            assertTrue(posted, posted.startsWith("POST " + PATH + "\n"));
            // The body starts after the first newline, which the dispatcher placed between the
            // request line and the body.
            JSONObject body = new JSONObject(posted.substring(posted.indexOf('\n') + 1));
            assertEquals(TrackingConfig.SOURCE_NAME, body.getString("source"));
            JSONArray records = body.getJSONArray("records");
            // No batch may hold more than BATCH_SIZE records, which is why the loop keeps polling
            // until enough matching records have arrived.
            assertTrue(records.length() <= TrackingConfig.BATCH_SIZE);
            for (int i = 0; i < records.length(); i++) {
                // Records without this test's user id, including ones left by earlier tests, are
                // skipped.
                if (userId.equals(records.getJSONObject(i).optString("user_id"))) {
                    found.add(records.getJSONObject(i));
                }
            }
        }
        return found;
    }

    private static void assertScreenRecords(List<JSONObject> records) throws Exception {
        assertEquals(3, records.size());
        // The records are expected in the order they were made.
        String[] types = {"page_start", "event", "page_end"};
        for (int i = 0; i < types.length; i++) {
            JSONObject record = records.get(i);
            assertEquals(record.toString(), types[i], record.getString("type"));
            assertEquals("100002", record.getString("app_id"));
            assertTrue(record.getLong("time") > 0);
        }
        // The page start and page end records carry the same page id, and the event record carries
        // its own id.
        assertEquals(606, records.get(0).getJSONObject("data").getInt("page_id"));
        assertEquals(614004, records.get(1).getJSONObject("data").getInt("event_id"));
        assertEquals(606, records.get(2).getJSONObject("data").getInt("page_id"));
        assertTrue(records.get(2).getLong("duration") >= 0);
    }

    /** Stands for the collector: keeps each post; refuses (500) the first one holding {@code refuse}. */
    private static class Collector extends Dispatcher {
        /**
         * A thread-safe queue, because dispatch runs on the server's thread while the test polls
         * from its own thread.
         */
        final BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        String refuse;

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String posted = request.getMethod() + " " + request.getPath() + "\n" + request.getBody().readUtf8();
            posts.add(posted);
            if (refuse != null && posted.contains(refuse)) {
                // Cleared after the first refusal, so only one post is refused and the resend
                // succeeds.
                refuse = null;
                return new MockResponse().setResponseCode(500);
            }
            // An empty MockResponse answers with status 200 and no body.
            return new MockResponse();
        }
    }
}
