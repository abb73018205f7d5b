/*
 * Chooses the backend hosts for the selected environment and rebuilds every ApiConfig service and
 * page URL from them. setEnvironment first sets apiHost and mobileHost for the environment, then
 * lets the scales.server system property replace both. Only after that does it derive the URLs, so
 * the override reaches every one of them. The API classes read ApiConfig.cmsUrl when each request
 * is built, so this method must run before any request for that request to target the chosen
 * environment.
 */
package com.zalderio.basebusiness.api;

/**
 * 功能描述:服务器配置
 */

public class ServerConfig {
    /**
     * Each constant carries an int value, but setEnvironment switches on the constant itself, not
     * on that value.
     */
    public enum Environment {
        TEST(1), DEVELOP(2), PRE_RELEASE(3), RELEASE(4);
        private int value;

        Environment(int value) {
            this.value = value;
        }
    }

    /**
     * A null environment makes the switch throw NullPointerException before any field is assigned.
     */
    public static void setEnvironment(Environment environment) {
        switch (environment) {
            case RELEASE: {
                ApiConfig.apiHost = "https://api.backend.example";
                ApiConfig.mobileHost = "https://m.backend.example";
            }
            break;
            // Uses the same two hosts as RELEASE.
            case PRE_RELEASE: {
                ApiConfig.apiHost = "https://api.backend.example";
                ApiConfig.mobileHost = "https://m.backend.example";
            }
            break;
            case TEST: {
                ApiConfig.apiHost = "http://tapi.backend.example";
                ApiConfig.mobileHost = "http://tm.backend.example";
            }
            break;
            // Points apiHost at a fixed local-network address while keeping the test mobile host.
            case DEVELOP: {
                ApiConfig.apiHost = "http://192.168.7.212:8082";
                ApiConfig.mobileHost = "http://tm.backend.example";
            }
            break;
        }
        // Runs and tests set scales.server to reach a server on this machine instead.
        String server = System.getProperty("scales.server");
        if (server != null) {
            ApiConfig.apiHost = server;
            ApiConfig.mobileHost = server;
        }
        // Service URLs are apiHost plus a fixed suffix, so cmsUrl is apiHost + "/cms-api".
        ApiConfig.cmsUrl = ApiConfig.apiHost + "/cms-api";
        ApiConfig.MEMBER_SERVER_URL = ApiConfig.apiHost + "/member-api";
        ApiConfig.pushUrl = ApiConfig.apiHost + "/push-api";
        ApiConfig.intelligenceUrl = ApiConfig.apiHost + "/intelligence-api";
        ApiConfig.MISSION_SERVER_URL = ApiConfig.apiHost + "/mission-api";
        ApiConfig.ebUrl = ApiConfig.apiHost + "/eb-api";
        // Page URLs are built on mobileHost instead, so when the override is set both kinds share
        // one server.
        ApiConfig.mineDetailUrl = ApiConfig.mobileHost + "/vue/mobile/dist/views/mine/detail.html";
        ApiConfig.scoreWeekUrl = ApiConfig.mobileHost + "/vue/mobile/dist/views/score/week.html";
        ApiConfig.shopMallUrl = ApiConfig.mobileHost + "/vue/mobile/dist/views/score/shopMall.html";
        ApiConfig.shopRuleUrl = ApiConfig.mobileHost + "/vue/mobile/dist/views/score/shopRule.html";
        ApiConfig.carUrl = ApiConfig.mobileHost + "/vue/mall/dist/index.html#/car";
        ApiConfig.orderListUrl = ApiConfig.mobileHost + "/vue/mall/dist/index.html#/orderList/index";
        ApiConfig.couponUrl = ApiConfig.mobileHost + "/vue/mall/dist/index.html#/couponIndex/1";
        // Runs after all the fields above are assigned, so anything it derives sees this call's
        // hosts.
        ApiConfig.deriveUrls();

    }

}
