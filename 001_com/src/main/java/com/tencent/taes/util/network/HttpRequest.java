/*
 * Mutable holder that pairs an OkHttp request builder with the converter that turns the response
 * into T. Both stay null until their setters are called.
 */
package com.tencent.taes.util.network;

import okhttp3.Request;

public class HttpRequest<T> {
    private Request.Builder okHttpRequestBuilder;
    private HttpResponseConverter<T> responseConverter;

    public void setOkHttpRequestBuilder(Request.Builder requestBuilder) {
        okHttpRequestBuilder = requestBuilder;
    }

    public Request.Builder getOkHttpRequestBuilder() {
        return okHttpRequestBuilder;
    }

    public void setResponseConverter(HttpResponseConverter<T> converter) {
        responseConverter = converter;
    }

    public HttpResponseConverter<T> getResponseConverter() {
        return responseConverter;
    }
}
