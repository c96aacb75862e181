/*
 * Implements the map status controller interface as a thin forwarder onto a map engine that it
 * reaches only through a weak reference. Nearly every method fetches the engine once into a local.
 * If the engine has been collected, the method does nothing or returns a fixed fallback value.
 * Live calls go to the engine's sub-managers: settings for properties, cache, versions and
 * numbered pipe switches; the animation manager for listeners; the compass manager for layers such
 * as traffic, satellite, DEM and globe; and the tile, layer, gesture and input managers for the
 * rest. Several setters hold the engine's read lock around their single forwarded call, and cache
 * clearing runs on a new thread.
 */
package com.tencent.txmapsdk;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.controllers.MapStatusController;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingController;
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
import com.tencent.mapsdk2.api.models.enums.MapTileLoadMode;
import com.tencent.mapsdk2.api.models.enums.PoiOcclusionInfo;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

public class WeakMapStatusController implements MapStatusController {

    /**
     * mapRef.get() can become null between two calls, so each method caches the result in a local,
     * checks it once and uses that same instance.
     */
    public WeakReference<MapEngineController> mapRef;

    /**
     * Keeps the engine only behind a weak reference, so this wrapper by itself does not stop the
     * engine from being garbage-collected. After collection, every engine-backed method falls
     * back.
     */
    public WeakMapStatusController(MapEngineController mapEngineController) {
        this.mapRef = new WeakReference<>(mapEngineController);
    }

