/**
 * Stand-in for the maker's speech-recognition SDK: ClientConfiguration, the process-wide network
 * timeouts (milliseconds) of every recognition client.
 */
package com.tencent.aai.config;

public class ClientConfiguration {
    private static volatile int audioRecognizeConnectTimeout = 5000;
    private static volatile int audioRecognizeWriteTimeout = 5000;

    public static void setAudioRecognizeConnectTimeout(int timeoutMs) {
        audioRecognizeConnectTimeout = timeoutMs;
    }

    public static int getAudioRecognizeConnectTimeout() {
        return audioRecognizeConnectTimeout;
    }

    public static void setAudioRecognizeWriteTimeout(int timeoutMs) {
        audioRecognizeWriteTimeout = timeoutMs;
    }

    public static int getAudioRecognizeWriteTimeout() {
        return audioRecognizeWriteTimeout;
    }
}
