/*
 * Holds the settings for sending logs back: credentials and endpoint, network and batching limits,
 * retry and cache options, a version number, and a 30-slot table of per-type log levels. The
 * constructor is private, so instances come only from the nested Builder. The builder fills one
 * object in place and build hands out that same object, while the public setters still let callers
 * change it afterward. equals and hashCode cover every field and treat the level table by content,
 * so two configs match only when all values agree. Level reads and writes check the index: a read
 * outside 0 to 29 falls back to 4, and a write there does nothing.
 */
package com.tencent.pangu.cloudlog;

import androidx.annotation.Keep;

import java.util.Arrays;
import java.util.Objects;

/**
 * 日志回流配置
 */
@Keep
public class CloudLogBackflowConfig {

    /**
     * Key id, secret, endpoint and topic have no default and stay null until set; equals compares
     * them with Objects.equals, so two configs that both leave them unset still match.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String endpoint;
    private String topicId;

    /**
     * Region, token and expire time also start unset (null or 0) and are part of equals and
     * hashCode like the rest.
     */
    private String region;
    private String token;
    private long accessKeyExpireTime;

    private long sockTimeout = 30;
    private long connectTimeout = 5;
    /**
     * These defaults are int products widened to long: 1000 * 1024 * 1024 is 1,048,576,000, under
     * the int limit of 2,147,483,647. A product above that limit would wrap before the widening.
     */
    private long trafficLimitBytes = 1000 * 1024 * 1024;
    private boolean compressFlag = true;
    private long maxSendWorkerCount = 50;
    // 每个位置对应一种日志的级别，共30个位置，默认值为4
    private int[] logLevel = new int[30];
    private long maxLogsCount;
    /**
     * Default 10 * 1024 * 1024 = 10,485,760.
     */
    private long totalSizeLimitBytes = 10 * 1024 * 1024;
    private long maxBlockSec = 60;
    /**
     * Default 512 * 1024 = 524,288.
     */
    private long maxBatchSize = 512 * 1024;
    /**
     * Default 10 * 1000 = 10,000.
     */
    private long lingerMs = 10 * 1000;
    private long retries = 10;
    /**
     * Defaults are 5 * 1000 = 5,000 here and 60 * 1000 = 60,000 on the next line.
     */
    private long baseRetryBackoffMs = 5 * 1000;
    private long maxRetryBackoffMs = 60 * 1000;

    private boolean useCache = true;
    /**
     * Same default as trafficLimitBytes, 1,048,576,000, computed the same way in int.
     */
    private long cacheLimitBytes = 1000 * 1024 * 1024;
    private long cacheRetries = 1;

    private long maxRetries = 1000;
    private long resetTime = 120;

    /**
     * Starts at 0. It takes part in equals and hashCode, so two configs that differ only in
     * version are unequal.
     */
    private long version;

    /**
     * Fills every level slot with 4, so a slot never written reads back as 4. That is the same
     * value getLogLevel returns for an out-of-range index.
     */
    private CloudLogBackflowConfig() {
        int testEnvLevel = 4;
        Arrays.fill(logLevel, testEnvLevel);
    }

    /**
     * Compares the cache group: the cache switch, its byte limit and its retry count.
     */
    private boolean equalsCache(CloudLogBackflowConfig o) {
        return useCache == o.useCache && cacheLimitBytes == o.cacheLimitBytes
                && cacheRetries == o.cacheRetries;
    }

    /**
     * Uses Arrays.equals, so two separately built configs with the same level values match even
     * though their arrays are different objects.
     */
    private boolean equalsIdentity(CloudLogBackflowConfig o) {
        return Arrays.equals(logLevel, o.logLevel);
    }

