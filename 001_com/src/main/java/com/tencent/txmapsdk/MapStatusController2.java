package com.tencent.txmapsdk;

import java.lang.ref.WeakReference;

/**
 * Caches view toggles and forwards changes to the weakly held engine's settings. The cached value
 * is updated only when the engine exists.
 */
public class MapStatusController2 {

    public boolean showLabels = false;
    public boolean tilt = false;
    public boolean compass = false;
    public boolean rotateEnabled = false;
    public boolean scrollEnabled = false;
    public int mode = 0;
    public boolean zoomEnabled = false;
    public boolean poiClickable = false;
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
        mapEngineController2.getMapSettings().setRotation(x, y, duration);
    }

    public void setPivot(int x, int y) {
        MapEngineController mapEngineController2 = this.mapRef.get();
        if (mapEngineController2 == null) {
            return;
        }
        mapEngineController2.getMapSettings().setPivot(x, y);
    }

    /**
     * The list is created lazily and without synchronization, so the first concurrent adds can
     * race.
     */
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

        mapEngineController2.getMapSettings().setStyleUrls(style_url, sky_style, road_style);
    }

    public void setClickable(boolean clickable) {
        MapEngineController mapEngineController2 = this.mapRef.get();
        if (mapEngineController2 == null) {
            return;
        }
        this.poiClickable = clickable;
        mapEngineController2.getMapSettings().setClickable(clickable);

    }

    public void setViewFlags(boolean rotate, boolean tilt, int mode) {
        // Compares the tilt argument against scrollEnabled, which is the field that stores it.
        if (rotate == this.rotateEnabled && tilt == this.scrollEnabled && mode == this.mode) {
            return;
        }
        MapEngineController mapEngineController = mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        // The cached state is written only after the engine check, so a call with no engine leaves
        // the old values and a later call will retry.
        rotateEnabled = rotate;
        scrollEnabled = tilt;
        this.mode = mode;
        mapEngineController.getMapSettings().setViewFlags(rotate, tilt, mode);
        // Listeners receive the rotate flag through setTiltEnabled.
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
        // The count is read once up front; if the list shrinks during the loop, get(i) may fail.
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

    /**
     * Tilt changes are delivered to listeners through setHighlightEnabled.
     */
    public final void notifyTiltChanged(boolean changed) {
        if (listeners == null) {
            return;
        }
        int count = listeners.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ToggleListener toggleListener = listeners.get(i);
                if (toggleListener != null) {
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

        mapEngineController.getMapSettings().setScrollEnabledOnly(scrollEnabledOnly);

    }

    public boolean isCompass() {
        return compass;
    }

    /**
     * Label changes call this, and it is delivered through setRotateEnabled.
     */
    public final void notifyCompassChanged(boolean changed) {
        if (listeners == null) {
            return;
        }
        int count = listeners.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ToggleListener toggleListener = listeners.get(i);
                if (toggleListener != null) {
                    toggleListener.setRotateEnabled(changed);
                }
            }

        }
    }

    public void setCompass(boolean compass) {
        if (compass == this.compass) {
            return;
        }
        MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        this.compass = compass;
        mapEngineController.getMapSettings().setCompass(compass);
        // Compass changes share the notification path with view-flag changes.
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
        mapEngineController.getMapSettings().setShowLabelsOnly(showLabels);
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
        mapEngineController.getMapSettings().setTilt(tilt);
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
        mapEngineController.getMapSettings().setZoomEnabled(zoomEnabled);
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
        mapEngineController.getMapSettings().setShowLabels(this.showLabels);
        // Label visibility changes are sent out through notifyCompassChanged.
        notifyCompassChanged(showLabels);
    }
}
