/*
 * Supplies temporary COS session credentials to the Tencent Cloud SDK by fetching them over HTTP.
 * fetchNewCredentials builds a GET request and runs it on the shared ObveVioManager client. It
 * then passes the response through handleResponse, parseResponse and toSessionCredentials in turn,
 * and each stage rejects what it cannot use. The Gson instance and the response Type are static
 * and shared by all instances.
 */
package com.tencent.tsdapm.apmcore.reporter.cloud.cos.credential;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.tsdapm.apmcore.reporter.bean.TmpSecretInfo;
import com.tencent.tsdm.obveVio.bean.BaseObveVioRsp;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import soldanor.ObveVioManager;

/**
 * Credential provider that fetches temporary COS keys from the ObveVio backend; every failure
 * path surfaces as QCloudClientException so the SDK's lifecycle handling sees one error type.
 */
public class ObveVioCredentialProvider extends BasicLifecycleCredentialProvider {

    public static final Gson gson = new Gson();
    /**
     * Captures the full generic type so that Gson fills data as a TmpSecretInfo; a plain class
     * literal would lose the type argument to erasure.
     */
    public static final Type rspType = new TypeToken<BaseObveVioRsp<TmpSecretInfo>>() {
    }.getType();

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        Request request = buildTmpSecretRequest();
        // try-with-resources closes the response, and its body, on every path. An IOException from
        // the call, or from reading the body in handleResponse, lands in the catch below.
        try (Response response = ObveVioManager.getInstance().getHttpClient().newCall(request).execute()) {
            return handleResponse(response);
        } catch (IOException e) {
            throw new QCloudClientException("网络请求失败: " + e.getMessage(), e);
        }
    }

    public final Request buildTmpSecretRequest() {
        // The path is appended directly to the base URL, so the base must end with a slash; the
        // requested timeToLive of 7200 matches the two-hour fallback in toSessionCredentials.
        String url = ObveVioManager.getInstance().getBaseUrl()
                + "tencentCloudService/tmpSecret?businessType=1&timeToLive=7200";
        return new Request.Builder()
                .url(url)
                .header("tx-reqtype", "smartmap-acor")
                .get()
                .build();
    }

    public final QCloudLifecycleCredentials handleResponse(Response response)
            throws QCloudClientException, IOException {
        if (!response.isSuccessful()) {
            throw new QCloudClientException(
                    "HTTP请求失败: " + response.code() + " " + response.message());
        }

        ResponseBody body = response.body();
        if (body == null) {
            throw new QCloudClientException("响应体为空");
        }

        // Reading the body consumes it, so it can be read only once; a blank string is rejected
        // here, before it reaches Gson.
        String responseBody = body.string();
        if (responseBody == null || responseBody.trim().isEmpty()) {
            throw new QCloudClientException("响应内容为空");
        }

        return parseResponse(responseBody);
    }

    public final QCloudLifecycleCredentials parseResponse(String json) throws QCloudClientException {
        try {
            BaseObveVioRsp<TmpSecretInfo> baseResult = gson.fromJson(json, rspType);
            // Gson yields null for a body that is just the JSON literal null.
            if (baseResult == null) {
                throw new QCloudClientException("响应解析失败: 结果为null");
            }
            // A code of 0 is the only value treated as success; any other code becomes an
            // exception carrying the server message, or a placeholder when the message is absent.
            if (baseResult.getCode() != 0) {
                String errorMessage = baseResult.getMessage() != null ? baseResult.getMessage() : "未知错误";
                throw new QCloudClientException("服务端返回错误: code=" + baseResult.getCode()
                        + ", message=" + errorMessage);
            }
            TmpSecretInfo data = baseResult.getData();
            if (data == null) {
                throw new QCloudClientException("凭证数据为空");
            }
            return toSessionCredentials(data);

        } catch (JsonSyntaxException e) {
            // Only malformed JSON is caught here; the QCloudClientExceptions thrown above pass
            // straight out.
            throw new QCloudClientException("JSON解析失败: " + e.getMessage(), e);
        }
    }

    public final SessionQCloudCredentials toSessionCredentials(TmpSecretInfo tmpSecretInfo) throws QCloudClientException {
        String secretId = tmpSecretInfo.getSecretId();
        String secretKey = tmpSecretInfo.getSecretKey();
        String token = tmpSecretInfo.getToken();

        // Each of the three fields must be non-blank, and whitespace-only values are rejected like
        // null ones.
        if (secretId == null || secretId.trim().isEmpty()) {
            throw new QCloudClientException("SecretId为空");
        }
        if (secretKey == null || secretKey.trim().isEmpty()) {
            throw new QCloudClientException("SecretKey为空");
        }
        if (token == null || token.trim().isEmpty()) {
            throw new QCloudClientException("Token为空");
        }

        // startTime is in seconds since the epoch.
        long startTime = System.currentTimeMillis() / 1000;
        long expiredTime;
        // A positive server expiry is used as is; otherwise, for example, a startTime of 1000
        // gives 1000 + 7200 - 300 = 7900, a usable life of 6900 seconds.
        if (tmpSecretInfo.getExpireTime() != null && tmpSecretInfo.getExpireTime().intValue() > 0) {
            expiredTime = tmpSecretInfo.getExpireTime().intValue();
        } else {
            // Fall back to a two-hour lifetime minus a five-minute safety margin
            expiredTime = startTime + 7200 - 300;
        }

        return new SessionQCloudCredentials(secretId, secretKey, token, startTime, expiredTime);
    }
}
