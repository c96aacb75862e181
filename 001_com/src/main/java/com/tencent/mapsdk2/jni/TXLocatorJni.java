/*
 * Declares the JNI entry points for the map's locator marker and its compass, accuracy circle,
 * breathing, radar, scan-light, speed-text and 3D model effects. Each member is a static native
 * method taking a long first argument that is only passed on; the class keeps no Java state, so
 * every getter reads whatever native code holds. Several getters pair with setters further down,
 * such as transparency, locator type and zoom level, and a value set through one can only be read
 * back through its partner. Nothing here validates arguments or call order.
 */
package com.tencent.mapsdk2.jni;

import com.tencent.mapsdk2.api.models.data.Material;
import com.tencent.mapsdk2.api.models.data.MaterialAnimation;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.models.overlays.LocatorOptions;
import com.tencent.mapsdk2.api.models.overlays.MaterialOptions;

public class TXLocatorJni {
    public static native void nativeEndBreatheAnim(long commuteFlag, int type, int duration);

    public static native void nativeGetCompassIconPosition(long commuteFlag, double[] compassIconPos);

    /**
     * Besides the int result, details can reach Java only through fields native code sets on the
     * LocatorOptions passed in.
     */
    public static native int nativeGetLocatorInfo(long commuteFlag, LocatorOptions locatorOptions);

    /**
     * Counterpart of nativeSetLocatorTransparency; no copy of the value is kept on the Java side.
     */
    public static native float nativeGetLocatorTransparency(long commuteFlag);

    /**
     * Counterpart of nativeSetLocatorTransparency2D, kept separate from the non-2D transparency.
     */
    public static native float nativeGetLocatorTransparency2D(long commuteFlag);

    /**
     * Counterpart of nativeSetLocatorType; the int is returned unchanged.
     */
    public static native int nativeGetLocatorType(long commuteFlag);

    /**
     * Reads back the flag set by nativeSetModel3DSizeChangeWhenZoomMap.
     */
    public static native boolean nativeGetModel3DSizeChangeWhenZoomMap(long commuteFlag);

    /**
     * Returns one float, while nativeSetZoomMapLevel takes two (type and parameter), so how the
     * stored value is derived from them is decided in native code.
     */
    public static native float nativeGetZoomMapLevel(long commuteFlag);

    public static native boolean nativeIsCompassIconVisible(long commuteFlag);

    public static native void nativeModifyAccuracyCircleColor(long commuteFlag, int accuracyCircleColor);

    public static native void nativeModifyBreathIcon(long commuteFlag, String newBreathIcon, float newBreathIconWidth, float newBreathIconHeight);

    /**
     * Seven image and size arguments are passed positionally, so swapping any two strings of the
     * same type compiles but draws the wrong icon.
     */
    public static native void nativeModifyCompassDirectionIcon(long commuteFlag, String newNorthCompassIcon, String newEastCompassIcon, String newSouthCompassIcon, String newWestCompassIcon, String compassDirectionIndicatorIcon, float newCompassDirectionIconSize, float newCompassDirectionIndicatorSize);

    public static native void nativeModifyCompassIcon(long commuteFlag, String newCompassIcon, float newCompassIcon_width, float newCompassIcon_height);

    public static native void nativeModifyCompassIconImage(long commuteFlag, String newCompassIcon_imagepath);

    /**
     * Three indicator image paths share one width and height.
     */
    public static native void nativeModifyIndicatorIcon(long commuteFlag, String newIndicatorIcon, String offlineIndicatorIcon, String deniedIndicatorIcon, float newIndicatorIcon_width, float newIndicatorIcon_height);

    public static native void nativeModifyLocator(long commuteFlag, LocatorOptions locatorOptions);

    public static native void nativePrewarmAssetBundle(long commuteFlag, String arg);

    public static native void nativeSetAccuracyCircleVisible(long commuteFlag, boolean isAccuracyCircleVisible);

    public static native void nativeSetBackgroundMaxSkew(long commuteFlag, float maxSkewRadian2d);

    public static native void nativeSetBreathAnimVisible(long commuteFlag, boolean breathVisible);

    public static native void nativeSetColorRingVisible(long commuteFlag, boolean isLocatorFootRingVisible);

    public static native void nativeSetCompassIconPosition(long commuteFlag, float x, float y);

    public static native void nativeSetCompassIconVisible(long commuteFlag, boolean isLocatorCompassIconVisible);

    public static native void nativeSetCompassVisible(long commuteFlag, boolean isLocatorCompassVisible);

