/*
 * Holds the state shared by AI request classes: the secure HTTP client, the injected network
 * client, app and service configs, and a table of job records. updateHttpClient builds the client
 * from getUrl, which joins the test or production domain with getInterface, a method subclasses
 * override, so setTestEnvironment rebuilds the client after changing the domain. destroy cancels
 * jobs recorded as running and then drops the client.
 */
package com.tencent.tsdm.ai.impl;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.securehttp.SecureHttpClient;
import com.tencent.tsdm.ai.bean.AiAppConfig;
import com.tencent.tsdm.ai.bean.AiServiceConfig;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class BaseRequestImpl {
    protected SecureHttpClient mSecureHttpClient;
    protected HttpInterface mNetworkClient;
    protected AiAppConfig mAppConfig = new AiAppConfig();
    protected AiServiceConfig mServiceConfig = new AiServiceConfig();
    protected Map<Integer, RequestRecord> mJobIds = new ConcurrentHashMap<>();

    public static class RequestRecord {
        public static final int STATUS_SUCCESS = 0;
        public static final int STATUS_RUNNING = 1;
        public static final int STATUS_FAILED = 2;
        public static final int STATUS_CANCELLED = 3;

        public int jobId;
        public int status;

        public RequestRecord(int jobId, int status) {
            this.jobId = jobId;
            this.status = status;
        }
    }

    public void destroy() {
        // Iterating a ConcurrentHashMap key set never throws ConcurrentModificationException; an
        // entry removed meanwhile comes back null and is skipped below.
        for (Integer jobId : mJobIds.keySet()) {
            RequestRecord requestRecord = mJobIds.get(jobId);
            if (null == requestRecord || requestRecord.status != RequestRecord.STATUS_RUNNING) {
                continue;
            }

            if (null != mSecureHttpClient) {
                mSecureHttpClient.cancel(jobId);
            }
        }
        // After this, further requests need updateHttpClient to build a new client.
        mSecureHttpClient = null;
    }

    public String getDomain() {
        if (mServiceConfig.isTest) {
            return mServiceConfig.testServiceUrl;
        }
        return mServiceConfig.serviceUrl;
    }

    public String getInterface() {
        return mServiceConfig.resourceInterface;
    }

    public String getUrl() {
        return getDomain() + getInterface();
    }

    /**
     * preUrl must be non-null when isTest is true; an empty preUrl keeps the current test URL. The
     * test salt and app id apply only when the test URL differs from preServiceUrl, and switching
     * test off leaves signSalt and appId as they are.
     */
    public void setTestEnvironment(boolean isTest, String preUrl) {
        mServiceConfig.isTest = isTest;
        if (isTest) {
            if (!preUrl.isEmpty()) {
                mServiceConfig.testServiceUrl = preUrl;
            }
            if(!Objects.equals(mServiceConfig.testServiceUrl, mServiceConfig.preServiceUrl)) {
                mServiceConfig.signSalt = mServiceConfig.testSignSalt;
                mServiceConfig.appId = mServiceConfig.testAppId;
            }
        }
        updateHttpClient();
    }

    public void updateAppConfig() {
        ServiceConfig.AppConfig appConfig = ServiceConfig.getInstance().getAppConfig();
        mAppConfig.userId = appConfig.getImei();
        mAppConfig.userDeviceId = appConfig.getQimei36();
        mAppConfig.userType = 3;
        mAppConfig.os = appConfig.getOsVersion();
    }

    public void updateHttpClient() {
        mSecureHttpClient = new SecureHttpClient.Builder()
                .url(getUrl())
                .httpImpl(mNetworkClient)
                .requestType(mAppConfig.reqType)
                .timeout(mAppConfig.reqTimeout)
                .build();
    }
}
