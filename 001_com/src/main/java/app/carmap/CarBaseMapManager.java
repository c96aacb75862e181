/*
 * Forwards map and rendering settings to a render manager and a map that the base class holds,
 * adding a log line for most calls. Each forwarding method first checks that a manager is present;
 * if not, setters return without doing anything and getters return 0, false or null, so calls made
 * before a manager exists are dropped rather than queued. A navigation mode change first rebuilds
 * the lane feature layer through the data feature controller and then passes the mode to the
 * manager. A language change goes to three places in order: the global Nerd singleton as a numeric
 * id, then the manager, then the map render controller.
 */
package app.carmap;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.carmapbiz.indoorSegment.IndoorSegmentListener;
import com.tencent.map.nerdapi.api.Nerd;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.pangu.fendaren.FendaRenConfigContext;
import com.tencent.pangu.fendaren.FendaRenEventListener;
import com.tencent.pangu.fendaren.api.FendaRenHDController;
import com.tencent.pangu.fendaren.api.common.DynamicFrameRateConfig;
import com.tencent.pangu.fendaren.api.common.NaviDataProcessorConfig;
import com.tencent.pangu.fendaren.api.common.SmartVisionConfig;
import com.tencent.pangu.fendaren.api.layer.OverLookParam;
import com.tencent.pangu.fendaren.api.layer.OverviewMapConfig;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileLayerOption;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

import java.util.ArrayList;

public class CarBaseMapManager extends MapManagerBase {
    /**
     * Set only in the constructor. When it is 0, refreshNaviData and refreshFreeCruiseData only
     * log and leave the lane layer unchanged.
     */
    public final int defaultRenderQuality;
    /**
     * toLanguageId compares against these tags with equals, so matching is exact and
     * case-sensitive: "ZH-CN" maps to 0. The fields are public static and not final, so
     * reassigning one changes which input tag matches.
     */
    public static String LANG_ZH_CN = "zh-cn";
    public static String LANG_ZH_TW = "zh-tw";
    public static String LANG_EN = "en";

    public CarBaseMapManager(CarFendaRenManager carFendaRenManager,TencentMap map,int defaultRenderQuality) {
        super(carFendaRenManager,map);
        this.defaultRenderQuality = defaultRenderQuality;
    }

    /**
     * Returns null when no manager is held, so callers must check the result before use.
     */
    public FendaRenHDController getHDController() {
        if (hasManager()) {
            MBLogUtil.i("[CarBaseMapManager][getFendaRenHDController]");
            return manager.getFendaRenHDController();
        }
        return null;
    }

    /**
     * A result of 0 comes back when there is no manager, when the config context is null, or when
     * the context reports mode 0. Callers cannot tell these cases apart.
     */
    public int getMapMode() {
        int mapMode = 0;
        MBLogUtil.i("[CarBaseMapManager][getMapMode]");
        if (!hasManager()) {
            return 0;
        }
        FendaRenConfigContext fendaRenConfigContext = manager.getFendaRenConfigContext();
        if (fendaRenConfigContext != null) {
            mapMode = fendaRenConfigContext.getMapMode();
        }
        return mapMode;
    }

    /**
     * As with getMapMode, 0 stands for no manager, a null config context or a real mode 0. Only
     * the last case is logged.
     */
    public int getNavMode() {
        if (!hasManager()) {
            return 0;
        }
        FendaRenConfigContext fendaRenConfigContext = manager.getFendaRenConfigContext();
        if (fendaRenConfigContext == null) {
            return 0;
        }
        int navMode = fendaRenConfigContext.getNavMode();
        MBLogUtil.i("[CarBaseMapManager][FendaRen-getNavMode] navMode: " + navMode);
        return navMode;
    }

    /**
     * Returns false when there is no manager or config context, which looks the same as a map
     * reported as 3D.
     */
    public boolean is2DMap() {
        MBLogUtil.i("[CarBaseMapManager][is2DMap]");
        if (!hasManager()) {
            return false;
        }
        FendaRenConfigContext fendaRenConfigContext = manager.getFendaRenConfigContext();
        return fendaRenConfigContext == null ? false : fendaRenConfigContext.is2DMap();
    }

