package com.tencent.aai.task.config;

/**
 * Stand-in for the maker's speech-recognition SDK: ServerConfig, with the members the app calls.
 */
public class ServerConfig {
    public Object getConnectTimeout() {
        return null;
    }

    public Object getReadWriteTimeout() {
        return null;
    }
}
