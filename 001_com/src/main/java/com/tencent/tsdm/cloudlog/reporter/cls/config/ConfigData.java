/*
 * Holds one set of temporary credentials, along with region, business id and expiry, as plain
 * getters and setters with no validation. @Keep keeps its member names through code shrinking, so
 * mapping by field name through reflection still finds them.
 */
package com.tencent.tsdm.cloudlog.reporter.cls.config;

import androidx.annotation.Keep;

@Keep
public class ConfigData {
    private String token;           // 临时密钥的 Token
    private String tmpSecretKey;    // 临时密钥的密钥
    private String tmpSecretId;     // 临时密钥的 ID
    private String region;          // 存储地域
    private String businessId;      // 腾讯云 CLS 业务 Id
    /**
     * Stays 0 when never set; this class does not fix its unit, so confirm how the producer fills
     * it before comparing it with a clock.
     */
    private long expireTime;        // 过期时间

    public String getBusinessId() {
        return businessId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getRegion() {
        return region;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getToken() {
        return token;
    }

    /**
     * The setters accept null and perform no checks, so any field may still be null or 0 when the
     * object is read.
     */
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTmpSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public void setTmpSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "Config{" +
                "token='" + token + '\'' +
                ", tmpSecretKey='" + tmpSecretKey + '\'' +
                ", tmpSecretId='" + tmpSecretId + '\'' +
                ", region='" + region + '\'' +
                ", businessId='" + businessId + '\'' +
                ", expireTime=" + expireTime +
                '}';
    }
}
