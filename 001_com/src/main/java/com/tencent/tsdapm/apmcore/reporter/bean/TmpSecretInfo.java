/*
 * Holds one set of temporary cloud credentials deserialized from a service reply, together with
 * the expiry checks built on it. expireTime is compared with System.currentTimeMillis()/1000, so
 * it is treated as epoch seconds. isExpired and isExpiringSoon both treat a non-positive value as
 * already expired, and getSummary combines the two into a status text with the remaining whole
 * minutes.
 */
package com.tencent.tsdapm.apmcore.reporter.bean;

import androidx.annotation.Keep;

@Keep
public class TmpSecretInfo {
    private String region;
    private String businessId;
    private String businessName;
    private int expireTime;
    private String tmpSecretKey;
    private String expiration;
    private String tmpSecretId;
    private String token;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public Integer getExpireTime() {
        return expireTime;
    }

    /**
     * The argument is unboxed into the int field, so a null argument throws NullPointerException.
     */
    public void setExpiredTime(Integer expiredTime) {
        this.expireTime = expiredTime;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSecretId() {
        return tmpSecretId;
    }

    public void setSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public String getSecretKey() {
        return tmpSecretKey;
    }

    public void setSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 检查是否已过期
     * 
     * @return true 如果已过期，false 如果未过期
     */
    public boolean isExpired() {
        if (expireTime <= 0) {
            return true; // 无效的过期时间视为已过期
        }

        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        return currentTimeSeconds >= expireTime;
    }

    /**
     * 检查是否即将过期（提前指定分钟数）
     * 
     * @param minutesAhead 提前检查的分钟数
     * @return true 如果在指定时间内会过期
     */
    public boolean isExpiringSoon(long minutesAhead) {
        if (expireTime <= 0) {
            return true;
        }

        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        // Moves the deadline earlier by the window: expireTime 10000 and minutesAhead 5 give 9700,
        // so a clock of 9800 already counts as expiring soon.
        long checkTimeSeconds = expireTime - (minutesAhead * 60);
        return currentTimeSeconds >= checkTimeSeconds;
    }

    /**
     * 获取凭证摘要信息
     * 
     * @return 格式化的摘要信息
     */
    public String getSummary() {
        // The expired case must be tested first, because isExpiringSoon is also true once the
        // credential has expired.
        if (isExpired()) {
            return "已过期";
        } else if (isExpiringSoon(5)) {
            // Integer division truncates, so 299 seconds left is reported as 4 minutes.
            long remainingMinutes = (expireTime - System.currentTimeMillis() / 1000) / 60;
            return "即将过期 (剩余" + remainingMinutes + "分钟)";
        } else {
            long remainingMinutes = (expireTime - System.currentTimeMillis() / 1000) / 60;
            return "有效 (剩余" + remainingMinutes + "分钟)";
        }
    }
}
