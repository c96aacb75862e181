package com.tencent.aai.auth;

/**
 * Stand-in for the maker's speech-recognition SDK: AbsCredentialProvider, which signs a request
 * text with the client's secret.
 */
public abstract class AbsCredentialProvider {
    public abstract String getAudioRecognizeSign(String source);
}
