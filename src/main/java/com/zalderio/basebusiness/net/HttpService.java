package com.zalderio.basebusiness.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.basecomponent.exception.ErrorType;
import com.common.basecomponent.http.HttpClientProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.zalderio.basebusiness.api.ResponseCode;
import com.zalderio.basebusiness.util.JsonUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Sends CommonHttpRequests with the shared OkHttp client and parses the replies.
 * <p>
 * Every reply body is one JSON object, the envelope:
 * <pre>
 * {"code": 200, "message": "text for the user", "data": the payload (object, array, value; may be absent)}
 * </pre>
 * A code equal to ResponseCode.SUCCESS is a success and data is parsed with Gson into the
 * callback's type; any other code is a failure of kind ErrorType.BUSINESS_ERROR with that code and
 * message. No connection is NETWORK_ERROR; an HTTP status other than 2xx is HTTP_ERROR (the code is
 * the status); a body that is no such envelope, or whose data does not fit the type, is
 * UNKNOW_ERROR.
 * <p>
 * request() returns at once: the call runs on OkHttp's threads, and onStart, onSuccess and
 * onFinish (always last) run on the main thread. requestSync runs on the calling thread.
 */
public class HttpService {

    public static <T> void request(Context context, CommonHttpRequest request, OnResponseCallback<T> callback) {
        request(context, null, request, callback);
    }

    /**
     * As request(context, request, callback), but once the lifecycle's screen is destroyed (an
     * activity's DESTROY, a fragment's DESTROY_VIEW or later) the call is cancelled and the callback
     * gets nothing more. A null lifecycle binds to nothing.
     */
    public static <T> void request(Context context, LifecycleProvider<?> lifecycle, CommonHttpRequest request,
                                   final OnResponseCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final AtomicBoolean ended = new AtomicBoolean();
        final Request okRequest;
        try {
            okRequest = request.toRequest();
        } catch (IllegalArgumentException e) {
            runOnMain(main, new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                    callback.onFinish(false, new ResponseStatus(ErrorType.UNKNOW_ERROR, 0, e.getMessage()));
                }
            });
            return;
        }
        final Call call = HttpClientProvider.getClient().newCall(okRequest);
        final Subscription watch = lifecycle == null ? null : lifecycle.lifecycle().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event == ActivityEvent.DESTROY || event == FragmentEvent.DESTROY_VIEW
                        || event == FragmentEvent.DESTROY || event == FragmentEvent.DETACH) {
                    ended.set(true);
                    call.cancel();
                }
            }
        });
        if (ended.get()) {
            return;
        }
        runOnMain(main, new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(failure(ErrorType.NETWORK_ERROR, 0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliver(HttpService.<T>read(response, callback.getType()));
            }

            private void deliver(final CommonHttpResponse<T> result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (watch != null) {
                            watch.unsubscribe();
                        }
                        if (ended.get()) {
                            return;
                        }
                        if (result.isSuccess()) {
                            callback.onSuccess(result.getData());
                        }
                        callback.onFinish(result.isSuccess(), result.getStatus());
                    }
                });
            }
        });
    }

    /**
     * Makes the request on the calling thread (not the main thread) and parses the reply's data
     * into type.
     */
    public static <T> CommonHttpResponse<T> requestSync(Context context, CommonHttpRequest request, Class<T> type) {
        try {
            return read(HttpClientProvider.getClient().newCall(request.toRequest()).execute(), type);
        } catch (IOException e) {
            return failure(ErrorType.NETWORK_ERROR, 0, e.getMessage());
        } catch (IllegalArgumentException e) {
            return failure(ErrorType.UNKNOW_ERROR, 0, e.getMessage());
        }
    }

    private static void runOnMain(Handler main, Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            main.post(action);
        }
    }

    private static <T> CommonHttpResponse<T> failure(ErrorType errorType, int code, String message) {
        return new CommonHttpResponse<>(false, null, new ResponseStatus(errorType, code, message));
    }

    /**
     * Reads and closes the reply: HTTP status, then the envelope, then its data as type.
     */
    private static <T> CommonHttpResponse<T> read(Response response, Type type) {
        try {
            if (!response.isSuccessful()) {
                return failure(ErrorType.HTTP_ERROR, response.code(), response.message());
            }
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            int code = envelope.get("code").getAsInt();
            JsonElement message = envelope.get("message");
            String text = message == null || message.isJsonNull() ? null : message.getAsString();
            if (code != ResponseCode.SUCCESS) {
                return failure(ErrorType.BUSINESS_ERROR, code, text);
            }
            T data = type == Void.class ? null : JsonUtil.getGson().<T>fromJson(envelope.get("data"), type);
            return new CommonHttpResponse<>(true, data, new ResponseStatus(null, code, text));
        } catch (IOException e) {
            return failure(ErrorType.NETWORK_ERROR, 0, e.getMessage());
        } catch (RuntimeException e) {
            // not JSON, not an object, no numeric code, or data of another shape than type
            return failure(ErrorType.UNKNOW_ERROR, response.code(), e.getMessage());
        } finally {
            response.close();
        }
    }
}