    public static native void nativeSetCoverOnModelRatio(long commuteFlag, float ratio, float radius);

    public static native void nativeSetDpPerMeter(long commuteFlag, float dpPerM, float maxRadius, float minRadius);

    public static native void nativeSetLaneId(long commuteFlag, int laneId, int appointedPointId);

    public static native void nativeSetLocationFollow(long commuteFlag, boolean followPosition, boolean followHeading);

    public static native void nativeSetLocationHeading(long commuteFlag, float heading);

    /**
     * All location fields go in one call, so position, heading, accuracy and speed reach native
     * code together; animated is forwarded as given.
     */
    public static native void nativeSetLocationInfo(long commuteFlag, double longitude, double latitude, double altitude, float heading, float accuracy, float speed, boolean animated);

    public static native void nativeSetLocatorLayeredRendering(long commuteFlag, boolean layeredRendering);

    public static native void nativeSetLocatorMaxSkew(long commuteFlag, float maxSkew3d);

    public static native void nativeSetLocatorPenetratingTransparent(long commuteFlag, boolean flag);

    public static native void nativeSetLocatorScanLight(long commuteFlag, int altitude, float speed, float maxSpacing, int duration, float speedNum, float speedSize);

    public static native void nativeSetLocatorTransparency(long commuteFlag, float transparency);

    public static native void nativeSetLocatorTransparency2D(long commuteFlag, float transparency2d);

    public static native void nativeSetLocatorType(long commuteFlag, int type);

    public static native void nativeSetLocatorVisible(long commuteFlag, boolean isLocatorVisible);

    /**
     * associatedPoint lists the points to tint and color is one packed int applied to them.
     */
    public static native void nativeSetMaterialsMixColor(long commuteFlag, int[] associatedPoint, int color);

    /**
     * Materials and their animation are passed as Java objects, so renaming members of Material or
     * MaterialAnimation that native code reads breaks this call at run time.
     */
    public static native void nativeSetMaterialsWithAnimation(long commuteFlag, Material[] material, MaterialAnimation animation, int appointedPointId);

    /**
     * clear is forwarded unchanged; whether earlier buffers are kept depends on native code.
     */
    public static native void nativeSetModel3DBuffer(long commuteFlag, MaterialOptions options, boolean clear);

    /**
     * Same as nativeSetModel3DBuffer with an anchor point added.
     */
    public static native void nativeSetModel3DBufferWithAnchor(long commuteFlag, MaterialOptions materialOptions, float anchor_x, float anchor_y, boolean clear);

    public static native void nativeSetModel3DSizeChangeWhenZoomMap(long commuteFlag, boolean _bSet);

    public static native void nativeSetNaviAccuracyCircleHidden(long commuteFlag, boolean hidden);

    /**
     * Takes a nested options type of Locator, so that nested class's members form part of this
     * native contract.
     */
    public static native void nativeSetNaviAccuracyCircleOptions(long commuteFlag, Locator.LocatorNaviAccuracyCircleOptions locatorNaviAccuracyCircleOptions);

    public static native void nativeSetRadarWaveColor(long commuteFlag, int radarColor);

    public static native void nativeSetRadarWaveImage(long commuteFlag, String imgPath, int imgSize);

    public static native void nativeSetRedLineVisible(long commuteFlag, boolean isLocatorRedLineVisible);

    public static native void nativeSetRouteDirection(long commuteFlag, float direction);

    public static native void nativeSetSkeletonAnimAction(long commuteFlag, String action);

    public static native void nativeSetSpeedNum(long commuteFlag, int vspeed);

    /**
     * Text colour is split into three int channels rather than one packed int, unlike the other
     * colour setters here.
     */
    public static native void nativeSetSpeedTextParam(long commuteFlag, int ox, int oy, int color_R, int color_G, int color_B, int fontSize, String DefaultSpeedIcon);

    public static native void nativeSetUpdateDuration(long commuteFlag, double duration);

    public static native void nativeSetZoomMapLevel(long commuteFlag, float type, float parameter);

    public static native void nativeShutDownLocatorScanLight(long commuteFlag);

    /**
     * The breathe options object and width are passed together; nativeEndBreatheAnim takes a type
     * and duration instead.
     */
    public static native void nativeStartBreatheAnim(long commuteFlag, Locator.LocatorBreatheOptions locatorBreatheOptions, int width);

    /**
     * The ids are passed as one int[], so one call can stop several animations.
     */
    public static native void nativeStopMaterialAnimations(long commuteFlag, int[] materialIds);
}
