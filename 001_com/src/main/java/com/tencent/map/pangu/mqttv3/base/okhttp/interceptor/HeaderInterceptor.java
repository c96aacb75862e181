/*
 * Rewrites each request that passes through the OkHttp chain. It appends a lang query parameter
 * chosen from the device locale, adds a JSON Content-Type and the current token header when the
 * request lacks them, then logs the request and the response. The token lives in a field set
 * through setToken and read on each call, so a change applies to requests intercepted afterwards.
 */
package com.tencent.map.pangu.mqttv3.base.okhttp.interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http的header拦截器
 */

public class HeaderInterceptor implements Interceptor {
    private static final String TAG = HeaderInterceptor.class.getSimpleName();

    private static final String LANGUAGE_KEY = "lang";
    private static final String LANGUAGE_VALUE_CHINESE = "zh_CN";
    private static final String LANGUAGE_VALUE_ENGLISH = "en_CN";

    private static final String SYSTEM_LANGUAGE_CHINESE = "zh";
    private static final String SYSTEM_LANGUAGE_ENGLISH = "en";

    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_TOKEN = "token";


    private static final String METHOD_POST = "POST";
    private static final String METHOD_PUT = "PUT";
    private static final String METHOD_GET = "GET";
    private static final String METHOD_DELETE = "DELETE";


    /**
     * Value sent in the token header; setToken replaces it, and each intercept call reads it anew.
     */
    private String token = "";

    public String getToken() {
        return token;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request commonRequest = chain.request();
        Log.i(TAG, "======== commonRequest ========= :" + commonRequest.toString());

        // Locale language zh maps to zh_CN and en maps to en_CN; any other language, for example
        // fr, falls back to zh_CN.
        String currLanguage;
        if (Locale.getDefault().getLanguage().equals(SYSTEM_LANGUAGE_CHINESE)) {
            currLanguage = LANGUAGE_VALUE_CHINESE;
        } else if (Locale.getDefault().getLanguage().equals(SYSTEM_LANGUAGE_ENGLISH)) {
            currLanguage = LANGUAGE_VALUE_ENGLISH;
        } else {
            currLanguage = LANGUAGE_VALUE_CHINESE;
        }

        // addQueryParameter appends rather than replaces, so /a?x=1 becomes /a?x=1&lang=en_CN
        // under an English locale, and a URL that already has lang gets a second one.
        HttpUrl build = commonRequest
                .url()
                .newBuilder()
                .addQueryParameter(LANGUAGE_KEY, currLanguage)
                .build();

        Request.Builder builder = commonRequest.newBuilder().url(build);

        // Headers the caller set explicitly take precedence; each default is added only when that
        // header is absent.
        if (commonRequest.header(HEADER_CONTENT_TYPE) == null) {
            builder.addHeader(HEADER_CONTENT_TYPE, Accept.ACCEPT_JSON.getValue());
        }

        if (commonRequest.header(HEADER_TOKEN) == null) {
            builder.addHeader(HEADER_TOKEN, token);
        }

        Request request = builder.build();

        // The rewritten request, not the original, is passed on down the chain.
        Response response = chain.proceed(request);
        Log.i(TAG, "======== response ========= :" + response.toString());
        return response;
    }

    /**
     * Content type strings; the interceptor uses ACCEPT_JSON as its default Content-Type.
     */
    public enum Accept {
        /**
         * application/json格式
         */
        ACCEPT_JSON("application/json;charset=utf-8"),
        /**
         * application/text格式
         */
        ACCEPT_TEXT("application/text;charset=utf-8"),
        /**
         * key-value格式
         */
        ACCEPT_FORM("application/x-www-form-urlencoded;charset=utf-8"),
        /**
         * 表单格式
         */
        ACCEPT_MULTIPART_FORM("multipart/form-data"),
        /**
         * 文件格式流
         */
        ACCEPT_STREAM("application/octet-stream"),
        /**
         * 图片格式
         */
        ACCEPT_IMG("image/jpeg");

        private String value;

        Accept(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

}
