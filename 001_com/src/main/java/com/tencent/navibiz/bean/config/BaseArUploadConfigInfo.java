/*
 * Holds the upload settings shared by ArUploadConfigInfo and ArUploadConfigDebugInfo: switches for
 * uploading, video and cache; the data types to report; video bitrate and buffer counts; time
 * ranges and intervals; cache size limits; and daily and monthly traffic limits. The class
 * declares getters only, so values reach the protected fields through subclasses, code in the same
 * package, or whatever fills this BaseConfigInfo. Fields left unset read as false, zero or null,
 * so a consumer that treats zero as "no limit" or as "off" decides that itself.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.List;

public class BaseArUploadConfigInfo extends BaseConfigInfo {
    //是否开启
    protected boolean enableUpload;
    //是否上传视频
    protected boolean uploadVideo;
    //上报类型
    protected List<String> dataTypes;
    //视频比特率
    protected int videoBitrate;
    //末段视频长度
    protected int lastImageBufferCount;
    //每个包视频时间段
    protected long maxPackageTimeRangeSec;
    //视频间隔
    protected double minVideoIntervalSec;
    //是否上传缓存
    protected boolean uploadCache;
    //缓存大小最大值
    protected long maxCacheSizeMB;
    //缓存包视频时间段
    protected int cacheImageBufferCount;
    //缓存发包间隔
    protected long uploadCacheIntervalMs;
    //上传后是否删除cache
    protected boolean deleteAfterUpload;
    //停止cacheUpload的流量
    protected long stopUploadCacheTrafficPerDayMB;
    /**
     * These two limits have no comment but follow the MB naming of the other size fields; like
     * them, they can only be read through their getters.
     */
    protected long maxUploadSizePerMonthMB;
    protected long maxUploadSizePerDayMB;

    public boolean isEnableUpload() {
        return enableUpload;
    }

    public boolean isUploadVideo() {
        return uploadVideo;
    }

    /**
     * Returns the stored list itself, null when no types were set; callers that change it change
     * this config.
     */
    public List<String> getDataTypes() {
        return dataTypes;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getLastImageBufferCount() {
        return lastImageBufferCount;
    }

    public long getMaxPackageTimeRangeSec() {
        return maxPackageTimeRangeSec;
    }

    /**
     * The one double-valued setting, so a minimum interval can be a fraction of a second, unlike
     * the long time fields.
     */
    public double getMinVideoIntervalSec() {
        return minVideoIntervalSec;
    }

    public boolean isUploadCache() {
        return uploadCache;
    }

    public long getMaxCacheSizeMB() {
        return maxCacheSizeMB;
    }

    public int getCacheImageBufferCount() {
        return cacheImageBufferCount;
    }

    public long getUploadCacheIntervalMs() {
        return uploadCacheIntervalMs;
    }

    public boolean isDeleteAfterUpload() {
        return deleteAfterUpload;
    }

    public long getStopUploadCacheTrafficPerDayMB() {
        return stopUploadCacheTrafficPerDayMB;
    }

    public long getMaxUploadSizePerMonthMB() {
        return maxUploadSizePerMonthMB;
    }

    public long getMaxUploadSizePerDayMB() {
        return maxUploadSizePerDayMB;
    }
}
