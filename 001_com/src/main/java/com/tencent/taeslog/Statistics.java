/*
 * Contract for counting log volume per module and function against byte and line thresholds, and
 * for uploading the counts. Identifiers, test mode and storage credentials configure the upload,
 * and open, close, startUpload and stopUpload control it.
 */
package com.tencent.taeslog;

/**
 * 日志量统计与上报
 */
public interface Statistics {

    void addStatisticsInfo(String module, String function, String line, String byte0);

    void setBytesThreshold(String module, long bytes);

    void setBytesThreshold(String module, String function, long bytes);

    void setLinesThreshold(String module, long lines);

    void setLinesThreshold(String module, String function, long lines);

    void initUpload(String cosAppId, String cosSecretId, String cosSecretKey, String cosBucketName);

    void setTest(boolean isTest);

    void setWecarId(String wecarId);

    void setDeviceId(String deviceId);

    void setUserId(String userId);

    void setChannel(String channel);

    void open(long period);

    void close();

    void stopUpload();

    void startUpload(long period);
}
