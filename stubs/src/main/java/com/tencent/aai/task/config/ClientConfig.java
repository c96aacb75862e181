package com.tencent.aai.task.config;

/**
 * Stand-in for the maker's speech-recognition SDK: ClientConfig, with the members the app calls.
 */
public class ClientConfig {
    public boolean getToken() {
        return false;
    }
}
