/*
 * Runs real API helper calls against a local MockWebServer, pointing the app's servers at it
 * through the scales.server system property and the DEVELOP environment. Each test queues canned
 * replies in order, calls an API class with a Recording callback, and pumps the Robolectric main
 * looper in awaitFinish. It then checks the recorded callback events and the request the server
 * received. The tests cover URL derivation, JSON parsing, error classification, GET query
 * parameters, password encryption, multipart upload and dropping callbacks for a destroyed screen.
 * setUp saves the property's prior value, and tearDown puts it back.
 */
package com.zalderio.basebusiness.net;

import android.content.Context;
import android.os.Looper;

import com.common.basecomponent.exception.ErrorType;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zalderio.basebusiness.api.ApiConfig;
import com.zalderio.basebusiness.api.CampaignApi;
import com.zalderio.basebusiness.api.ComponentApi;
import com.zalderio.basebusiness.api.FenceApi;
import com.zalderio.basebusiness.api.HealthScalesApi;
import com.zalderio.basebusiness.api.MemberApi;
import com.zalderio.basebusiness.api.ServerConfig;
import com.zalderio.basebusiness.api.UploadApi;
import com.zalderio.basebusiness.entity.AdsData;
import com.zalderio.basebusiness.entity.BannerModel;
import com.zalderio.basebusiness.entity.CampaignModel;
import com.zalderio.basebusiness.entity.FenceData;
import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.basebusiness.entity.PlatformInfoData;
import com.zalderio.basebusiness.entity.UploadFileData;
import com.zalderio.basebusiness.entity.UploadFileResponseData;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.util.EncryptUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real API calls through HttpService against a local server that ServerConfig points the app at
 * (scales.server), as the app's Application does at start.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

    /**
     * The application context is used for calls that are not tied to a screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private String base;
    private String previousServer;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        base = "http://" + server.getHostName() + ":" + server.getPort();
        previousServer = System.getProperty("scales.server");
        // The property is set before setEnvironment; the URL test shows that switching
        // environments rereads it when it builds the ApiConfig URLs.
        System.setProperty("scales.server", base);
        // the environment the app names (DEVELOP), as its Application sets it at start
        ServerConfig.setEnvironment(ServerConfig.Environment.DEVELOP);
    }

    @After
    public void tearDown() throws Exception {
        // System.setProperty throws on a null value, so a property that was unset before is
        // cleared instead of restored.
        if (previousServer == null) {
            System.clearProperty("scales.server");
        } else {
            System.setProperty("scales.server", previousServer);
        }
        server.shutdown();
    }

    @Test
    public void serverSettingPointsEveryServerAtThisMachine() {
        // The hosts must equal the base exactly. The service URLs below only need the base plus
        // "/" as a prefix, so their path segments are not pinned.
        assertEquals(base, ApiConfig.apiHost);
        assertEquals(base, ApiConfig.mobileHost);
        assertEquals(base + "/member-api", ApiConfig.MEMBER_SERVER_URL);
        assertEquals(base + "/mission-api", ApiConfig.MISSION_SERVER_URL);
        for (String url : Arrays.asList(ApiConfig.cmsUrl, ApiConfig.MESSAGE_SERVER_URL, ApiConfig.PAY_SERVER_URL,
                ApiConfig.RECOMMEND_SERVER_URL, ApiConfig.baseUrl, ApiConfig.praiseUrl, ApiConfig.relationUrl,
                ApiConfig.searchUrl, ApiConfig.serviceUrl, ApiConfig.couponUrl)) {
            assertTrue(url, url.startsWith(base + "/"));
        }

        // Without the setting, the release servers are reached over HTTPS.
        System.clearProperty("scales.server");
        for (ServerConfig.Environment environment : Arrays.asList(ServerConfig.Environment.RELEASE,
                ServerConfig.Environment.PRE_RELEASE)) {
            ServerConfig.setEnvironment(environment);
            assertTrue(ApiConfig.MEMBER_SERVER_URL, ApiConfig.MEMBER_SERVER_URL.startsWith("https://"));
            assertTrue(ApiConfig.shopMallUrl, ApiConfig.shopMallUrl.startsWith("https://"));
        }
    }

    @Test
    public void thirdPartyLoginSendsTheTokenButDoesNotLogIt() throws Exception {
        server.enqueue(json("{\"code\":200}"));
        // The login details are built from JSON, so the test needs no setters on PlatformInfoData.
        PlatformInfoData info = new Gson().fromJson(
                "{\"type\":\"WEIXIN\",\"uid\":\"u-1\",\"openId\":\"open-7\",\"accessToken\":\"token-7\"}", PlatformInfoData.class);
        Recording<Object> callback = new Recording<Object>() {
        };
        MemberApi.thirdPartyLogin(context, info, callback);
        awaitFinish(callback);

        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("\"accessToken\":\"token-7\""));
        // ShadowLog collects all android.util.Log output from the test. No message may contain the
        // access token or the openId, even though the request body carries the token.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("token-7") || item.msg.contains("open-7"));
        }
    }

    @Test
    public void listReplyIsParsedIntoTheCallbacksType() throws Exception {
        // Both entries must reach the callback. The expireTime strings pass through unchanged, and
        // no entry is filtered out.
        server.enqueue(json("{\"code\":200,\"message\":\"ok\",\"data\":["
                + "{\"advertId\":1,\"advertPic\":\"http://x/a.png\",\"delayTime\":3000,\"expireTime\":\"4102444800000\"},"
                + "{\"advertId\":2,\"advertPic\":\"http://x/b.png\",\"delayTime\":2000,\"expireTime\":\"1500000000000\"}]}"));
        Recording<List<AdsData>> callback = new Recording<List<AdsData>>() {
        };
        CampaignApi.getAdvertising(context, callback);
        awaitFinish(callback);

        // Order matters: onStart, then onSuccess, then onFinish with true.
        assertEquals(Arrays.asList("start", "success", "finish true"), callback.events);
        assertEquals(2, callback.data.size());
        AdsData second = callback.data.get(1);
        assertEquals(2, second.getAdvertId());
        assertEquals("http://x/b.png", second.getAdvertPic());
        assertEquals("1500000000000", second.getExpireTime());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/cms-api/campaign/1.0.0/advertising", request.getPath());
        // getAdvertising takes no arguments, so column and fence are fixed at -1 in the JSON body
        // of a POST.
        assertEquals("{\"column\":-1,\"fence\":-1}", request.getBody().readUtf8());
    }

    @Test
    public void singleObjectReplyUsesTheRequestsVersion() throws Exception {
        server.enqueue(json("{\"code\":200,\"data\":{\"memberId\":42,\"nickname\":\"Ann\",\"height\":170}}"));
        Recording<UserInfoData> callback = new Recording<UserInfoData>() {
        };
        MemberApi.getMyMemberInfo(context, callback);
        awaitFinish(callback);

        assertEquals(42, callback.data.getMemberId());
        assertEquals("Ann", callback.data.getNickname());
        // This request's path carries version 2.0.0 where the others use 1.0.0, while the reply
        // parses the same way.
        assertEquals("/member-api/member/2.0.0/getMyMemberInfo", server.takeRequest().getPath());
    }

    @Test
    public void failuresAreToldApartAndSmsMessagesRewritten() throws Exception {
        // Five replies are queued; the five sendSms calls below consume them in this order.
        server.enqueue(json("{\"code\":3037,\"message\":\"limit\"}"));
        server.enqueue(json("{\"code\":3004,\"message\":\"bad number\"}"));
        server.enqueue(json("<html>busy</html>"));
        // The body reads as success, but a 502 status must still yield HTTP_ERROR, so the status
        // code is judged before the body.
        server.enqueue(new MockResponse().setResponseCode(502).setBody("{\"code\":200}"));
        server.enqueue(json("{\"code\":200,\"message\":\"sent\",\"data\":\"ok\"}"));

        ResponseStatus tooOften = sendSms().status;
        assertEquals(ErrorType.BUSINESS_ERROR, tooOften.getErrorType());
        assertEquals(3037, tooOften.getCode());
        // Code 3037 has the server's "limit" text replaced by a fixed message.
        assertEquals("瞄~操作太频繁了 ^c^", tooOften.getMessage());

        ResponseStatus business = sendSms().status;
        assertEquals(ErrorType.BUSINESS_ERROR, business.getErrorType());
        // Other business codes such as 3004 keep the server's own message.
        assertEquals("bad number", business.getMessage());

        Recording<Object> unreadable = sendSms();
        // An HTML body that cannot be parsed gives no onSuccess, only a failed finish carrying a
        // fixed SMS-failure text.
        assertEquals(Arrays.asList("start", "finish false"), unreadable.events);
        assertEquals(ErrorType.UNKNOW_ERROR, unreadable.status.getErrorType());
        assertEquals("发送短信失败，请重试", unreadable.status.getMessage());

        ResponseStatus badStatus = sendSms().status;
        assertEquals(ErrorType.HTTP_ERROR, badStatus.getErrorType());
        assertEquals(502, badStatus.getCode());

        Recording<Object> sent = sendSms();
        assertEquals(Arrays.asList("start", "success", "finish true"), sent.events);
        assertEquals("ok", sent.data);
        // A success status has no error type, and its message is replaced by a fixed success text
        // instead of the server's "sent".
        assertNull(sent.status.getErrorType());
        assertEquals("短信发送成功", sent.status.getMessage());
        assertEquals("/member-api/sms/1.0.0/send", server.takeRequest().getPath());
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        // With the server shut down, the connection fails before any reply, which must classify as
        // NETWORK_ERROR.
        server.shutdown();
        Recording<CampaignModel> callback = new Recording<CampaignModel>() {
        };
        CampaignApi.getLatestCampaign(context, callback);
        awaitFinish(callback);

        assertEquals(Arrays.asList("start", "finish false"), callback.events);
        assertEquals(ErrorType.NETWORK_ERROR, callback.status.getErrorType());
    }

    @Test
    public void getSendsTheBodyAsQueryParameters() throws Exception {
        server.enqueue(json("{\"code\":200,\"data\":{\"memberId\":12,\"weight\":61.5}}"));
        Recording<HealthScalesData> callback = new Recording<HealthScalesData>() {
        };
        HealthScalesApi.getHealthScalesOverview(context, 12L, callback);
        awaitFinish(callback);

        assertEquals(61.5f, callback.data.getWeight(), 0f);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // For a GET, the request fields become query parameters, so memberId appears in the path
        // and the body is empty.
        assertEquals("/service-api/cf/data/1.0.0/overview?memberId=12", request.getPath());
        assertEquals(0, request.getBodySize());
    }

    @Test
    public void memberCiphertextDecryptsWithTheSharedKey() throws Exception {
        server.enqueue(json("{\"code\":200}"));
        Recording<Object> callback = new Recording<Object>() {
        };
        // The password holds a "|" to show that it is placed in the plaintext without escaping.
        MemberApi.loginByPassword(context, "13800000000", "pa|ss", callback);
        awaitFinish(callback);

        String body = server.takeRequest().getBody().readUtf8();
        // The regex keeps only the value of the ciphertext field from the JSON body.
        String cipherText = body.replaceAll(".*\"ciphertext\":\"([^\"]+)\".*", "$1");
        byte[] sealed = Base64.getDecoder().decode(cipherText);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(EncryptUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(sealed, 0, 16));
        String plain = new String(cipher.doFinal(sealed, 16, sealed.length - 16), StandardCharsets.UTF_8);
        // The plaintext is thirteen digits, a "|", then the raw password.
        assertTrue(plain, plain.matches("\\d{13}\\|pa\\|ss"));
        // The mobile number travels in clear next to the ciphertext.
        assertTrue(body, body.contains("\"mobile\":\"13800000000\""));
    }

    @Test
    public void uploadsSendAMultipartForm() throws Exception {
        // UploadApi names its own host: reach it through this server as an HTTP proxy.
        System.setProperty("http.proxyHost", server.getHostName());
        // Through the proxy, a request to UploadApi's own host arrives at this server with the
        // absolute URL in its request line.
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            File file = File.createTempFile("weights", ".txt");
            Files.write(file.toPath(), "61.5kg".getBytes(StandardCharsets.UTF_8));
            server.enqueue(json("{\"code\":200,\"data\":{}}"));
            UploadFileData upload = new UploadFileData("7", new UploadFileData.MediumType("1"),
                    new UploadFileData.StoreType("2"), "99", file);

            // The sync variant returns the parsed response directly, without a callback or the
            // looper.
            CommonHttpResponse response = UploadApi.uploadFileSync(context, upload);

            assertTrue(response.isSuccess());
            assertTrue(response.getData() instanceof UploadFileResponseData);
            RecordedRequest request = server.takeRequest();
            // The absolute URL shows that the upload used UploadApi's own host and not the base.
            assertEquals("POST http://prevideo.backend.example/common/1.0.0/upload/file HTTP/1.1", request.getRequestLine());
            assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
            String body = request.getBody().readUtf8();
            // Each form part carries its own Content-Length header; storeType holds "2".
            assertTrue(body, body.contains("name=\"storeType\"\r\nContent-Length: 1\r\n\r\n2\r\n"));
            assertTrue(body, body.contains("name=\"multiFile\"; filename=\"" + file.getName() + "\""));
            // The file's bytes are sent raw as the multiFile part's content.
            assertTrue(body, body.contains("\r\n\r\n61.5kg\r\n"));

            server.enqueue(json("{\"code\":200,\"data\":{}}"));
            Recording<Object> callback = new Recording<Object>() {
            };
            // The callback variant must build the same multipart form.
            UploadApi.uploadFile(context, upload, callback);
            awaitFinish(callback);
            body = server.takeRequest().getBody().readUtf8();
            assertTrue(body, body.contains("name=\"storeType\"\r\nContent-Length: 1\r\n\r\n2\r\n"));
            assertTrue(body, body.contains("name=\"multiFile\"; filename=\"" + file.getName() + "\""));
        } finally {
            // The proxy settings are cleared in finally, so a failed assertion cannot route other
            // tests through this server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void destroyedScreenGetsNoCallback() throws Exception {
        // setup drives the screen through create, start and resume, so it is live when the first
        // call is made.
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        Screen activity = screen.get();

        server.enqueue(json("{\"code\":200,\"data\":[]}"));
        Recording<List<FenceData>> alive = new Recording<List<FenceData>>() {
        };
        // The screen is passed as both of the first two arguments. While it lives, the call
        // completes normally.
        FenceApi.getChildFences(activity, activity, "1", alive);
        awaitFinish(alive);
        assertEquals(Arrays.asList("start", "success", "finish true"), alive.events);

        // The reply is in and waiting for the main thread when the screen goes.
        server.enqueue(json("{\"code\":200,\"data\":[]}"));
        Recording<List<FenceData>> inFlight = new Recording<List<FenceData>>() {
        };
        FenceApi.getChildFences(activity, activity, "1", inFlight);
        long end = System.currentTimeMillis() + 5000;
        // The loop waits until the reply's delivery is queued on the main looper but not yet run,
        // giving up after 5 s.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("no reply", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // Destroying before the looper runs makes the already-queued delivery come after the
        // screen is gone.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Only onStart reached the callback; the queued success and finish were dropped.
        assertEquals(Collections.singletonList("start"), inFlight.events);

        Recording<List<FenceData>> afterwards = new Recording<List<FenceData>>() {
        };
        // Calls made after destruction must produce no events at all, not even onStart.
        FenceApi.getChildFences(activity, activity, "1", afterwards);
        ComponentApi.getFenceByColumn(activity, activity, "1", afterwards);
        Recording<List<BannerModel>> banners = new Recording<List<BannerModel>>() {
        };
        ComponentApi.getBannersByColumn(activity, activity, "1", "2", banners);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(afterwards.events.isEmpty());
        assertTrue(banners.events.isEmpty());
        // Only the first two requests reached the server, so the later calls never hit the
        // network.
        assertEquals(2, server.getRequestCount());
    }

    /**
     * Each call consumes the next queued reply and returns the finished callback.
     */
    private Recording<Object> sendSms() throws Exception {
        Recording<Object> callback = new Recording<Object>() {
        };
        MemberApi.sendSmsCode(context, "13800000000", "1", callback);
        awaitFinish(callback);
        return callback;
    }

    private static MockResponse json(String body) {
        // The JSON content type is set explicitly, even on the HTML body, so the parse failure
        // comes from the body itself.
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Runs the main looper until the callback's onFinish has come, for at most 5 s.
     */
    private static void awaitFinish(Recording<?> callback) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Status is set only in onFinish, so a non-null value means the finish has arrived.
        while (callback.status == null) {
            if (System.currentTimeMillis() > end) {
                fail("no onFinish; got " + callback.events);
            }
            Thread.sleep(10);
            // Idling runs the tasks posted to the main thread, where the callbacks are delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A bare screen with the lifecycle the app's screens have.
     */
    public static class Screen extends RxAppCompatActivity {
    }

    /**
     * Keeps what a callback receives, in order.
     */
    static class Recording<T> extends OnResponseCallback<T> {
        /**
         * Events are kept as strings in arrival order so the tests can compare whole sequences.
         */
        final List<String> events = new ArrayList<>();
        T data;
        ResponseStatus status;

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            events.add("success");
        }

        @Override
        public void onFinish(boolean success, ResponseStatus status) {
            // Storing the status here is what ends the awaitFinish loop.
            this.status = status;
            events.add("finish " + success);
        }
    }
}
