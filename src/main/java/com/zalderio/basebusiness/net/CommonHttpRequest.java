package com.zalderio.basebusiness.net;

import com.zalderio.basebusiness.util.JsonUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One backend request, made with {@link Builder}. Its address is url + "/" + version + "/" +
 * businessMethod, with version "1.0.0" unless set (a null version leaves that segment out), or
 * fullUrl as given. It is a POST whose body fields go as one JSON object, unless get() was called
 * (the fields go as query parameters) or a file was added (a multipart form of the fields and
 * files).
 */
public class CommonHttpRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final String address;
    private final boolean get;
    private final Map<String, Object> body;
    private final Map<String, File> files;

    private CommonHttpRequest(Builder builder, String address) {
        this.address = address;
        this.get = builder.get;
        this.body = builder.body;
        this.files = builder.files;
    }

    /**
     * The OkHttp request for this one; throws IllegalArgumentException for an address that is no
     * HTTP URL. Null field values are not sent.
     */
    Request toRequest() {
        if (get) {
            HttpUrl.Builder url = HttpUrl.get(address).newBuilder();
            for (Map.Entry<String, Object> field : body.entrySet()) {
                if (field.getValue() != null) {
                    url.addQueryParameter(field.getKey(), text(field.getValue()));
                }
            }
            return new Request.Builder().url(url.build()).get().build();
        }
        RequestBody requestBody;
        if (files.isEmpty()) {
            requestBody = RequestBody.create(JSON, JsonUtil.getGson().toJson(body));
        } else {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> field : body.entrySet()) {
                if (field.getValue() != null) {
                    form.addFormDataPart(field.getKey(), text(field.getValue()));
                }
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                form.addFormDataPart(file.getKey(), file.getValue().getName(), RequestBody.create(OCTET_STREAM, file.getValue()));
            }
            requestBody = form.build();
        }
        return new Request.Builder().url(address).post(requestBody).build();
    }

    /**
     * A string as it is; numbers, arrays and lists as JSON text (12, [1,2]).
     */
    private static String text(Object value) {
        return value instanceof String ? (String) value : JsonUtil.getGson().toJson(value);
    }

    public static class Builder {
        private String url;
        private String fullUrl;
        private String businessMethod;
        private String version = "1.0.0";
        private boolean get;
        private final Map<String, Object> body = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();

        /**
         * Server base and path, e.g. ApiConfig.cmsUrl + "/campaign".
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * The complete address, used as given instead of url, version and businessMethod.
         */
        public Builder fullUrl(String fullUrl) {
            this.fullUrl = fullUrl;
            return this;
        }

        public Builder businessMethod(String businessMethod) {
            this.businessMethod = businessMethod;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        /**
         * Sends the body fields as query parameters of a GET.
         */
        public Builder get() {
            this.get = true;
            return this;
        }

        public Builder addbody(String key, Object value) {
            body.put(key, value);
            return this;
        }

        /**
         * Adds every entry of the map; a null map adds nothing.
         */
        public Builder addBodyMap(Map<String, ?> map) {
            if (map != null) {
                body.putAll(map);
            }
            return this;
        }

        public Builder addFile(String name, File file) {
            files.put(name, file);
            return this;
        }

        public CommonHttpRequest build() {
            if (fullUrl != null) {
                return new CommonHttpRequest(this, fullUrl);
            }
            StringBuilder address = new StringBuilder(String.valueOf(url));
            if (version != null) {
                address.append('/').append(version);
            }
            if (businessMethod != null) {
                address.append('/').append(businessMethod);
            }
            return new CommonHttpRequest(this, address.toString());
        }
    }
}
