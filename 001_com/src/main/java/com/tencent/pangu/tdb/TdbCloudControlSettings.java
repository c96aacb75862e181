package com.tencent.pangu.tdb;

/**
 * Plain holder of limits and switches; units are given in each field's comment.
 */
public class TdbCloudControlSettings {
    public TdbLogLevel logLevel; // 日志等级
    public boolean isDataCollectEnable; // 数据采集, 是否开启
    public boolean isDataUploadEnable; // 数据上报, 是否开启
    public int maxInternetTrafficPerMonth; // 月流量限制(M)
    public int maxInternetTrafficPerDay; // 日流量限制(M)
    public int maxDiskSpaceUsage; // 存储空间限制(M),
    /**
     * Used as a bit set; the default in TdbSettings is 8388607 = 2^23 - 1, which sets the low 23
     * bits.
     */
    public long dataCollectElements; // 数据采集类型
    public int gnssPointLimit; // 数据上报策略(2s/条) gnss点入库频率
    public int maxLocalDataExpireTimeSec; // 本地数据过期时间(s)
}
