/*
 * Builds a natively backed HTTP client from a Builder and sends byte payloads through it,
 * reporting each result to a DataCallback; cancel takes an int request id. Configuration flows one
 * way: Builder fields are copied into the native object once, in the constructor, and no public
 * setter changes them later.
 */
package com.tencent.pangu.securehttp;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;

import java.util.HashMap;

public class SecureHttpClient extends NativeClassBase {

    /**
     * nativeNew runs first with the HTTP implementation, then each native setter gets the
     * builder's value, defaults included (timeout 15000 ms, request type 0); url and headers pass
     * through even when never set, so they may be null.
     */
    public SecureHttpClient(Builder builder) {
        nativeNew(builder.httpImpl);
        setUrl(builder.url);
        setRequestType(builder.requestType);
        setNetworkTimeout(builder.timeout);
        setHeaders(builder.headers);
    }

    public native void nativeNew(HttpInterface httpImpl);

    public native int requestData(byte[] serviceData, DataCallback callback);

    public native boolean cancel(int requestId);

    private native void setUrl(String url);

    private native void setRequestType(int requestType);

    private native void setNetworkTimeout(int timeoutInMs);

    private native void setHeaders(HashMap<String, String> extraHeaders);


    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private HttpInterface httpImpl;
        private String url;
        /**
         * 15 * 1000 = 15000 milliseconds, used when timeout() is not called.
         */
        private int timeout = 15 * 1000;
        private int requestType = 0;
        private HashMap<String, String> headers;

        public Builder httpImpl(HttpInterface httpImpl) {
            this.httpImpl = httpImpl;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder timeout(int timeoutInMs) {
            this.timeout = timeoutInMs;
            return this;
        }

        public Builder requestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        /**
         * The map is kept by reference, so edits to it before build() are seen by the client.
         */
        public Builder headers(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public SecureHttpClient build() {
            return new SecureHttpClient(this);
        }
    }

}
