/*
 * Parses a location update that arrives as a JSON string into a SotaLocationBean once, then hands
 * that same bean to every registered listener. One shared instance comes from the holder class.
 * Listeners live in a copy-on-write list, so registering or removing during a dispatch does not
 * disturb the loop in progress. Empty input and parse failures are dropped without reaching
 * listeners, so a listener only ever receives a non-null bean.
 */
package com.tencent.sota.utils.location;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.sota.utils.JsonUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class SotaLocationManager {
    public static SotaLocationManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Iteration runs over a snapshot, so a listener that unregisters itself inside its callback is
     * still called for the current update but not the next.
     */
    private List<SotaLocationListener> mLocationListeners = new CopyOnWriteArrayList<>();

    public void onLocationChange(String locationInfo) {
        // Skips JSON parsing entirely when nobody is listening.
        if (mLocationListeners.size() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(locationInfo)) {
            try {
                SotaLocationBean sotaLocation = JsonUtils.fromJson(locationInfo, SotaLocationBean.class);
                if (sotaLocation == null) {
                    return;
                }
                for (SotaLocationListener locationListener : mLocationListeners) {
                    locationListener.onLocationChange(sotaLocation);
                }
            } catch (Exception e) {
                // An exception thrown by a listener also lands here, so the listeners after it
                // miss this update.
                e.printStackTrace();
            }
        }
    }

    public void registerLocationInfoListener(SotaLocationListener locationInfoListener) {
        if (locationInfoListener != null) {
            // Duplicates are ignored, so a listener registered twice is still called once per
            // update.
            if (!mLocationListeners.contains(locationInfoListener)) {
                mLocationListeners.add(locationInfoListener);
            }
        }
    }

    public void unregisterLocationInfoListener(SotaLocationListener locationInfoListener) {
        if (locationInfoListener == null) {
            return;
        }
        mLocationListeners.remove(locationInfoListener);
    }

    public static class InstanceHolder {
        public static final SotaLocationManager INSTANCE = new SotaLocationManager();

        public static SotaLocationManager getInstance() {
            return INSTANCE;
        }
    }
}
