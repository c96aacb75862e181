/*
 * Statistics implementation whose every method is empty, so threshold, identifier, credential,
 * open, close and upload calls are all accepted and ignored. Code holding a Statistics reference
 * can call this one freely, and nothing is recorded, stored or uploaded.
 */
package com.tencent.taeslog;

public class DisableStatisticsImp implements Statistics {

    @Override
    public void addStatisticsInfo(String module, String function, String line, String byte0) {

    }

    @Override
    public void setBytesThreshold(String module, long bytes) {

    }

    @Override
    public void setBytesThreshold(String module, String function, long bytes) {

    }

    @Override
    public void setLinesThreshold(String module, long lines) {

    }

    @Override
    public void setLinesThreshold(String module, String function, long lines) {

    }

    /**
     * The four credential strings are discarded and no upload is set up.
     */
    @Override
    public void initUpload(String cosAppId, String cosSecretId, String cosSecretKey, String cosBucketName) {

    }

    @Override
    public void setTest(boolean isTest) {

    }

    @Override
    public void setWecarId(String wecarId) {

    }

    @Override
    public void setDeviceId(String deviceId) {

    }

    @Override
    public void setUserId(String userId) {
    }

    @Override
    public void setChannel(String channel) {

    }

    @Override
    public void open(long period) {
    }

    @Override
    public void close() {
    }

    @Override
    public void stopUpload() {
    }

    /**
     * As with open, the period is ignored and no timer is started.
     */
    @Override
    public void startUpload(long period) {

    }
}
