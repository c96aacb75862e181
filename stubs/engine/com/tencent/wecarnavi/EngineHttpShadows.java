/**
 * Stand-in for the engine's native secure HTTP client (com.tencent.pangu.securehttp), as a
 * Robolectric shadow on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import com.tencent.pangu.mapbase.HttpCallback;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.securehttp.DataCallback;
import com.tencent.pangu.securehttp.SecureHttpClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The secure HTTP client keeps what it is built with (the app's HttpInterface, URL, timeout and
 * headers) and carries each request's body to its URL as a POST through that HttpInterface, as
 * the engine does; the answer goes back to the app's DataCallback: code 0 with the body for an
 * HTTP 2xx, the HTTP status otherwise, and the HttpInterface's error code when nothing answered.
 * The callback's param is the request's own body, as the app's callbacks read it.
 */
public final class EngineHttpShadows {

    private EngineHttpShadows() {
    }

    static final AtomicInteger REQUEST_IDS = new AtomicInteger();

    @Implements(value = SecureHttpClient.class, isInAndroidSdk = false)
    public static class ShadowSecureHttpClient {
        HttpInterface http;
        String url;
        int timeoutMs;
        HashMap<String, String> headers;

        @Implementation
        protected void nativeNew(HttpInterface httpImpl) {
            http = httpImpl;
        }

        @Implementation
        protected void setUrl(String url) {
            this.url = url;
        }

        @Implementation
        protected void setRequestType(int requestType) {
        }

        @Implementation
        protected void setNetworkTimeout(int timeoutInMs) {
            timeoutMs = timeoutInMs;
        }

        @Implementation
        protected void setHeaders(HashMap<String, String> extraHeaders) {
            headers = extraHeaders;
        }

        @Implementation
        protected int requestData(byte[] serviceData, DataCallback callback) {
            int id = REQUEST_IDS.incrementAndGet();
            byte[] request = serviceData == null ? new byte[0] : serviceData;
            HashMap<String, String> sent = headers == null ? new HashMap<>() : new HashMap<>(headers);
            if (http == null || url == null
                    || !http.requestHttpPost(id, url, sent, request, new Answer(id, request, callback), timeoutMs)) {
                callback.onCanceled(id, false, new ReturnMessage(-1, "request not started"));
            }
            return id;
        }

        @Implementation
        protected boolean cancel(int requestId) {
            return http != null && http.cancelRequest(requestId);
        }
    }

    /** The engine's side of one request: hands the HttpInterface's answer to the app's callback. */
    static class Answer extends HttpCallback {
        final int id;
        final byte[] request;
        final DataCallback callback;

        Answer(int id, byte[] request, DataCallback callback) {
            this.id = id;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public boolean onHttpResponse(int requestId, int statusCode, byte[] data) {
            ReturnMessage message = statusCode / 100 == 2 ? new ReturnMessage()
                    : new ReturnMessage(statusCode, "http status " + statusCode);
            callback.onResult(message, id, request, data == null ? new byte[0] : data);
            return true;
        }

        @Override
        public boolean onHttpResponseWithHeaders(int requestId, int statusCode, byte[] data, Map<String, List<String>> headers) {
            return onHttpResponse(requestId, statusCode, data);
        }

        @Override
        public boolean onHttpResponseWithFlatHeaders(int requestId, int statusCode, byte[] data, Map<String, String> headers) {
            return onHttpResponse(requestId, statusCode, data);
        }

        @Override
        public boolean onHttpError(int requestId, int errorCode) {
            callback.onResult(new ReturnMessage(errorCode == 0 ? -1 : errorCode, "network error " + errorCode),
                    id, request, new byte[0]);
            return true;
        }
    }
}
