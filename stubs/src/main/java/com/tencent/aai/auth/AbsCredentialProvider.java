/**
 * Stand-in for the maker's speech-recognition SDK: AbsCredentialProvider, which signs a request
 * text with the client's secret.
 */
package com.tencent.aai.auth;

public abstract class AbsCredentialProvider {
    public abstract String getAudioRecognizeSign(String source);
}
