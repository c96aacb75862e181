/*
 * Pairs a request builder with the converter for its response, as consumed by HttpClient.execute;
 * setters return this so specs can be built by chaining.
 */
package net.jalvovia;

import okhttp3.Request;

public class RequestSpec<T> {
    public Request.Builder requestBuilder;
    public ResponseConverter<T> converter;

    public Request.Builder getRequestBuilder() {
        return requestBuilder;
    }

    public ResponseConverter<T> getConverter() {
        return converter;
    }

    public RequestSpec<T> setRequestBuilder(Request.Builder requestBuilder) {
        this.requestBuilder = requestBuilder;
        return this;
    }

    public RequestSpec<T> setConverter(ResponseConverter<T> converter) {
        this.converter = converter;
        return this;
    }
}