    public void attachIndoorSegmentListener(IndoorSegmentListener indoorSegmentListener) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][addIndoorSegmentListener]");
        manager.addIndoorSegmentListener(indoorSegmentListener);
    }

    public void attachFendaRenEventListener(FendaRenEventListener fendaRenEventListener) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][addFendaRenEventListener]");
        manager.addFendaRenEventListener(fendaRenEventListener);
    }

    /**
     * Logs at error level, as updateTileLayer does, even on a normal call.
     */
    public void attachTileLayer(@NonNull MapTileLayerOption mapTileLayerOption) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.e("[CarBaseMapManager][addTileLayer]");
        manager.addTileLayer(mapTileLayerOption);
    }

    /**
     * This method and setAutoSkewEnabled check the manager field directly for null instead of
     * calling hasManager().
     */
    public void setAutoScaleEnabled(boolean enabled) {
        if (manager == null) return;
        MBLogUtil.i("[CarBaseMapManager][setAutoScaleEnabled] enabled: " + enabled);
        manager.setAutoScaleEnabled(enabled);
    }

    public void setAutoSkewEnabled(boolean enabled) {
        if (manager == null) return;
        MBLogUtil.i("[CarBaseMapManager][setAutoSkewEnabled]");
        manager.setAutoSkewEnabled(enabled);
    }

    public void setDataProcessorListener(FendaRenEventListener.DataProcessorListener dataProcessorListener) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][setDataProcessorListener]");
        manager.setDataProcessorListener(dataProcessorListener);
    }

    /**
     * Like the other setters, this is skipped while no manager is held.
     */
    public void setDebugContentsEnabled(int contents, boolean bEnabled) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][debugContentsSetEnabled] contents: " + contents + " bEnabled: " + bEnabled);
        manager.debugContentsSetEnabled(contents, bEnabled);
    }

    public void setDynamicFrameRateConfig(boolean bEnabled, DynamicFrameRateConfig dynamicFrameRateConfig) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][setDynamicFrameRateConfig] bEnabled: " + bEnabled);
        manager.setDynamicFrameRateConfig(bEnabled, dynamicFrameRateConfig);
    }

    public void setIndoorActiveFloor(String indoorId, String floorName) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][setIndoorActiveFloor] buildingId: " + indoorId + " floorName: " + floorName);
        manager.setIndoorActiveFloor(indoorId, floorName);
    }

    /**
     * Drops the KLANE layer first and then applies a config with only the navigation-guide lane
     * feature, so the applied lane config is the only lane setting in effect. Nothing happens if
     * the feature controller is null or defaultRenderQuality is 0.
     */
    public final void refreshNaviData() {
        MBLogUtil.e("[CarBaseMapManager][refreshNaviMapData] getDataFeatureController() = " + getFeatureTypeController() + ", mDefaultRenderQuality = " + this.defaultRenderQuality);
        if (this.defaultRenderQuality == 0) {
            return;
        }
        if (getFeatureTypeController() != null) {
            getFeatureTypeController().clearLayer(DataFeatureType.FeatureMainType.KLANE);
            getFeatureTypeController()
                    .newConfigBuilder()
                    .setLane(DataFeatureType.LaneAuxFeature.LANE_FEATURE_NAVIGATION_GUIDE)
                    .apply();
        }
    }

    /**
     * Same sequence as refreshNaviData, but the lane config lists both the navigation-guide and
     * the non-navigation features. Free cruise therefore asks for more lane types than navigation
     * does.
     */
    public final void refreshFreeCruiseData() {
        MBLogUtil.e("[CarBaseMapManager][refreshFreeCruiseMapData] getDataFeatureController() = " + getFeatureTypeController() + ", mDefaultRenderQuality = " + this.defaultRenderQuality);
        if (this.defaultRenderQuality == 0) {
            return;
        }
        if (getFeatureTypeController() != null) {
            getFeatureTypeController().clearLayer(DataFeatureType.FeatureMainType.KLANE);
            getFeatureTypeController()
                    .newConfigBuilder()
                    .setLane(
                            DataFeatureType.LaneAuxFeature.LANE_FEATURE_NAVIGATION_GUIDE,
                            DataFeatureType.LaneAuxFeature.LANE_FEATURE_NONE_NAVIGATION)
                    .apply();
        }
    }

    /**
     * Requires both a manager and a map. Example: "en" sends id 3 to Nerd, and the manager and
     * render controller each receive the string "en" unchanged.
     */
    public void setLanguage(String language) {
        if (!hasManager() || !hasMap()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][setLanguage] language: " + language);
        // An unrecognised tag sends id 0 to Nerd, while the next two calls still receive the raw
        // string.
        Nerd.getInstance().setGlobalLanguage(toLanguageId(language));
        manager.setLanguage(language);
        getMapRenderController().setLanguageType(language);
    }

    // Maps a language tag to the numeric id used by Nerd; 0 for unknown tags.
    public final int toLanguageId(String language) {
        if (LANG_ZH_CN.equals(language)) {
            return 1;
        } else if (LANG_ZH_TW.equals(language)) {
            return 2;
        } else if (LANG_EN.equals(language)) {
            return 3;
        }
        return 0;
    }

    public void setMapMode(int mapMode) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][setMapMode] mapMode: " + mapMode);
        manager.setMapMode(mapMode);
    }

    public void setMapPause() {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][setMapPause]");
        // Passes the manager's own instance key, so the pause is tied to that instance.
        // setMapResume uses the same key.
        manager.setMapPause(manager.getInstanceKey());
    }

    public void setMapResume() {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][setMapResume]");
        manager.setMapResume(manager.getInstanceKey());
    }

    public void setMapSceneType(int mapSceneType) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][setMapSceneType] map_scene_type: " + mapSceneType);
        manager.setMapSceneType(mapSceneType);
    }

    public void setMapTo2D(boolean is2DMap, boolean bToTheta) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][setMapTo2D] is2D: " + is2DMap + " animated: " + bToTheta);
        manager.setMapTo2D(is2DMap, bToTheta);
    }

    /**
     * Logs the whole JSON string before forwarding it.
     */
    public void setFenriZaConfig(String jsonConfig) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][updateFenriZaConfig] json_config: " + jsonConfig);
        manager.updateFenriZaConfig(jsonConfig);
    }

    /**
     * Unlike its neighbours, this setter does not log.
     */
    public void setNaviDataProcessorConfig(NaviDataProcessorConfig naviDataProcessorConfig) {
        if (!hasManager()) {
            return;
        }
        manager.updateNaviDataProcessorGlobalConfig(naviDataProcessorConfig);
    }

    /**
     * Example trace: navMode 1 runs refreshNaviData. Values 0 and 2 run refreshFreeCruiseData. Any
     * other value, such as 3, skips the lane refresh but is still passed on. The lane layer is
     * rebuilt before manager.setNavMode runs.
     */
    public void setNavMode(int navMode) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][setNavMode] navMode: " + navMode);
        if (navMode == 1) {
            refreshNaviData();
        } else if (navMode == 0 || navMode == 2) {
            refreshFreeCruiseData();
        }
        manager.setNavMode(navMode);
    }

    /**
     * Logs before the manager check, so a call that gets dropped still leaves a log line.
     */
    public void setOverlayAvoidingUIAreas(@NonNull ArrayList<RectF> arrayList) {
        MBLogUtil.i("[CarBaseMapManager][FendaRen-setOverlayAvoidingUIAreas]");
        if (!hasManager()) {
            return;
        }
        manager.setOverlayAvoidingUIAreas(arrayList);
    }

    public void setOverviewMapConfig(OverviewMapConfig overviewMapConfig) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][updateOverviewMapConfig]");
        manager.updateOverviewMapConfig(overviewMapConfig);
    }

    /**
     * The byte array is handed over without being inspected or checked for length.
     */
    public void setRealTimeCommData(byte[] bArr) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][updateRealTimeCommData]");
        manager.updateRealTimeCommData(bArr);
    }

    public void setSmartVisionConfig(SmartVisionConfig smartVisionConfig) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][setSmartVisionConfig]");
        // Passes the config together with the manager's instance key, as setMapPause does.
        manager.setSmartVisionConfig(smartVisionConfig, manager.getInstanceKey());
    }

    /**
     * Changes an existing tile layer through modifyTileLayer. attachTileLayer adds one through
     * addTileLayer.
     */
    public void updateTileLayer(@NonNull MapTileLayerOption mapTileLayerOption) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.e("[CarBaseMapManager][modifyTileLayer]");
        manager.modifyTileLayer(mapTileLayerOption);
    }

    public void overLook(OverLookParam overLookParam) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][overLook]");
        manager.overLook(overLookParam);
    }

    /**
     * Same guard as overLook. The only difference is that the parameters go to overLookWithFlyto.
     */
    public void overLookWithFlyto(OverLookParam overLookParam) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][overLookWithFlyto]");
        manager.overLookWithFlyto(overLookParam);
    }

    public void detachIndoorSegmentListener(IndoorSegmentListener indoorSegmentListener) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][removeIndoorSegmentListener]");
        manager.removeIndoorSegmentListener(indoorSegmentListener);
    }

    /**
     * Counterpart of attachFendaRenEventListener. Without a manager, this call is dropped just
     * like the attach call.
     */
    public void detachFendaRenEventListener(FendaRenEventListener fendaRenEventListener) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.i("[CarBaseMapManager][removeFendaRenEventListener]");
        manager.removeFendaRenEventListener(fendaRenEventListener);
    }
}
