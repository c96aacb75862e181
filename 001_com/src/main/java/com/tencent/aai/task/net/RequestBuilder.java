/*
 * Builds the query parameters and the signed connection url for real-time recognition. buildParams
 * merges the request's api params with the secret id, timestamp, expiry, nonce, voice id and
 * format into one key-sorted map. buildUrl then signs the plain query and returns the url-encoded
 * query with the encoded signature. Pass the map from buildParams unchanged, since the signature
 * covers exactly the entries that are sent.
 */
package com.tencent.aai.task.net;

import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.task.config.ClientConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 生成实时识别的请求参数与签名后的连接地址
 */
public class RequestBuilder {
    /** 签名有效期（秒） */
    public static final long EXPIRED_SECONDS = 24 * 60 * 60;

    public static Map<String, String> buildParams(String voiceId, AudioRecognizeRequest request, ClientConfig taskConfig) {
        long now = System.currentTimeMillis() / 1000;
        // A TreeMap keeps keys sorted, so the signed string and the sent query list parameters in
        // the same order.
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, Object> entry : request.getApiParams().entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // These fixed entries are put after the api params, so they replace any api param with the
        // same key.
        params.put("secretid", taskConfig.getSecretId());
        params.put("timestamp", String.valueOf(now));
        // Example: now 1000 gives expired 87400, one day later.
        params.put("expired", String.valueOf(now + EXPIRED_SECONDS));
        // nextInt(Integer.MAX_VALUE) yields a value from 0 to 2147483646.
        params.put("nonce", String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
        params.put("voice_id", voiceId);
        params.put("voice_format", String.valueOf(request.getVoice_format()));
        return params;
    }

    public static String buildUrl(Map<String, String> params, ClientConfig taskConfig, AbsCredentialProvider credentialProvider,
                                  AudioRecognizeRequest request) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        StringBuilder encodedQuery = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            encodedQuery.append(encodedQuery.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        String base = taskConfig.getServerUrl() + taskConfig.getAppId() + "?";
        String source = base.substring(base.indexOf("://") + 3) + query;
        String signature = credentialProvider.getAudioRecognizeSign(source);
        return base + encodedQuery + "&signature=" + URLEncoder.encode(signature, "UTF-8");
    }
}
