/*
 * Declares the map's state and configuration surface: typed property access keyed by MapEnum
 * values, feature switches, data paths and versions, cache clearing, layer toggles, engine report
 * listeners and many display tuning knobs. Many switches come with an is or get query, and
 * getOutdoorParkingController hands out the helper that forwards parking settings to the engine.
 * The nested MapTileLoadMode holds four int constants for tile source order.
 */
package com.tencent.mapsdk2.api.controllers;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.listeners.callbacks.IErrorInfoCallback;
import com.tencent.mapsdk2.api.listeners.status.IAutoAdjustSkewListener;
import com.tencent.mapsdk2.api.listeners.status.ICacheRemoveListener;
import com.tencent.mapsdk2.api.listeners.status.ILandmarkStatusListener;
import com.tencent.mapsdk2.api.listeners.status.IMapBuildingHighListener;
import com.tencent.mapsdk2.api.listeners.status.IMapLayerLoadingChangedListener;
import com.tencent.mapsdk2.api.listeners.status.IMapModelComponentReportListener;
import com.tencent.mapsdk2.api.listeners.status.IMapObject3DTapListener;
import com.tencent.mapsdk2.api.listeners.status.IMapPedestrianReportListener;
import com.tencent.mapsdk2.api.listeners.status.IParticleEffectListener;
import com.tencent.mapsdk2.api.models.data.ShadowSetting;
import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.api.models.enums.PoiOcclusionInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

public interface MapStatusController {

    /**
     * The eight property setters are split by value type, each taking its own MapEnum property
     * type, so a key of one type cannot be passed to another setter; getters exist only for the
     * double, float, int and String scalars, not for the array forms.
     */
    void setDoubleArrayProperty(MapEnum.MapDoubleArrayProperty property, double[] value);

    void setDoubleProperty(MapEnum.MapDoubleProperty property, double value);

    void setFloatArrayProperty(MapEnum.MapFloatArrayProperty property, float[] value);

    void setFloatProperty(MapEnum.MapFloatProperty property, float value);

    void setIntArrayProperty(MapEnum.MapIntArrayProperty property, int[] value);

    void setIntProperty(MapEnum.MapIntProperty property, int value);

    void setStringArrayProperty(MapEnum.MapStringArrayProperty property, String[] value);

    void setStringProperty(MapEnum.MapStringProperty property, String value);

    double getDoubleProperty(MapEnum.MapDoubleProperty property);

    float getFloatProperty(MapEnum.MapFloatProperty property);

    int getIntProperty(MapEnum.MapIntProperty property);

    String getStringProperty(MapEnum.MapStringProperty property);

    /**
     * setFeatureEnable and getFeatureEnable share MapEnum.MapFeature keys.
     */
    void setFeatureEnable(MapEnum.MapFeature feature, boolean enable);

    boolean getFeatureEnable(MapEnum.MapFeature feature);

    /**
     * 地图创建之后 获取 地图瓦片版本号。
     *
     * @return 地图瓦片版本号。
     */
    int getDataVersion();

    /**
     * 获取指定城市的数据版本号。
     *
     * @return 地图瓦片版本号。
     */
    int getDataVersionByCityName(String cityname);

    /**
     * 通知地图切换数据包序列。
     *
     * @param rootPath  切换内容的根目录，包括了在线数据和离线数据。
     * @param onlineDir 在线数据的目录地址。
     * @param localDir  本地数据的目录地址。
     */
    void resetMapPath(String rootPath, String onlineDir, String localDir, String version);

    /**
     * Same as the overload above, with an extra blackhashPath placed between localDir and version.
     */
    void resetMapPath(String rootPath, String onlineDir, String localDir, String blackhashPath, String version);

    /**
     * 获取当前地图上的引擎版本号。
     *
     * @return 引擎版本号。
     */
    String getMapEngineVersion();

    /**
     * Returned as a String, like getMapEngineVersion and getDataEngineVersion.
     */
    String getSDKVersion();

    /**
     * 获取当前地图上的版本号。
     *
     * @return 引擎版本号。
     */
    String getDataEngineVersion();

    /**
     * 检查并清理地图缓存。
     */
    int checkAndClearMapCache(int needReload);

    /**
     * 清理所有的地图缓存以及地图配置文件。
     */
    void removeCache();

    /**
     * 清理所有的地图缓存以及地图配置文件。
     *
     * @param cacheRemoveCallback 缓存移除回调。
     */
    void removeCache(ICacheRemoveListener cacheRemoveCallback);

    /**
     * 获取地图当前城市定位。
     *
     * @param center : 经纬度。
     * @return 定位的城市。
     */
    String getCityName(GeoCoordinate center);

