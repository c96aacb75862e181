/*
 * Resolves the map property config and turns its sections into arrays of DataFeatureType enums.
 * The stored map property mode chooses the source: a tier in a bundled asset JSON when the mode is
 * non-zero. Otherwise it uses a JSON copy in shared preferences, falling back to the
 * server-delivered config or an empty instance. getCurrentConfigInfo caches the result in the
 * public mapPropertyConfigInfo field, and setMapPropertyMode replaces and persists it. The feature
 * converters return null, not an empty array, when nothing is enabled.
 */
package app.debug2;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppUtils2;
import app.util.PlatformHelper;

import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.navibiz.bean.config.BuildingInfo;
import com.tencent.navibiz.bean.config.CommonModelInfo;
import com.tencent.navibiz.bean.config.DefaultMapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.bean.config.LaneInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.TreeLayerInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.util.ArrayList;
import java.util.List;

public class MapPropertyConfigManager {
    private static final String TAG = "MapPropertyConfigManager";
    /**
     * Shared cache of the resolved config. It is null until getCurrentConfigInfo or a non-zero
     * setMapPropertyMode fills it, and this class never clears it.
     */
    public MapPropertyConfigInfo mapPropertyConfigInfo;

    /**
     * The holder's static field is built the first time the holder class is initialized, which the
     * JVM does once, so every getInstance call returns that same object.
     */
    public static class SingletonHolder {
        public static MapPropertyConfigManager instance = new MapPropertyConfigManager();

        public static MapPropertyConfigManager getInstance() {
            return instance;
        }
    }

    public static MapPropertyConfigManager getInstance() {
        return MapPropertyConfigManager.SingletonHolder.getInstance();
    }

