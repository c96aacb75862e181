package com.tencent.aai.task.net;

import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.task.config.ClientConfig;
import java.util.Map;

public class RequestBuilder {
    public static Map<String, String> buildParams(String voiceId, AudioRecognizeRequest request, ClientConfig taskConfig) {
        return null;
    }

    public static String buildUrl(Map<String,String> params, ClientConfig taskConfig, AbsCredentialProvider credentialProvider, AudioRecognizeRequest request) {
        return null;
    }
}
