/*
 * Backs a map debug settings screen through MapDisplaySettings. Each getter reads one stored value
 * and each setter writes one. The values live in three stores: the SettingManager setting groups,
 * the NaviState model held in mapSettings, and key-value entries accessed with LocalDataStoreUtils
 * on context. A getter and the setter that writes the same value often have unrelated names, so
 * the stored key, not the method name, links a reader to its writer. Many setters only toast that
 * a change applies after restart. Five resource switches instead store 0 for checked and 1 for
 * unchecked, then post AppUtils2.exitApp to a shared background thread 3000 ms later.
 */
package app.debug2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.basemap.BaseMapManager;
import app.debug.NaviState;
import app.debug.SettingDebugModel;
import app.util.AppUtils2;

import com.tencent.navibiz.dashboard.BaseMapSurfaceConfig;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.skin.SdcardSkinLoad;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;

public class BaseMapDebugPresenter implements MapDisplaySettings {

    private static final String TAG = "BaseMapDebugPresenter";

    /**
     * Static so every presenter reuses one looper thread instead of starting a new one on each
     * construction.
     */
    private static HandlerThread sHandlerThread;

    /**
     * NaviState store for the flags not kept in SettingManager or the key-value store, such as the
     * shadow, nerd debug overlay and scale level flags; the constructor fills it with a new
     * SettingDebugModel.
     */
    public NaviState mapSettings;

    /**
     * Bound to sHandlerThread's looper, so the posted exit lambdas run on that background thread
     * rather than the main thread.
     */
    public Handler handler;

    /**
     * Used for every LocalDataStoreUtils read and write and for each toast; held for the
     * presenter's whole lifetime.
     */
    public Context context;

    /**
     * Must finish before any method that reads mapSettings or posts to handler, since both are
     * only set here. Example: two presenters built in a row share one HandlerThread, but each gets
     * its own Handler on it.
     */
    public BaseMapDebugPresenter(Context context) {
        this.context = context;
        if (mapSettings == null) {
            mapSettings = new SettingDebugModel();
        }

        // One shared thread is started on first construction and never quit in this class; it only
        // serves the delayed app exits below.
        synchronized (BaseMapDebugPresenter.class) {
            if (sHandlerThread == null) {
                sHandlerThread = new HandlerThread("BaseMapDebugPresenter");
                sHandlerThread.start();
            }
        }
        handler = new Handler(sHandlerThread.getLooper());
    }

    /**
     * Each of the five restartFor methods only calls AppUtils2.exitApp; they differ solely in
     * which setter posts them.
     */
    private void restartForOverlay() {
        AppUtils2.exitApp(context);
    }

    private void restartForSkyBox() {
        AppUtils2.exitApp(context);
    }

    private void restartForSphereMap() {
        AppUtils2.exitApp(context);
    }

    private void restartForStylization() {
        AppUtils2.exitApp(context);
    }

    private void restartForGlobalLight() {
        AppUtils2.exitApp(context);
    }

    @Override
    public void resetDisplayDefaults() {
        // Hides the base map through the BaseMapManager singleton; it does not reset any stored
        // setting.
        BaseMapManager.getInstance().hideBaseMap();
    }

    @Override
    public void setBaseMapSurfaceConfig(BaseMapSurfaceConfig config) {
        // Shows the base map with the given config; resetDisplayDefaults undoes this by hiding it.
        BaseMapManager.getInstance().showBaseMap(config);
    }

    @Override
    public int getMapType() {
        // Reads BaseMapCacheForward, the same value setCarScale writes.
        return SettingManager.DebugConfigSettings.getBaseMapCacheForward();
    }

    @Override
    public int getMapMode() {
        // Reads BaseMapCacheBack, written by setCameraMode.
        return SettingManager.DebugConfigSettings.getBaseMapCacheBack();
    }

    @Override
    public String getSkinName() {
        // Reads the dynamic layer source name that setMapSkin stores.
        return SettingManager.DebugInfoSettings.getDynamicLayerSourceName();
    }

