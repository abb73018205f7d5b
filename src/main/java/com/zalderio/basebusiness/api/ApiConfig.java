package com.zalderio.basebusiness.api;

/**
 * Addresses of the backend's servers. ServerConfig.setEnvironment sets the hosts and the server
 * URLs, then calls {@link #deriveUrls()} for the ones built from apiHost here.
 */
public class ApiConfig {

    public static String apiHost;
    public static String mobileHost;

    public static String cmsUrl;
    public static String MEMBER_SERVER_URL;
    public static String MISSION_SERVER_URL;
    public static String pushUrl;
    public static String intelligenceUrl;
    public static String ebUrl;

    public static String MESSAGE_SERVER_URL;
    public static String PAY_SERVER_URL;
    public static String RECOMMEND_SERVER_URL;
    public static String baseUrl;
    public static String praiseUrl;
    public static String relationUrl;
    public static String searchUrl;
    public static String serviceUrl;

    public static String mineDetailUrl;
    public static String scoreWeekUrl;
    public static String shopMallUrl;
    public static String shopRuleUrl;
    public static String carUrl;
    public static String orderListUrl;
    public static String couponUrl;

    /**
     * Each server at apiHost + "/<name>-api", like the ones ServerConfig sets.
     */
    static void deriveUrls() {
        MESSAGE_SERVER_URL = apiHost + "/message-api";
        PAY_SERVER_URL = apiHost + "/pay-api";
        RECOMMEND_SERVER_URL = apiHost + "/recommend-api";
        baseUrl = apiHost + "/base-api";
        praiseUrl = apiHost + "/praise-api";
        relationUrl = apiHost + "/relation-api";
        searchUrl = apiHost + "/search-api";
        serviceUrl = apiHost + "/service-api";
    }
}
