/*
 * Sends component-service requests. Each method builds a CommonHttpRequest aimed at
 * ApiConfig.baseUrl plus "/component", names the server operation with businessMethod, sets
 * version "2.0.0", adds its body fields and passes the request with the callback to
 * HttpService.request. Overloads without a LifecycleProvider call the lifecycle variant with null,
 * so both forms send the same request. No method returns data; results reach the caller only
 * through the typed callback. Two string helpers build URLs with the version inside the path
 * instead.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.entity.BannerModel;
import com.zalderio.basebusiness.entity.ComponentModel;
import com.zalderio.basebusiness.entity.FenceData;
import com.zalderio.basebusiness.entity.NewsColumnModel;
import com.zalderio.basebusiness.entity.NewsHeadlineModel;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.List;

public class ComponentApi {
    /**
     * ApiConfig.baseUrl is read again on every call. All requests in this class go to this one
     * endpoint and differ only by business method and body.
     */
    public static final String componentPath = "/component";

    /**
     * Used as the business method of getComponentsByColumn, and the next one of
     * getTopNewsByColumn. Being public, these names can be read from other classes.
     */
    public static final String listByColumnMethod="getListByInformationColumn";
    public static final String topNewByColumnMethod="getTopNewByInformationColumn";

    /**
     * 获得信息栏目列表
     */
    public static void getInformationColumns(Context context, OnResponseCallback<List<NewsColumnModel>> onResponseCallback) {
        HttpService.request(context,
            new CommonHttpRequest.Builder()
            .url(ApiConfig.baseUrl + componentPath)
            .businessMethod("getInformationColumn")
            .version("2.0.0").build()
            ,onResponseCallback);
    }

    /**
     * 通过栏目ID获得围栏列表
     */
    public static void getFenceByColumn(Context context, String columnId
        , OnResponseCallback<List<FenceData>> onResponseCallback){

        // Passes null as the lifecycle. The request is otherwise identical to the lifecycle form.
        getFenceByColumn(context,null,columnId,onResponseCallback);
    }

    /**
     * 通过栏目ID获得围栏列表
     */
    public static void getFenceByColumn(Context context, LifecycleProvider lifeCycle, String columnId
        , OnResponseCallback<List<FenceData>> onResponseCallback){
        // columnId is added to the body with no check in this method.
        HttpService.request(context,lifeCycle,
            new CommonHttpRequest.Builder()
            .url(ApiConfig.baseUrl + componentPath)
            .businessMethod("getFenceByInformationColumn")
            .version("2.0.0")
            .addbody("columnId",columnId).build()
            ,onResponseCallback);
    }

    /**
     * 通过某个栏目ID和围栏ID获得该栏目在本围栏下的轮播图数据
     */
    public static void getBannersByColumn(Context context,String columnId,String fenceId
        , OnResponseCallback<List<BannerModel>> onResponseCallback){
        getBannersByColumn(context,null,columnId,fenceId,onResponseCallback);
    }

    /**
     * 通过某个栏目ID和围栏ID获得该栏目在本围栏下的轮播图数据
     */
    public static void getBannersByColumn(Context context, LifecycleProvider lifeCycle,String columnId,String fenceId
        , OnResponseCallback<List<BannerModel>> onResponseCallback){
        // Both ids are sent, so the request asks for the banners of one column within one fence.
        HttpService.request(context,lifeCycle,
            new CommonHttpRequest.Builder()
            .url(ApiConfig.baseUrl + componentPath)
            .businessMethod("getBannerByColumn")
            .version("2.0.0")
            .addbody("columnId",columnId)
            .addbody("fenceId",fenceId).build()
            ,onResponseCallback);
    }
    /**
     * 通过栏目ID或围栏ID获得栏目组件
     */
    public static void getComponentsByColumn(Context context,LifecycleProvider lifeCycle,String columnId,String fenceId,int currentPage
        , int pageSize,OnResponseCallback<List<ComponentModel>> onResponseCallback){
        // Paging is set by the caller: currentPage and pageSize go straight into the body. For
        // example, currentPage 2 with pageSize 20 asks the server for page 2 at 20 per page. No
        // bounds are checked here.
        HttpService.request(context,lifeCycle,
            new CommonHttpRequest.Builder()
            .url(ApiConfig.baseUrl + componentPath)
            .businessMethod(listByColumnMethod)
            .version("2.0.0")
            .addbody("columnId",columnId)
            .addbody("fenceId",fenceId)
            .addbody("currentPage",currentPage)
            .addbody("pageSize",pageSize).build()
            ,onResponseCallback);
    }
    /**
     * 通过栏目ID或围栏ID获得栏目组件
     */
    public static void getComponentsByColumn(Context context,String columnId,String fenceId,int currentPage
        , int pageSize,OnResponseCallback<List<ComponentModel>> onResponseCallback){
        getComponentsByColumn(context,null,columnId,fenceId,currentPage,pageSize,onResponseCallback);
    }

    /**
     * 获得信息栏目头条列表
     */
    public static void getTopNewsByColumn(Context context, int showStatus, String fenceId,int currentPage
        , OnResponseCallback<List<NewsHeadlineModel>> onResponseCallback){
        // Delegates with a null lifecycle.
        getTopNewsByColumn(context,null,showStatus,fenceId,currentPage,onResponseCallback);
    }

    /**
     * 获得信息栏目头条列表
     */
    public static void getTopNewsByColumn(Context context,LifecycleProvider lifecycle, int showStatus, String fenceId,int currentPage
        , OnResponseCallback<List<NewsHeadlineModel>> onResponseCallback){
        // Unlike getComponentsByColumn, every call requests 10 items per page, and callers cannot
        // change this. showStatus is sent as a plain int.
        HttpService.request(context,lifecycle,
            new CommonHttpRequest.Builder()
            .url(ApiConfig.baseUrl + componentPath)
            .businessMethod(topNewByColumnMethod)
            .version("2.0.0")
            .addbody("showStatus",showStatus)
            .addbody("fenceId",fenceId)
            .addbody("currentPage",currentPage)
            .addbody("pageSize",10).build()
            ,onResponseCallback);
    }

    /**
     * 获得会员信息栏目列表
     */
    public static void getMemberInformationColumns(Context context, OnResponseCallback onResponseCallback) {
        // The callback is raw, so this signature fixes no result type. No body fields are added.
        HttpService.request(context,
            new CommonHttpRequest.Builder()
                .url(ApiConfig.baseUrl + componentPath)
                .businessMethod("getMemberInformationColumn")
                .version("2.0.0").build()
            ,onResponseCallback);
    }

    /**
     * 获得未设置的信息栏目列表
     */
    public static void getUnsetInformationColumns(Context context, OnResponseCallback onResponseCallback) {
        // Same request shape as getMemberInformationColumns; only the business method name
        // differs.
        HttpService.request(context,
            new CommonHttpRequest.Builder()
                .url(ApiConfig.baseUrl + componentPath)
                .businessMethod("getUnSetInformationColumn")
                .version("2.0.0").build()
            ,onResponseCallback);
    }

    /**
     * 批量设置会员栏目
     */
    public static void setMemberInformationColumns(Context context, List columnList, OnResponseCallback onResponseCallback){
        setMemberInformationColumns(context,null,columnList,onResponseCallback);
    }

    /**
     * 批量设置会员栏目
     */
    public static void setMemberInformationColumns(Context context, LifecycleProvider lifecycle,List columnList,OnResponseCallback onResponseCallback){
        // The untyped list is sent as a single body entry under "columnList". Its elements are not
        // inspected here.
        HttpService.request(context,lifecycle,
            new CommonHttpRequest.Builder()
                .url(ApiConfig.baseUrl + componentPath)
                .businessMethod("setMemberInformationColumn")
                .addbody("columnList",columnList)
                .version("2.0.0").build()
            ,onResponseCallback);
    }

    /**
     * 获取组件详情
     */
    public static void getComponentDetail(Context context, String componentId, OnResponseCallback<ComponentModel> onResponseCallback){
        // Sends componentId to the "detail" operation and expects a single ComponentModel, not a
        // list.
        HttpService.request(context,
            new CommonHttpRequest.Builder()
                .url(ApiConfig.baseUrl + componentPath)
                .businessMethod("detail")
                .addbody("componentId", componentId)
                .version("2.0.0").build()
            ,onResponseCallback);
    }

    /**
     * 使用默认版本构建完整的URL路径
     */
    public static String buildVersionedUrl(String action) {
        // Example: action "detail" yields baseUrl + "/component/1.0.0/detail". This helper always
        // uses 1.0.0, while the request methods above send 2.0.0 through the builder.
        return ApiConfig.baseUrl + componentPath +
            "/1.0.0/" + action;
    }

    /**
     * 使用自定义版本构建完整的URL路径
     */
    public static String buildUrlWithVersion(String action, String version) {
        // Plain concatenation with the caller's version. Nothing is encoded or validated, so a
        // version or action containing "/" adds extra path segments.
        return ApiConfig.baseUrl + componentPath +
            "/" + version + "/" + action;
    }
}
