/*
 * Java handle to a native map marker, made by the static create and put on a map with attachToMap,
 * which takes a map engine handle and returns an int. The setters pass latitude, longitude and
 * altitude, a bound POI id, anim params, options, visibility, level range and priorities straight
 * to native code, and detachFromMap takes it off the map.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

import com.tencent.pangu.plog.NativeClassBase;

@Keep
public class AgileMarker extends NativeClassBase {

    public static native AgileMarker create();

    public native int attachToMap(long mapEngineHandler);

    public native void detachFromMap();

    public native void setPosition(double lat, double lon, double alt);

    public native void setAgileMarkerBindPoiID(String poid);

    public native void setAgileMarkerAnimParam(AgileMarkerAnimParam animParam);

    public native void setAgileMarkerAboveLocator(boolean isAbove);

    public native void setAvoid3DEnable(boolean enable);

    public native void setPriority(int priority);

    public native void setVisible(boolean visible);

    public native void setAgileMarkerOption(AgileMarkerOption agileMarkerOption);

    public native void setShowLevel(int minLevel, int maxLevel);

    public native void setRenderPriority(int priority);
}
