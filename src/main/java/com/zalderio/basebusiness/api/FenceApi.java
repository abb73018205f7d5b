/*
 * Queries the fence service at ApiConfig.baseUrl plus "/fence" for a fence's tags, its child
 * fences and its matching cities. Each call is a version "2.0.0" request passed to
 * HttpService.request with a typed list callback. getChildFences has an overload without a
 * lifecycle that delegates with null.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.entity.CityData;
import com.zalderio.basebusiness.entity.FenceData;
import com.zalderio.basebusiness.entity.TabTagModel;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class FenceApi {
    public static final String fencePath = "/fence";

    /**
     * 通过围栏ID获得标签列表
     */
    public static void getFenceTags(Context context, String fenceId, OnResponseCallback<List<TabTagModel>> onResponseCallback){
        // Only fenceId goes into the body.
        HttpService.request(context,
            new CommonHttpRequest.Builder()
            .url(ApiConfig.baseUrl + fencePath)
            .version("2.0.0")
            .businessMethod("getTagByFence")
            .addbody("fenceId", fenceId).build(),
            onResponseCallback);
    }

    /**
     * 通过围栏ID获得下一级围栏列表
     */
    public static void getChildFences(Context context, String lastFenceId, OnResponseCallback<List<FenceData>> onResponseCallback){
        // Delegates with a null lifecycle.
        getChildFences(context,null,lastFenceId,onResponseCallback);
    }

    /**
     * 通过围栏ID获得下一级围栏列表
     */
    public static void getChildFences(Context context, LifecycleProvider lifecycle, String lastFenceId, OnResponseCallback<List<FenceData>> onResponseCallback){
        // The parameter lastFenceId is sent under the body key "fenceId", the same key
        // getFenceTags uses.
        HttpService.request(context,lifecycle,
            new CommonHttpRequest.Builder()
            .url(ApiConfig.baseUrl + fencePath)
            .version("2.0.0")
            .businessMethod("getChildrenFenceByFence")
            .addbody("fenceId", lastFenceId).build(),
            onResponseCallback);
    }


    /**
     * 根据围栏Id和城市名获取当前用户所需城市列表
     */
    public static void getCitiesByFence(Context context, String fenceId, String forCityName, String lat, String lng, OnResponseCallback<List<CityData>>onResponseCallback){
         // The city name and the coordinates are sent as given. For example, lat "30.1" and lng
         // "120.2" become the body entries "lat" and "lng" as strings. No parsing or range check
         // is done here.
         HttpService.request(context,
             new CommonHttpRequest.Builder()
            .url(ApiConfig.baseUrl + fencePath)
            .version("2.0.0")
            .businessMethod("getCityByFence")
            .addbody("fenceId", fenceId)
            .addbody("cityName",forCityName)
            .addbody("lat",lat)
            .addbody("lng",lng).build(),
             onResponseCallback);
    }
}
