/*
 * Exposes an audio error as an int code plus message text; onFailure takes one for the client side
 * and one for the server side.
 */
package com.tencent.navicommon.service.asr;

public interface IAudioException {
    int getCode();

    String getMessage();
}