    /**
     * 是否开启矢量Dem。
     *
     * @param enable true,开启；false，关闭。
     */
    void setDemEnabled(boolean enable);

    /**
     * 是否开启矢量DTM。
     *
     * @param enable true,开启；false，关闭。
     */
    void setDTMEnabled(boolean enable);

    /**
     * 是否开启卫星图。
     *
     * @param enable true,开启；false，关闭。
     */
    void setSatelliteEnabled(boolean enable);

    /**
     * 是否开启地图实时路况。
     *
     * @param enable true,开启；false，关闭。
     */
    void setTrafficEnabled(boolean enable);

    /**
     * 控制地图的可见性。
     *
     * @param visibility true,开启；false，关闭。
     */
    void setVisible(boolean visibility);

    /**
     * 判断地图是否加载完成。
     *
     * @return true，加载完成；false，未完成。
     */
    boolean isMapLoadingFinished();

    /**
     * Takes a resource name and a float percent.
     */
    void setPostProcessParam(String res, float percent);

    /**
     * 获取地图的室内建筑是否可见状态。
     *
     * @return true，可见；false，不可见。
     */
    boolean getIndoorBuildingDrawEnable();

    /**
     * This is the setter that getIndoorBuildingDrawEnable reads; setIndoorBuildingVisible below is
     * a separate switch with no getter here.
     */
    void setIndoorBuildingDrawEnable(boolean enable);

    void setIndoorBuildingVisible(boolean visible);

    /**
     * Both world-map methods take resetCoordsys; the setter also returns a boolean result.
     */
    boolean setSupportWorldMapEnable(boolean enable, boolean resetCoordsys);

    boolean isSupportWorldMap(boolean resetCoordsys);

    /**
     * These queries pair with setDemEnabled, setDTMEnabled, setSatelliteEnabled, setTrafficEnabled
     * and setVisible declared above.
     */
    boolean isDemEnabled();

    boolean isDTMEnabled();

    boolean isSatelliteEnabled();

    boolean isTrafficEnabled();

    boolean isVisible();

    /**
     * 设置路况版本和起始显示级别。
     *
     * @param res        路况版本。
     * @param scaleindex 起始显示级别。
     */
    void setTrafficVersionAndStartLevel(int res, int scaleindex);

    /**
     * Takes a float percent for POI terrain alpha.
     */
    void setPoiTerrainAlpha(float percent);

    /**
     * 设置消息回调。
     *
     * @param errorInfoCallback 消息回调接口。
     */
    void setErrorInfoCallback(IErrorInfoCallback errorInfoCallback);

    /**
     * Unlike the layer loading listeners below, these listener methods take a single listener and
     * have no matching remove method.
     */
    void SetLandMarkStatusListener(ILandmarkStatusListener listener);

    void SetModelComponentReportListener(IMapModelComponentReportListener listener);

    void SetParticleEffectListener(IParticleEffectListener listener);

    void SetPedestrianReportListener(IMapPedestrianReportListener listener);

    void setBuildingHighLightListener(IMapBuildingHighListener listener);

    void setObject3DTapListener(IMapObject3DTapListener listener);

    void setAutoAdjustSkewEnabled(boolean enable);

    void setAutoAdjustSkewListener(@Nullable IAutoAdjustSkewListener listener);

    /**
     * Both tile load mode methods are restricted by the MapTileLoadModeValue annotation from the
     * enums package; the setter returns a boolean result.
     */
    @com.tencent.mapsdk2.api.models.enums.MapTileLoadMode.MapTileLoadModeValue
    int getMapTileLoadMode();

    boolean setMapTileLoadMode(@com.tencent.mapsdk2.api.models.enums.MapTileLoadMode.MapTileLoadModeValue int loadMode);

    /**
     * Four int constants from 0 to 3: offline first, online first, offline only and online only.
     */
    interface MapTileLoadMode {
        int ModeOfflineFirst = 0;
        int ModeOnlineFirst = 1;
        int ModeOfflineOnly = 2;
        int ModeOnlineOnly = 3;
    }

    /**
     * 是否开启街景。
     *
     * @return true: 开启；false：关闭。
     */
    boolean isStreetViewEnabled();

    /**
     * Pairs with isStreetViewEnabled above; hasStreetView below checks a single String key.
     */
    void setStreetViewEnabled(boolean enable);

    boolean hasStreetView(String key);

    /**
     * Layer loading listeners use an add and remove pair taking the same listener type.
     */
    void addOnMapLayerLoadingChangedListener(IMapLayerLoadingChangedListener listener);

    void removeOnMapLayerLoadingChangedListener(IMapLayerLoadingChangedListener listener);

    void setThermalDynamicFpsEnable(boolean enable);

    /**
     * Takes a float memory ratio together with an emergency flag.
     */
    void setMemoryRatioAndLoadMode(float ratio, boolean isEmergency);

