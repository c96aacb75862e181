/*
 * Declares the Java side of a JNI bridge for route lines drawn on the map, as static native
 * methods whose bodies live in native code. The class holds no state and runs no Java logic, so
 * nothing here checks ranges, nulls or the order of calls. Every method takes a long first
 * argument that it forwards untouched, and many then take an int overlayId naming the line to act
 * on. Calling any method before a native library supplying it has been bound throws
 * UnsatisfiedLinkError.
 */
package com.tencent.mapsdk2.jni;

import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;
import com.tencent.mapsdk2.api.models.overlays.RoutelineStyleAtScale;

public class TXLineJni {
    /**
     * Names go in as a byte[][], one byte array per entry, beside a flat double[] of positions;
     * how entries line up with positions, and the text encoding, are decided in native code. The
     * int result is handed back as native code returns it.
     */
    public static native int nativeAddRouteNameSegments(long commuteFlag, byte[][] str, double[] pos, int routeNameAlongLineInterval, int minZoom, int maxZoom, int anchorRank);

    public static native void nativeBringLineToBottom(long commuteFlag, int overlayId);

    /**
     * The method returns void, so an anchor position can reach the caller only if native code
     * writes into the int[] passed in.
     */
    public static native void nativeCalculateDescriptionAnchorPos(long commuteFlag, int[] anchorPos);

    public static native void nativeClearDescription(long commuteFlag);

    public static native void nativeClearRouteNameSegments(long commuteFlag);

    /**
     * The options object crosses JNI as a Java object, so renaming or removing a RoutelineOptions
     * member that native code reads fails at run time rather than at compile time.
     */
    public static native int nativeCreateLine(long commuteFlag, RoutelineOptions routelineOptions);

    public static native void nativeDeleteLine(long commuteFlag, int overlayId);

    /**
     * Besides the boolean result, the int[] argument is the only way a bound can come back to
     * Java.
     */
    public static native boolean nativeGetTurnArrowBound(long commuteFlag, int[] bound);

    public static native boolean nativeMapRouteSetTurnArrowEdgeWidth(long commuteFlag, float edgeWidth);

    public static native boolean nativeModifyLine(long commuteFlag, int overlayId, RoutelineOptions routelineOptions);

    public static native void nativeModifyRouteNameStyle(long commuteFlag, int textSize, int textColor, int outLineColor, int outlineWidth, int spaceAlongLine);

    /**
     * Styles are passed as raw byte arrays, one per entry, so their layout is whatever native code
     * parses.
     */
    public static native void nativeModifyRouteNameStyleAtScale(long commuteFlag, int textIconSpace, byte[][] list);

    public static native void nativeRemoveRouteNameSegments(long commuteFlag, int anchorRank);

    public static native void nativeRouteSetCollideAnnotation(long commuteFlag, int overlayId, boolean flag);

    public static native void nativeSendCameraCommand(long commuteFlag, int cameraCommand, int[] isAnimate, double[] arg);

    public static native void nativeSetFlowArrowConfig(long commuteFlag, int textColor, float axisfootPercent, float iconWidth, float iconHight, float sizeChangingThreshold, float maxzoom, float secondaryIconWidth);

    public static native void nativeSetFlowArrowEnabled(long commuteFlag, int overlayId, boolean flag);

    public static native void nativeSetFlowArrowTexture(long commuteFlag, int rotation, String str);

    public static native void nativeSetKeyPointIndex(long commuteFlag, int overlayId, int[] indexArray);

    public static native void nativeSetLineAlpha(long commuteFlag, int alpha, float alphaFactor);

    public static native void nativeSetLineArrowSpacing(long commuteFlag, int overlayId, float arrowSpacing);

    public static native void nativeSetLineArrowTexture(long commuteFlag, int overlayId, String arrowTexture);

    public static native void nativeSetLineDrawArrow(long commuteFlag, int overlayId, boolean isDrawArrow);

    public static native void nativeSetLineDrawCap(long commuteFlag, int overlayId, boolean drawCapStatus);

    public static native void nativeSetLineExecuteAnimation(long commuteFlag, int index, double radian, int type);

    public static native void nativeSetLineFootprintSpacing(long commuteFlag, int overlayId, float footprintSpacing);

    public static native void nativeSetLineInteractive(long commuteFlag, int overlayId, boolean isInteractiveLine);

    public static native void nativeSetLinePassedPoint(long commuteFlag, int overlayId, boolean ispassed, int index, double longitude, double latitude);

    public static native void nativeSetLinePassedPointAnimation(long commuteFlag, int overlayId, int time, double startLongitude, double startLatitude, double startAngle, int endTime);

    public static native void nativeSetLineSingleColor(long commuteFlag, int overlayId, boolean singleColor, int lineColor);

    /**
     * One RoutelineStyleAtScale per entry is passed as an array; the same run-time coupling to
     * that class's members applies as for RoutelineOptions.
     */
    public static native boolean nativeSetLineStyleByScale(long commuteFlag, int overlayId, RoutelineStyleAtScale[] routelineStyleAtScales);

    public static native void nativeSetRouteNameRank(long commuteFlag, int anchorRank, int textSize);

    public static native void nativeSetSecondTurnArrowAnimatinProgress(long commuteFlag, float percent);

    public static native void nativeSetSelectedLines(long commuteFlag, int[] arr);

    public static native void nativeSetTurnArrow3DEffect(long commuteFlag, boolean isSet);

    public static native void nativeSetTurnArrow3DStyle(long commuteFlag, int type, int[] arr);

    /**
     * Points travel as one flat double[], so its layout is fixed by native code.
     */
    public static native boolean nativeSetTurnArrowData(long commuteFlag, int index, double[] points);

    public static native void nativeSetTurnArrowIndex(long commuteFlag, int left, int right);

    /**
     * count is passed apart from turnPointArray, so it need not equal the array's length; what
     * happens on a mismatch is up to native code.
     */
    public static native void nativeSetTurnArrowIndices(long commuteFlag, int[] turnPointArray, int count);

    public static native void nativeSetTurnArrowScale(long commuteFlag, float scalePercent, float scarePixel);

    public static native void nativeSetTurnArrowStyle(long commuteFlag, int index, int style);

    public static native void nativeStopLinePassedPointAnimation(long commuteFlag, int overlayId);
}