    @Override
    public int getMapStyle() {
        // Returns the building blur color value, which setRoadWidthLevel writes.
        return SettingManager.DebugConfigSettings.getBuildingBlurColor();
    }

    @Override
    public int getCameraLevel() {
        // Reads the MapStyle debug value, written by setLabelDensity.
        return SettingManager.DebugConfigSettings.getMapStyle();
    }

    @Override
    public int getColorScheme() {
        // Reads the night building blur color; no setter in this class writes it.
        return SettingManager.DebugConfigSettings.getBuildingNightBlurColor();
    }

    @Override
    public boolean isAerialViewOn() {
        // Reads the building animation reduce switch that setCrossViewEnabled sets.
        return SettingManager.NaviSettings.isBuildingAnimationReduce();
    }

    @Override
    public boolean isRoadLineVisible() {
        // Reads the tile gestures flag toggled by setAutoZoomEnabled.
        return SettingManager.DebugConfigSettings.isTileGesturesEnable();
    }

    @Override
    public boolean isBuildingVisible() {
        // Reads the dynamic layer open switch, set by setPoiVisible.
        return SettingManager.DebugInfoSettings.isDynamicLayerOpenSwitch();
    }

    @Override
    public boolean isAnimationEnabled() {
        // Reads the NaviState debug info flag written by setBuildingLineHiddien.
        return mapSettings.isShowDebugInfoOnMap();
    }

    @Override
    public boolean isTrafficEventShown() {
        return SettingManager.NaviSettings.isEagleEyeMapNaviShowRouteFlowArrow();
    }

    @Override
    public boolean isTrafficFlowShown() {
        return SettingManager.NaviSettings.isEagleEyeMapOverviewShowRouteFlowArrow();
    }

    @Override
    public boolean isSatelliteShown() {
        // Reads a NaviState sky box flag; no method in this class writes it.
        return mapSettings.isSkyBoxResourceOff();
    }

    @Override
    public boolean isCompassEnabled() {
        // Reads key_map_config_update, false when unset; setCompassVisible writes it.
        return (boolean) LocalDataStoreUtils.getSP(context, "key_map_config_update", Boolean.class, false);
    }

    @Override
    public boolean isRotateEnabled() {
        // Reads the NaviState shadow flag that switchSkyShadow writes.
        return mapSettings.isEnableShadow();
    }

    @Override
    public boolean isTrafficLightShown() {
        // Reads the enlarge map antialias flag, set by setHighwayLaneVisible.
        return mapSettings.isEnlargeMapAntialiasOn();
    }

    @Override
    public float getTiltAngle() {
        // Reads NaviScale, which setLabelScale writes.
        return SettingManager.DebugConfigSettings.getNaviScale();
    }

    @Override
    public float getZoomLevel() {
        // Reads GlobalOffsetX; setMapScale writes the same float.
        return SettingManager.DebugConfigSettings.getGlobalOffsetX();
    }

    @Override
    public float getRotationAngle() {
        // Reads GlobalOffsetY, written by setTiltAngle.
        return SettingManager.DebugConfigSettings.getGlobalOffsetY();
    }

    @Override
    public float getCarScale() {
        // Reads CruiseScale, written by setRotationAngle.
        return SettingManager.DebugConfigSettings.getCruiseScale();
    }

    @Override
    public int getTextScale() {
        // Reads TrafficLightCountOther, set by setBuildingDetail.
        return SettingManager.DebugConfigSettings.getTrafficLightCountOther();
    }

    @Override
    public int getFrameRate() {
        // Reads TrafficLightCountFollow, set by setTextScale.
        return SettingManager.DebugConfigSettings.getTrafficLightCountFollow();
    }

    @Override
    public int getRefreshRate() {
        // Reads GlobalOffsetTime, set by setRoadDetail.
        return SettingManager.DebugConfigSettings.getGlobalOffsetTime();
    }

