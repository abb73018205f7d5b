/*
 * Holds settings for sending tracking data: source name, priority, retry count, batch size, and
 * primary and backup endpoints, which alone are non-final and reassignable.
 */
package com.zalderio.tracking.config;

public class TrackingConfig {

    public static final String SOURCE_NAME = "tracking";

    public static final int DEFAULT_PRIORITY = 1;

    public static final int RETRY_COUNT = 1;

    /**
     * 请求地址
     */
    public static String PRIMARY_URL = "http://tracker.analytics.example/sts/flume/post";
    public static String BACKUP_URL = "http://ttracker.analytics.example/sts/flume/post";

    public static final int BATCH_SIZE = 2000;
}
