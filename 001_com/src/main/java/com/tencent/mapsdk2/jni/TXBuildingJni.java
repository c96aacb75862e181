/*
 * Declares the Java side of native calls that control buildings, indoor floors, parking spaces,
 * landmarks and their highlights. There is no Java logic: each call goes straight to a native
 * function, and the class keeps no state of its own. Every method takes a long handle as its first
 * argument, named objectHandle or, in nativeSetBillBoardInfoList, handle, which selects the native
 * object to act on. The class does not load a library itself, so the native code must already be
 * loaded before the first call, or the JVM throws UnsatisfiedLinkError.
 */
package com.tencent.mapsdk2.jni;

import android.graphics.Rect;

import com.tencent.mapsdk2.api.controllers.OutdoorParkingRenderOptions;
import com.tencent.mapsdk2.api.models.data.BillboardInfo;
import com.tencent.mapsdk2.api.models.data.BuildingIndoorParkSpaceInfo;
import com.tencent.mapsdk2.api.models.data.IndoorRenderOptions;
import com.tencent.mapsdk2.api.models.data.LandMarkSimpleModeInfo;
import com.tencent.mapsdk2.api.models.data.ParkingSpaceInfo;

import java.util.List;

/**
 * JNI links each native method by a symbol built from the package, class and method name, unless
 * native code registers its methods itself. Renaming a method or moving this class can therefore
 * break the link without any compile error.
 */
public class TXBuildingJni {
    /**
     * This is the only instance method here: it needs a TXBuildingJni object, and native code
     * receives that object rather than the class.
     */
    public native void nativeSetBuildingOrtholookingEnabled(long objectHandle, int position);

    public static native void nativeSetIndoorBuildingPickEnabled(long objectHandle, boolean enabled);

    public static native void nativeSetIndoorBuildingDrawEnable(long objectHandle, boolean enabled);

    public static native void nativeSetIndoorBuildingSelectedGUIDAndFloorName(long objectHandle, String guid, String floor);

    /**
     * Returns the GUID as a long, while nativeSetIndoorBuildingSelectedGUIDAndFloorName takes it
     * as a String, so callers convert between the two forms themselves.
     */
    public static native long nativeGetIndoorBuildingActiveGUID(long objectHandle);

    public static native int nativeGetIndoorBuildingActiveFloorId(long objectHandle);

    /**
     * Returns raw bytes whose layout is defined by native code, not by any Java type here.
     */
    public static native byte[] nativeGetIndoorBuildingActiveInfo(long objectHandle);

    public static native String[] nativeGetIndoorBuildingFloorNames(long objectHandle);

    public static native void nativeSetIndoorBuildingActiveFloorId(long objectHandle, int floorId);

    public static native boolean nativeGetIndoorBuildingDrawEnable(long objectHandle);

    public static native void nativeSetIndoorBuildingVisible(long objectHandle, boolean visible);

    /**
     * The list mode, the floor and the POI ids arrive together in one call, and the array is
     * passed on as it is.
     */
    public static native void nativeSetIndoorBuildingWhiteList(long objectHandle, boolean isWhiteList, int floorId, String[] poiIdArray);

    /**
     * The caller allocates bound, and native code can fill it in place because Java passes the
     * array reference; nativeGetBoundOfActivatedIndoorFloor has the same shape.
     */
    public static native boolean nativeGetIndoorBuildingActiveBound(long objectHandle, int[] bound);

    public static native void nativeSetIndoorBuildingMaskColor(long objectHandle, int color);

    /**
     * A single alpha value applies to every id in buildingIds in this one call; unlike its
     * neighbours, this method carries no native prefix, and JNI binds it by this exact name.
     */
    public static native void setBuildingsTransparent(long objectHandle, String[] buildingIds, float alpha);

    public static native void nativeSetBuildingAvoidRectList(long objectHandle, Rect[] rectList);

    public static native void nativeSetBuildingCollisionHeightThreshold(long objectHandle, float collisionHeight);

    /**
     * Bounds come as xMin, xMax, yMin, yMax, not as x, y, width, height;
     * nativeSetBuildingVisitRect uses the same order with doubles.
     */
    public static native void nativeSetIndoorBuildingActiveScreenArea(long objectHandle, float xMin, float xMax, float yMin, float yMax);


    public static native void nativeSetTranslucentBuildingEnable(long objectHandle, boolean enabled);

    public static native void nativeSetBillBoardInfoList(long handle, BillboardInfo[] billboardInfos);

    public static native void nativeSetIndoorBuildingStyleIndex(long objectHandle, int style);

    public static native void nativeSetBuildingReload(long objectHandle);

    public static native void nativeSetIndoorBuildingEnableIndoorMask(long objectHandle, boolean enable, String guid, String floorName);

    /**
     * This is a separate method from nativeSetIndoorBuildingMaskColor with the same parameters,
     * and each binds to its own native function.
     */
    public static native void nativeSetIndoorBuilidingMaskColor(long objectHandle, int color);

    public static native void nativeSetBuildingVisitRect(long objectHandle, double xMin, double xMax, double yMix, double yMax);

    public static native String nativeQueryPoiPositionAndBox(long objectHandle, String poiId);

