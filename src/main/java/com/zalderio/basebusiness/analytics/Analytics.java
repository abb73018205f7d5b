/*
 * Sends app-exit, event and page lifecycle calls to two analytics back ends, Umeng's MobclickAgent
 * and the Tracker class. It also builds the string maps used as event parameters. Each track
 * method feeds MobclickAgent first, parsing the JSON text where it needs to, and then passes the
 * unparsed text to Tracker. Parse failures in the Umeng step are caught, so a bad JSON string
 * never stops the Tracker call. Each build helper returns a new mutable HashMap, which callers can
 * extend before passing it as extParam.
 */
package com.zalderio.basebusiness.analytics;

import android.content.Context;

import com.zalderio.basebusiness.entity.ComponentModel;
import com.zalderio.basebusiness.entity.FenceData;
import com.zalderio.tracking.Tracker;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {

    /**
     * 应用结束调用
     */
    public static void onAppExit(Context context){
        MobclickAgent.onKillProcess(context);
        Tracker.onKillProcess(context);
    }

    public static void trackEvent(Context context, String jsonData) {
        trackEvent(context, jsonData, null);
    }

    /**
     * Umeng receives the JSON fields merged with extParam. Tracker receives the original JSON text
     * and extParam as separate arguments.
     */
    public static void trackEvent(Context context, String jsonData, HashMap<String, String> extParam) {
        sendEvent(context, jsonData, extParam);
        Tracker.onEvent(context, jsonData, extParam);
    }

    public static void trackPageView(Context context, String jsonData) {
        trackPageView(context, jsonData, null);
    }

    /**
     * @param context  context
     * @param jsonData json data
     */
    @SuppressWarnings("unchecked")
    public static void trackPageView(Context context, String jsonData, HashMap params) {
        // beginPage uses only the page_id field for Umeng, while Tracker gets the whole JSON text
        // plus params.
        beginPage(jsonData);
        Tracker.onPageStart(context, jsonData, params);
    }

    public static void trackPageEnd(Context context, String jsonData) {
        endPage(context, jsonData);
        Tracker.onPageEnd(context);
    }

    /**
     * @param params   extra params
     * @param jsonData json data
     */
    @SuppressWarnings("unchecked")
    public static void trackPageEnd(Context context, HashMap params, String jsonData) {
        // The Umeng page end is the same as in the other overload; only the Tracker call differs,
        // ending the page by params instead of by context.
        endPage(context, jsonData);
        Tracker.onPageEnd(params);
    }

    private static void beginPage(String jsonData) {
        try {
            JSONObject pageOjb = new JSONObject(jsonData);
            // A text without page_id throws here, and the Umeng page start is skipped without any
            // log.
            MobclickAgent.onPageStart(pageOjb.getString("page_id"));
        } catch (JSONException ignored) {
        }
    }

    private static void endPage(Context context, String jsonData) {
        MobclickAgent.onPageEnd(jsonData);
    }

    private static void sendEvent(Context context, String jsonData, HashMap<String, String> extParam) {
        try {
            JSONObject catObj = new JSONObject(jsonData);
            // A missing event_id or unparsable text jumps to the catch, so no Umeng event is sent.
            String eventId = catObj.getString("event_id");

            HashMap<String, String> params = new HashMap<>();
            // Every top-level key is copied into params as a string, event_id included.
            Iterator<String> iterator = catObj.keys();

            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                params.put(key, catObj.getString(key));
            }

            // extParam is merged last, so its values replace JSON fields with the same key; for
            // example {"event_id":"e1","a":"1"} with extParam {a=2} sends event e1 with a=2.
            if (extParam != null) {
                params.putAll(extParam);
            }

            MobclickAgent.onEvent(context, eventId, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 构造Column，Fence相关的统计参数
     */
    public static HashMap<String, String> buildFenceParams(FenceData fenceData) {
        HashMap<String, String> params = new HashMap<>();
        // A null FenceData gives an empty map rather than null, so callers can always add keys.
        if (fenceData != null) {
            // String concatenation turns a null id object into the text "null" instead of
            // throwing.
            params.put("column_id", "" + fenceData.getColumnId());
            params.put("fence_id", "" + fenceData.getFenceId());
        }
        return params;
    }

    /**
     * 构造Column，Fence，Component相关的统计参数
     */
    public static HashMap<String, String> buildComponentParams(ComponentModel component){
        HashMap<String, String> params = new HashMap<>();
        if(component != null){
            params.put("component_id",""+component.getComponentId());
            FenceData fence = component.getFenceData();

            // A component without fence data still yields a map holding only component_id.
            if(fence != null){
                params.put("column_id", "" + fence.getColumnId());
                params.put("fence_id", "" + fence.getFenceId());
            }
        }
        return params;
    }

    /**
     * 构造Column，Fence，Component相关的统计参数
     * @param errorMsg error message
     */
    public static HashMap<String, String> buildComponentParams(ComponentModel component, String errorMsg){
        // content is added even when the component is null, giving a map with that single key.
        HashMap<String, String> params = buildComponentParams(component);
        params.put("content",errorMsg);
        return params;
    }

    public static HashMap<String, String> buildFenceParams(FenceData fenceData, String errorMsg) {
        HashMap<String, String> params = buildFenceParams(fenceData);
        params.put("content",errorMsg);
        return params;
    }

    public static HashMap<String, String> buildFenceParams(String columnId, String fenceId) {
        HashMap<String, String> params = new HashMap<>();
        // Null arguments are stored as the text "null".
        params.put("column_id", "" + columnId);
        params.put("fence_id", "" + fenceId);
        return params;
    }

    public static HashMap<String, String> buildComponentParams(String componentId){
        HashMap<String, String> params = new HashMap<>();
        params.put("componentId", "" + componentId);
        return params;
    }

    public static HashMap<String, String> buildPageParams(String url, String title) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike most builders here, url and title are stored as given, so a null stays a null
        // value.
        params.put("page_url", url);
        params.put("page_title", title);
        return params;
    }

    public static HashMap<String, String> buildContentParams(String errorMsg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", errorMsg);
        return params;
    }
}
