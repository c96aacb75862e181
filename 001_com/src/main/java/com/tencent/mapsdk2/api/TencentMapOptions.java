/*
 * Collects map creation settings in one mutable object, and most setters return this so calls can
 * be chained. TencentMap.initOptions reads the camera, style index, ground colour, compass flag
 * and skybox type from it; the remaining values are exposed through getters for other code to
 * read. Several fields use a sentinel for "not set": -1 for the style index and density, and
 * transparent 0 for the ground colour. setQuality and the app-key accessors also log, and
 * setQuality calls a static MapEngineController method.
 */
package com.tencent.mapsdk2.api;

import android.graphics.Color;

import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.data.GestureOptions;
import com.tencent.mapsdk2.api.models.enums.HostUrlType;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.MapEngineController;

import java.util.HashMap;

/**
 * 配置项
 */
public class TencentMapOptions {
    public static final int QUALITY_LOW = 0;
    public static final int QUALITY_NORMAL = 1;

    /**
     * 指南针
     */
    private boolean mCompassEnabled = false;

    private CameraPosition mCamera;

    private int mMapStyleCalcMode = -1;

    /**
     * -1 means no style was chosen; initOptions maps it and any value outside 0 to 19 to style 0.
     */
    private int mMapStyleIndex = -1;

    /**
     * -1 marks an unset density; no range is checked when a value is set.
     */
    private float mDensity = -1.0f;

    private boolean mTextureMode = false;

    /**
     * Parsed once per instance as an ARGB int and returned unchanged by its getter.
     */
    private int createSurfaceBackgroundColor = Color.parseColor("#fff0f3f7");

    /**
     * 默认地面颜色
     */
    private int mGroundColorForDefault = Color.parseColor("#00000000");

    private int mHostEnvEnum = HostUrlType.Auto_Online;

    private int mSkyboxType = 1;

    private String mMapViewName = "";

    private int mMapTileLoadMode = 1;

    private boolean mSupportWorldMapForCountry = false;

    private boolean mSupportWorldMapForCity = false;

    private HashMap<Integer, String> mCustomHostUrl = new HashMap<>();

    private String mAppKey = "";

    /**
     * Always 0 or 1 after setQuality, which folds every other input into 1; the default 1 equals
     * QUALITY_NORMAL.
     */
    private int mQuality = 1;

    private boolean mOverviewEnabled = false;

    private int extendScreenCount = 0;

    private String mConfigPath = "";

    private String msID = "";

    private GestureOptions mGestureOptions;

    private GestureOptions getGestureOptions() {
        return mGestureOptions;
    }

    private TencentMapOptions setGestureOptions(GestureOptions gestureOptions) {
        mGestureOptions = gestureOptions;
        return this;
    }

    private boolean getTextureModeEnabled() {
        return mTextureMode;
    }

    private TencentMapOptions setTextureModeEnabled(boolean enabled) {
        this.mTextureMode = enabled;
        return this;
    }

    public int geExtendScreenCount() {
        return extendScreenCount;
    }

