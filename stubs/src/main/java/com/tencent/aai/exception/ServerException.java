package com.tencent.aai.exception;

/**
 * Stand-in for the maker's speech-recognition SDK: ServerException, with the members the app calls.
 */
public class ServerException {
    public Object getMessage() {
        return null;
    }
}