    /**
     * Both the engine and its overview controller must be non-null, otherwise the value is dropped
     * with no log line. The debug log is written only after the value has been passed on.
     */
    @Override
    public void setVisible(boolean signal) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null && mapEngineController.getOverviewController() != null) {
            mapEngineController.getOverviewController().setVisible(signal);
            TXLogUtil.logDebug("set visible:" + signal);
        }
    }

    /**
     * Answers true, not false, when the engine is collected or has no overview controller, so a
     * missing map reads as visible.
     */
    @Override
    public boolean isVisible() {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null && mapEngineController.getOverviewController() != null) {
            return mapEngineController.getOverviewController().isVisible();
        }
        return true;
    }

    /**
     * Passes the flag to the gesture manager while holding the engine's read lock. The lock is
     * taken and released around this one call only.
     */
    @Override
    public void setIndoorBuildingDrawEnable(boolean enabled) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            Lock lock = mapEngineController.getReadLock();
            lock.lock();
            mapEngineController.getGestureManager().setIndoorDrawEnable(enabled);
            lock.unlock();
        }
    }

    /**
     * Reads the flag into a local before unlocking, so the returned value was read entirely under
     * the lock. With no engine the answer is true, unlike most boolean getters in this class,
     * which fall back to false.
     */
    @Override
    public boolean getIndoorBuildingDrawEnable() {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            Lock lock = mapEngineController.getReadLock();
            lock.lock();
            boolean indoorEnable = mapEngineController.getGestureManager().isIndoorDrawEnabled();
            lock.unlock();
            return indoorEnable;
        }
        return true;
    }

    /**
     * Routed like the draw-enable setter, through the gesture manager under the read lock. This
     * class has no matching getter for the visibility flag.
     */
    @Override
    public void setIndoorBuildingVisible(boolean visible) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            Lock lock = mapEngineController.getReadLock();
            lock.lock();
            mapEngineController.getGestureManager().setIndoorVisible(visible);
            lock.unlock();
        }
    }

    /**
     * This listener setter and the three after it hand the listener to the animation manager. If
     * the engine has been collected, the listener is not registered and the caller gets no sign of
     * it.
     */
    @Override
    public void SetPedestrianReportListener(IMapPedestrianReportListener listener) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getAnimationManager().setPedestrianReportListener(listener);
        }
    }

    @Override
    public void SetModelComponentReportListener(IMapModelComponentReportListener listener) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getAnimationManager().setModelComponentReportListener(listener);
        }
    }

    @Override
    public void SetLandMarkStatusListener(ILandmarkStatusListener listener) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getAnimationManager().setLandmarkStatusListener(listener);
        }
    }

    @Override
    public void SetParticleEffectListener(IParticleEffectListener listener) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getAnimationManager().setParticleEffectListener(listener);
        }
    }

    /**
     * Projects the geographic coordinate to Mercator before asking the settings, because the
     * settings lookup takes the projected point. A null coordinate or a collected engine yields
     * null, so callers must handle a missing name.
     */
    @Override
    public String getCityName(GeoCoordinate geoCoordinate) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null && geoCoordinate != null) {
            return mapEngineController.getMapSettings().getCityName(Projection.fromGeoToMercator(geoCoordinate));
        }
        return null;
    }

    /**
     * The version-string getters return null when the engine is gone, so a null here can mean only
     * that the engine was not reachable.
     */
    @Override
    public String getMapEngineVersion() {
        MapEngineController mapEngineController = mapRef.get();
        return mapEngineController == null ? null : mapEngineController.getMapSettings().getMapEngineVersion();
    }

    @Override
    public String getDataEngineVersion() {
        MapEngineController mapEngineController = mapRef.get();
        return mapEngineController == null ? null : mapEngineController.getMapSettings().getDataEngineVersion();
    }

    /**
     * Falls back to 0 without an engine, so a 0 result does not by itself show that an engine
     * answered.
     */
    @Override
    public int getDataVersion() {
        MapEngineController mapEngineController = mapRef.get();
        return mapEngineController == null ? 0 : mapEngineController.getMapSettings().getDataVersion();
    }

    /**
     * The city name goes through unchecked; any handling of null or unknown names is left to the
     * settings.
     */
    @Override
    public int getDataVersionByCityName(String cityName) {
        MapEngineController mapEngineController = mapRef.get();
        return mapEngineController == null ? 0 : mapEngineController.getMapSettings().getDataVersionByCityName(cityName);
    }

    /**
     * Reports false when the engine is gone, so a caller polling for completion will not see it
     * after the engine is released.
     */
    @Override
    public boolean isMapLoadingFinished() {
        MapEngineController mapEngineController = mapRef.get();
        return mapEngineController == null ? false : mapEngineController.getMapSettings().isMapLoadingFinished();
    }

    /**
     * Returns a fixed string held in this class without touching the engine, so it still answers
     * after the engine is collected.
     */
    @Override
    public String getSDKVersion() {
        return "6.26.4";
    }

    /**
     * Adds the listener through the animation manager. Removal below works only while the same
     * engine is reachable; once the engine is collected, remove does nothing.
     */
    @Override
    public void addOnMapLayerLoadingChangedListener(IMapLayerLoadingChangedListener listener) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getAnimationManager().addMapLayerLoadingListener(listener);
        }
    }

    @Override
    public void removeOnMapLayerLoadingChangedListener(IMapLayerLoadingChangedListener listener) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getAnimationManager().removeMapLayerLoadingListener(listener);
        }
    }

    /**
     * Passes all five paths to the engine unchanged; none is checked here.
     */
    @Override
    public void resetMapPath(String mapAssetPath, String mapFolderName, String overlayFolderName,
                             String fontAssetPath, String poiFolderName) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.resetMapPath(
                    mapAssetPath, mapFolderName, overlayFolderName, fontAssetPath, poiFolderName);
        }
    }

    /**
     * Shorter form of the reset above, calling the same engine method with one fewer distinct
     * path.
     */
    @Override
    public void resetMapPath(String mapAssetPath, String mapFolderName, String fontAssetPath,
                             String poiFolderName) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            // The map folder doubles as the overlay folder
            mapEngineController.resetMapPath(
                    mapAssetPath, mapFolderName, mapFolderName, fontAssetPath, poiFolderName);
        }
    }

    @Override
    public void set3DPOIEnable(boolean enable) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().setPOI3DEnable(enable);
        }
    }

    @Override
    public void set3DPOIAvoidBuildingEnable(boolean enable) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().setPOI3DAvoidBuildingEnable(enable);
        }
    }

    /**
     * The ratio and the offline flag are forwarded together in one settings call, and the ratio is
     * not range-checked here.
     */
    @Override
    public void setMemoryRatioAndLoadMode(float memoryRatio, boolean isOffline) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().setMemoryRatioAndLoadMode(memoryRatio, isOffline);
        }
    }

    @Override
    public void setObject3DTapListener(IMapObject3DTapListener listener) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getAnimationManager().setObject3DTapListener(listener);
        }
    }

    /**
     * Starts from mode 0 and replaces it only when an engine exists, so a collected engine reports
     * mode 0.
     */
    @Override
    @com.tencent.mapsdk2.api.models.enums.MapTileLoadMode.MapTileLoadModeValue
    public int getMapTileLoadMode() {
        int mode = 0;
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mode = mapEngineController.getMapSettings().getMapTileLoadMode();
        }

        // The log runs on both paths, so a logged 0 does not tell whether the engine answered.
        TXLogUtil.logInfo("getMapTileLoadMode:" + mode);
        return mode;

    }

    /**
     * With no engine this returns false and writes no log. Otherwise it logs the requested mode
     * before the attempt and returns whatever the settings report, so the log records requests,
     * not outcomes.
     */
    @Override
    public boolean setMapTileLoadMode(@com.tencent.mapsdk2.api.models.enums.MapTileLoadMode.MapTileLoadModeValue int mode) {
        boolean result = false;
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            TXLogUtil.logInfo("setMapTileLoadMode:" + mode);
            result = mapEngineController.getMapSettings().setMapTileLoadMode(mode);
        }

        return result;
    }

    @Override
    public void removeCache() {
        // Delegates with a null listener, and that null is still handed to the animation manager's
        // cache-remove listener setter.
        removeCache(null);
    }

    @Override
    public void removeCache(ICacheRemoveListener listener) {
        // Does nothing if the engine has been collected. The listener is set before the thread
        // starts, so it is in place before clearing begins.
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        mapEngineController.getAnimationManager().setCacheRemoveListener(listener);

        // Clear the cache off the calling thread
        new Thread() {
            @Override
            public void run() {
                // Looks the engine up again inside the thread, because it may be collected between
                // start and run; in that case the clear is skipped. Every call starts its own
                // thread, so two quick calls run two clears.
                MapEngineController engineController = mapRef.get();
                if (engineController != null) {
                    engineController.getMapSettings().clearCache();
                }
            }
        }.start();
    }

    /**
     * Returns the settings' result for the given limit, or 0 when the engine is gone; maxSize is
     * not validated here.
     */
    @Override
    public int checkAndClearMapCache(int maxSize) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            return mapEngineController.getMapSettings().checkAndClearMapCache(maxSize);
        }
        return 0;
    }

    @Override
    public void setWateWaveEnabled(boolean enable) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().setWaterWaveEnabled(enable);
        }
    }

    /**
     * Logs both flags and forwards only when the engine is present. A false result can come from a
     * collected engine or from the settings.
     */
    @Override
    public boolean setSupportWorldMapEnable(boolean isCountry, boolean enable) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            TXLogUtil.logInfo("setSupportWorldMapEnable,isCountry:" + isCountry + ",enable:" + enable);
            return mapEngineController.getMapSettings().setSupportWorldMapEnable(isCountry, enable);
        }
        return false;
    }

    /**
     * Unlike the setter, this logs even without an engine, recording status false in that case.
     */
    @Override
    public boolean isSupportWorldMap(boolean isCountry) {
        boolean status = false;
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            status = mapEngineController.getMapSettings().isSupportWorldMap(isCountry);
        }
        TXLogUtil.logInfo("IsSupportWorldMap, isCountry:" + isCountry + ",status:" + status);

        return status;
    }

    /**
     * Builds a new parking controller around the engine on every call instead of caching one, so
     * two calls give two distinct objects. Returns null when the engine is gone.
     */
    @Override
    public OutdoorParkingController getOutdoorParkingController() {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            return new OutdoorParkingController(mapEngineController);
        }
        return null;
    }

    @Override
    public void setFeatureEnable(MapEnum.MapFeature feature, boolean isEnable) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().setFeatureEnable(feature, isEnable);
        }
    }

    /**
     * Returns false when the engine is collected, the same answer as a disabled feature.
     */
    @Override
    public boolean getFeatureEnable(MapEnum.MapFeature feature) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            return mapEngineController.getMapSettings().getFeatureEnable(feature);
        }
        return false;
    }

    /**
     * The typed property setters pass key and value straight to the settings. Only the double
     * setter rejects a null key before the engine lookup.
     */
    @Override
    public void setIntProperty(MapEnum.MapIntProperty prop, int value) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setIntProperty(prop, value);
        }
    }

    /**
     * The numeric property getters fall back to zero, of their own type, when the engine is gone.
     */
    @Override
    public int getIntProperty(MapEnum.MapIntProperty prop) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            return engineController.getMapSettings().getIntProperty(prop);
        }
        return 0;
    }

    @Override
    public void setStringProperty(MapEnum.MapStringProperty prop, String value) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setStringProperty(prop, value);
        }
    }

    /**
     * Falls back to an empty string rather than null, unlike the city-name and version getters.
     */
    @Override
    public String getStringProperty(MapEnum.MapStringProperty prop) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            return mapEngineController.getMapSettings().getStringProperty(prop);
        }

        return "";
    }

    @Override
    public void setFloatProperty(MapEnum.MapFloatProperty prop, float value) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setFloatProperty(prop, value);
        }
    }

    @Override
    public float getFloatProperty(MapEnum.MapFloatProperty prop) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            return mapEngineController.getMapSettings().getFloatProperty(prop);
        }
        return 0.0F;
    }

    /**
     * The array property setters forward the arrays as given, with no null or length checks here.
     */
    @Override
    public void setIntArrayProperty(MapEnum.MapIntArrayProperty prop, int[] values) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setIntArrayProperty(prop, values);
        }
    }

    @Override
    public void setStringArrayProperty(MapEnum.MapStringArrayProperty prop, String[] values) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setStringArrayProperty(prop, values);
        }
    }

    @Override
    public void setFloatArrayProperty(MapEnum.MapFloatArrayProperty prop, float[] values) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setFloatArrayProperty(prop, values);
        }
    }

    @Override
    public void setDoubleArrayProperty(MapEnum.MapDoubleArrayProperty prop, double[] values) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setDoubleArrayProperty(prop, values);
        }
    }

    @Override
    public void setDoubleProperty(MapEnum.MapDoubleProperty prop, double value) {
        // A null key returns before the engine is looked up, so nothing reaches the settings.
        if (prop == null) {
            return;
        }

        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setDoubleProperty(prop, value);
        }
    }

    @Override
    public double getDoubleProperty(MapEnum.MapDoubleProperty prop) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            return mapEngineController.getMapSettings().getDoubleProperty(prop);
        }
        return 0.0;
    }

    @Override
    public void set3DAOIEnable(boolean enabled) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().setAOI3DEnable(enabled);
        }
    }

    /**
     * The tree layer switch goes to the compass manager, not the settings, and is not wrapped in
     * the read lock.
     */
    @Override
    public void setDefaultTreeLayerEnable(boolean enabled) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getCompassManager().setDefaultTreeLayerEnabled(enabled);
        }
    }

    /**
     * DEM state lives in the compass manager. Its setter runs without the lock, and its getter
     * returns false when the engine is gone.
     */
    @Override
    public void setDemEnabled(boolean enabled) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getCompassManager().setDemEnabled(enabled);
        }
    }

    @Override
    public boolean isDemEnabled() {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return false;
        }
        return mapEngineController.getCompassManager().isDemEnabled();
    }

    /**
     * Passes false and 0 as the compass manager's two extra DTM arguments on every call, so this
     * interface cannot set them.
     */
    @Override
    public void setDTMEnabled(boolean enabled) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getCompassManager().setDtmEnabled(enabled, false, 0);
        }
    }

    @Override
    public boolean isDTMEnabled() {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return false;
        }
        return mapEngineController.getCompassManager().isDtmEnabled();
    }

    /**
     * This getter, and the satellite, traffic and street-view getters, read the compass manager
     * without the lock and return false when the engine is gone.
     */
    @Override
    public boolean isHandDrawMapEnabled() {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return false;
        }
        return mapEngineController.getCompassManager().isHandDrawMapEnabled();
    }

    /**
     * Holds the read lock around the compass call, as the traffic, satellite, globe and
     * street-view setters also do.
     */
    @Override
    public void setHandDrawMapEnabled(boolean enable) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            Lock lock = mapEngineController.getReadLock();
            lock.lock();
            mapEngineController.getCompassManager().setHandDrawMapEnabled(enable);
            lock.unlock();
        }
    }

    /**
     * Road closure visibility is held by the tile manager. This setter returns early when the
     * engine is missing, then locks only around the tile manager call.
     */
    @Override
    public void setRoadClosureEnabled(boolean enable) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        Lock lock = mapEngineController.getReadLock();
        lock.lock();
        mapEngineController.getTileManager().setRoadClosureVisible(enable);
        lock.unlock();
    }

    /**
     * Reads back from the tile manager without taking the lock.
     */
    @Override
    public boolean isRoadClosureEnabled() {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return false;
        }
        return mapEngineController.getTileManager().isRoadClosureVisible();
    }

    @Override
    public void setSatelliteEnabled(boolean enable) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            Lock lock = mapEngineController.getReadLock();
            lock.lock();
            mapEngineController.getCompassManager().setSatelliteEnabled(enable);
            lock.unlock();
        }
    }

    @Override
    public boolean isSatelliteEnabled() {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return false;
        }
        return mapEngineController.getCompassManager().isSatelliteEnabled();
    }

    @Override
    public void setDebugEnableByType(int mapEventType, boolean isEnable) {
        // Only the nine listed codes are forwarded, each as a pipe switch set to 1 or 0; any other
        // code is logged and dropped. For example, 28 with true becomes setPipe(28, 1), while 24
        // only writes a log line.
        switch (mapEventType) {
            case 23:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            // Code 26 is also the slot written by setDebugTrafficToolEnable, so either method can
            // overwrite the other's value.
            case 26:
            case 35:
            case 37:
                MapEngineController engineController = mapRef.get();
                if (engineController != null) {
                    engineController.getMapSettings().setPipe(mapEventType, isEnable ? 1 : 0);
                }
                break;
            // Rejected codes never look up the engine, so the log line appears even while the
            // engine is alive.
            default:
                TXLogUtil.logInfo("MapStattusController setDebugEnableByType error!  mapEventType = " + mapEventType + "; isEnable = " + isEnable + " ");
        }
    }

    @Override
    public boolean isTrafficEnabled() {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return false;
        }
        return mapEngineController.getCompassManager().isTrafficEnabled();
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            Lock lock = mapEngineController.getReadLock();
            lock.lock();
            mapEngineController.getCompassManager().setTrafficEnabled(enabled);
            lock.unlock();
        }
    }

    /**
     * Version and start level go to the compass manager in one call, without the lock and without
     * range checks.
     */
    @Override
    public void setTrafficVersionAndStartLevel(int version, int startLevel) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getCompassManager().setTrafficVersionAndStartLevel(version, startLevel);
        }
    }

    /**
     * The globe setter locks; setGlobeShift and modifyGlobeImage further down forward without the
     * lock.
     */
    @Override
    public void setGlobeEnable(boolean enabled) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            Lock lock = mapEngineController.getReadLock();
            lock.lock();
            mapEngineController.getCompassManager().setGlobeEnabled(enabled);
            lock.unlock();
        }
    }

    @Override
    public void setStreetViewEnabled(boolean enabled) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            Lock lock = mapEngineController.getReadLock();
            lock.lock();
            mapEngineController.getCompassManager().setStreetViewEnabled(enabled);
            lock.unlock();
        }
    }

    @Override
    public boolean isStreetViewEnabled() {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return false;
        }
        return mapEngineController.getCompassManager().isStreetViewEnabled();
    }

    /**
     * Sets the switch and the alpha in one settings call. setRoadNameTranslucentAlpha below
     * changes only the alpha, through a different settings method.
     */
    @Override
    public void setRoadNameTranslucent(boolean enabled, float alpha) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setRoadNameTranslucent(enabled, alpha);
        }
    }

    @Override
    public void setRoadNameTranslucentAlpha(float alpha) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setRoadNameAlpha(alpha);
        }
    }

    @Override
    public void setLandmarkEnable(boolean isEnable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setLandmarkEnable(isEnable);
        }
    }

    @Override
    public void setOfflineEnabled(boolean enable) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().setOfflineEnabled(enable);
        }
    }

    /**
     * Same effect as calling setFeatureEnable with MapFeature.ThermalFps.
     */
    @Override
    public void setThermalDynamicFpsEnable(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setFeatureEnable(MapEnum.MapFeature.ThermalFps, enable);
        }
    }

    /**
     * Toggles shadows through enableShadow. The shadow start level and the full ShadowSetting are
     * set by separate methods further down.
     */
    @Override
    public void enableGlobalShadow(boolean enable) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().enableShadow(enable);
        }
    }

    /**
     * Compass icon visibility is held by the layer manager. The getter below returns false when
     * the engine is gone.
     */
    @Override
    public void setCompassIconVisible(boolean visible) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getLayerManager().setCompassIconVisible(visible);
        }
    }

    @Override
    public boolean isCompassIconVisible() {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return false;
        }
        return mapEngineController.getLayerManager().isCompassIconVisible();
    }

    /**
     * Offsets and icon width go to the compass manager unchanged and unchecked.
     */
    @Override
    public void setGlobeShift(float left, float top, int iconWidth) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getCompassManager().setGlobeShift(left, top, iconWidth);
        }
    }

    /**
     * The three strings are passed unchanged, with no null checks here.
     */
    @Override
    public void modifyGlobeImage(String index, String globe, String edge) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getCompassManager().modifyGlobeImage(index, globe, edge);
        }
    }

    @Override
    public void setSdRoadArrowDisplayType(int type) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setSdRoadArrowDisplayType(type);
        }
    }

    /**
     * The id and flag arrays are forwarded as a pair; their lengths are not compared here.
     */
    @Override
    public void setLaneRenderElementCmd(int[] elementIds, boolean[] isRenderIds) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setLaneRenderElementCmd(elementIds, isRenderIds);
        }
    }

    /**
     * Minimum and maximum levels are forwarded without checking their order.
     */
    @Override
    public void set3DAOIDisplayLevel(float levelMin, float levelMax) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setAOI3DDisplayLevel(levelMin, levelMax);
        }
    }

    /**
     * Levels and scales are forwarded as two arrays whose lengths are not compared here.
     */
    @Override
    public void setAnnoMarkerScaleByLevel(int[] levels, float[] markerScales) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setAnnoMarkerScaleByLevel(levels, markerScales);
        }
    }

    /**
     * Writes pipe slot 27 as 1 or 0. The other setOpen methods and setUseDotStyle follow the same
     * pattern with their own slots.
     */
    @Override
    public void setOpenUnderStore(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPipe(27, enable ? 1 : 0);
        }
    }

    /**
     * Unpacks the enable flag, alpha and start scale from info into one settings call, so info
     * must be non-null whenever the engine is alive.
     */
    @Override
    public void setPoiOcclusionEnable(PoiOcclusionInfo info) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPOIOcclusionEnable(info.isEnable(), info.getAlpha(), info.getStartScale());
        }
    }

    @Override
    public void setAnnotationClickTextEnabled(boolean enable) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().setAnnotationClickTextEnabled(enable);
        }
    }

    /**
     * The id list, scale and alpha go through unchanged.
     */
    @Override
    public void setPoiLightness(String[] idList, float scale, float alpha) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPoiLightness(idList, scale, alpha);
        }
    }

    /**
     * The callback is registered on the animation manager, like the status listeners above.
     */
    @Override
    public void setErrorInfoCallback(IErrorInfoCallback callback) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getAnimationManager().setErrorInfoCallback(callback);
        }
    }

    /**
     * Projects the rectangle to Mercator before querying. Returns null, not an empty array, when
     * the engine is gone.
     */
    @Override
    public int[] queryCityList(int level, RectF rectF) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            return mapEngineController.getMapSettings().queryCityList(level, Projection.fromGeoToMercator(rectF));
        }

        return null;
    }

    @Override
    public void setShadowStartScaleLevel(int level) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().setShadowStartScaleLevel(level);
        }
    }

    /**
     * The five values are forwarded in order, with no range checks here.
     */
    @Override
    public void setScenerLodDensityOption(float option1, float option2, float option3, float option4, float option5) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setScenerLodDensityOption(option1, option2, option3, option4, option5);
        }
    }

    @Override
    public float[] getScenerLodDensityOption() {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            return engineController.getMapSettings().getScenerLodDensityOption();
        }

        // Without an engine, returns a fresh five-element array of four zeros and a final 100, so
        // callers get an array rather than null.
        return new float[] { 0f, 0f, 0f, 0f, 100f };
    }

    /**
     * The ShadowSetting object is handed to the settings as is.
     */
    @Override
    public void setShadowSetting(ShadowSetting shadowSetting) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().setShadowSetting(shadowSetting);
        }
    }

    /**
     * Pipe slot 25, as 1 or 0.
     */
    @Override
    public void setUseDotStyle(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPipe(25, enable ? 1 : 0);
        }
    }

    /**
     * Pipe slot 41, as 1 or 0.
     */
    @Override
    public void setOpenCitySubway(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPipe(41, enable ? 1 : 0);
        }
    }

    /**
     * Pipe slot 42, as 1 or 0.
     */
    @Override
    public void setOpenUnitDoor(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPipe(42, enable ? 1 : 0);
        }
    }

    /**
     * Pipe slot 40, as 1 or 0.
     */
    @Override
    public void setOpenStreetSubway(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPipe(40, enable ? 1 : 0);
        }
    }

    /**
     * Pipe slot 43, as 1 or 0.
     */
    @Override
    public void setOpenAncientBoat(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPipe(43, enable ? 1 : 0);
        }
    }

    /**
     * Key and value go to the settings unchecked.
     */
    @Override
    public void setPostProcessParam(String key, float param) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController != null) {
            mapEngineController.getMapSettings().setPostProcessParam(key, param);
        }
    }

    /**
     * Pipe slot 22, as 1 or 0.
     */
    @Override
    public void setAdaptNormal(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPipe(22, enable ? 1 : 0);
        }
    }

    /**
     * Forwards the alpha to the settings' setTerrainAlpha.
     */
    @Override
    public void setPoiTerrainAlpha(float alpha) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setTerrainAlpha(alpha);
        }
    }

    /**
     * Min and max are forwarded without being compared to each other.
     */
    @Override
    public void setLandmarkMemoryLimit(int min, int max) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setLandmarkMemoryLimit(min, max);
        }
    }

    /**
     * Pipe slot 39, as 1 or 0.
     */
    @Override
    public void setPoiMagicMoveEnable(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPipe(39, enable ? 1 : 0);
        }
    }

    /**
     * Writes pipe slot 26, the same slot setDebugEnableByType accepts as code 26.
     */
    @Override
    public void setDebugTrafficToolEnable(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPipe(26, enable ? 1 : 0);
        }
    }

    /**
     * Pipe slot 33, as 1 or 0.
     */
    @Override
    public void setUseExtendTile(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setPipe(33, enable ? 1 : 0);
        }
    }

    /**
     * The flag and the start and end values go to the settings in one call.
     */
    @Override
    public void setTextTerrainTransparent(boolean enable, float start, float end) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getMapSettings().setTextTerrainTransparent(enable, start, end);
        }
    }

    /**
     * Returns false both for a collected engine and for a city without street view, so false alone
     * does not tell which.
     */
    @Override
    public boolean hasStreetView(String cityName) {
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return false;
        }
        return mapEngineController.getMapSettings().hasStreetView(cityName);
    }

    /**
     * Returns false when the engine is gone, the same answer as having no hand-drawn map on
     * screen.
     */
    @Override
    public boolean hasHandDrawMapInScreen() {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            return engineController.getMapSettings().hasHanddrawInScreen();
        }
        return false;
    }

    /**
     * Registers the highlight listener on the animation manager; nothing is registered if the
     * engine is collected.
     */
    @Override
    public void setBuildingHighLightListener(IMapBuildingHighListener listener) {
        MapEngineController map = mapRef.get();
        if (map != null) {
            map.getAnimationManager().setBuildingHighListener(listener);
        }

    }

    /**
     * A null listener is permitted by the annotation and is handed to the input manager unchanged.
     */
    @Override
    public void setAutoAdjustSkewListener(@Nullable IAutoAdjustSkewListener listener) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getInputManager().setAutoAdjustSkewListener(listener);
        }
    }

    /**
     * Sets the switch on the input manager independently of the listener set above.
     */
    @Override
    public void setAutoAdjustSkewEnabled(boolean enable) {
        MapEngineController engineController = mapRef.get();
        if (engineController != null) {
            engineController.getInputManager().setAutoAdjustSkewEnabled(enable);
        }
    }
}
