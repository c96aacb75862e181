/*
 * Declares the native route-guidance entry points as instance methods of a BaseJNI subclass. None
 * has a Java body, so each call goes straight to native code and fails with UnsatisfiedLinkError
 * if no implementation is linked. Queries take a Bundle or ArrayList made by the caller, which the
 * native side can fill, so results come back through the argument while the return value is an int
 * or a boolean.
 */
package com.tencent.wecarnavi.navisdk.jni.routeguide;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

import java.util.ArrayList;

public class JNIRouteGuideIF extends BaseJNI{
    public native int startRouteGuide();

    public native int stopRouteGuide(boolean bRet);

    public native int pauseRouteGuide();

    public native int resumeRouteGuide();

    public native int forwardRouteGuide(Bundle stuCurPos);

    public native int retreatRouteGuide(Bundle stuCurPos);

    public native boolean isRouteOnlineMode();

    public native int backNavi();

    public native int frontNavi();

    public native int updateRoutePreference(int routePerferenceID, int type);

    public native int setBrowseStatus(boolean bBrowse);

    public native int setPolyphoneMode(boolean bPlyphone);

    public native int switchMainSlave();

    public native int setSafeDriveSpeak(boolean enable);

    public native int setStraightSpeak(boolean enable);

    public native int setCameraSpeak(boolean enable);

    public native int setOverSpeedSpeak(boolean enable);

    public native int setRoadConditionSpeak(boolean enable);

    /**
     * This method, setVeteranSpeakMode and later setters such as setBetterRouteSwitch return
     * boolean rather than int, so their results must be checked differently from the int-returning
     * methods.
     */
    public native boolean setNoviceSpeakMode();

    public native boolean setVeteranSpeakMode();

    public native int getSelectedRouteId();

    public native int getRoadCondCnt(Bundle cntBundle);

    public native int getRemainInfo(Bundle remainInfo);

    public native int getSimpleGuideInfo(Bundle remainBundle);

    public native int getCurRoadName(Bundle roadName);

    public native int getHighWayInfo(Bundle curHighWay);

    public native int retryNaviCalc(boolean isOnline);

    public native int cancelCurRouteCalc();

    public native int getAssistRemainInfo(Bundle assistPointBundle);

    /**
     * JNIRoutePlanIF declares this method, setCarNumber and getTrafficRestricInfo with the same
     * signatures, but each class binds to its own native functions, so changing one does not
     * change the other.
     */
    public native int getIsSameCity();

    public native int setCarNumber(String carNum);

    public native int getTrafficRestricInfo(Bundle trafficResInfo);

    public native int getZoneSpeedInfo(Bundle zoneSpeedInfo);

    /**
     * The list is passed by reference, so native code can add node Bundles to the caller's own
     * list rather than returning a new one.
     */
    public native int getPassNode(ArrayList<Bundle> nodeList);

    public native boolean setPassNode(ArrayList<Bundle> nodeList);

    public native int getLaneInfo(Bundle laneInfo);

    public native int getRouteBoundRect(Bundle boundBundle);

    public native boolean setBetterRouteSwitch(boolean isEnable);

    public native boolean setDebugMode(boolean isEnable);

    public native boolean setTunnelLightSpeak(boolean enable);

    public native int routeSelect(int routeId);

    public native int getEnlargedMapData(Bundle enlargeInfo);

    public native int getEnlargedMapInfo(Bundle enlargeInfo);

    public native int getStartSnapShot(Bundle startSnapInfo);
}