    public boolean getCompassEnabled() {
        return mCompassEnabled;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public String getMapViewName() {
        return mMapViewName;
    }

    public boolean getOverviewEnabled() {
        return mOverviewEnabled;
    }

    public String getConfigPath(){
        return mConfigPath;
    }

    public TencentMapOptions setConfigPath(String configPath) {
        mConfigPath = configPath;
        return this;
    }

    public int getMapStyle() {
        return mMapStyleIndex;
    }

    public float getDensity() {
        return mDensity;
    }

    public int getCreateSurfaceBackgroundColor() {
        return createSurfaceBackgroundColor;
    }

    public int getGroundColorForDefault() {
        return mGroundColorForDefault;
    }

    public int getHostEnv() {
        return mHostEnvEnum;
    }

    public String getAppKey() {
        // Both the getter and the setter log the key through maskKey, so each access leaves a log
        // line.
        TXLogUtil.logWarnWithTag("Appkey", "getAppKey key: = " + maskKey(mAppKey));
        return mAppKey;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
        TXLogUtil.logWarnWithTag("Appkey", "setAppKey key: = " + maskKey(mAppKey));
    }

    // 日志中不输出完整的 key
    private static String maskKey(String key) {
        if (key == null || key.isEmpty()) {
            return key;
        }
        return "***";
    }

    public void setSkyboxType(int type) {
        mSkyboxType = type;
    }

    public int getSkyboxType() {
        return mSkyboxType;
    }

    public void setMapTileLoadMode(int type) {
        this.mMapTileLoadMode = type;
    }

    public int getMapTileLoadMode() {
        return mMapTileLoadMode;
    }

    /**
     * 是否允许打开全球图层
     * param isCountry true 查询国家级地图，false 查询城市地图
     */
    public boolean isSupportWorldMap(boolean isCountry) {
        // The two flags are independent; the default is false for both.
        if (isCountry) {
            return mSupportWorldMapForCountry;
        } else {
            return mSupportWorldMapForCity;
        }
    }

    /**
     * 是否允许打开全球图层
     * param isCountry true 设置国家级地图，false 设置城市地图
     * param enable 是否允许
     */
    public TencentMapOptions setSupportWorldMapEnable(boolean isCountry, boolean enable) {
        if (isCountry) {
            mSupportWorldMapForCountry = enable;
        } else {
            mSupportWorldMapForCity = enable;
        }

        return this;
    }

    public void setCreateSurfaceBackgroundColor(int createSurfaceBackgroundColor) {
        this.createSurfaceBackgroundColor = createSurfaceBackgroundColor;
    }

    public String getsID() {
        return msID;
    }

    public void setsID(String msID) {
        this.msID = msID;
    }

    public int getQuality() {
        return mQuality;
    }

    /**
     * setCameraPosition
     *
     * @param camera CameraPosition
     */
    public TencentMapOptions setCameraPosition(CameraPosition camera) {
        mCamera = camera;
        return this;
    }

    /**
     * 是否启用指南针
     *
     * @param enable 是否启用指南针
     */
    public TencentMapOptions setCompassEnabled(boolean enable) {
        this.mCompassEnabled = enable;
        return this;
    }

    /**
     * 是否启用扩展屏
     *
     * @param extendScreenCount 屏幕数量
     */
    public TencentMapOptions setExtendScreenCount(int extendScreenCount) {
        this.extendScreenCount = extendScreenCount;
        return this;
    }

    /**
     * 是否启用俯览模式
     *
     * @param enable 是否启用俯览模式
     */
    public TencentMapOptions setOverviewEnabled(boolean enable) {
        mOverviewEnabled = enable;
        return this;
    }

    /**
     * 设置地图显示精度
     *
     * @param quality 地图显示精度
     */
    public TencentMapOptions setQuality(int quality) {
        TXLogUtil.logWarn("Map quality: " + quality);
        // Only 0 selects low quality, and any other value is stored as normal: 5 is stored as 1.
        // The raw argument, here 5, is still what reaches setVectorFlag.
        if (quality == TencentMapOptions.QUALITY_LOW) {
            this.mQuality = TencentMapOptions.QUALITY_LOW;
        } else {
            this.mQuality = TencentMapOptions.QUALITY_NORMAL;
        }
        MapEngineController.setVectorFlag(quality);
        return this;
    }

    /**
     * 设置地图样式
     *
     * @param styleId 地图样式
     */
    public TencentMapOptions setMapStyle(int styleId) {
        // Stored without validation; the range check happens later, in TencentMap.initOptions.
        mMapStyleIndex = styleId;
        return this;
    }

    public TencentMapOptions setMapViewName(String viewName) {
        mMapViewName = viewName;
        return this;
    }

    public boolean setGroundColorForDefault(int colorHex) {
        TXLogUtil.logWarn("TencentMapOptions setGroundColorForDefault mGroundColorForDefault:" + colorHex + ";colorHex:" + Integer.toHexString(colorHex));
        // Color.TRANSPARENT is 0, so passing 0 returns false and keeps the previous colour, while
        // any other value is stored and returns true.
        if (colorHex == Color.TRANSPARENT) {
            return false;
        }
        mGroundColorForDefault = colorHex;
        return true;
    }

    /**
     * 设置接入环境
     *
     * @param hostType 环境类型
     */
    public void setHostEnv(int hostType) {
        // Stored as given without checking it against HostUrlType; unlike most setters here, this
        // one does not return this.
        TXLogUtil.logWarnWithTag("HostType", "host type" + hostType);
        mHostEnvEnum = hostType;
    }

    /**
     * 设置显示精度
     *
     * @param density 显示精度
     */
    public TencentMapOptions setDensity(float density) {
        mDensity = density;
        return this;
    }
}
