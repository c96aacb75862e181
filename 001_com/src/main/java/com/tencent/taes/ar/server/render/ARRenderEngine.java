/*
 * Exposes the AR render engine's surface, render and configuration entry points through one shared
 * instance plus static hooks. The instance comes from the nested Singleton holder, so it is built
 * once, when that class is first loaded, and class initialization covers concurrent first calls.
 * As written, every boolean instance method returns false, and each static native-named method
 * returns 0 or does nothing, so no state carries between calls.
 */
package com.tencent.taes.ar.server.render;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.RectF;
import android.view.Surface;

import com.tencent.taes.ar.server.config.AREngineConfig;
import com.tencent.taes.ar.server.navidata.NavigationSourceInterface;

import java.util.ArrayList;

public class ARRenderEngine {
    private static ARRenderEngine sInstance;

    /**
     * Returns the instance held by the nested Singleton class rather than reading the sInstance
     * field of this class.
     */
    public static ARRenderEngine getInstance() {
        return Singleton.sInstance;
    }

    /**
     * The synchronized block is empty and the method returns null, so the context and config are
     * not applied and callers reach the engine only through getInstance.
     */
    public static ARRenderEngine init(Context context, AREngineConfig arEngineConfig) {
        synchronized (ARRenderEngine.class) {
        }
        return null;
    }

    public void setScreenInfo(int screenWidth, int screenHeight, int dpi) {
    }

    /**
     * Takes a list of rectangles, while the overload below takes the edges of a single area.
     */
    public void setAvoidUIArea(ArrayList<RectF> avoidArea) {
    }

    /**
     * Edges come in the order top, left, bottom, right, unlike the RectF constructor's left, top,
     * right, bottom, so callers converting from a RectF must reorder them.
     */
    public void setAvoidUiArea(float top, float left, float bottom, float right) {
    }

    public boolean initRender() {
        return false;
    }

    public boolean unInitRender() {
        return false;
    }

    public boolean connectSurface(Surface surface) {
        return false;
    }

    public boolean disconnectSurface() {
        return false;
    }

    /**
     * Supplies the new surface together with the screen size and dpi, so a surface change needs no
     * separate setScreenInfo call.
     */
    public boolean changeSurface(Surface surface, int screenWidth, int screenHeight, int dpi) {
        return false;
    }

    public boolean startRender() {
        return false;
    }

    public boolean stopRender() {
        return false;
    }

    public boolean isInAR() {
        return false;
    }


    public void registerArEventListener(IArEventListener arEventListener) {
    }

    public void unregisterArEventListener(IArEventListener arEventListener) {
    }

    public static int nativeInitRender() {
        return 0;
    }

    public static int nativeConnect(AssetManager assetManager, Surface surface) {
        return 0;
    }

    public static void nativeDisconnect() {
    }

    public static int nativeChange(AssetManager assetManager, Surface surface, int screenWidth, int screenHeight, int dpi) {
        return 0;
    }

    public static int nativeStartRender() {
        return 0;
    }

    public static void nativeStopRender() {
    }

    public static void nativeArrivalDestination(double destinationLat, double destinationLon, String destinationName, String destinationAddress, int tripInfoId) {
    }

    public static void nativeUnInitRender() {
    }

    public static void nativeSetLogConfig(boolean bShowLog, int tencentLog) {
    }

    public static void nativeSetRenderMode(int type, int value) {
    }

    /**
     * Density comes first here, while setScreenInfo takes dpi last; arguments forwarded between
     * the two must be reordered.
     */
    public static void nativeSetScreenInfo(int density, int screenWidth, int screenHeight) {
    }

    /**
     * Takes one float array per edge in the order right, left, bottom, top, which differs from
     * setAvoidUiArea's top, left, bottom, right.
     */
    public static void nativeSetUiShowBox(float[] right, float[] left, float[] bottom, float[] top) {
    }

    public static void staticNotifyArEvent(int eventID, String description) {
    }

    public static void debugMode(boolean value) {
    }

    public static void show2DElement(boolean value) {
    }

    public static boolean recordData(boolean value) {
        return false;
    }

    /**
     * Returns 0 whatever key is passed.
     */
    public static int getARConfig(int adasFcwCar) {
        return 0;
    }

    public static void setARConfig(int key, int value) {
    }

    public static void setARNaviConfig(String json) {
    }

    public static void setNavigationSourceInterface(NavigationSourceInterface naviSrcImpl) {
    }

    public static void switchDataSource(int mode) {
    }

    public static void fastForward(double timestamp) {
    }

    /**
     * Lazy holder: sInstance is created when this class is initialized, which happens on the first
     * getInstance call.
     */
    public static class Singleton {
        private static final ARRenderEngine sInstance = new ARRenderEngine();

        private Singleton() {
        }
    }

    /**
     * Instance counterpart of nativeArrivalDestination, with the same parameters in the same
     * order.
     */
    public void onArrivalDestination(double destinationLat, double destinationLon, String destinationName, String destinationAddress, int tripInfoId) {
    }

}
