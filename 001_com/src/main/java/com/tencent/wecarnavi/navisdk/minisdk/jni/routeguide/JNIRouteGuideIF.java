/*
 * Exposes route-guidance control and queries to Java as native methods with no Java bodies, so
 * every call goes straight into a native library through JNI. The class declares no fields of its
 * own, so any guidance state linking these calls is kept on the native side. The boolean setters
 * switch individual voice prompts on or off. The Bundle and ArrayList getters pass a reference
 * that native code can read or fill in place, and the int or boolean result comes back separately
 * from that content.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.routeguide;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

import java.util.ArrayList;

/**
 * JNI binds each native method by its package, class and method name, so renaming or moving any of
 * these breaks the link and the call throws UnsatisfiedLinkError; the same error is thrown if a
 * method is called before its library is loaded.
 */
public class JNIRouteGuideIF extends BaseJNI {
    public JNIRouteGuideIF() {
    }

    public native int startRouteGuide();

    public native boolean setTunnelLightSpeak(boolean enable);

    public native int stopRouteGuide(boolean flag);

    public native int setCameraSpeak(boolean enable);

    public native int setRoadConditionSpeak(boolean enable);

    public native int setPolyphoneMode(boolean enable);

    public native int setOverSpeedSpeak(boolean enable);

    public native int setSafeDriveSpeak(boolean enable);

    public native int setStraightSpeak(boolean enable);

    public native int getRouteIds(Bundle bundle);

    public native int getRouteBoundRect(Bundle bundle);

    public native int getHighWayInfo(Bundle bundle);

    public native int getTrafficRestricInfo(Bundle bundle);

    public native int getSimpleGuideInfo(Bundle bundle);

    public native int getRemainInfo(Bundle bundle);

    public native int getAssistRemainInfo(Bundle bundle);

    public native int getCurRoadName(Bundle bundle);

    public native int getLaneInfo(Bundle bundle);

    public native int getRoadCondCnt(Bundle bundle);

    public native int getEnlargedMapInfo(Bundle bundle);

    public native int getEnlargedMapData(Bundle bundle);

    public native int getNaviSceneInfo(Bundle bundle);

    public native boolean isRouteOnlineMode();

    public native boolean setPassNode(ArrayList<Bundle> passNodes);

    public native int cancelCurRouteCalc();

    public native int routeSelect(int routeIndex);

    public native int getIsSameCity();

    public native boolean setNoviceSpeakMode();

    public native boolean setVeteranSpeakMode();

    public native boolean setDebugMode(boolean enable);

    public native boolean setMapBubbleconfig(int config);

    public native int setBrowseStatus(boolean browsing);

    public native int setCarType(int carType);

    public native int setCarNumber(String carNumber);

    public native int pauseRouteGuide();

    public native int resumeRouteGuide();

    public native int frontNavi();

    public native int backNavi();

    public native int retryNaviCalc(boolean flag);

    public native int getSelectedRouteId();

    /**
     * Takes the same ArrayList-of-Bundle shape as setPassNode, and JNIRouteGuideKey declares
     * PassNodeName, PassNodeLng and PassNodeLat for pass-node entries.
     */
    public native int getPassNode(ArrayList<Bundle> passNodes);

    public native boolean setRouteGuidanceObserver();

    public native int updateRoutePreference(int preference, int option);

    public native int getRouteGuidanceVersion(Bundle bundle);

    public native int switchMainSlave();

    public native int refreshCompanionRoute();

    public native boolean currentPosInTunnel();

    public native int getZoneSpeedInfo(Bundle bundle);

    public native boolean setSimulatedSpeed(Bundle bundle);

    public native boolean setBetterRouteSwitch(boolean enable);

    public native int getStartSnapShot(Bundle bundle);
}