    public static native void nativeReset(long objectHandle);

    public static native boolean nativeIsBuildingShow3DEffect(long objectHandle);

    /**
     * POI ids and colors come in two separate arrays; any pairing by index, or any length check,
     * happens in native code.
     */
    public static native void nativeSetIndoorParkSpaceColors(long objectHandle, String[] poiIDArray, int[] colorArray);

    public static native void nativesetBuildingUnitVisible(long objectHandle, int unitId, boolean visible);

    public static native void nativeSetBuildingCentroidPickEnabled(long objectHandle, boolean enable);

    public static native void nativeSetGrassDirection(long objectHandle, float dirX, float DirY);

    /**
     * Style ids are passed as bytes, and one color applies to all of them.
     */
    public static native void nativeSetHighLightColorInfo(long objectHandle, byte[] styleIDs, int col);

    public static native void nativeSetBuildingLightStatic(long objectHandle, boolean isStatic);

    public static native void nativeSetWholeBuildingCollisionMode(long objectHandle, boolean lowerMode);

    public static native boolean nativeIsBuilding3DEffectEnabled(long objectHandle);

    public static native void nativeSetBuilding3DEffectEnabled(long objectHandle, boolean enable);

    public static native void nativeClearIndoorRegionHighLight(long objectHandle);

    public static native void nativeSetBuildingWindowTexture(long objectHandle, String windowTexture);

    public static native void nativeSetBuildingActiveParkSpaceColorBatch(long objectHandle, BuildingIndoorParkSpaceInfo[] indoorParkSpaceInfoArray);

    public static native void nativeSetUnderStoreHighLight(long objectHandle, String poiId, int flag);

    public static native void nativeSetUnderStoreHighLightTexture(long objectHandle, String poiId, boolean enable);

    public static native void nativeSetUniversalModelHighlight(long objectHandle, String modelId, int flag);

    public static native void nativeSetUniversalModelHighlightTexture(long objectHandle, String modelId, boolean enable);

    public static native void nativeSetBuildingLightThreshold(long objectHandle, float lightThreshold);

    public static native void nativeSetTranslucentBuildingMinAlpha(long objectHandle, float minAlpha);

    public static native void nativeSetTranslucentLandmarkMinAlpha(long objectHandle, float minAlpha);

    public static native void nativeModifyPoiPriority(long objectHandle, String poiId, boolean ignorePriority);

    public static native void nativeSetBuildingExtEffectEnabled(long objectHandle, boolean enable);

    public static native void nativeSetLandMarkSimpleMode(long objectHandle, LandMarkSimpleModeInfo landMarkSimpleModeInfo);

    public static native void nativSetIndoorTextAttachBuildingInfoOnTapEnable(long objectHandle, boolean enable);

    public static native boolean nativeGetBoundOfActivatedIndoorFloor(long objectHandle, int[] bound);

    public static native void nativeSetBuildingGrowAnimation(long objectHandle, boolean enable, float percentage);

    public static native void nativeSetIndoorFloorTransition(long objectHandle, boolean enable, int interval, int duration);

    public static native void nativeClearAllOutdoorParkingSpaceLightWalls(long objectHandle);

    /**
     * Takes poiId as a long, while the other POI calls in this class take String ids.
     */
    public static native void nativeSetOutdoorParkingSpaceLightWallEnabled(long objectHandle, long poiId, boolean enable);

    public static native void nativeSetOutdoorParkingZoneLightWallEnabled(long objectHandle, int zoneId, boolean enable);

    public static native void nativeSetIndoorBuildingParkingAreaLightWallEnabled(long objectHandle, String buildingId, boolean enable, int floor);

    public static native void nativeSetOutdoorParkingRenderOptions(long objectHandle, OutdoorParkingRenderOptions renderOptions);

    public static native void nativeSetOutdoorParkingBorderEnabled(long objectHandle, int zoneId, boolean enable);

    public static native void nativeSetIndoorRenderOptions(long objectHandle, IndoorRenderOptions renderOptions);

    public static native void nativeSetIndoorVisibleChangeTransition(long objectHandle, boolean enable, int duration);

    /**
     * The indoor version takes three sizes, and the outdoor version below adds a zoneId in front
     * of them.
     */
    public static native void nativeSetIndoorParkingRound(long objectHandle, float length, float width, float height);

    public static native void nativeSetOutdoorParkingRound(long objectHandle, int zoneId, float length, float width, float height);

    /**
     * This is the only method that returns a Java List; native code builds both the list and the
     * ParkingSpaceInfo objects in it.
     */
    public static native List<ParkingSpaceInfo> nativeGetParkingSpaceInfosByPoiIDs(long objectHandle, List<String> poiIds);

    public static native void nativeRefreshPoiRich(long objectHandle, String poiId);

    /**
     * The location is given as two doubles, with latitude before longitude.
     */
    public static native void nativeSetIndoorRegionHighLight(long objectHandle, double lat, double lng, int flag);

    public static native void nativeSetIndoorBuildingEnableModels(long objectHandle, boolean enable, int mask);

    public static native void nativeSwitchCameraBuildingCollision(long objectHandle, boolean enable);

}
