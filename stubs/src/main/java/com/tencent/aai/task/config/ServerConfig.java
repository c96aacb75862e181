/**
 * Stand-in for the maker's speech-recognition SDK: ServerConfig, the connection timeouts
 * (milliseconds) of one session, taken from ClientConfiguration.
 */
package com.tencent.aai.task.config;

import com.tencent.aai.config.ClientConfiguration;

public class ServerConfig {
    private final long connectTimeout = ClientConfiguration.getAudioRecognizeConnectTimeout();
    private final long readWriteTimeout = ClientConfiguration.getAudioRecognizeWriteTimeout();

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadWriteTimeout() {
        return readWriteTimeout;
    }
}
