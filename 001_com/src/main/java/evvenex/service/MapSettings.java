/*
 * Holds a set of public map display switches, a base map URL and an embedded MapIndoorConfig, all
 * set directly through fields after a no-argument construction with defaults. equals treats two
 * instances as equal when all eleven boolean flags and the URL match, and the indoor config takes
 * no part. hashCode mixes a subset of those same fields, so instances that are equal also hash
 * alike.
 */
package evvenex.service;

import com.tencent.tsdm.map.indoor.config.MapIndoorConfig;

/**
 * 地图设置类
 */
public class MapSettings {
    
    /**
     * 内部使用的MapIndoorConfig对象
     */
    public MapIndoorConfig indoorConfig = new MapIndoorConfig();
    
    /**
     * 地图是否启用
     */
    public boolean enabled = false;
    
    /**
     * 是否显示标签
     */
    public boolean showLabels = true;
    
    /**
     * 是否显示建筑
     */
    public boolean showBuildings = true;
    
    /**
     * 是否离线
     */
    public boolean offline = false;

    /**
     * 底图地址
     */
    public String baseUrl = "https://gateway.example/basemap/car";

    /**
     * 是否显示交通
     */
    public boolean traffic = false;
    
    /**
     * 是否显示指南针
     */
    public boolean compass = false;

    /**
     * 是否启用覆盖物配置
     */
    public boolean enableOverlayConfig = false;

    /**
     * 是否下载覆盖物配置文件
     */
    public boolean enableOverlayConfigFileDownload = false;

    /**
     * 是否创建鹰眼图
     */
    public boolean overviewEnabled = false;

    /**
     * 是否连接车道级地图
     */
    public boolean connectEnabled = false;

    /**
     * 是否纯SD数据
     */
    public boolean pureSD = false;

    /**
     * 默认构造函数
     */
    public MapSettings() {
    }
    

    /**
     * Compares each boolean flag in turn and returns at the first mismatch, leaving the URL for
     * last; because indoorConfig is never compared, two settings with different indoor configs
     * still compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // An exact class check rather than instanceof, so a subclass instance never equals a plain
        // MapSettings, even with identical field values.
        if (obj == null || getClass() != obj.getClass()) return false;

        MapSettings settings = (MapSettings) obj;

        if (enabled != settings.enabled) return false;
        if (showLabels != settings.showLabels) return false;
        if (showBuildings != settings.showBuildings) return false;
        if (offline != settings.offline) return false;
        if (traffic != settings.traffic) return false;
        if (compass != settings.compass) return false;
        if (enableOverlayConfig != settings.enableOverlayConfig) return false;
        if (enableOverlayConfigFileDownload != settings.enableOverlayConfigFileDownload) return false;
        if (overviewEnabled != settings.overviewEnabled) return false;
        if (connectEnabled != settings.connectEnabled) return false;
        if (pureSD != settings.pureSD) return false;
        // Two null URLs count as equal, while a null URL against a non-null one is unequal.
        return baseUrl != null ? baseUrl.equals(settings.baseUrl) : settings.baseUrl == null;
    }

    @Override
    public int hashCode() {
        // Mixes each flag as 0 or 1 with factor 31, then the URL hash. With only enabled true and
        // baseUrl null, the result is 31^6 = 887503681. Uses only fields that equals compares, so
        // objects that are equal get the same hash.
        int result = (enabled ? 1 : 0);
        result = 31 * result + (showLabels ? 1 : 0);
        result = 31 * result + (showBuildings ? 1 : 0);
        result = 31 * result + (offline ? 1 : 0);
        result = 31 * result + (traffic ? 1 : 0);
        result = 31 * result + (compass ? 1 : 0);
        // Only six flags plus the URL feed the hash; enableOverlayConfig, the download flag,
        // overviewEnabled, connectEnabled and pureSD do not. Settings that differ only in those
        // five therefore collide, but the hash stays consistent with equals.
        result = 31 * result + (baseUrl != null ? baseUrl.hashCode() : 0);
        return result;
    }
}
