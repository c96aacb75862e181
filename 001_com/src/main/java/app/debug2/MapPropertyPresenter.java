/*
 * Holds one map property config object, edits a single field per setter, then saves it through the
 * MapPropertyConfigManager singleton and reports it to the listener. initData or setDisplayMode
 * must run before any other setter, because mapConfig stays null until one of them assigns it.
 * Boolean setters and setLayerVisible finish in commitChanges, which saves and calls
 * onConfigApplied with false. setDisplayMode instead takes a fresh config from the manager and
 * passes true without saving here, and setCityInfo saves but reports through onConfigChanged.
 * Which field a setter writes is fixed by its body, so trace a switch by its assignment, not by
 * the method name.
 */
package app.debug2;

import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.TreeLayerInfo;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.utils.NumberParseUtil;

public class MapPropertyPresenter implements MapSettingsCallback {
    /**
     * Every setter mutates this instance in place; initData and setDisplayMode replace it
     * outright, so a reference the listener kept from before a replacement is no longer the live
     * config.
     */
    public MapPropertyConfigInfo mapConfig;
    public MapPropertyListener listener;

    public MapPropertyPresenter(MapPropertyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayerCount() {
        // Reads the app_performance_config entry through EasyConfigHelper as an
        // AppPerformanceConfig; the value returned is its map property mode, not a count of
        // layers.
        AppPerformanceConfig config = EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
        return config.getMapPropertyMode();
    }

    @Override
    public void setDisplayMode(int mode) {
        // The manager builds and returns the config for the given mode, which replaces the current
        // one; only this path sends true to the listener, while commitChanges and initData send
        // false.
        mapConfig = MapPropertyConfigManager.getInstance().setMapPropertyMode(mode);
        listener.onConfigApplied(mapConfig, true);
    }

    @Override
    public void setLayerVisible(int layer, boolean checked) {
        TreeLayerInfo.StreetRegionTreeInfo streetTreeInfo = mapConfig.treeLayerInfo.getStreetTreeInfo();
        // Layer 0 sets high, 1 sets middle and 2 sets low; any other value edits nothing but still
        // reaches commitChanges, so the unchanged config is saved and sent again.
        if (layer == 0) {
            streetTreeInfo.setHigh(checked);
        } else if (layer == 1) {
            streetTreeInfo.setMiddle(checked);
        } else if (layer == 2) {
            streetTreeInfo.setLow(checked);
        }
        commitChanges();
    }

    @Override
    public void setCityInfo(String startCityCode, String endCityCode, String navingCityCode, String routeListCityCode) {
        // Each string goes through NumberParseUtil.safeParseInt into a frame rate field: start to
        // frameRate, end to the immersive navigation rate, naving to the operation state rate and
        // routeList to the junction map rate. For example "30", "20", "25" and "15" set those four
        // fields to 30, 20, 25 and 15.
        mapConfig.frameRate = NumberParseUtil.safeParseInt(startCityCode);
        mapConfig.naviImmersiveStateFrameRate = NumberParseUtil.safeParseInt(endCityCode);
        mapConfig.naviOperationStateFrameRate = NumberParseUtil.safeParseInt(navingCityCode);
        mapConfig.junctionMapFrameRate = NumberParseUtil.safeParseInt(routeListCityCode);
        // Saved here rather than through commitChanges, so the listener gets onConfigChanged
        // instead of onConfigApplied.
        MapPropertyConfigManager.getInstance().saveConfigToSp(mapConfig);
        listener.onConfigChanged(mapConfig);
    }

    @Override
    public void setShowTreeLayer(boolean checked) {
        // Like every boolean setter below, the edit stays in memory only until commitChanges saves
        // it.
        mapConfig.dynamicSkyBoxEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowTrafficLabel(boolean checked) {
        mapConfig.buildingLightEnabled = checked;
        commitChanges();
    }

    @Override
    public void setShowRoadName(boolean checked) {
        mapConfig.demEnabled = checked;
        commitChanges();
    }

    @Override
    public void setShowParkingLot(boolean checked) {
        mapConfig.parkingEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowNightLights(boolean checked) {
        mapConfig.enableGlobalShadow = checked;
        commitChanges();
    }

    @Override
    public void setShowShadow(boolean checked) {
        mapConfig.bridgeEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowFerry(boolean checked) {
        mapConfig.particleEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowBusStop(boolean checked) {
        mapConfig.l3BuildingVisible = checked;
        commitChanges();
    }

    @Override
    public void setShowSubway(boolean checked) {
        mapConfig.extEffectEnabled = checked;
        commitChanges();
    }

    @Override
    public void setShowParking(boolean checked) {
        mapConfig.clearBuildingLayer = checked;
        commitChanges();
    }

    @Override
    public void setShowLandmark(boolean checked) {
        mapConfig.pedestrianGuardrailEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowGasStation(boolean checked) {
        mapConfig.indoorSSAOEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowCharging(boolean checked) {
        mapConfig.roadLightModelEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowRepair(boolean checked) {
        mapConfig.poi3dEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowHospital(boolean checked) {
        mapConfig.indoorFloorTransitionEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowSchool(boolean checked) {
        mapConfig.outdoorLightEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowHotel(boolean checked) {
        mapConfig.indoorReflectionEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowBorder(boolean checked) {
        mapConfig.outdoorReflectionEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowCoastline(boolean checked) {
        mapConfig.outdoorSSAOEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowPoiLabel(boolean checked) {
        mapConfig.cityActivityEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowBuildingTop(boolean checked) {
        mapConfig.indoorLightEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowLaneArrow(boolean checked) {
        mapConfig.worldMapEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowBuildingFrame(boolean checked) {
        mapConfig.translucentBuildingEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowOverpass(boolean checked) {
        mapConfig.speedCameraModelEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowWaterArea(boolean checked) {
        mapConfig.buildingUnitRoofLineVisible = checked;
        commitChanges();
    }

    @Override
    public void setShowSignal(boolean checked) {
        mapConfig.roadNameTranslucent = checked;
        commitChanges();
    }

    @Override
    public void setShowTunnelLabel(boolean checked) {
        mapConfig.buildingUnitWallVisible = checked;
        commitChanges();
    }

    @Override
    public void setShowCamera(boolean checked) {
        mapConfig.ancientBuildingModelEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowCrosswalkLine(boolean checked) {
        mapConfig.globalMapEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowSpeedLimit(boolean checked) {
        mapConfig.aoiEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowGreenArea(boolean checked) {
        mapConfig.pedestrianOverpassEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowContour(boolean checked) {
        mapConfig.useDotStyle = checked;
        commitChanges();
    }

    @Override
    public void setShowRailway(boolean checked) {
        mapConfig.highwayGantryEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowAirport(boolean checked) {
        mapConfig.landMarkVisible = checked;
        commitChanges();
    }

    @Override
    public void setShowPark(boolean checked) {
        mapConfig.trafficSignPoleEnable = checked;
        commitChanges();
    }

    @Override
    public void setShowGrid(boolean checked) {
        mapConfig.medianBarrierEnable = checked;
        commitChanges();
    }


    @Override
    public void initData() {
        // Loads the config the manager currently holds and shows it with the false flag; this is
        // the usual first call that gives mapConfig a value.
        mapConfig = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        listener.onConfigApplied(mapConfig, false);
    }

    /**
     * Final, so subclasses cannot override it; it saves first and then notifies with false, the
     * pair that every boolean setter and setLayerVisible end on.
     */
    public final void commitChanges() {
        MapPropertyConfigManager.getInstance().saveConfigToSp(mapConfig);
        listener.onConfigApplied(mapConfig, false);
    }
}
