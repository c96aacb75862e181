/*
 * OkHttp interceptor that rewrites each outgoing request before passing it down the chain. It
 * appends a "lang" query parameter chosen from the JVM default locale. It adds a JSON Content-Type
 * header and a "token" header only when the caller has not set them, then logs the request and the
 * response. The token is mutable per-instance state: setToken changes what later requests send,
 * and each intercept call reads it fresh.
 */
package com.tencent.navicommon.utils.interceptor;

import com.tencent.navicommon.log.TLog;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private static final String TAG = HeaderInterceptor.class.getSimpleName();

    private static final String HEADER_TOKEN = "token";
    private static final String LANGUAGE_KEY = "lang";

    private static final String LANGUAGE_VALUE_CHINESE = "zh_CN";
    private static final String LANGUAGE_VALUE_ENGLISH = "en_CN";


    /**
     * Starts as an empty string, so requests made before setToken carry an empty "token" header
     * rather than none.
     */
    private String token = "";
    private static final String SYSTEM_LANGUAGE_CHINESE = "zh";
    private static final String SYSTEM_LANGUAGE_ENGLISH = "en";

    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    private static final String METHOD_PUT = "PUT";
    private static final String METHOD_DELETE = "DELETE";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        TLog.i(TAG, "======== commonRequest ========= :" + originRequest.toString());
        // The default covers any language other than "zh" or "en": "fr" or "ja", for example, also
        // get zh_CN.
        String value = LANGUAGE_VALUE_CHINESE;
        String systemLanguage = Locale.getDefault().getLanguage();
        if (systemLanguage.equals(SYSTEM_LANGUAGE_CHINESE)) {
            value = LANGUAGE_VALUE_CHINESE;
        } else if (systemLanguage.equals(SYSTEM_LANGUAGE_ENGLISH)) {
            value = LANGUAGE_VALUE_ENGLISH;
        }
        // addQueryParameter appends rather than replaces, so a URL that already has a lang
        // parameter keeps it and gains a second one.
        HttpUrl httpUrl = originRequest
                .url()
                .newBuilder()
                .addQueryParameter(LANGUAGE_KEY, value)
                .build();
        // 原始请求
        Request.Builder builder = originRequest.newBuilder().url(httpUrl);
        // The URL carrying the "lang" parameter is attached to every request; the JSON Content-Type
        // is added only when the caller has not set one.
        if (originRequest.header(HEADER_CONTENT_TYPE) == null) {
            // 添加请求类型：JSON
            builder.addHeader(HEADER_CONTENT_TYPE, Accept.ACCEPT_JSON.getValue());
        }
        // Only a missing header is filled in; a token header set by the caller, even an empty one,
        // is sent unchanged.
        if (originRequest.header(HEADER_TOKEN) == null) {
            // 添加Token信息
            builder.addHeader(HEADER_TOKEN, token);
        }
        // 发送新的请求
        Response proceed = chain.proceed(builder.build());
        TLog.i(TAG, "======== response ========= :" + proceed.toString());
        return proceed;
    }

    /**
     * 请求返回类型，枚举类
     */
    public enum Accept {
        /**
         * Each constant holds the complete header value, including the charset suffix where one is
         * given.
         */
        ACCEPT_JSON("application/json;charset=utf-8"),
        ACCEPT_TEXT("application/text;charset=utf-8"),
        ACCEPT_FORM("application/x-www-form-urlencoded;charset=utf-8"),
        ACCEPT_MULTIPART_FORM("multipart/form-data"),
        ACCEPT_STREAM("application/octet-stream"),
        ACCEPT_IMG("image/jpeg"),
        ;

        private String value;

        Accept(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
