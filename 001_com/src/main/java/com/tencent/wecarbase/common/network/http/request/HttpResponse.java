/*
 * Immutable HTTP result; isSuccess is true only for 2xx codes, so 200 and 299 pass while 199 and
 * 300 do not.
 */
package com.tencent.wecarbase.common.network.http.request;

/**
 * HTTP 应答：状态码与应答体
 */
public class HttpResponse {
    private final int statusCode;
    private final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }
}
