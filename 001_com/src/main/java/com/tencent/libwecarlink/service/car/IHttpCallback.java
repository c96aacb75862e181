/*
 * Receives the status code and the raw body bytes of a redirected HTTP request.
 */
package com.tencent.libwecarlink.service.car;

public interface IHttpCallback {
    void onResponse(int code, byte[] responseBytes);
}
