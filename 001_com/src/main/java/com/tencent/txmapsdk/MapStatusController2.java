/*
 * Keeps map display and gesture toggles in fields and applies them through the map settings,
 * gesture options and layer manager of a weakly held MapEngineController. Every setter returns
 * without touching its cached field when the engine has been collected. The guarded setters also
 * return early when the value is unchanged, and they check this before the engine. Three notify
 * methods pass a flag to each registered ToggleListener: setViewFlags and setCompass notify
 * through setTiltEnabled, setTilt through setHighlightEnabled, and setShowLabels through
 * setRotateEnabled. Several setters, such as those ending in Only, change the engine without
 * updating any field or listener.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.models.data.GestureOptions;
import com.tencent.mapsdk2.api.models.enums.MapEnum;

import java.lang.ref.WeakReference;

public class MapStatusController2 {

    /**
     * Cached toggles read by the getters; each is written only after the engine lookup succeeds.
     */
    public boolean showLabels = false;
    public boolean tilt = false;
    public boolean compass = false;
    public boolean rotateEnabled = false;
    /**
     * Holds the tilt argument of setViewFlags, so isScrollEnabled reports that value;
     * setScrollEnabledOnly does not change it.
     */
    public boolean scrollEnabled = false;
    public int mode = 0;
    public boolean zoomEnabled = false;
    public boolean poiClickable = false;
    public boolean demEnabled = false;
    public boolean dtmEnabled = false;
    public boolean handDrawMapEnabled = false;
    public boolean satelliteEnabled = false;
    public boolean trafficEnabled = false;
    public boolean streetViewEnabled = false;
    /**
     * Created on the first addListener call, so remove and notify treat null as having no
     * listeners.
     */
    public ThreadSafeList<ToggleListener> listeners;

    public WeakReference<MapEngineController> mapRef;

    public MapStatusController2(MapEngineController mapEngineController2) {
        this.mapRef = new WeakReference<>(mapEngineController2);
    }

    public void setRotation(float x, float y, int duration) {
        MapEngineController mapEngineController2 = this.mapRef.get();
        if (mapEngineController2 == null) {
            return;
        }
        // x and y become the rotate center of the engine's gesture options.
        mapEngineController2.getPoiManager().getMapGestureOptions().setRotateCenter(x, y);
    }

    public void setPivot(int x, int y) {
        MapEngineController mapEngineController2 = this.mapRef.get();
        if (mapEngineController2 == null) {
            return;
        }
        // The pivot is set as the gesture center in the map settings.
        mapEngineController2.getMapSettings().setGestureCenter(x, y);
    }

    public void addListener(ToggleListener toggleListener) {
        if (this.listeners == null) {
            this.listeners = new ThreadSafeList<>();
        }
        this.listeners.add(toggleListener);
    }

    public void setStyleUrls(String style_url, String sky_style, String road_style) {
        MapEngineController mapEngineController2 = this.mapRef.get();
        if (mapEngineController2 == null) {
            return;
        }

        // style_url and sky_style go to the engine's stylization and skybox asset paths.
        mapEngineController2.getEngine().setStylizationAssetPath(style_url);
        mapEngineController2.getEngine().setSkyboxProAssetPath(sky_style);
    }

    public void setClickable(boolean clickable) {
        MapEngineController mapEngineController2 = this.mapRef.get();
        if (mapEngineController2 == null) {
            return;
        }
        // The cached flag is updated before the engine call, which toggles annotation click text.
        this.poiClickable = clickable;
        mapEngineController2.getMapSettings().setAnnotationClickTextEnabled(clickable);

    }

    public void setViewFlags(boolean rotate, boolean tilt, int mode) {
        // Skipped only when all three arguments match the cache. With the cache at rotate=false,
        // scroll=false and mode=0, setViewFlags(false, false, 0) does nothing. setViewFlags(true,
        // false, 0) stores all three, writes them to the gesture options and calls
        // setTiltEnabled(true) on each listener.
        if (rotate == this.rotateEnabled && tilt == this.scrollEnabled && mode == this.mode) {
            return;
        }
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        // The cache is written after the engine check, so a call made while the engine is gone is
        // not remembered and a later identical call is not skipped.
        rotateEnabled = rotate;
        scrollEnabled = tilt;
        this.mode = mode;
        GestureOptions options = mapEngineController.getPoiManager().getMapGestureOptions();
        options.setRotateEnabled(rotate);
        options.setSkewEnabled(tilt);
        options.setRotatehMode(mode);
        notifyStateChanged(rotate);
    }

    public int getMode() {
        return mode;
    }

    public void removeListener(ToggleListener toggleListener) {
        if (this.listeners == null) {
            return;
        }
        this.listeners.remove(toggleListener);
    }

    public final void notifyStateChanged(boolean changed) {
        if (listeners == null) {
            return;
        }
        // The size is read once and entries are fetched by index; null entries are skipped, and
        // each listener receives the flag through setTiltEnabled.
        int count = listeners.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ToggleListener toggleListener = listeners.get(i);
                if (toggleListener != null) {
                    toggleListener.setTiltEnabled(changed);
                }
            }

        }
    }

    public final void notifyTiltChanged(boolean changed) {
        if (listeners == null) {
            return;
        }
        int count = listeners.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ToggleListener toggleListener = listeners.get(i);
                if (toggleListener != null) {
                    // Each listener receives the flag through setHighlightEnabled.
                    toggleListener.setHighlightEnabled(changed);
                }
            }

        }
    }

    public boolean isClickable() {
        return poiClickable;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public void setScrollEnabledOnly(boolean scrollEnabledOnly) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }

        // Sets only the scroll gesture option; scrollEnabled keeps its value.
        mapEngineController.getPoiManager().getMapGestureOptions().setScrollEnabled(scrollEnabledOnly);

    }

    public boolean isCompass() {
        return compass;
    }

    public final void notifyCompassChanged(boolean changed) {
        if (listeners == null) {
            return;
        }
        int count = listeners.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ToggleListener toggleListener = listeners.get(i);
                if (toggleListener != null) {
                    // Each listener receives the flag through setRotateEnabled.
                    toggleListener.setRotateEnabled(changed);
                }
            }

        }
    }

    public void setCompass(boolean compass) {
        // Equality is checked before the engine lookup, so an unchanged value neither touches the
        // compass icon nor notifies anyone.
        if (compass == this.compass) {
            return;
        }
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        this.compass = compass;
        // The layer manager shows or hides the compass icon, then listeners get the flag through
        // setTiltEnabled.
        mapEngineController.getLayerManager().setCompassIconVisible(compass);
        notifyStateChanged(compass);
    }

    public boolean isTilt() {
        return tilt;
    }

    public void setShowLabelsOnly(boolean showLabels) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        // Same PoiRich switch as setShowLabels, but without changing showLabels or notifying
        // listeners, so isShowLabels can disagree with the engine afterwards.
        mapEngineController.getMapSettings().setFeatureEnable(MapEnum.MapFeature.PoiRich, showLabels);
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setTilt(boolean tilt) {
        if (tilt == this.tilt) {
            return;
        }
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }

        this.tilt = tilt;
        // Tilt maps to the skew gesture option; listeners are told through notifyTiltChanged.
        mapEngineController.getPoiManager().getMapGestureOptions().setSkewEnabled(tilt);
        notifyTiltChanged(tilt);
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        if (zoomEnabled == this.zoomEnabled) {
            return;
        }
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }

        this.zoomEnabled = zoomEnabled;
        // Zoom maps to the two-finger scale gesture option; no listener is notified.
        mapEngineController.getPoiManager().getMapGestureOptions().setTwoFingerScaleEnabled(zoomEnabled);
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public void setShowLabels(boolean showLabels) {
        if (showLabels == this.showLabels) {
            return;
        }
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        this.showLabels = showLabels;
        // The PoiRich feature follows showLabels, and listeners then receive the flag through
        // notifyCompassChanged.
        mapEngineController.getMapSettings().setFeatureEnable(MapEnum.MapFeature.PoiRich, this.showLabels);
        notifyCompassChanged(showLabels);
    }

    public void setDefaultTreeLayerEnabled(boolean enabled) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        mapEngineController.getMapSettings().setDefaultTreeEnable(enabled);
    }

    public boolean isDemEnabled() {
        return demEnabled;
    }

    /**
     * There is no unchanged-value check here: the field and the engine are written on every call
     * while the engine exists. The same holds for the dtm, hand-draw, satellite, traffic and
     * street view setters below.
     */
    public void setDemEnabled(boolean enabled) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        demEnabled = enabled;
        mapEngineController.getMapSettings().setDemVisible(enabled);
    }

    public boolean isDtmEnabled() {
        return dtmEnabled;
    }

    public void setDtmEnabled(boolean enabled, boolean animate, int duration) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        dtmEnabled = enabled;
        // animate and duration are passed through to setDTMVisible unchanged.
        mapEngineController.getMapSettings().setDTMVisible(enabled, animate, duration);
    }

    public boolean isHandDrawMapEnabled() {
        return handDrawMapEnabled;
    }

    public void setHandDrawMapEnabled(boolean enabled) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        handDrawMapEnabled = enabled;
        mapEngineController.getMapSettings().setHanddrawEnable(enabled);
    }

    public boolean isSatelliteEnabled() {
        return satelliteEnabled;
    }

    public void setSatelliteEnabled(boolean enabled) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        satelliteEnabled = enabled;
        mapEngineController.getMapSettings().setSatelliteVisible(enabled);
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        trafficEnabled = enabled;
        mapEngineController.getMapSettings().setTrafficEnable(enabled);
    }

    public void setTrafficVersionAndStartLevel(int version, int startLevel) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        // Version and start level are forwarded together; nothing is cached.
        mapEngineController.getMapSettings().setTrafficVersion(version, startLevel);
    }

    public void setGlobeEnabled(boolean enabled) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        mapEngineController.getMapSettings().setGlobeEnable(enabled);
    }

    public boolean isStreetViewEnabled() {
        return streetViewEnabled;
    }

    public void setStreetViewEnabled(boolean enabled) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        streetViewEnabled = enabled;
        mapEngineController.getMapSettings().setStreetViewVisible(enabled);
    }

    public void setGlobeShift(float left, float top, int iconWidth) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        // Offsets and icon width are passed to the map settings as given.
        mapEngineController.getMapSettings().setGlobeShift(left, top, iconWidth);
    }

    public void modifyGlobeImage(String index, String globe, String edge) {
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        mapEngineController.getMapSettings().modifyGlobeImage(index, globe, edge);
    }
}
