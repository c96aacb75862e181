/*
 * Lets native code send HTTP GET requests through a client plugged in with setHttpLinkClient.
 * httpGet passes the URL to that client. When the client reports a response, the status and body
 * go back to native code through OnHttpResponse, together with reqPointer, requestId and
 * callbackPointer unchanged. Until a client is set, IsLinkConnected returns false and httpGet
 * sends nothing.
 */
package com.tencent.wecarnavi.navisdk.minisdk.cross;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * mini render http连接封装
 */
public class THttpLinkClient {
    private static final String TAG = THttpLinkClient.class.getSimpleName();

    private static IHttpLinkClient sHttpLinkClient = null;

    public interface IHttpLinkClientCallback {
        void onHttpClientResponse(int status,  byte[] content);
    }

    public interface IHttpLinkClient {
        boolean isLinkConnected();

        void httpGet(String url, IHttpLinkClientCallback callback);
    }

    public static void setHttpLinkClient(IHttpLinkClient httpClient) {
        sHttpLinkClient = httpClient;
    }

    public static boolean IsLinkConnected() {
        LogUtils2.log(TAG, "isLinkConnected ");
        if (sHttpLinkClient != null) {
            return sHttpLinkClient.isLinkConnected();
        }
        return false;
    }


	public static void httpGet(String url, final int reqPointer,
                               final int requestId, final int callbackPointer) {
        LogUtils2.log(TAG, "httpGet " + url + " callbackPointer=" + callbackPointer);
        // With no client installed the request is dropped, and OnHttpResponse is never called for
        // it.
        if (sHttpLinkClient != null)
            sHttpLinkClient.httpGet(url, new IHttpLinkClientCallback(){
                @Override
                public void onHttpClientResponse(int status, byte[] content) {
                    //callback to jni
                    OnHttpResponse(callbackPointer, reqPointer, requestId, status, content);
                }

            });
	}

    public static native void OnHttpResponse(
            int callbackPointer, int reqPointer,
            int requestId, int status, byte[] content);
}