    /**
     * Compares the connection and credential group. Primitives are compared with ==, and strings
     * go through Objects.equals so that null on both sides counts as equal instead of throwing.
     */
    private boolean equalsNetwork(CloudLogBackflowConfig o) {
        return sockTimeout == o.sockTimeout && connectTimeout == o.connectTimeout
                && trafficLimitBytes == o.trafficLimitBytes && compressFlag == o.compressFlag
                && maxSendWorkerCount == o.maxSendWorkerCount
                && accessKeyExpireTime == o.accessKeyExpireTime
                && Objects.equals(endpoint, o.endpoint) && Objects.equals(accessKeyId, o.accessKeyId)
                && Objects.equals(accessKeySecret, o.accessKeySecret) && Objects.equals(topicId, o.topicId)
                && Objects.equals(token, o.token) && Objects.equals(region, o.region);
    }

    /**
     * Compares the batching and retry group, including maxLogsCount, so that field affects
     * equality even though it has no getter here.
     */
    private boolean equalsRetry(CloudLogBackflowConfig o) {
        return maxLogsCount == o.maxLogsCount && totalSizeLimitBytes == o.totalSizeLimitBytes
                && maxBlockSec == o.maxBlockSec && maxBatchSize == o.maxBatchSize
                && lingerMs == o.lingerMs && retries == o.retries && baseRetryBackoffMs == o.baseRetryBackoffMs
                && maxRetryBackoffMs == o.maxRetryBackoffMs && maxRetries == o.maxRetries && resetTime == o.resetTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means only objects of exactly this class
        // can be equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CloudLogBackflowConfig o = (CloudLogBackflowConfig) obj;
        // The four groups plus version cover all 27 fields, the same set hashed in hashCode, so
        // equal configs always hash alike. && stops at the first group that differs.
        return equalsNetwork(o) && equalsRetry(o) && equalsCache(o) && equalsIdentity(o) && version == o.version;
    }