    @Override
    public int getLabelDensity() {
        // Reads key_building_light_percent from the key-value store, 0 when unset, and logs it;
        // setRefreshRate writes this key.
        int labelDensity = (int) LocalDataStoreUtils.getSP(context, "key_building_light_percent", Integer.class, 0);
        TLog.d(TAG, "getBuildingLightPercent = "+labelDensity);
        return labelDensity;
    }

    @Override
    public void setMapScale(float level) {
        SettingManager.DebugConfigSettings.setGlobalOffsetX(level);
    }

    @Override
    public void setPoiVisible(boolean isChecked) {
        SettingManager.DebugInfoSettings.setDynamicLayerOpenSwitch(isChecked);
    }

    @Override
    public void setTrafficFlowShown(boolean isChecked) {
        SettingManager.NaviSettings.setEagleEyeMapOverviewShowRouteFlowArrow(isChecked);
    }

    @Override
    public void setTrafficEventShown(boolean isChecked) {
        SettingManager.NaviSettings.setEagleEyeMapNaviShowRouteFlowArrow(isChecked);
    }


    @Override
    public void setTextScale(int textScale) {
        SettingManager.DebugConfigSettings.setTrafficLightCountFollow(textScale);
    }

    @Override
    public void setLabelDensity(int density) {
        SettingManager.DebugConfigSettings.setMapStyle(density);
    }

    @Override
    public void setCarScale(int scale) {
        SettingManager.DebugConfigSettings.setBaseMapCacheForward(scale);
    }

    @Override
    public void setTiltAngle(float angle) {
        SettingManager.DebugConfigSettings.setGlobalOffsetY(angle);
    }

    @Override
    public void setRotationAngle(float angle) {
        SettingManager.DebugConfigSettings.setCruiseScale(angle);
    }

    @Override
    public void setRefreshRate(int rate) {
        // Logs and stores rate under key_building_light_percent, so getLabelDensity returns it
        // afterwards; no restart or toast follows.
        TLog.d(TAG, "setBuildingLightPercent = "+rate);
        LocalDataStoreUtils.putSP(context, "key_building_light_percent", rate);
    }

    @Override
    public void setBuildingDetail(int detail) {
        SettingManager.DebugConfigSettings.setTrafficLightCountOther(detail);
    }

    @Override
    public void setRoadDetail(int detail) {
        SettingManager.DebugConfigSettings.setGlobalOffsetTime(detail);
    }

    @Override
    public void setLabelScale(float scale) {
        SettingManager.DebugConfigSettings.setNaviScale(scale);
    }

    @Override
    public void setAutoZoomEnabled(boolean isChecked) {
        // Stores the tile gestures flag that isRoadLineVisible reads, then toasts whether
        // two-finger pitch adjustment is now on or off.
        SettingManager.DebugConfigSettings.setTileGesturesEnable(isChecked);
        if(isChecked){
            ToastUtil.show(context, "已开启双指调整俯仰角功能");
        }else {
            ToastUtil.show(context, "已关闭双指调整俯仰角功能");
        }
    }

    @Override
    public void setRoadLabelVisible(boolean isChecked) {
        TLog.d(TAG, "onSkyBoxResourceSourceChanged, isChecked:" + isChecked);
        // Checked stores 0 and unchecked 1 under key_sky_box_resource_switch. After a toast that
        // the app will close, the exit runs about 3000 ms later on the background handler.
        // Example: isChecked true writes 0, then the app exits roughly three seconds later.
        LocalDataStoreUtils.putSP(context, "key_sky_box_resource_switch", isChecked ? 0 : 1);
        ToastUtil.show(context, "即将关闭app");
        handler.postDelayed(() -> {
            restartForSkyBox();
        }, 3000);
    }

    @Override
    public void setRoadLineVisible(boolean isChecked) {
        // Writes key_map_hd_first_outside_navi_switch, which isGpsLocationShown reads back.
        LocalDataStoreUtils.putSP(context, "key_map_hd_first_outside_navi_switch", isChecked);
    }

