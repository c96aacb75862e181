/*
 * Supplies the map status settings. getMapStatusConfig looks up the "map_status_config" entry
 * through the ServiceManager's config manager and falls back to a new instance with the field
 * defaults when the lookup yields null. When PlatformHelper.isPocPlatform reports true, it then
 * raises the sky distance to 4000 and the triangle count to 300000 before logging and returning
 * the object. toString is JSON from GsonUtils.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;
import com.tencent.navicommon.utils.GsonUtils;

import app.util.PlatformHelper;

public class MapStatusConfigInfo extends BaseConfigInfo {
    private static final String TAG = "MapStatusConfig";

    public static final int DEFAULT_SKY_DISTANCE = 2400;
    public static final int DEFAULT_BMW_SKY_DISTANCE = 4000;

    public static final float DEFAULT_SCALE = 0.5f;
    // 是否使用系统字体
    public boolean useSystemFont = false;
    public boolean useFixedScale = false;
    // 是否关闭碰撞
    public boolean bCloseCollision = false;
    /**
     * Starts at -1.0 until a configured value replaces it.
     */
    public float mapDensity = -1.0F;
    // 字体类型
    public int fontType = 0;
    public float locatorMaxSkew = 60F;
    public float routeLineWidthRatio = 1.5f;
    public float routeTextSizeIncrement = 0.0f;
    // 模型绘制触发三角形数
    public int frameDrawTriangleCount = (int) 30e3;
    public float mapAdaptScale = DEFAULT_SCALE;
    public String mapAppKey;
    public int screenToSkyDistance = DEFAULT_SKY_DISTANCE;
    public boolean close3DMode = false;
    public boolean close3DBlock = false;
    public boolean closeOverView = false;

    public int skyShadow;

    /**
     * Each call repeats the lookup and the platform override; this class keeps no cached instance.
     */
    public static MapStatusConfigInfo getMapStatusConfig() {
        return getMapStatusConfigInner();
    }

    private static MapStatusConfigInfo getMapStatusConfigInner() {
        MapStatusConfigInfo mapStatusConfig = (MapStatusConfigInfo) ServiceManager.getInstance().getAdapterService()
                .getConfigManager().getConfigInfo("map_status_config", MapStatusConfigInfo.class);
        // When the lookup yields null, a fresh instance supplies the field defaults, for example
        // screenToSkyDistance 2400 and mapAdaptScale 0.5.
        if (mapStatusConfig == null) {
            mapStatusConfig = new MapStatusConfigInfo();
        }
        // The override is applied to the returned object whether it came from the config manager
        // or from the fallback, so on that platform any configured values for these two fields are
        // replaced.
        if (PlatformHelper.isPocPlatform()) {
            mapStatusConfig.screenToSkyDistance = MapStatusConfigInfo.DEFAULT_BMW_SKY_DISTANCE;
            // 模型绘制触发三角形数
            mapStatusConfig.frameDrawTriangleCount = (int) 300e3;
        }
        TLog.d(TAG, mapStatusConfig.toString());
        return mapStatusConfig;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }

    @Override
    public boolean isSaveAllConfigJson() {
        return true;
    }
}
