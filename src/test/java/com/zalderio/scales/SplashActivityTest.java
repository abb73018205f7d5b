/*
 * Runs SplashActivity against a local MockWebServer whose URL is set as ApiConfig.cmsUrl, covering
 * the 2 s splash timer, the permission request, the choice of the next screen, and the ads a later
 * start shows under a countdown. The dispatcher records each request path in order, answers the
 * advertising endpoint with whatever JSON the ads field holds at that moment, serves a 1x1 PNG at
 * /a.png and, after a 1 s header delay, at /slow.png, and answers everything else with 404. Time
 * on the main looper is moved explicitly with idleFor and idleUntil, while waitUntil polls for
 * work done on the HTTP and image-loading threads without moving the clock.
 */
package com.zalderio.scales;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.zalderio.basebusiness.api.ApiConfig;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.util.UserPrefs;
import com.zalderio.scales.bodyinfo.BodyInfoActivity;
import com.zalderio.scales.personal.UserCompleteInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start from the manifest's launcher: the 2 s splash, the permission request, the
 * choice of the next screen, and the ads a later start shows under the countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The order matters: it is compared with assertArrayEquals against the names in the request
     * intent.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The extra keys Android's permission request intent uses for the requested names and the
     * granted results.
     */
    private static final String EXTRA_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String EXTRA_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** A 1x1 PNG. */
    private static final ByteString PNG = ByteString.decodeBase64(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private Application app;
    private MockWebServer server;
    /**
     * Filled by the dispatcher, so index 0 is the first request the app made.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Read at dispatch time, so a test has to assign it before the splash that should see it is
     * built; the default is an empty list.
     */
    private String ads = "[]";

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                // Matched with endsWith because cmsUrl carries the "/cms-api" prefix in front of
                // the endpoint path.
                if (request.getPath().endsWith("/campaign/1.0.0/advertising")) {
                    return new MockResponse().setBody("{\"code\":200,\"message\":\"\",\"data\":" + ads + "}");
                }
                // /slow.png only differs from /a.png by its 1000 ms header delay.
                if (request.getPath().equals("/a.png") || request.getPath().equals("/slow.png")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG))
                            .setHeadersDelay(request.getPath().equals("/slow.png") ? 1000 : 0, TimeUnit.MILLISECONDS);
                }
                // /b.png, /c.png and any other path get a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ApiConfig.cmsUrl = server.url("/cms-api").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void firstStartAsksPermissionsAfterTwoSecondsThenCompletesProfile() {
        // The 2 s timer is measured from this uptime.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // At 1990 ms, 10 ms short of the timer, no permission request has been started yet.
        idleUntil(start + 1990);
        assertNull(shadowOf(splash).getNextStartedActivityForResult());
        idleUntil(start + 2100);
        // The permission request is started for a result, so it is read with
        // getNextStartedActivityForResult.
        Intent request = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertArrayEquals(PERMISSIONS, request.getStringArrayExtra(EXTRA_NAMES));

        // The user allows all four in the system dialog.
        int[] results = new int[PERMISSIONS.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Granting on the application as well keeps later permission checks consistent with the
        // dialog result below.
        shadowOf(app).grantPermissions(PERMISSIONS);
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(EXTRA_NAMES, PERMISSIONS).putExtra(EXTRA_RESULTS, results));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserCompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen is opened with "from_guide" set to true.
        assertTrue(next.getBooleanExtra("from_guide", false));
        assertTrue(splash.isFinishing());
        // The first start fetches no ads.
        assertEquals(0, server.getRequestCount());
    }

    /**
     * With sex, height and birthday stored and permissions already granted, no request is made and
     * BodyInfoActivity opens after the timer.
     */
    @Test
    public void completeProfileOpensBodyInfo() {
        UserInfoData user = new UserInfoData();
        user.setSex(2);
        user.setHeight(175);
        user.setBirthday("1990-05");
        UserPrefs.setUserInfo(user);
        shadowOf(app).grantPermissions(PERMISSIONS);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(2100);

        assertEquals(BodyInfoActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartShowsLiveAdUnderCountdownAndSkipMovesOn() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The first start ends, so the next one fetches ads.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(2100);
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, server.getRequestCount());

        long now = System.currentTimeMillis();
        // Three ads: ids 1 and 3 expire a day from now, id 2 expired a day ago, and their delays
        // are 3000, 2000 and 1000 ms.
        ads = "[{\"advertId\":1,\"advertPic\":\"" + server.url("/a.png") + "\",\"delayTime\":3000,"
                + "\"expireTime\":\"" + (now + 86400000L) + "\",\"jumpType\":25},"
                + "{\"advertId\":2,\"advertPic\":\"" + server.url("/b.png") + "\",\"delayTime\":2000,"
                + "\"expireTime\":\"" + (now - 86400000L) + "\",\"jumpType\":25},"
                + "{\"advertId\":3,\"advertPic\":\"" + server.url("/c.png") + "\",\"delayTime\":1000,"
                + "\"expireTime\":\"" + (now + 86400000L) + "\",\"jumpType\":25}]";
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        final SplashActivity splash = controller.get();
        // The countdown becomes visible only once the ad list and a picture have come in on other
        // threads.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.tvCountDown.getVisibility() == View.VISIBLE;
            }
        });

        assertNotNull(splash.ivAds.getDrawable());
        // The two live ads' 3 s + 1 s count: the expired one is dropped.
        assertEquals(app.getString(R.string.skip) + "\n4s", splash.tvCountDown.getText().toString());
        assertTrue(paths.get(0).endsWith("/cms-api/campaign/1.0.0/advertising"));
        // Only the first live ad's picture is fetched at this point.
        assertEquals("/a.png", paths.get(1));

        // The countdown, not the 2 s timer, decides now.
        idleFor(2500);
        // After 2.5 s the 2 s fallback has not started a screen, and the countdown shows 2s.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.skip) + "\n2s", splash.tvCountDown.getText().toString());

        // Skip during the first ad; the finished splash is destroyed and its pending rotation to
        // the second ad must not run.
        splash.tvCountDown.performClick();
        assertEquals(UserCompleteInfoActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Destroying the finished splash must cancel its pending switch to the next ad.
        controller.pause().stop().destroy();
        idleFor(5000);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Still only the ad list and /a.png, so the switch to /c.png never ran.
        assertEquals(2, paths.size());
    }

    /**
     * A picture that arrives after the 2 s fallback has moved on starts neither the countdown nor
     * a second screen, and a skip followed by the countdown's end also moves on only once.
     */
    @Test
    public void adLoadedAfterTheFallbackOrSkippedMovesOnOnce() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Clearing the first-start flag directly makes this a later start without running an
        // earlier splash.
        UserPrefs.setFirstTimeV24(false);
        long now = System.currentTimeMillis();
        ads = "[{\"advertId\":1,\"advertPic\":\"" + server.url("/slow.png") + "\",\"delayTime\":1000,"
                + "\"expireTime\":\"" + (now + 86400000L) + "\",\"jumpType\":25}]";
        final SplashActivity late = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two requests means the ad list came back and the slow picture is being fetched.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return paths.size() == 2;
            }
        });
        // The picture is still on its way when the 2 s fallback moves on.
        idleFor(2100);
        // The fallback started the next screen while the picture was still delayed.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // The late picture still arrives and is set on the finished splash.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return late.ivAds.getDrawable() != null;
            }
        });
        idleFor(2000);
        // Neither the late picture nor its countdown started another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.GONE, late.tvCountDown.getVisibility());

        // A skip: the countdown's end moves on no second time.
        ads = ads.replace("/slow.png", "/a.png");
        // The same live ad, now served without delay, so the countdown appears.
        final SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return skipped.tvCountDown.getVisibility() == View.VISIBLE;
            }
        });
        skipped.tvCountDown.performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        idleFor(2000);
        // The countdown's end after the skip starts nothing more.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * With an empty ad list, and then with the server shut down, the splash moves on at the 2 s
     * timer.
     */
    @Test
    public void laterStartWithoutAdsMovesOnAfterTwoSeconds() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        UserPrefs.setFirstTimeV24(false);

        // The server answers with an empty list.
        long start = SystemClock.uptimeMillis();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The one request is the ad list, answered with the default empty list.
                return server.getRequestCount() == 1;
            }
        });
        // Real time for the empty answer to be handled off the main thread before the clock is
        // moved.
        Thread.sleep(200);
        idleUntil(start + 1990);
        assertNull(shadowOf(app).getNextStartedActivity());
        idleUntil(start + 2100);
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // No ads means the countdown stays hidden.
        assertEquals(View.GONE, splash.tvCountDown.getVisibility());

        // No server at all.
        server.shutdown();
        // The server is shut down, so the ad request fails, and the timer is measured again from
        // now.
        start = SystemClock.uptimeMillis();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Thread.sleep(200);
        idleUntil(start + 1990);
        assertNull(shadowOf(app).getNextStartedActivity());
        idleUntil(start + 2100);
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    private static void idleUntil(long uptimeMillis) {
        // Turns an absolute uptime into the duration left until then.
        idleFor(uptimeMillis - SystemClock.uptimeMillis());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper's due tasks while other threads (HTTP, image loading) work, without
     * moving the clock.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls for up to 500 × 20 ms = 10 s of real time, running due main-looper tasks after
        // each sleep so results posted from other threads are handled.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with an assertion if the condition never became true within the polling limit.
        assertTrue(condition.call());
    }
}
