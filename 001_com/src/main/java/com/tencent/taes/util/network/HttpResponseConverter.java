package com.tencent.taes.util.network;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns an HTTP response body into the value a request asked for; a response without a body
 * gives null.
 */
public abstract class HttpResponseConverter<T> {
    public static final HttpResponseConverter<String> STRING = new HttpResponseConverter<String>() {
        @Override
        public String convert(Response response) throws IOException {
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        }
    };

    public static final HttpResponseConverter<byte[]> BYTES = new HttpResponseConverter<byte[]>() {
        @Override
        public byte[] convert(Response response) throws IOException {
            ResponseBody body = response.body();
            return body == null ? null : body.bytes();
        }
    };

    public abstract T convert(Response response) throws IOException;
}
