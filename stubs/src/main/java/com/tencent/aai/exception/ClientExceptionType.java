package com.tencent.aai.exception;

/**
 * Stand-in for the maker's speech-recognition SDK: ClientExceptionType, with the members the app calls.
 */
public class ClientExceptionType {
    public static int AUDIO_RECORD_START_FAILED;

    public static int WEBSOCKET_NOT_CONNECTED;

    public static int STOP_TIMEOUT_NO_FINAL;

    public static int UNKNOWN_ERROR;

    public static int WRITE_CONTENT_PARAM_NULL;

    public static int WRITE_CONTENT_FAILED;

    public static int WEBSOCKET_NETWORK_FAILED;
}
