/*
 * Uploads a file with its metadata as a multipart request, either asynchronously through a
 * callback or synchronously with the response returned. Both methods build identical requests from
 * an UploadFileData: four metadata values turned into string body fields, plus the file under
 * "multiFile". The URL is a fixed literal rather than one built from ApiConfig, so
 * ServerConfig.setEnvironment does not change where uploads go.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.entity.UploadFileData;
import com.zalderio.basebusiness.entity.UploadFileResponseData;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.CommonHttpResponse;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

/**
 * 功能描述:文件相关公共接口
 */

public class UploadApi {

    /**
     * Operation name passed to businessMethod by both upload methods.
     */
    public static final String uploadFilePath = "upload/file";

    /**
     * Values are turned into text with + "", so a null from getCreator or getStoreObjectId is sent
     * as "null", while a null getMediumType() or getStoreType() throws NullPointerException.
     */
    public static void uploadFile(Context context, UploadFileData uploadFileData, OnResponseCallback listener) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url("http://prevideo.backend.example/common")
                .businessMethod(uploadFilePath)
                .addbody("creator", uploadFileData.getCreator() + "")
                .addbody("mediumType", uploadFileData.getMediumType().getType() + "")
                .addbody("storeType", uploadFileData.getStoreType().getType() + "")
                .addbody("storeObjectId", uploadFileData.getStoreObjectId() + "")
                .addFile("multiFile", uploadFileData.getFile())
                .build();
        HttpService.request(context, request, listener);
    }

    /**
     * Builds the same request as uploadFile, but returns HttpService.requestSync's response
     * directly and passes UploadFileResponseData.class as the response type.
     */
    public static CommonHttpResponse uploadFileSync(Context context, UploadFileData uploadFileData) {
        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .url("http://prevideo.backend.example/common")
                .businessMethod(uploadFilePath)
                .addbody("creator", uploadFileData.getCreator() + "")
                .addbody("mediumType", uploadFileData.getMediumType().getType() + "")
                .addbody("storeType", uploadFileData.getStoreType().getType() + "")
                .addbody("storeObjectId", uploadFileData.getStoreObjectId() + "")
                .addFile("multiFile", uploadFileData.getFile())
                .build();
        return HttpService.requestSync(context, request, UploadFileResponseData.class);
    }

    /**
     * String constants "1" through "5", kept as text rather than ints.
     */
    public static class UploadType {
        public static final String typeOne = "1";
        public static final String typeTwo = "2";
        public static final String typeThree = "3";
        public static final String typeFour = "4";
        public static final String typeFive = "5";

    }
}
