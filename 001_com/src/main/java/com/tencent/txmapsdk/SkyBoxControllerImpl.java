/*
 * Implements the sky box controller API by forwarding each call to the engine or the map settings
 * of a weakly held map controller. Most engine setters do nothing once the controller is gone,
 * while the pipe setters write numbered setting pipes through getMapSettings.
 */
package com.tencent.txmapsdk;

import android.util.Log;

import com.tencent.mapsdk2.api.controllers.SkyBoxController;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.DayInfo;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SkyBoxControllerImpl implements SkyBoxController {
    public static int sDefaultSkyAnimState = 1;
    public BitmapDescriptor texture;
    public WeakReference<MapEngineController> mapViewRef;
    public static int sDefaultSkyType = 0;

    public Lock textureLock = new ReentrantLock();

    public SkyBoxControllerImpl(MapEngineController mapView) {
        this.mapViewRef = new WeakReference<MapEngineController>(mapView);
    }

    @Override
    public DayInfo getDayInfo(float lat, float lng, int year, int month, int day, int timeZone) {
        // Fallback returned when the controller has been collected; otherwise the engine's answer
        // replaces it.
        DayInfo dayInfo = new DayInfo(8f, 18f, 7f, 19f);
        if (mapViewRef.get() != null) {
            dayInfo = mapViewRef.get().getEngine().getDayInfo(lat, lng, year, month, day, timeZone);
        }
        return dayInfo;
    }

    @Override
    public void setDynamicSkyboxTime(float time) {
        // The fraction is scaled by 24 and truncated, so 0.5 sends 12 and 0.99 sends 23 on pipe 7.
        mapViewRef.get().getMapSettings().setPipe(7, (int) (time * 24.0F));
    }

    @Override
    public void setNightShowCallback() {
        if (mapViewRef.get() != null) {
            mapViewRef.get().getEngine().setNightShowCallback();
        }
    }

    @Override
    public void setSkyAnimDuration(int duration) {
        mapViewRef.get().getMapSettings().setPipe(6, duration);
    }

    @Override
    public void setSkyBoxModelParam(float param0, float param1) {
        if (mapViewRef.get() != null) {
            mapViewRef.get().getEngine().setSkyBoxModelParam(param0, param1);
        }
    }

    @Override
    public void setSkyboxAB(boolean ab) {
        if (mapViewRef.get() != null) {
            mapViewRef.get().getEngine().setSkyboxAB(ab);
        }
    }

    @Override
    public void setSkyboxProAssetPath(String proAssetPath) {
        if (mapViewRef.get() != null) {
            mapViewRef.get().getEngine().setSkyboxProAssetPath(proAssetPath);
        }
    }

    @Override
    public void setSkyboxProParam(String key, float param) {
        if (mapViewRef.get() != null) {
            mapViewRef.get().getEngine().setSkyboxProParam(key, param);
        }
    }

    @Override
    public void setTexture(BitmapDescriptor texture) {
        // With no controller the call changes nothing, including the held texture.
        if (mapViewRef.get() == null) {
            return;
        }
        // Releases the cache reference of the descriptor being replaced before the new one is
        // stored.
        if (this.texture != null) {
            this.texture.deleteCacheRef();
        }
        this.texture = texture;
        // Null only clears the held texture; no engine call is made for it.
        if (texture == null) {
            return;
        }
        // The engine receives only the descriptor's key, not the bitmap.
        mapViewRef.get().getEngine().setSkyBoxTexture(texture.getKey());
        Log.e("setTexture", texture.getKey());
    }

    @Override
    public void switchSkyBox(int type) {
        // The type goes to pipe 8 as given.
        mapViewRef.get().getMapSettings().setPipe(8, type);

    }


}
