package com.common.basecomponent.http;

import okhttp3.OkHttpClient;

/**
 * Holds the app's one OkHttp client, shared by the request layer and image loading so they share
 * its connection pool and threads.
 */
public class HttpClientProvider {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
