/*
 * Holds the upload settings: product and device identity, data directories, size and traffic
 * limits, cache, image buffer and video encoding values, plus the set of data types to upload. As
 * written, no setter stores anything, so each getter returns a fixed default whatever was set
 * before it. For example, getMaxCacheSizeMB returns 0 even after setMaxCacheSizeMB(100), and
 * isDebug returns false after setDebug(true).
 */
package com.tencent.taes.ar.server.upload;

import java.io.File;
import java.util.Set;

public class UploadConfig {

    public UploadConfig() {

    }

    public void setDebug(boolean debug) {
    }

    public boolean isDebug() {
        return false;
    }

    public void setProductId(String productId) {
    }

    /**
     * Returns an empty string whatever was passed to setProductId; each other text getter behaves
     * the same.
     */
    public String getProductId() {
        return "";
    }

    public void setProductName(String productName) {
    }

    public String getProductName() {
        return "";
    }

    public void setProtocolVersion(String version) {
    }

    public String getProtocolVersion() {
        return "";
    }

    public void setProductModel(String productModel) {
    }

    public String getProductModel() {
        return "";
    }

    public void setProductManufacturer(String productManufacturer) {
    }

    public String getProductManufacturer() {
        return "";
    }

    public void setChannelId(String channelId) {
    }

    public String getChannelId() {
        return "";
    }

    public void setArSdkVersion(String arSdkVersion) {
    }

    public String getArSdkVersion() {
        return "";
    }

    public void setVehicleId(String vehicleId) {
    }

    public String getVehicleId() {
        return "";
    }

    public void setDeviceId(String deviceId) {
    }

    public String getDeviceId() {
        return "";
    }

    public void setQimei(String qimei) {
    }

    public String getQimei() {
        return "";
    }

    public void setImei(String imei) {
    }

    public String getImei() {
        return "";
    }

    public void setUploadVideo(boolean uploadVideo) {
    }

    public boolean isUploadVideo() {
        return false;
    }

    public void setServerDataDir(String serverDataDir) {
    }

    public String getServerDataDir() {
        return "";
    }

    public void setServerDataDirDebug(String serverDataDirDebug) {
    }

    public String getServerDataDirDebug() {
        return "";
    }

    /**
     * Returns this so that calls can be chained, as in
     * addUploadDataType(DataType.GPS).addUploadDataType(DataType.IMU), though no type is recorded.
     */
    public UploadConfig addUploadDataType(DataType type) {
        return this;
    }

    /**
     * Returns null, not an empty set, so callers must check for null before iterating.
     */
    public Set<Integer> getUploadDataTypes() {
        return null;
    }

    public void setDataDir(File dataDir) {
    }

    /**
     * Returns null whatever was passed to setDataDir.
     */
    public File getDataDir() {
        return null;
    }

    public void setDeleteAfterUpload(boolean deleteAfterUpload) {
    }

    public boolean isDeleteAfterUpload() {
        return false;
    }

    /**
     * The cache, per-day and per-month size limits all read back as 0 after being set.
     */
    public void setMaxCacheSizeMB(double maxCacheSizeMB) {
    }

    public double getMaxCacheSizeMB() {
        return 0;
    }

    public void setMaxUploadSizePerDayMB(double maxUploadSizePerDayMB) {
    }

    public double getMaxUploadSizePerDayMB() {
        return 0;
    }

    public void setMaxUploadSizePerMonthMB(double maxUploadSizePerMonthMB) {
    }

    public double getMaxUploadSizePerMonthMB() {
        return 0;
    }

    public void setUploadCache(boolean uploadCache) {
    }

    public boolean isUploadCache() {
        return false;
    }

    /**
     * Reads back as 0, as does getStopUploadCacheTrafficPerDayMB below.
     */
    public void setUploadCacheIntervalMs(long uploadCacheIntervalMs) {
    }

    public long getUploadCacheIntervalMs() {
        return 0;
    }

    public void setStopUploadCacheTrafficPerDayMB(double stopUploadCacheTrafficPerDayMB) {
    }

    public double getStopUploadCacheTrafficPerDayMB() {
        return 0;
    }

    /**
     * Both image buffer counts and the last-image time range read back as 0.
     */
    public void setMaxCacheImageBufferCount(int maxCacheImageBufferCount) {
    }

    public int getMaxCacheImageBufferCount() {
        return 0;
    }

    public void setMaxLastImageBufferCount(int maxLastImageBufferCount) {
    }

    public int getMaxLastImageBufferCount() {
        return 0;
    }

    public void setLastImageMaxTimeRange(double lastImageMaxTimeRange) {
    }

    public double getLastImageMaxTimeRange() {
        return 0;
    }

    /**
     * Video width, height, bitrate, interval, format and buffer timeout all read back as 0.
     */
    public int getVideoWidth() {
        return 0;
    }

    public void setVideoWidth(int videoWidth) {
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setVideoHeight(int videoHeight) {
    }

    public void setMinVideoIntervalSec(double minVideoIntervalSec) {
    }

    public double getMinVideoIntervalSec() {
        return 0;
    }

    public int getVideoBitrate() {
        return 0;
    }

    public void setVideoBitrate(int videoBitrate) {
    }

    public int getDequeueInputBufferTimeoutUs() {
        return 0;
    }

    public void setDequeueInputBufferTimeoutUs(int dequeueInputBufferTimeoutUs) {
    }

    public double getMaxPackageTimeRangeSec() {
        return 0;
    }

    public void setMaxPackageTimeRangeSec(double maxPackageTimeRangeSec) {
    }

    public boolean isUseFrameTime() {
        return false;
    }

    public void setUseFrameTime(boolean useFrameTime) {
    }

    public int getVideoFormat() {
        return 0;
    }

    public void setVideoFormat(int videoFormat) {
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Names the kinds of data that can be added through addUploadDataType.
     */
    public enum DataType {
        Camera,
        GPS,
        IMU,
        VehicleSpeed,
        WheelSpeed,
        Fusion,
        NavLineInfo,
        NavMatchPosInfo,
        FusionEventInfo,
        ImageInfo,
        AdasAccInfo,
        AdasInLaneObjects,
        AdasSideObjects,
        NaviDestinationInfo,
        NaviTurnInfo,
        NaviHighwayInfo,
        NaviSlowCondInfo,
        NaviRoadSideCameraInfo,
        NaviIntersectionInfos,
        NaviLaneLineInfo,
        NaviRemainDistance,
        NaviTtsInfo,
        NaviCurrentRouteId,
        NaviGuideTipsOnRouteInfo,
    }
}