    @Override
    public boolean isGpsLocationShown() {
        return (boolean) LocalDataStoreUtils.getSP(context, "key_map_hd_first_outside_navi_switch", Boolean.class, false);
    }

    @Override
    public void setGpsLocationVisible(boolean isChecked) {
        // Sets the guide around model alpha switch read by isBridgeShown.
        SettingManager.NaviSettings.setGuideAroundModelAlphaSwitch(isChecked);
    }

    @Override
    public boolean isBridgeShown() {
        return SettingManager.NaviSettings.isGuideAroundModelAlphaSwitch();
    }

    @Override
    public void switchSkyShadow(boolean isChecked) {
        mapSettings.setEnableShadow(isChecked);
    }

    @Override
    public void setBuildingShadow(boolean isChecked) {
        // Stores key_map_marker_render_debug_enable, read by isWaterEffectOn, and toasts the
        // marker render debug state.
        LocalDataStoreUtils.putSP(context, "key_map_marker_render_debug_enable", isChecked);
        if (isChecked) {
            ToastUtil.show(context, "已开启Marker渲染调试");
        } else {
            ToastUtil.show(context, "已关闭Marker渲染调试");
        }
    }

    @Override
    public boolean isWaterEffectOn() {
        return (boolean) LocalDataStoreUtils.getSP(context, "key_map_marker_render_debug_enable", Boolean.class, false);
    }

    @Override
    public boolean isRoadArrowShown() {
        return mapSettings.isShowNerdDebugOverlay();
    }

    @Override
    public void setGridLinesVisible(boolean isChecked) {
        // Stores key_map_road_closure, read by isIndoorMapShown; the toast says the change applies
        // after restart.
        LocalDataStoreUtils.putSP(context, "key_map_road_closure", isChecked);
        if (isChecked) {
            ToastUtil.show(context, "已开启底图封路，重启生效");
        } else {
            ToastUtil.show(context, "已关闭底图封路，重启生效");
        }
    }

    @Override
    public boolean isGreenBelt() {
        return (boolean) LocalDataStoreUtils.getSP(context, "key_map_road_condition", Boolean.class, false);
    }

    @Override
    public void setIndoorMapVisible(boolean isChecked) {
        TLog.d(TAG, "onStyliztionResourceSourceChanged, isChecked:" + isChecked);
        // Uses the same 0-for-checked encoding under key_stylization_resource_switch, which
        // isMapSkinDark reads, then exits 3000 ms later.
        LocalDataStoreUtils.putSP(context, "key_stylization_resource_switch", isChecked ? 0 : 1);
        ToastUtil.show(context, "即将关闭app");
        handler.postDelayed(() -> {
            restartForStylization();
        }, 3000);
    }

    @Override
    public void setMapScaleVisible(boolean isChecked) {
        TLog.d(TAG, "onGlobalLightResourceSourceChanged, isChecked:" + isChecked);
        // Same encoding under key_global_light_resource_switch, read by isMapScaleShown, followed
        // by the delayed exit.
        LocalDataStoreUtils.putSP(context, "key_global_light_resource_switch", isChecked ? 0 : 1);
        ToastUtil.show(context, "即将关闭app");
        handler.postDelayed(() -> {
            restartForGlobalLight();
        }, 3000);
    }

    @Override
    public boolean isStreetViewShown() {
        return mapSettings.isOpenedScaleLevel();
    }

    @Override
    public void setStreetViewVisible(boolean isChecked) {
        // Stores key_map_stylization_enable, read back by isDynamicFrameOn.
        LocalDataStoreUtils.putSP(context, "key_map_stylization_enable", isChecked);
        if (isChecked) {
            ToastUtil.show(context, "已开启风格化效果，重启生效");
        } else {
            ToastUtil.show(context, "已关闭风格化效果，重启生效");
        }
    }

    @Override
    public boolean isDynamicFrameOn() {
        return (boolean) LocalDataStoreUtils.getSP(context, "key_map_stylization_enable", Boolean.class, false);
    }

