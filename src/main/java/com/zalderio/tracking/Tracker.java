package com.zalderio.tracking;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalderio.tracking.config.TrackingConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's own usage tracker. Each event and page view becomes a record with the app id, channel,
 * user id and time; records queue up and are posted to {@link TrackingConfig#PRIMARY_URL} on one
 * background thread, at most {@link TrackingConfig#BATCH_SIZE} records per POST, until the queue
 * is empty.
 * <p>
 * A send starts at every page end, each time the queue reaches a multiple of BATCH_SIZE records, at
 * onKillProcess, and in debug mode after every record. A post that fails (no connection or an
 * answer other than 2xx) is tried {@link TrackingConfig#RETRY_COUNT} more times on
 * {@link TrackingConfig#BACKUP_URL}; if that fails too, the records stay queued, in order, for the
 * next send. Null parameter values are left out.
 * <p>
 * Body of each POST (Content-Type application/json; charset=utf-8):
 * <pre>
 * {"source": SOURCE_NAME, "priority": DEFAULT_PRIORITY,
 *  "records": [{"type": "event" | "page_start" | "page_end",
 *               "app_id": "...", "channel": "...", "user_id": "...", "time": millis,
 *               "data": the caller's JSON object (its text when it is not a JSON object),
 *               "params": {"key": "value", ...}   (only when params were given),
 *               "duration": millis since the page start   (page_end only)}, ...]}
 * </pre>
 * A page_end carries the data of the page last started. When the system property
 * {@code scales.server} is set, init points both URLs at that server with TrackingConfig's path.
 */
public class Tracker {

    private static final String TAG = "Tracker";
    private static final int TIMEOUT_MS = 15000;

    private static final List<JSONObject> queue = new ArrayList<>();
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "tracker-sender");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static String appId;
    private static String channel;
    private static String userId;
    private static boolean logEnabled;
    private static boolean debugMode;

    private static Object currentPage;
    private static long pageStartTime;

    public static void init(Context context, String appId, String channel) {
        Tracker.appId = appId;
        Tracker.channel = channel;
        String server = System.getProperty("scales.server");
        if (!TextUtils.isEmpty(server)) {
            String path = URI.create(TrackingConfig.PRIMARY_URL).getPath();
            TrackingConfig.PRIMARY_URL = server + path;
            TrackingConfig.BACKUP_URL = server + path;
        }
    }

    public static void setUserId(String userId) {
        Tracker.userId = userId;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * In debug mode every record is sent at once.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onEvent(Context context, String json, HashMap<String, String> params) {
        record(newRecord("event", parse(json), params));
    }

    public static void onPageStart(Context context, String json, HashMap params) {
        Object page = parse(json);
        synchronized (queue) {
            currentPage = page;
            pageStartTime = System.currentTimeMillis();
        }
        record(newRecord("page_start", page, params));
    }

    public static void onPageEnd(Context context) {
        endPage(null);
    }

    public static void onPageEnd(HashMap params) {
        endPage(params);
    }

    /**
     * Sends what is queued; the process is about to end.
     */
    public static void onKillProcess(Context context) {
        send();
    }

    private static void endPage(Map params) {
        JSONObject record = null;
        synchronized (queue) {
            if (currentPage != null) {
                record = newRecord("page_end", currentPage, params);
                put(record, "duration", System.currentTimeMillis() - pageStartTime);
                currentPage = null;
            }
        }
        if (record != null) {
            record(record);
        }
        send();
    }

    private static Object parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return json;
        }
    }

    private static JSONObject newRecord(String type, Object data, Map params) {
        JSONObject record = new JSONObject();
        put(record, "type", type);
        put(record, "app_id", appId);
        put(record, "channel", channel);
        put(record, "user_id", userId);
        put(record, "time", System.currentTimeMillis());
        put(record, "data", data);
        if (params != null) {
            JSONObject values = new JSONObject();
            for (Object entry : params.entrySet()) {
                Map.Entry param = (Map.Entry) entry;
                put(values, String.valueOf(param.getKey()), param.getValue());
            }
            put(record, "params", values);
        }
        return record;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void record(JSONObject record) {
        if (logEnabled) {
            Log.d(TAG, "record " + record);
        }
        int size;
        synchronized (queue) {
            queue.add(record);
            size = queue.size();
        }
        if (debugMode || size % TrackingConfig.BATCH_SIZE == 0) {
            send();
        }
    }

    private static void send() {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                sendQueued();
            }
        });
    }

    /**
     * Runs on the sender thread, the only one that removes records, so the head of the queue is
     * still the batch just posted.
     */
    private static void sendQueued() {
        while (true) {
            List<JSONObject> batch;
            synchronized (queue) {
                if (queue.isEmpty()) {
                    return;
                }
                batch = new ArrayList<>(queue.subList(0, Math.min(TrackingConfig.BATCH_SIZE, queue.size())));
            }
            JSONObject body = new JSONObject();
            put(body, "source", TrackingConfig.SOURCE_NAME);
            put(body, "priority", TrackingConfig.DEFAULT_PRIORITY);
            put(body, "records", new JSONArray(batch));
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);

            boolean sent = post(TrackingConfig.PRIMARY_URL, bytes);
            for (int i = 0; !sent && i < TrackingConfig.RETRY_COUNT; i++) {
                sent = post(TrackingConfig.BACKUP_URL, bytes);
            }
            if (!sent) {
                return;
            }
            synchronized (queue) {
                queue.subList(0, batch.size()).clear();
            }
        }
    }

    private static boolean post(String url, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            if (logEnabled) {
                Log.d(TAG, "post " + url + " -> " + code);
            }
            return code >= 200 && code < 300;
        } catch (IOException e) {
            if (logEnabled) {
                Log.d(TAG, "post " + url + " failed: " + e);
            }
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
