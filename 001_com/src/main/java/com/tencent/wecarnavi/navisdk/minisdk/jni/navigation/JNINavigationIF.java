/*
 * Declares the Java entry points of the navigation engine's native interface. Each method is
 * native, so its body lives in a native library loaded elsewhere and only the signatures are fixed
 * here. Query methods take a caller-created Bundle, or an ArrayList of Bundles, for the native
 * side to fill, and the boolean is returned separately. Callers then read the Bundle with the key
 * constants inherited through JNINavigationKey.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.navigation;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

import java.util.ArrayList;

/**
 * JNINavigationKey declares only constants and nested enums, so implementing it adds no methods
 * here and lets these names be used unqualified.
 */
public class JNINavigationIF extends BaseJNI implements JNINavigationKey {
    public native boolean setDebugMode(boolean display);

    public native boolean startNavi(int naviType, boolean mobile);

    public native boolean stopNavi(int naviType, boolean mobile);

    public native boolean pauseNavi();

    public native boolean resumeNavi();

    public native boolean switchParallel();

    public native boolean getNaviStatus(Bundle result);

    public native boolean setGuideConfig(int type, boolean bOpen);

    public native boolean getMessageContent(int type, Bundle result);

    public native boolean selectRoute(int id);

    public native boolean getSelectRouteIndex(Bundle result);

    public native boolean retryCalcNavi(boolean isInclude);

    public native boolean cancelCurRouteCalc();

    public native boolean switchBetterRoute(boolean remote);

    public native boolean setGuideMode(int type);

    public native boolean refreshCompanionRoute();

    public native boolean getRouteBoundRect(boolean bOne, Bundle result);

    public native boolean setSimulateSpeed(int speed);

    public native boolean getRoadCondCount(Bundle result);

    public native boolean setCruiseSpeakType(boolean jointSpeak, boolean speedCameraSpeak, boolean peccanryCameraSpeak, boolean overSpeedSpeak, boolean speedLimitSpeak);

    public native boolean isCurrentPosInTunnel(boolean online, boolean smoothly, Bundle result);

    /**
     * Pass nodes travel as a list with one Bundle per node, read through getPassNode and written
     * through setPassNode.
     */
    public native boolean getPassNode(ArrayList<Bundle> result);

    public native boolean setPassNode(ArrayList<Bundle> input);

    public native boolean getCurrentRouteNetMode(Bundle result);

    public native boolean getIsSameCity(Bundle result);

    public native boolean getGridMapData(Bundle result);

    public native boolean updateRoutePreference(int tabIndex, int pref);

    public native boolean getRouteRestrictInfo(Bundle result);

    public native boolean getStartSnapShot(Bundle result);

    public native boolean getNaviSceneInfo(Bundle result);
}
