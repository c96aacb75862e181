/*
 * Keeps the latest location fix and sends events to three listener lists: location and GPS-status
 * listeners, error listeners and sentence listeners. Subclasses report GPS and navigation
 * availability and push data through notifyLocationChanged, notifyNaviEvent and notifyGpsStatus,
 * which call listeners on the caller's thread in registration order. Adding a location or sentence
 * listener also posts an initial callback through MainHandler. currentLocation is shared state:
 * notifyLocationChanged writes it, and getCurrentLocation and getLatLng read it.
 */
package com.tencent.taes.location.impl;

import com.tencent.taes.location.LocationLog;
import com.tencent.taes.location.impl.struct.LatLng;

import app.util3.MainHandler;
import location.listener.GpsLocationListener;
import location.listener.LocationErrorListener;
import location.listener.MessageListener;
import location3.LocData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 位置事件提供者，对外提供位置事件
 */
public abstract class BaseLocationProvider {
    public static final String TAG = "b";
    /**
     * Holds the last non-null fix passed to notifyLocationChanged, and is null until the first one
     * arrives.
     */
    public LocData currentLocation = null;
    public List<GpsLocationListener> locationListeners;
    public List<LocationErrorListener> navListeners;
    public List<MessageListener> sentenceListeners;

    public BaseLocationProvider() {
        // Copy-on-write lists let listeners be added or removed from any thread while a broadcast
        // loop is running, without ConcurrentModificationException.
        locationListeners = new CopyOnWriteArrayList<>();
        navListeners = new CopyOnWriteArrayList<>();
        sentenceListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * 获取当前位置
     *
     * @return
     */
    public LocData getCurrentLocation() {
        return currentLocation;
    }

    /**
     * 添加位置变化监听器，如果已经在监听中，再次调用无效
     *
     * @param locationListener 监听器
     */
    public void addLocationListener(final GpsLocationListener locationListener) {
        // Null listeners and listeners already in the list (matched by equals) are ignored, so
        // adding the same listener twice still gives one callback per event.
        if (locationListener != null
                && !locationListeners.contains(locationListener)) {
            locationListeners.add(locationListener);
            // 在添加时，立即给一个初始状态
            MainHandler handler = new MainHandler();
            // The initial status is posted rather than called inline, so it arrives after this
            // method returns and reads isGpsAvailable and isNaviAvailable when the Runnable runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    locationListener.onGpsStatusChange(isGpsAvailable(), isNaviAvailable());
                }
            });

        }
    }

    public abstract boolean isNaviAvailable();

    public abstract boolean isGpsAvailable();

    /**
     * 添加位置语句监听器，如果已经在监听中，再次调用无效
     *
     * @param locationListener 监听器
     */
    public void addSentenceListener(final MessageListener locationListener) {
        if (locationListener != null
                && !sentenceListeners.contains(locationListener)) {
            sentenceListeners.add(locationListener);
            // 在添加时，立即给一个初始状态
            MainHandler handler = new MainHandler();
            // Gives a new sentence listener an initial onMessage call with an empty string, posted
            // the same way as the location listener's initial status.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    locationListener.onMessage("");
                }
            });

        }
    }

    /**
     * 添加导航位置监听器，如果已经在监听中，再次调用无效
     *
     * @param sdkNavListener 监听器
     */
    public void addNaviListener(final LocationErrorListener sdkNavListener) {
        // Unlike the other add methods, this one posts no initial callback.
        if (sdkNavListener != null && !navListeners.contains(sdkNavListener)) {
            navListeners.add(sdkNavListener);
        }
    }

    /**
     * 保存当前位置并广播位置变化事件
     *
     * @param gpsLocation
     */
    public void notifyLocationChanged(LocData gpsLocation) {
        // A null fix is dropped and currentLocation keeps its previous value.
        if (gpsLocation == null) {
            return;
        }

        currentLocation = gpsLocation;

        long nviTimeStamp = System.currentTimeMillis();

        for (int i = 0; i < locationListeners.size(); i++) {
            // Each listener gets its own try block, so a listener that throws only prints a stack
            // trace and the remaining listeners still receive the fix.
            try {
                GpsLocationListener listener = locationListeners.get(i);
                if (listener != null) {
                    // 触发位置变化事件
                    listener.onLocationChange(currentLocation);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 发送导航状态变化事件
     *
     * @param state
     * @param erroCode
     */
    public void notifyNaviEvent(LocData loc, int state, String erroCode) {
        // Events without a location are dropped; state and erroCode are passed through unchanged.
        if (loc == null) {
            return;
        }

        for (int i = 0; i < navListeners.size(); i++) {
            try {
                LocationErrorListener listener = navListeners.get(i);
                if (listener != null) {
                    listener.onError(loc, state, erroCode);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 广播GPS状态和导航状态事件
     *
     * @param changeGps Gps状态
     * @param changeNvi 导航状态
     */
    public void notifyGpsStatus(boolean changeGps, boolean changeNvi) {
        // Listeners are called here without the per-listener catch used above, so an exception
        // from one of them reaches the caller.
        for (GpsLocationListener listener : locationListeners) {
            if (listener != null) {
                listener.onGpsStatusChange(changeGps, changeNvi);
            }
        }
    }

    /**
     * 获取当前位置的经纬度
     *
     * @return
     */
    public LatLng getLatLng() {
        LatLng latLng = null;
        // Returns null when no fix has arrived or when the stored fix reports isValid() as false;
        // otherwise returns a new LatLng holding its coordinates.
        if (currentLocation != null && currentLocation.isValid()) {
            latLng = new LatLng();
            latLng.setLongitude(currentLocation.longitude);
            latLng.setLatitude(currentLocation.latitude);
        }
        return latLng;
    }

    /**
     * 移除位置变化监听器
     *
     * @param locationListener 监听器
     */
    public void removeLocationListener(GpsLocationListener locationListener) {
        locationListeners.remove(locationListener);
    }

    /**
     * 移除位置语句监听器
     *
     * @param locationListener 监听器
     */
    public void removeSentenceListener(MessageListener locationListener) {
        sentenceListeners.remove(locationListener);
    }

    /**
     * 移除导航位置监听器
     *
     * @param runnerListener 监听器
     */
    public void removeNaviListener(LocationErrorListener runnerListener) {
        navListeners.remove(runnerListener);
    }



    /**
     * 停止导航定位
     */
    public synchronized void stopNaviLocate() {
        LocationLog.info(TAG, "stopNaviLocate");
    }
}
