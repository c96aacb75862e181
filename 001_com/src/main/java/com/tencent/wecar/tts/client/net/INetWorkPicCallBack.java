/*
 * Result of a host picture request: a result code and the raw image bytes.
 */
package com.tencent.wecar.tts.client.net;

public interface INetWorkPicCallBack {
    void onResult(int result, byte[] data);
}
