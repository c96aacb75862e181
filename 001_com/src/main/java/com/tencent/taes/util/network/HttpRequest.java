package com.tencent.taes.util.network;

public class HttpRequest<T> {
    public void setOkHttpRequestBuilder(Builder requestBuilder) {
    }

    public void setResponseConverter(int arg0) {
    }
}
