/*
 * Result of a host network request: result code, response body and the requested URL.
 */
package com.tencent.wecar.tts.client.net;

public interface INetWorkCallBack {
    void onResult(int result, String response, String url);
}
