/*
 * Receives a cloud dialog reply or failure, tagged with its session id.
 */
package com.tencent.wecarspeech.dmatomic.dm;

import okhttp3.Response;

public interface ICloudDmResponse {

    void onResponse(int sessionId, Response response);

    void onFail(int sessionId, String response);
}
