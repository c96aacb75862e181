/**
 * Stand-in for the maker's speech-recognition SDK: ClientExceptionType, the client-side error
 * codes with their messages.
 */
package com.tencent.aai.exception;

public enum ClientExceptionType {
    UNKNOWN_ERROR(-100, "unknown error"),
    AUDIO_RECORD_START_FAILED(-101, "audio record start failed"),
    AUDIO_RECORD_READ_FAILED(-102, "audio record read failed"),
    WEBSOCKET_NOT_CONNECTED(-103, "websocket not connected"),
    WEBSOCKET_NETWORK_FAILED(-104, "websocket network failed"),
    STOP_TIMEOUT_NO_FINAL(-105, "no final result before stop timeout"),
    WRITE_CONTENT_PARAM_NULL(-106, "content is null"),
    WRITE_CONTENT_FAILED(-107, "content write failed");

    public final int code;
    public final String message;

    ClientExceptionType(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