    /* **********post  高级 start******/
    void setSdRoadArrowDisplayType(int roadArrowDisplayType);

    /**
     * eventTypes is an int array and cmds a boolean array, both passed in one call.
     */
    void setLaneRenderElementCmd(int[] eventTypes, boolean[] cmds);

    /**
     * 设置/修改 阴影 参数。
     *
     * @param shadowSetting 阴影 参数。
     */
    void setShadowSetting(ShadowSetting shadowSetting);

    /**
     * 设置阴影开启生效的缩放级别。
     *
     * @param level 阴影开启生效点。
     */
    void setShadowStartScaleLevel(int level);
    /* **********post  高级 end******/

    /**
     * 设置POI动效移动开关。
     *
     * @param enable true:开启，false:关闭。
     */
    void setPoiMagicMoveEnable(boolean enable);

    /**
     * Applies one lightness value and a minimum light scale to the given array of POI types.
     */
    void setPoiLightness(String[] poiType, float lightness, float min_LightScale);

    /**
     * levels is an int array and scales a float array, passed in one call.
     */
    void setAnnoMarkerScaleByLevel(int[] levels, float[] scales);

    void setAnnotationClickTextEnabled(boolean enable);

    void setAdaptNormal(boolean enable);

    void setUseDotStyle(boolean enable);

    void setUseExtendTile(boolean enable);

    void setWateWaveEnabled(boolean enable);

    /**
     * Five density floats are set together; getScenerLodDensityOption returns them as a float
     * array.
     */
    void setScenerLodDensityOption(float builddensity, float apartmentMinDistance, float plantNear, float plantDensity,
                                   float resDensity);

    float[] getScenerLodDensityOption();

    /**
     * The enable flag travels with two float transparency values.
     */
    void setTextTerrainTransparent(boolean enable, float transparent, float transparent_zoom);

    void set3DPOIEnable(boolean enable);

    void set3DPOIAvoidBuildingEnable(boolean enable);

    void setDebugEnableByType(int debugtype, boolean enable);

    void setRoadNameTranslucentAlpha(float roadNameTranslucentAlpha);

    void setRoadNameTranslucent(boolean bSkyURealRoad,float qualityYSMOG_dark_density);

    /**
     * Pairs with isHandDrawMapEnabled; hasHandDrawMapInScreen is a separate query.
     */
    void setHandDrawMapEnabled(boolean enable);

    boolean isHandDrawMapEnabled();

    /**
     * 当前屏幕内手绘地图是否可见。
     *
     * @return true，可见；false，不可见。
     */
    boolean hasHandDrawMapInScreen();

    /**
     * Returns the OutdoorParkingController, which forwards parking calls to a MapEngineController
     * it holds through a WeakReference.
     */
    OutdoorParkingController getOutdoorParkingController();

    void setDebugTrafficToolEnable(boolean state);

    void setOfflineEnabled(boolean enable);

    void setDefaultTreeLayerEnable(boolean enable);

    void setLandmarkEnable(boolean enable);

    /**
     * Takes a normal limit and a max limit together.
     */
    void setLandmarkMemoryLimit(int normalLimit, int maxLimit);

    /**
     * The setOpen switches each take one boolean open flag.
     */
    void setOpenAncientBoat(boolean open);

    void setOpenCitySubway(boolean open);

    void setOpenStreetSubway(boolean open);

    void setOpenUnderStore(boolean open);

    void setOpenUnitDoor(boolean open);

    /**
     * Globe display is switched here; setGlobeShift takes a float x and y offset plus an int zoom.
     */
    void setGlobeEnable(boolean enable);

    void setGlobeShift(float x, float y, int zoom);

    /**
     * Takes three image paths for water, cloud and post-processing.
     */
    void modifyGlobeImage(String waterImagePath, String cloudImagePath, String postfxImagePath);

    /**
     * Pairs with isRoadClosureEnabled.
     */
    void setRoadClosureEnabled(boolean enable);

    boolean isRoadClosureEnabled();

    void setPoiOcclusionEnable(PoiOcclusionInfo poiOcclusionInfo);

    void enableGlobalShadow(boolean enable);

    void set3DAOIEnable(boolean enable);

    /**
     * Takes a higher and a lower float display level.
     */
    void set3DAOIDisplayLevel(float higher, float lower);

    /**
     * Returns an int array for the given version and RectF bound.
     */
    int[] queryCityList(int version, RectF globeBound);

    /**
     * Pairs with setCompassIconVisible.
     */
    boolean isCompassIconVisible();

    void setCompassIconVisible(boolean visible);

    /**
     * 设置网络是否可用。
     */
    static void setNetAvailable(boolean bDNS){}
}
