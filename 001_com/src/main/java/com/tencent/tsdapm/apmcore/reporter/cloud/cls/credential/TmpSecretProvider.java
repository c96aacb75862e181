/*
 * Fetches temporary credentials over HTTP and caches them for reuse. obtainSecretInfo returns the
 * cached TmpSecretInfo while it is unexpired. Otherwise it builds a GET request from the manager's
 * base URL, executes it, and passes the response through readSecretInfo, parseResponse and
 * validateSecretInfo before storing the result. needsRefresh lets a caller test a refresh-ahead
 * window, whereas obtainSecretInfo refetches only after real expiry.
 */
package com.tencent.tsdapm.apmcore.reporter.cloud.cls.credential;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.tsdapm.apmcore.reporter.bean.TmpSecretInfo;
import com.tencent.tsdm.obveVio.bean.BaseObveVioRsp;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import soldanor.ObveVioManager;

/**
 * 临时密钥提供者 - 负责获取和缓存业务临时密钥
 * 通过HttpClient调用Smart-map服务获取临时密钥，并实现自动缓存机制
 *
 */
public class TmpSecretProvider {

    /**
     * Shared by all instances; Gson is thread-safe, so parseResponse can use it without holding
     * the lock.
     */
    public static final Gson gson = new Gson();
    /**
     * The TypeToken keeps the generic argument, so data is built as a TmpSecretInfo instead of a
     * generic map.
     */
    public static final Type responseType = new TypeToken<BaseObveVioRsp<TmpSecretInfo>>() {}.getType();
    public final Object lock = new Object(); // 线程安全锁
    /**
     * obtainSecretInfo and needsRefresh read and replace this only while holding lock.
     */
    public volatile TmpSecretInfo cachedInfo; // 缓存的凭证

    /**
     * 构建smart-map请求
     *
     * @return 构建好的 Request 对象
     */
    public final Request buildRequest() {
        // 使用SmartNetManager获取BaseUrl，构建临时密钥API路径
        String baseUrl = ObveVioManager.getInstance().getBaseUrl();
        String url = baseUrl + "tencentCloudService/tmpSecret?businessType=2&businessName=smart-map-tsdapm&timeToLive=7200";
        return new Request.Builder().url(url).header("tx-reqtype", "smartmap-acor").get().build();
    }

    /**
     * 获取临时密钥（带缓存逻辑）
     *
     * @return 临时密钥信息
     * @throws Exception 获取失败时抛出异常
     */
    public TmpSecretInfo obtainSecretInfo() throws Exception {
        // The lock is held across the network call, so concurrent callers wait and then find the
        // freshly cached value instead of sending their own requests.
        synchronized (lock) {
            // 如果缓存有效，直接返回
            if (cachedInfo != null && !cachedInfo.isExpired()) {
                return cachedInfo;
            }

            // 缓存失效，重新获取
            Request request = buildRequest();

            // try-with-resources closes the Response, and its body with it, whether parsing
            // succeeds or throws.
            try (Response response = ObveVioManager.getInstance().getHttpClient().newCall(request).execute()) {
                TmpSecretInfo newInfo = readSecretInfo(response);

                // Reached only after the HTTP status, parsing and validation all pass, so a failed
                // fetch leaves the previous cache in place.
                cachedInfo = newInfo;

                return newInfo;
            } catch (IOException e) {
                // Only IOException is wrapped here; exceptions from readSecretInfo propagate
                // unchanged.
                throw new Exception("网络请求失败: " + e.getMessage(), e);
            }
        }
    }

    /**
     * 检查凭证是否需要刷新
     *
     * @param refreshAheadMinutes 提前刷新的分钟数
     * @return true表示需要刷新，false表示无需刷新
     */
    public boolean needsRefresh(long refreshAheadMinutes) {
        synchronized (lock) {
            // With refreshAheadMinutes 10 and 8 minutes left, the first two tests are false and
            // isExpiringSoon returns true.
            return cachedInfo == null || cachedInfo.isExpired() || cachedInfo.isExpiringSoon(refreshAheadMinutes);
        }
    }

    /**
     * 解析HTTP响应内容
     *
     * @param responseBody 响应体内容
     * @return 解析后的临时密钥信息
     * @throws Exception 解析失败或服务端返回错误时抛出异常
     */
    public final TmpSecretInfo parseResponse(String responseBody) throws Exception {
        try {
            BaseObveVioRsp<TmpSecretInfo> tmpSecretInfoRsp = gson.fromJson(responseBody, responseType);

            if (tmpSecretInfoRsp == null) {
                throw new Exception("响应解析失败: 结果为null");
            }

            // Any code other than 0 is an error; a null message is reported with the fallback
            // text.
            if (tmpSecretInfoRsp.getCode() != 0) {
                String errorMsg = tmpSecretInfoRsp.getMessage() != null ? tmpSecretInfoRsp.getMessage() : "未知错误";
                throw new Exception("服务端返回错误: code=" + tmpSecretInfoRsp.getCode() + ", message=" + errorMsg);
            }

            TmpSecretInfo secretInfo = tmpSecretInfoRsp.getData();
            if (secretInfo == null) {
                throw new Exception("凭证数据为空");
            }

            // 验证必要字段
            validateSecretInfo(secretInfo);

            return secretInfo;
        } catch (JsonSyntaxException e) {
            throw new Exception("JSON解析失败: " + e.getMessage(), e);
        }
    }

    /**
     * 读取并解析临时密钥信息
     *
     * @param smartmapResponse HTTP响应对象
     * @return 解析后的临时密钥信息
     * @throws Exception  IOException 读取响应失败时抛出异常
     */
    public final TmpSecretInfo readSecretInfo(Response smartmapResponse) throws Exception, IOException {
        // isSuccessful is OkHttp's check for a 2xx status.
        if (!smartmapResponse.isSuccessful()) {
            throw new Exception("HTTP请求失败: " + smartmapResponse.code() + " " + smartmapResponse.message());
        }

        ResponseBody responseBody = smartmapResponse.body();

        if (responseBody == null) {
            throw new Exception("响应体为空");
        }

        // string() reads the whole body into memory and can be called only once per body.
        String bodyContent = responseBody.string();

        if (bodyContent == null || bodyContent.trim().isEmpty()) {
            throw new Exception("响应内容为空");
        }

        return parseResponse(bodyContent);
    }

    /**
     * 验证密钥信息完整性
     *
     * @param secretInfo 密钥信息
     * @throws Exception 验证失败时抛出异常
     */
    public final void validateSecretInfo(TmpSecretInfo secretInfo) throws Exception {
        // Only these three fields are required. An expireTime of 0 passes here but makes isExpired
        // true, so the next obtainSecretInfo fetches again.
        String secretId = secretInfo.getSecretId();
        String secretKey = secretInfo.getSecretKey();
        String token = secretInfo.getToken();
        if (secretId == null || secretId.trim().isEmpty()) {
            throw new Exception("SecretId为空");
        }
        if (secretKey == null || secretKey.trim().isEmpty()) {
            throw new Exception("SecretKey为空");
        }
        if (token == null || token.trim().isEmpty()) {
            throw new Exception("Token为空");
        }
    }
}
