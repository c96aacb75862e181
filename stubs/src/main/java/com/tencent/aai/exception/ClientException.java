package com.tencent.aai.exception;

/**
 * Stand-in for the maker's speech-recognition SDK: ClientException, with the members the app calls.
 */
public class ClientException {
    public Object getMessage() {
        return null;
    }
}