    /**
     * 获取当前配置信息
     * 模式不为0时从本地 /assets/config/ 中读取，否则从后台下发的 map_property_config 获取
     *
     * @return 配置信息
     */
    public final MapPropertyConfigInfo loadCurrentConfig() {
        // Reads the mode on every call, so a mode saved through setMapPropertyMode takes effect on
        // the next call.
        AppPerformanceConfig appPerformanceConfig = (AppPerformanceConfig) EasyConfigHelper.getConfig(
                "app_performance_config", AppPerformanceConfig.class);

        MapPropertyConfigInfo config;
        // Any non-zero mode goes to the asset tiers; loadDefaultConfig maps 1, 2 and 3 and falls
        // back to an empty config for other values.
        if (appPerformanceConfig.getMapPropertyMode() != 0) {
            //从assets 读取
            config = loadDefaultConfig(appPerformanceConfig.getMapPropertyMode());
        } else {
            //从配置中读
            config = (MapPropertyConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("map_property_config", MapPropertyConfigInfo.class);
            // Falls back to an empty instance so neither branch returns null and the override
            // below can write a field.
            if (config == null) {
                config = new MapPropertyConfigInfo();
            }
        }

        // Applied after either source, so on the POC platform the immersive navigation frame rate
        // is 20 whatever the config says. The path in getCurrentConfigInfo that parses stored JSON
        // does not go through this method and so skips this override.
        if (PlatformHelper.isPocPlatform()) {
            config.naviImmersiveStateFrameRate = 20;
        }
        return config;
    }

    /**
     * Maps the four position flags of a building entry to aux feature types in a fixed order:
     * roof, billboard screen, ground store, door. For example, top and door set gives [ROOF,
     * DOOR], and no flags gives null. buildingInfo is dereferenced without a check, so it must be
     * non-null.
     */
    public DataFeatureType.BuildingAuxFeatureType[] getBuildingAuxFeatures(BuildingInfo.HqLqRoundRectBuildingInfo buildingInfo) {
        boolean isTop = buildingInfo.isTop();
        boolean isCenter = buildingInfo.isCenter();
        boolean isBottom = buildingInfo.isBottom();
        DataFeatureType.BuildingAuxFeatureType[] types = null;
        List<DataFeatureType.BuildingAuxFeatureType> typeList = new ArrayList<>();
        if (isTop) {
            typeList.add(DataFeatureType.BuildingAuxFeatureType.ROOF);
        }
        if (isCenter) {
            typeList.add(DataFeatureType.BuildingAuxFeatureType.BILL_BOARD_SCREEN);
        }
        if (isBottom) {
            typeList.add(DataFeatureType.BuildingAuxFeatureType.GROUND_STORE);
        }
        if (buildingInfo.isDoor()) {
            typeList.add(DataFeatureType.BuildingAuxFeatureType.DOOR);
        }

        if (typeList.size() > 0) {
            types = new DataFeatureType.BuildingAuxFeatureType[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                types[i] = typeList.get(i);
            }
        }
        return types;
    }


    /**
     * Once the cache is set it is returned as is; the mode and the stored JSON are read again only
     * while the cache is null.
     */
    public MapPropertyConfigInfo getCurrentConfigInfo() {
        if (mapPropertyConfigInfo != null) {
            return mapPropertyConfigInfo;
        }
        AppPerformanceConfig config = (AppPerformanceConfig) EasyConfigHelper.getConfig(
                "app_performance_config", AppPerformanceConfig.class);
        int mapPropertyMode = config.getMapPropertyMode();
        if (mapPropertyMode != 0) {
            // A non-zero mode goes through loadCurrentConfig, which reads the mode again, loads
            // the matching asset tier and applies the POC frame-rate override.
            mapPropertyConfigInfo = loadCurrentConfig();
            //从assets 读取
            TLog.i(TAG, "getCurrentConfigInfo from assets"+", mode: "+ mapPropertyMode);
        } else {
            //从磁盘SP读
            String jsonStr = (String) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_map_property_config", String.class, "");
            // Mode 0 prefers the JSON written by saveConfigToSp; only when none is stored does it
            // fall back to the server config through loadCurrentConfig.
            if (TextUtils.isEmpty(jsonStr)) {
                mapPropertyConfigInfo = loadCurrentConfig();
            } else {
                // Parsed as stored, without the POC frame-rate override that loadCurrentConfig
                // applies.
                mapPropertyConfigInfo = GsonUtils.fromJson(jsonStr, MapPropertyConfigInfo.class);
            }
            TLog.i(TAG, "getCurrentConfigInfo free mode, fromSP: "+!TextUtils.isEmpty(jsonStr));
        }
        return mapPropertyConfigInfo;
    }

    /**
     * Returns null for a null info or when neither flag is set; with both set, the order is
     * navigation guide, then non-navigation lanes.
     */
    public DataFeatureType.LaneAuxFeature[] getLaneAuxFeatures(LaneInfo.NaviOtherSceneLaneInfo info) {
        DataFeatureType.LaneAuxFeature[] types = null;
        if (info != null) {
            List<DataFeatureType.LaneAuxFeature> laneAuxFeatureList = new ArrayList<>();
            boolean naviRoad = info.isNaviRoadEnable();
            boolean otherRoad = info.isOtherRoadEnable();
            if (naviRoad) {
                laneAuxFeatureList.add(DataFeatureType.LaneAuxFeature.LANE_FEATURE_NAVIGATION_GUIDE);
            }
            if (otherRoad) {
                laneAuxFeatureList.add(DataFeatureType.LaneAuxFeature.LANE_FEATURE_NONE_NAVIGATION);
            }
            if (laneAuxFeatureList.size() > 0) {
                types = new DataFeatureType.LaneAuxFeature[laneAuxFeatureList.size()];
                for (int i = 0; i < laneAuxFeatureList.size(); i++) {
                    types[i] = laneAuxFeatureList.get(i);
                }
            }
        }
        return types;
    }

    /**
     * 从assets中读取默认配置
     * @param level config配置等级
     * @return 配置信息
     */
    public final MapPropertyConfigInfo loadDefaultConfig(int level) {
        // Levels map as 1 to middle, 2 to low and 3 to high, so level 2 returns the low tier of
        // the asset file. Any other level, a missing or empty asset, a null parse result or a null
        // tier leaves configInfo null and yields a fresh default instance, so the result is never
        // null.
        MapPropertyConfigInfo configInfo = null;
        Context context = AppUtils2.getAppContext();
        String filePath = "/assets/config/default_map_property_config.json";
        // TextUtils.isEmpty is true for both null and empty text, so either result skips parsing.
        String defaultConfig = ResourceUtils.readAssetsInModule(context, filePath);
        if (!TextUtils.isEmpty(defaultConfig)) {
            DefaultMapPropertyConfigInfo info = GsonUtils.fromJson(defaultConfig, DefaultMapPropertyConfigInfo.class);
            if (info != null) {
                if (level == 2) {
                    configInfo = info.getConfigInfo().getLowConfig();
                } else if (level == 1) {
                    configInfo = info.getConfigInfo().getMiddleConfig();
                } else if (level == 3) {
                    configInfo = info.getConfigInfo().getHighConfig();
                }
            }
        }
        if (configInfo == null) {
            //若assets中读取不到配置，则该使用SDK中默认配置补齐
            configInfo = new MapPropertyConfigInfo();
        }
        // Logs the whole chosen config on every load.
        TLog.i(TAG, configInfo.toString());
        return configInfo;
    }

    /**
     * Collects enabled template features: street tree densities, then regional tree densities
     * (each high, middle, low), then common models. configInfo itself must be non-null, but either
     * section may be null and is skipped. For example, a high street tree density plus a gas
     * station gives [TREE_TYPE_STREET_TREE_HIGH_DENSITY, GAS_STATION]; nothing enabled gives null
     * and a debug log.
     */
    public DataFeatureType.TemplateAuxFeature[] getTemplateAuxFeatures(MapPropertyConfigInfo configInfo) {
        List<DataFeatureType.TemplateAuxFeature> templateAuxFeatureList = new ArrayList<>();

        if (configInfo.treeLayerInfo != null) {
            TreeLayerInfo.StreetRegionTreeInfo tree = configInfo.treeLayerInfo.getStreetTreeInfo();
            if (tree != null) {
                if (tree.isHigh()) {
                    templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.TREE_TYPE_STREET_TREE_HIGH_DENSITY);
                }
                if (tree.isMiddle()) {
                    templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.TREE_TYPE_STREET_TREE_MIDDLE_DENSITY);
                }
                if (tree.isLow()) {
                    templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.TREE_TYPE_STREET_TREE_LOW_DENSITY);
                }
            }
            TreeLayerInfo.StreetRegionTreeInfo regionalTree = configInfo.treeLayerInfo.getRegionTreeInfo();
            if (regionalTree != null) {
                if (regionalTree.isHigh()) {
                    templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.TREE_TYPE_REGIONALTREE_HIGH_DENSITY);
                }
                if (regionalTree.isMiddle()) {
                    templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.TREE_TYPE_REGIONALTREE_MIDDLE_DENSITY);
                }
                if (regionalTree.isLow()) {
                    templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.TREE_TYPE_REGIONALTREE_LOW_DENSITY);
                }
            }
        }
        CommonModelInfo commonModelInfo = configInfo.commonModelInfo;
        if (commonModelInfo != null) {
            // Ferris wheel and lighthouse share one feature, added only when both flags are on;
            // ferris on with lighthouse off adds nothing.
            if (commonModelInfo.ferrisEnable && commonModelInfo.lighthouseEnable) {
                templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.FERRIS_WHEEL_LIGHT_HOUSE);
            }
            if (configInfo.commonModelInfo.metroEnable) {
                templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.SUBWAY_EXIT_ENTRANCE);
            }
            if (configInfo.commonModelInfo.gasStationEnable) {
                templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.GAS_STATION);
            }
            if (configInfo.commonModelInfo.chargingStationEnable) {
                templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.CHARGING_PILE);
            }
            if (configInfo.commonModelInfo.repairStationEnable) {
                templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.REPAIR_STATION);
            }
            if (configInfo.commonModelInfo.parkingSignpostEnable) {
                templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.PARKING_SIGNPOST);
            }
            if (configInfo.commonModelInfo.busStationEnable) {
                templateAuxFeatureList.add(DataFeatureType.TemplateAuxFeature.BUS_STATION);
            }
        }
        DataFeatureType.TemplateAuxFeature[] types = null;
        if (templateAuxFeatureList.size() > 0) {
            types = new DataFeatureType.TemplateAuxFeature[templateAuxFeatureList.size()];
            for (int i = 0; i < templateAuxFeatureList.size(); i++) {
                types[i] = templateAuxFeatureList.get(i);
            }
        } else {
            TLog.d(TAG, "getTemplateInfo types = null");
        }
        return types;
    }

    /**
     * 检测在建筑物底部是否显示商铺
     */
    public boolean isShowUnderStoreInBuilding() {
        // Reads only the cache, so it returns false before getCurrentConfigInfo or
        // setMapPropertyMode has filled it.
        if (mapPropertyConfigInfo == null) {
            TLog.e(TAG, "isShowUnderStoreInBuilding mConfigInfo is null");
            return false;
        }
        boolean isShow = false;
        BuildingInfo buildingInfo = mapPropertyConfigInfo.buildingInfo;
        if (buildingInfo == null) {
            TLog.e(TAG, "isShowUnderStoreInBuilding buildingInfo is null");
            return false;
        }
        //高品质矩形
        boolean isShowHqRectBottom = false;
        // Each of the four building variants is checked the same way; a missing variant counts as
        // not showing and is only logged.
        if(buildingInfo.getHqRectBuildingInfo() != null) {
            isShowHqRectBottom = buildingInfo.getHqRectBuildingInfo().isBottom();
        } else {
            TLog.w(TAG, "isShowUnderStoreInBuilding buildingInfo.getHqRectBuildingInfo() is null");
        }

        //低品质矩形
        boolean isShowLqRectBottom = false;
        if(buildingInfo.getLqRectBuildingInfo() != null) {
            isShowLqRectBottom = buildingInfo.getLqRectBuildingInfo().isBottom();
        } else {
            TLog.w(TAG, "isShowUnderStoreInBuilding buildingInfo.getLqRectBuildingInfo() is null");
        }

        //高品质圆形
        boolean isShowHqRoundBottom = false;
        if(buildingInfo.getHqRoundBuildingInfo() != null) {
            isShowHqRoundBottom = buildingInfo.getHqRoundBuildingInfo().isBottom();
        } else {
            TLog.w(TAG, "isShowUnderStoreInBuilding buildingInfo.getHqRoundBuildingInfo() is null");
        }

        //低品质圆形
        boolean isShowLqRoundBottom = false;
        if(buildingInfo.getLqRoundBuildingInfo() != null) {
            isShowLqRoundBottom = buildingInfo.getLqRoundBuildingInfo().isBottom();
        } else {
            TLog.e(TAG, "isShowUnderStoreInBuilding buildingInfo.getLqRoundBuildingInfo() is null");
        }

        TLog.i(TAG, "isShowUnderStoreInBuilding isShowHqRectBottom:"+isShowHqRectBottom+" isShowLqRectBottom:"+isShowLqRectBottom
                +" isShowHqRoundBottom:"+isShowHqRoundBottom+" isShowLqRoundBottom:"+isShowLqRoundBottom);
        // True if any variant shows ground stores; for example, only the low-quality round variant
        // with bottom set is enough.
        isShow = isShowHqRectBottom || isShowLqRectBottom || isShowHqRoundBottom || isShowLqRoundBottom;
        return isShow;
    }

    /**
     * Tests the same flags that getTemplateAuxFeatures turns into tree entries, so it is true
     * exactly when that method would add at least one tree feature. A null config, a null tree
     * layer or both tree infos null give false.
     */
    public boolean hasTreeLayer(MapPropertyConfigInfo configInfo) {
        if (configInfo == null) {
            return false;
        }
        if (configInfo.treeLayerInfo == null) {
            return false;
        }
        TreeLayerInfo.StreetRegionTreeInfo tree = configInfo.treeLayerInfo.getStreetTreeInfo();
        TreeLayerInfo.StreetRegionTreeInfo regionalTree = configInfo.treeLayerInfo.getRegionTreeInfo();
        if (tree == null && regionalTree == null) {
            return false;
        }

        boolean hasTree = false;
        boolean hasRegionalTree = false;
        if (tree != null) {
            if (tree.isHigh() || tree.isMiddle() || tree.isLow()) {
                hasTree = true;
            }
        }
        if (regionalTree != null) {
            if (regionalTree.isHigh() || regionalTree.isMiddle() || regionalTree.isLow()) {
                hasRegionalTree = true;
            }
        }
        return hasTree || hasRegionalTree;
    }


    /**
     * 判断内存和磁盘上是否都没有配置
     */
    public boolean isConfigEmpty() {
        // True only when the cache is null and no JSON is stored under the key that saveConfigToSp
        // writes; a non-null cache answers false without touching storage.
        if (mapPropertyConfigInfo != null) {
            return false;
        }
        //判断磁盘上是否有自定义
        String config = (String) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_map_property_config", String.class, "");
        if(!TextUtils.isEmpty(config)) {
            return false;
        }
        return true;
    }

    /**
     * 从assets中读取配置并应用
     *
     * @param mode config配置等级
     * @return config
     */
    public MapPropertyConfigInfo setMapPropertyMode(int mode) {
        // Mode 0 loads nothing and keeps the current cache, so the cached config, when present,
        // is what gets saved below.
        if (mode != 0) {
            // A non-zero mode always replaces the cache with the asset tier, even one already
            // loaded from stored JSON.
            mapPropertyConfigInfo = loadDefaultConfig(mode);
        }
        AppPerformanceConfig config = (AppPerformanceConfig) EasyConfigHelper.getConfig(
                "app_performance_config", AppPerformanceConfig.class);
        // The mode is persisted so loadCurrentConfig and getCurrentConfigInfo pick the same source
        // on later calls; the performance mode is also set to 3 on each call.
        config.setMapPropertyMode(mode);
        config.setAppPerformanceMode(3);
        EasyConfigHelper.saveConfigInfo("app_performance_config", config);
        //将该config保存到磁盘中
        if (mapPropertyConfigInfo != null) {
            saveConfigToSp(mapPropertyConfigInfo);
        }
        return mapPropertyConfigInfo;
    }

    /**
     * 将config配置保存到SP中
     */
    public void saveConfigToSp(MapPropertyConfigInfo config) {
        // Logs the full JSON at error level under its own tag before saving.
        TLog.e("test1", "saveMapPropertyConfigInfo: " + GsonUtils.toJson(config));
        // Writes the key that getCurrentConfigInfo and isConfigEmpty read, but does not update the
        // cache, so getCurrentConfigInfo returns a different saved config only if
        // mapPropertyConfigInfo is also set.
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_map_property_config", GsonUtils.toJson(config));
    }
}
