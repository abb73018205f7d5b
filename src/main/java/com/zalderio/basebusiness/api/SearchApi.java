/*
 * Builds requests to the search service on ApiConfig.searchUrl plus "/search" and passes them to
 * HttpService with the caller's callback. getKeyword and getDefaultSearch pin version 2.0.0 and
 * send an int type field in the body. searchPainByKeyword sends the keyword string and expects a
 * list of PainData. The three name constants hold further business method strings, and the two
 * helpers build versioned URLs on the same base.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.entity.PainData;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

import java.util.List;

/**
 * 搜索相关 API
 */
public class SearchApi {

    public static final String SEARCH_PATH = "/search";
    //按关键词搜索
    public static final String SEARCH_BY_KEYWORD = "searchByKeyword";
    //根据关键词查询文章
    public static final String SEARCH_ARTICLE_BY_KEYWORD = "searchArticleByKeyword";
    //根据关键词查询商品
    public static final String SEARCH_GOODS_BY_KEYWORD = "searchGoodsByKeyword";

    /**
     * 按类型获取关键词
     */
    public static void getKeyword(Context context, int keywordType, OnResponseCallback callback) {
        // Delegates with a null lifecycle, so both overloads send an identical request.
        getKeyword(context, null, keywordType, callback);
    }

    public static void getKeyword(Context context, com.trello.rxlifecycle.LifecycleProvider lifecycle, int keywordType, OnResponseCallback callback) {

        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.searchUrl + SEARCH_PATH)
                .version("2.0.0")
                .businessMethod("getKeyword")
                .addbody("keywordType", keywordType)
                .build();

        HttpService.request(context, request,  callback);
    }

    public static void getDefaultSearch(Context context, int searchType, OnResponseCallback callback) {

        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.searchUrl + SEARCH_PATH)
                .version("2.0.0")
                .businessMethod("getDefaultSearch")
                .addbody("searchType", searchType)
                .build();

        HttpService.request(context, request,  callback);
    }

    /**
     * 按关键词搜索痛点列表
     */
    public static void searchPainByKeyword(Context context, String keyword, OnResponseCallback<List<PainData>> callback) {

        // Unlike the two keyword lookups above, this request sets no version.
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url(ApiConfig.searchUrl + SEARCH_PATH)
                .businessMethod("searchPainByKeyword")
                .addbody("keyword", keyword)
                .build();

        HttpService.request(context, request,  callback);
    }

    public static String getVersionedUrl(String path) {
        // Version 1.0.0 is fixed: getVersionedUrl("hot") yields searchUrl + "/search/1.0.0/hot".
        return ApiConfig.searchUrl + SEARCH_PATH + "/1.0.0/" + path;
    }

    public static String getUrl(String path, String version) {
        // Version and path are joined with slashes as given, for example getUrl("hot", "2.0.0")
        // yields searchUrl + "/search/2.0.0/hot".
        return ApiConfig.searchUrl + SEARCH_PATH + "/" + version + "/" + path;
    }
}