    @Override
    public boolean isSkyShadowOn() {
        // Reads key_map_data_download, written by setNorthUp; false when unset.
        return (boolean) LocalDataStoreUtils.getSP(context, "key_map_data_download", Boolean.class, false);
    }

    @Override
    public boolean isCarIconHidden() {
        // This and isLabelShadowEnabled read NaviState resource flags that no method in this class
        // writes.
        return mapSettings.isOverlayResourceSwitchOff();
    }

    @Override
    public boolean isLabelShadowEnabled() {
        return mapSettings.isSphereMapResourceOff();
    }

    @Override
    public boolean isCrossViewEnabled() {
        // Reads the dynamic frame debug flag set by setDynamicFrameSwitch.
        return SettingManager.DebugConfigSettings.isDynamicFrame();
    }

    @Override
    public boolean isSkyVisible() {
        // Reads isShowMapScaleLevel, false when unset; setShowTips writes it.
        return (boolean) LocalDataStoreUtils.getSP(context, "isShowMapScaleLevel", Boolean.class, false);
    }

    @Override
    public void setShowTips(boolean isChecked) {
        LocalDataStoreUtils.putSP(context, "isShowMapScaleLevel", isChecked);
        if (isChecked) {
            ToastUtil.show(context, "已开启比例尺级别显示，重启后生效");
        } else {
            ToastUtil.show(context, "已关闭比例尺级别显示，重启后生效");
        }

    }

    @Override
    public void setShowBuildingLabel(boolean isChecked) {
        TLog.d(TAG, "onSphereMapResourceSourceChanged, isChecked:" + isChecked);
        // Encodes the sphere map switch as 0 for checked and 1 otherwise. The toast then lists the
        // SdcardSkinLoad resource, day and night directories before the delayed exit.
        LocalDataStoreUtils.putSP(context, "key_sphere_map_resource_switch", isChecked ? 0 : 1);
        String resDir = "资源地址：" + SdcardSkinLoad.mapResDir
                + "\n白天资源：" + SdcardSkinLoad.dayDir
                + "\n夜间资源地址：" + SdcardSkinLoad.nightDir;
        ToastUtil.show(context, "即将关闭app," + resDir);
        handler.postDelayed(() -> {
            restartForSphereMap();
        }, 3000);
    }

    @Override
    public void setBuildingLineHiddien(boolean isChecked) {
        mapSettings.setShowDebugInfoOnMap(isChecked);
    }

    @Override
    public void setRoadWidthLevel(int isChecked) {
        SettingManager.DebugConfigSettings.setBuildingBlurColor(isChecked);
    }

    @Override
    public void setRoadLineFlag(boolean isChecked) {
        mapSettings.setShowNerdDebugOverlay(isChecked);
    }

    @Override
    public void setShowTunnel(boolean isChecked) {
        // Writes the NaviState scale level flag read by isStreetViewShown. The toast describes
        // raised scale and pitch limits, but this method itself only records the flag.
        mapSettings.setOpenedScaleLevel(isChecked);
        if (isChecked) {
            ToastUtil.show(context, "已解除最大比例尺限制，最大比例尺25级，最大俯仰角80度，重启后生效");
        } else {
            ToastUtil.show(context, "已恢复默认比例尺级别显示，重启后生效");
        }
    }

    @Override
    public void setShowMapLabel(boolean isChecked) {
        // Stores key_map_road_condition, which isGreenBelt reads.
        LocalDataStoreUtils.putSP(context, "key_map_road_condition", isChecked);
        if (isChecked) {
            ToastUtil.show(context, "已开启底图路况，重启生效");
        } else {
            ToastUtil.show(context, "已关闭底图路况，重启生效");
        }
    }

    @Override
    public void setShowMapIcon(boolean isChecked) {
        // Stores key_map_building_light with no toast; isNightModeEnabled reads it.
        LocalDataStoreUtils.putSP(context, "key_map_building_light", isChecked);
    }

