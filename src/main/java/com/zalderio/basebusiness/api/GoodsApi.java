/*
 * Sends goods-service requests to ApiConfig.baseUrl plus "/goods". They fetch fences, a fence's
 * content components paged and filtered by tag and type, and a fence's banners. Each is built as a
 * version "2.0.0" CommonHttpRequest and passed with its callback to HttpService.request. Two
 * helpers return URL strings with the version in the path.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.entity.BannerModel;
import com.zalderio.basebusiness.entity.ComponentModel;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

import java.util.List;

public class GoodsApi {

    public static final String goodsPath = "/goods";

    /**
     * The business method name used by getContentListByFence.
     */
    public static final String contentListFenceMethod = "getContentListFence";

    //region getGoodsFence
    /**
     * 获取围栏
     */
    public static void getGoodsFence(Context context,OnResponseCallback onResponseCallback){
        // No body fields are added, and the raw callback fixes no result type.
        HttpService.request(context,
            new CommonHttpRequest.Builder()
            .version("2.0.0")
            .url(ApiConfig.baseUrl + goodsPath)
            .businessMethod("getFence").build()
            ,onResponseCallback);
    }
    //endregion

    /**
     * 通过围栏ID获取内容组件
     */
    public static void getContentListByFence(Context context, String fenceId,int currentPage,int pageSize
        ,String tagId,String typeId,OnResponseCallback<List<ComponentModel>>  onResponseCallback){
        // All five values go into the body unchecked. tagId and typeId are passed to addbody even
        // when null, so any defaulting happens in the builder or on the server.
        HttpService.request(context,
            new CommonHttpRequest.Builder()
                .version("2.0.0")
                .url(ApiConfig.baseUrl + goodsPath)
                .businessMethod(contentListFenceMethod)
                .addbody("fenceId",fenceId)
                .addbody("currentPage",currentPage)
                .addbody("pageSize",pageSize)
                .addbody("tagId",tagId)
                .addbody("typeId",typeId).build()
            ,onResponseCallback);
    }

    /**
     * 通过围栏ID获取轮播图信息
     */
    public static void getBannersByFence(Context context, String fenceId,OnResponseCallback<List<BannerModel>> onResponseCallback){
        // Uses the business method name "getBannerByColumn" under the goods path and sends only
        // fenceId.
        HttpService.request(context,
            new CommonHttpRequest.Builder()
                .url(ApiConfig.baseUrl + goodsPath)
                .businessMethod("getBannerByColumn")
                .version("2.0.0")
                .addbody("fenceId",fenceId).build()
            ,onResponseCallback);
    }

    /**
     * 使用默认版本构建完整的URL路径
     */
    public static String buildVersionedUrl(String action) {
        // Example: action "getFence" gives baseUrl + "/goods/1.0.0/getFence".
        return ApiConfig.baseUrl + goodsPath +
            "/1.0.0/" + action;
    }

    /**
     * 使用自定义版本构建完整的URL路径
     */
    public static String buildUrlWithVersion(String action, String version) {
        // Nothing is encoded or validated, so a "/" in version or action adds path segments.
        return ApiConfig.baseUrl + goodsPath +
            "/" + version + "/" + action;
    }

}