    public long getAccessKeyExpireTime() {
        return accessKeyExpireTime;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public long getBaseRetryBackoffMs() {
        return baseRetryBackoffMs;
    }

    public long getCacheLimitBytes() {
        return cacheLimitBytes;
    }

    public long getCacheRetries() {
        return cacheRetries;
    }

    /**
     * Reads compressFlag. The setter on this class is setCompressFlag, while the builder's is
     * setCompress.
     */
    public boolean getCompress() {
        return compressFlag;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public long getLingerMs() {
        return lingerMs;
    }

    /**
     * Returns the stored value for an index from 0 to 29, the array length of 30. Any other index
     * returns 4 without touching the array: getLogLevel(29) reads the last slot, while
     * getLogLevel(30) or getLogLevel(-1) gives 4.
     */
    public int getLogLevel(int level) {
        int testEnvLevel = 4;
        int logLevelTest = 29;
        return (level < 0 || level >= logLevelTest + 1) ? testEnvLevel : logLevel[level];
    }

    public long getMaxBatchSize() {
        return maxBatchSize;
    }

    public long getMaxBlockSec() {
        return maxBlockSec;
    }

    public long getMaxRetries() {
        return maxRetries;
    }

    public long getMaxRetryBackoffMs() {
        return maxRetryBackoffMs;
    }

    public long getMaxSendWorkerCount() {
        return maxSendWorkerCount;
    }

    public String getRegion() {
        return region;
    }

    public long getResetTime() {
        return resetTime;
    }

    public long getRetries() {
        return retries;
    }

    public long getSockTimeout() {
        return sockTimeout;
    }

    public String getToken() {
        return token;
    }

    public String getTopicId() {
        return topicId;
    }

    public long getTotalSizeLimitBytes() {
        return totalSizeLimitBytes;
    }

    public long getTrafficLimitBytes() {
        return trafficLimitBytes;
    }

    public boolean getUseCache() {
        return useCache;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the level table by content, pairing with Arrays.equals in equals.
        // Hashing the array reference would give different hashes to equal configs.
        return Objects.hash(endpoint, accessKeyId, accessKeySecret, accessKeyExpireTime, topicId, sockTimeout,
                connectTimeout, trafficLimitBytes, compressFlag, maxSendWorkerCount, token, region,
                Arrays.hashCode(logLevel), maxLogsCount, totalSizeLimitBytes, maxBlockSec, maxBatchSize, lingerMs,
                retries, baseRetryBackoffMs, maxRetryBackoffMs, useCache, cacheLimitBytes, cacheRetries,
                maxRetries, resetTime, version);
    }

    public void setAccessKeyExpireTime(long accessKeyExpireTime) {
        this.accessKeyExpireTime = accessKeyExpireTime;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBaseRetryBackoffMs(long baseRetryBackoffMs) {
        this.baseRetryBackoffMs = baseRetryBackoffMs;
    }

    public void setCacheLimitBytes(long cacheLimitBytes) {
        this.cacheLimitBytes = cacheLimitBytes;
    }

    public void setCacheRetries(long cacheRetries) {
        this.cacheRetries = cacheRetries;
    }

    public void setCompressFlag(boolean compressFlag) {
        this.compressFlag = compressFlag;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setLingerMs(long lingerMs) {
        this.lingerMs = lingerMs;
    }

    /**
     * Silently ignores an index outside 0 to 29. For example, setLogLevel(30, x) leaves the table
     * unchanged, and later reads of slot 30 still yield 4.
     */
    public void setLogLevel(int level, int value) {
        int logLevelTest = 29;
        if (level < 0 || level >= logLevelTest + 1) {
            return;
        }
        logLevel[level] = value;
    }

    public void setMaxBatchSize(long maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
    }

    public void setMaxBlockSec(long maxBlockSec) {
        this.maxBlockSec = maxBlockSec;
    }

    public void setMaxLogsCount(long maxLogsCount) {
        this.maxLogsCount = maxLogsCount;
    }

    public void setMaxRetries(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setMaxRetryBackoffMs(long maxRetryBackoffMs) {
        this.maxRetryBackoffMs = maxRetryBackoffMs;
    }

    public void setMaxSendWorkerCount(long maxSendWorkerCount) {
        this.maxSendWorkerCount = maxSendWorkerCount;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setResetTime(long resetTime) {
        this.resetTime = resetTime;
    }

    public void setRetries(long retries) {
        this.retries = retries;
    }

    public void setSockTimeout(long sockTimeout) {
        this.sockTimeout = sockTimeout;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTotalSizeLimitBytes(long totalSizeLimitBytes) {
        this.totalSizeLimitBytes = totalSizeLimitBytes;
    }

    public void setTrafficLimitBytes(long trafficLimitBytes) {
        this.trafficLimitBytes = trafficLimitBytes;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints the settings but leaves out the key id, key secret, endpoint, topic id and token.
        // The level table goes through Arrays.toString so its values appear rather than the array
        // reference.
        return "CloudLogBackflowConfig{" +
                "accessKeyExpireTime=" + accessKeyExpireTime +
                ", region=" + region +
                ", sockTimeout=" + sockTimeout +
                ", connectTimeout=" + connectTimeout +
                ", trafficLimitBytes=" + trafficLimitBytes +
                ", compressFlag=" + compressFlag +
                ", maxSendWorkerCount=" + maxSendWorkerCount +
                ", logLevel=" + Arrays.toString(logLevel) +
                ", maxLogsCount=" + maxLogsCount +
                ", totalSizeLimitBytes=" + totalSizeLimitBytes +
                ", maxBlockSec=" + maxBlockSec +
                ", maxBatchSize=" + maxBatchSize +
                ", lingerMs=" + lingerMs +
                ", retries=" + retries +
                ", baseRetryBackoffMs=" + baseRetryBackoffMs +
                ", maxRetryBackoffMs=" + maxRetryBackoffMs +
                ", useCache=" + useCache +
                ", cacheLimitBytes=" + cacheLimitBytes +
                ", cacheRetries=" + cacheRetries +
                ", maxRetries=" + maxRetries +
                ", resetTime=" + resetTime +
                ", version=" + version +
                "}";
    }

    /**
     * Fluent builder over a single config created when the builder is created. Each setter writes
     * the field directly and returns this so calls can be chained.
     */
    public static class Builder {

        private final CloudLogBackflowConfig config = new CloudLogBackflowConfig();

        /**
         * Returns the object being filled, not a copy. Calling a setter after build changes the
         * config already handed out, and calling build twice yields the same instance.
         */
        public CloudLogBackflowConfig build() {
            return config;
        }

        public Builder setAccessKeyExpireTime(long accessKeyExpireTime) {
            config.accessKeyExpireTime = accessKeyExpireTime;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            config.accessKeyId = accessKeyId;
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            config.accessKeySecret = accessKeySecret;
            return this;
        }

        public Builder setBaseRetryBackoffMs(long baseRetryBackoffMs) {
            config.baseRetryBackoffMs = baseRetryBackoffMs;
            return this;
        }

        public Builder setCacheLimitBytes(long cacheLimitBytes) {
            config.cacheLimitBytes = cacheLimitBytes;
            return this;
        }

        public Builder setCacheRetries(long cacheRetries) {
            config.cacheRetries = cacheRetries;
            return this;
        }

        /**
         * Writes compressFlag, the field that getCompress reads.
         */
        public Builder setCompress(boolean compress) {
            config.compressFlag = compress;
            return this;
        }

        public Builder setConnectTimeout(long connectTimeout) {
            config.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            config.endpoint = endpoint;
            return this;
        }

        public Builder setLingerMs(long lingerMs) {
            config.lingerMs = lingerMs;
            return this;
        }

        /**
         * Follows the same range rule as the config's setLogLevel: an index outside 0 to 29 is
         * dropped and the builder is still returned, so the chain continues without error.
         */
        public Builder setLogLevel(int level, int logLevel) {
            int logLevelTest = 29;
            if (level < 0 || level >= logLevelTest + 1) {
                return this;
            }
            config.logLevel[level] = logLevel;
            return this;
        }

        public Builder setMaxBatchSize(long maxBatchSize) {
            config.maxBatchSize = maxBatchSize;
            return this;
        }

        public Builder setMaxBlockSec(long maxBlockSec) {
            config.maxBlockSec = maxBlockSec;
            return this;
        }

        public Builder setMaxRetries(long maxRetries) {
            config.maxRetries = maxRetries;
            return this;
        }

        public Builder setMaxRetryBackoffMs(long maxRetryBackoffMs) {
            config.maxRetryBackoffMs = maxRetryBackoffMs;
            return this;
        }

        public Builder setMaxSendWorkerCount(long maxSendWorkerCount) {
            config.maxSendWorkerCount = maxSendWorkerCount;
            return this;
        }

        public Builder setRegion(String region) {
            config.region = region;
            return this;
        }

        public Builder setResetTime(long resetTime) {
            config.resetTime = resetTime;
            return this;
        }

        public Builder setRetries(long retries) {
            config.retries = retries;
            return this;
        }

        public Builder setSockTimeout(long sockTimeout) {
            config.sockTimeout = sockTimeout;
            return this;
        }

        public Builder setToken(String token) {
            config.token = token;
            return this;
        }

        public Builder setTopicId(String topicId) {
            config.topicId = topicId;
            return this;
        }

        public Builder setTotalSizeLimitBytes(long totalSizeLimitBytes) {
            config.totalSizeLimitBytes = totalSizeLimitBytes;
            return this;
        }

        public Builder setTrafficLimitBytes(long trafficLimitBytes) {
            config.trafficLimitBytes = trafficLimitBytes;
            return this;
        }

        public Builder setUseCache(boolean useCache) {
            config.useCache = useCache;
            return this;
        }

        public Builder setVersion(long version) {
            config.version = version;
            return this;
        }
    }
}