    @Override
    public boolean isNightModeEnabled() {
        return (boolean) LocalDataStoreUtils.getSP(context, "key_map_building_light", Boolean.class, false);
    }

    @Override
    public boolean isMapSkinDark() {
        // True only when key_stylization_resource_switch holds 0, and the default of 1 makes an
        // unset key read false. Example: setIndoorMapVisible(true) writes 0, so this returns true;
        // setIndoorMapVisible(false) writes 1, so it returns false.
        return (int) LocalDataStoreUtils.getSP(context, "key_stylization_resource_switch", Integer.class, 1) == 0;
    }

    @Override
    public boolean isMapScaleShown() {
        // Same test on key_global_light_resource_switch, which setMapScaleVisible writes.
        return (int) LocalDataStoreUtils.getSP(context, "key_global_light_resource_switch", Integer.class, 1) == 0;
    }

    @Override
    public boolean isIndoorMapShown() {
        return (boolean) LocalDataStoreUtils.getSP(context, "key_map_road_closure", Boolean.class, false);
    }

    @Override
    public void setDetailedRoads(boolean isChecked) {
        TLog.d(TAG, "onSdcardResourceChanged, isChecked:" + isChecked);
        // Writes the overlay resource switch as 0 for checked and 1 otherwise, then schedules
        // restartForOverlay after 3000 ms.
        LocalDataStoreUtils.putSP(context, "key_overlay_resource_switch", isChecked ? 0 : 1);
        ToastUtil.show(context, "即将关闭app");
        handler.postDelayed(() -> {
            restartForOverlay();
        }, 3000);
    }

    @Override
    public void setRotateEnabled(boolean isChecked) {
        // Stores key_map_hand_draw_map, read by isNorthUp.
        LocalDataStoreUtils.putSP(context, "key_map_hand_draw_map", isChecked);
        if (isChecked) {
            ToastUtil.show(context, "已开启底图手绘图，重启生效");
        } else {
            ToastUtil.show(context, "已关闭底图手绘图，重启生效");
        }
    }

    @Override
    public void setNorthUp(boolean isChecked) {
        // Stores key_map_data_download, read by isSkyShadowOn.
        LocalDataStoreUtils.putSP(context, "key_map_data_download", isChecked);
        if (isChecked) {
            ToastUtil.show(context, "已开启底图数据下载，重启生效");
        } else {
            ToastUtil.show(context, "已关闭底图数据下载，重启生效");
        }
    }

    @Override
    public boolean isNorthUp() {
        return (boolean) LocalDataStoreUtils.getSP(context, "key_map_hand_draw_map", Boolean.class, false);
    }

    @Override
    public void setCrossViewEnabled(boolean isChecked) {
        // Writes the building animation reduce switch read by isAerialViewOn.
        SettingManager.NaviSettings.setBuildingAnimationReduceSwitch(isChecked);
    }

    @Override
    public void setDynamicFrameSwitch(boolean isChecked) {
        SettingManager.DebugConfigSettings.setDynamicFrame(isChecked);
    }

    @Override
    public void setCompassVisible(boolean isChecked) {
        // Writes key_map_config_update, read by isCompassEnabled.
        LocalDataStoreUtils.putSP(context, "key_map_config_update", isChecked);
        if (isChecked) {
            ToastUtil.show(context, "已开启底图配置更新，重启生效");
        } else {
            ToastUtil.show(context, "已关闭底图配置更新，重启生效");
        }
    }

    @Override
    public void setCameraMode(int isCheckedIndex) {
        SettingManager.DebugConfigSettings.setBaseMapCacheBack(isCheckedIndex);
    }

    @Override
    public void setMapSkin(String skinName) {
        SettingManager.DebugInfoSettings.setDynamicLayerSourceName(skinName);
    }

    @Override
    public void setHighwayLaneVisible(boolean isChecked) {
        // Writes the NaviState antialias flag read by isTrafficLightShown.
        mapSettings.setEnlargeMapAntialiasOn(isChecked);
    }


}
