/*
 * Forwards locator settings and queries for one map engine to native code through TXLocatorJni,
 * passing the engine handle taken from the owning MapEngineController at construction. Every
 * native call is made only while that handle is non-zero. Once clearNativePtr sets it to 0,
 * setters do nothing and getters return fixed fallbacks such as null, false, 0.4 or -1. A Java
 * Locator is built lazily from native state and cached, and modifyLocator and refreshLocator hand
 * back that same cached object. Animation listeners are registered with the MapEventNotifier to
 * obtain the id sent to native code, and this object holds the compass icon descriptor's cache
 * reference until the icon is replaced.
 */
package com.tencent.txmapsdk;

import android.graphics.PointF;
import android.util.Log;

import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.Material;
import com.tencent.mapsdk2.api.models.data.MaterialAnimation;
import com.tencent.mapsdk2.api.models.enums.LocatorType;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.models.overlays.LocatorOptions;
import com.tencent.mapsdk2.api.models.overlays.MaterialOptions;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXLocatorJni;

import java.lang.ref.WeakReference;

public class NativeLocator {
    /**
     * Held weakly so this object does not keep the controller reachable. getLocator builds nothing
     * once the controller has been collected.
     */
    public WeakReference<MapEngineController> ownerRef;
    /**
     * Engine handle copied once from the owner; 0 means detached. Within this class, only
     * clearNativePtr changes it after construction.
     */
    public long nativePtr;
    public TXLocatorJni locatorJni;
    /**
     * Cached result of getLocator. It stays null until getLocator succeeds and is never reset
     * here, not even by clearNativePtr.
     */
    public Locator locator;
    /**
     * Descriptor whose cache reference this object currently holds; see setCompassIconImage.
     */
    public BitmapDescriptor compassIcon;
    /**
     * Registry for animation listeners. The ids it returns are the values native code receives.
     */
    public MapEventNotifier freeBridge;

    public NativeLocator(MapEngineController owner, MapEventNotifier bridge) {
        // Read first, so owner must be non-null. A handle of 0 here leaves the object detached
        // from the start.
        nativePtr = owner.getEngineNativeHandle();
        ownerRef = new WeakReference<>(owner);
        locatorJni = new TXLocatorJni();
        freeBridge = bridge;
    }

    public void setMaterialsWithAnimation(Material[] infoArr, MaterialAnimation animation) {
        if(nativePtr == 0){
            return;
        }
        // 0 is sent when there is no animation or the animation has no listener.
        int nativeCbId = 0;
        if(null != animation) {
            IAnimationListener cb = animation.getAnimListener();
            if (null != cb) {
                // The listener is registered before the native call, so the id is valid by the
                // time native code receives it.
                nativeCbId = freeBridge.addAnimationListener(cb);
            }
        }

        // The array and the animation are forwarded unchanged, and animation may be null.
        locatorJni.nativeSetMaterialsWithAnimation(nativePtr, infoArr, animation, nativeCbId);
    }

    public void setLocationInfo(double latitude, double longitude, double accuracy, float horizontalAccuracy, float verticalAccuracy, float heading, boolean isHeadingValid) {
        if(nativePtr != 0) {
            // All seven values go to native code in one call, so position, accuracy and heading
            // arrive together, with isHeadingValid alongside heading.
            locatorJni.nativeSetLocationInfo(nativePtr, latitude, longitude, accuracy, horizontalAccuracy, verticalAccuracy, heading, isHeadingValid);
        }

    }

    public void setLocationHeading(float heading) {
        if(nativePtr != 0) {
            locatorJni.nativeSetLocationHeading(nativePtr, heading);
        }

    }

    public void startBreatheAnim(Locator.LocatorComponent component, Locator.LocatorBreatheOptions options) {
        if(nativePtr != 0) {
            // Enums travel as ordinals, so reordering LocatorComponent changes what native code
            // receives.
            locatorJni.nativeStartBreatheAnim(nativePtr, options, component.ordinal());
        }

    }

    public void endBreatheAnim(Locator.LocatorComponent component, Locator.LocatorBreatheAnimEndType endType) {
        if(nativePtr != 0) {
            // Both enums are sent as ordinals, so their declaration order is part of the native
            // contract.
            locatorJni.nativeEndBreatheAnim(nativePtr, endType.ordinal(), component.ordinal());
        }

    }

    public boolean isCompassIconVisible() {
        // Short-circuits to false when detached, skipping the native call.
        return nativePtr != 0 && locatorJni.nativeIsCompassIconVisible(this.nativePtr);
    }

    public PointF getCompassIconPosition() {
        if(nativePtr == 0) {
            return null;
        } else {
            double[] dXY = new double[2];
            // Native code writes x and y into this two-element array, and the values are narrowed
            // to float for PointF.
            locatorJni.nativeGetCompassIconPosition(nativePtr, dXY);
            return new PointF((float) dXY[0], (float) dXY[1]);
        }
    }

    public void setCompassIconVisible(boolean visible) {
        if(nativePtr != 0) {
            locatorJni.nativeSetCompassIconVisible(nativePtr, visible);
        }

    }

    public void setUpdateDuration(double duration) {
        if(nativePtr != 0) {
            locatorJni.nativeSetUpdateDuration(nativePtr, duration);
        }

    }

    public void setLocatorTransparency(float alpha) {
        if(nativePtr == 0) {
            return;
        }
        locatorJni.nativeSetLocatorTransparency(nativePtr, alpha);
    }

    public float getLocatorTransparency() {
        // When detached, callers get 0.4 rather than a value read from native code.
        return nativePtr == 0 ? 0.4F : locatorJni.nativeGetLocatorTransparency(nativePtr);
    }

    public void setLocatorPenetratingTransparent(boolean value) {
        if(nativePtr != 0) {
            locatorJni.nativeSetLocatorPenetratingTransparent(nativePtr, value);
        }

    }

    public void setLocatorVisible(boolean visible) {
        if(nativePtr != 0) {
            locatorJni.nativeSetLocatorVisible(nativePtr, visible);
        }

    }

    public void setLocationFollow(boolean rotate, boolean animate) {
        if(nativePtr != 0) {
            locatorJni.nativeSetLocationFollow(nativePtr, rotate, animate);
        }

    }

    public void setRouteDirection(float direction) {
        if(nativePtr != 0) {
            locatorJni.nativeSetRouteDirection(nativePtr, direction);
        }

    }

    public void setLocatorType(int type) {
        if(nativePtr == 0) {
            return;
        }
        locatorJni.nativeSetLocatorType(nativePtr, type);
    }

    public int getLocatorType() {
        // Falls back to LocatorType.Locator_Normal when detached.
        return nativePtr == 0 ? LocatorType.Locator_Normal : locatorJni.nativeGetLocatorType(nativePtr);
    }

    public void setSkeletonAnimAction(String name) {
        if(nativePtr != 0) {
            locatorJni.nativeSetSkeletonAnimAction(nativePtr, name);
        }

    }

    public void setLocatorLayeredRendering(boolean enable) {
        if(nativePtr != 0) {
            locatorJni.nativeSetLocatorLayeredRendering(nativePtr, enable);
        }

    }

    public void setZoomMapLevel(float level, float mapZoomValue) {
        if(nativePtr != 0) {
            locatorJni.nativeSetZoomMapLevel(nativePtr, level, mapZoomValue);
        }

    }

    public float getZoomMapLevel() {
        // -1 is the fallback when detached.
        return nativePtr == 0 ? -1.0F : locatorJni.nativeGetZoomMapLevel(nativePtr);
    }

    public void setModel3DSizeChangeWhenZoomMap(boolean enable) {
        if(nativePtr != 0) {
            locatorJni.nativeSetModel3DSizeChangeWhenZoomMap(nativePtr, enable);
        }

    }

    public boolean isModel3DSizeChangeWhenZoomMap() {
        // Short-circuits to false when detached.
        return nativePtr != 0 && locatorJni.nativeGetModel3DSizeChangeWhenZoomMap(nativePtr);
    }

    public void setNaviAccuracyCircleHidden(boolean hidden) {
        if(nativePtr != 0) {
            locatorJni.nativeSetNaviAccuracyCircleHidden(nativePtr, hidden);
        }

    }

    public void setLocatorMaxSkew(float maxSkew) {
        if(nativePtr != 0) {
            locatorJni.nativeSetLocatorMaxSkew(nativePtr, maxSkew);
        }

    }

    public void setBackgroundMaxSkew(float maxSkew) {
        if(nativePtr != 0) {
            locatorJni.nativeSetBackgroundMaxSkew(nativePtr, maxSkew);
        }

    }

    public void setLaneId(int laneId, int laneNumbers) {
        if(nativePtr != 0) {
            locatorJni.nativeSetLaneId(nativePtr, laneId, laneNumbers);
        }

    }

    public void setDpPerMeter(float dxPerMeter, float dyPerMeter, float areaScale) {
        if(nativePtr != 0) {
            locatorJni.nativeSetDpPerMeter(nativePtr, dxPerMeter, dyPerMeter, areaScale);
        }

    }

    public void setSpeedNum(int speed) {
        if(nativePtr == 0) {
            return;
        }
        locatorJni.nativeSetSpeedNum(nativePtr, speed);
    }

    public void setCompassIconPosition(int x, int y) {
        if(nativePtr != 0) {
            locatorJni.nativeSetCompassIconPosition(nativePtr, x, y);
        }

    }

    public void setLocatorTransparency2D(float alpha) {
        if(nativePtr == 0) {
            return;
        }
        Log.i("MapLocatorLog: ","setLocatorTransparency2D:"+alpha);
        locatorJni.nativeSetLocatorTransparency2D(nativePtr, alpha);
    }

    public float getLocatorTransparency2D() {
        // The fallback when detached is 1.0, unlike the 0.4 of getLocatorTransparency.
        return nativePtr == 0 ? 1.0F : locatorJni.nativeGetLocatorTransparency2D(nativePtr);
    }

    public void setRadarWaveColor(int color) {
        if(nativePtr != 0) {
            locatorJni.nativeSetRadarWaveColor(nativePtr, color);
        }

    }

    public void setSpeedTextParam(int fontSize, int typeFace, int color, int width, int height, int yMeterPerPixel, String textSkewn) {
        if(nativePtr == 0) {
            return;
        }
        // All seven values are passed to native code as given; no range checks happen here.
        locatorJni.nativeSetSpeedTextParam(nativePtr, fontSize, typeFace, color, width, height, yMeterPerPixel, textSkewn);
    }

    public void setLocatorScanLight(int scanLightMode, float shiningTimeSeries, float shiningLength, int layer, float scanTime, float colorAlpha) {
        if(nativePtr != 0) {
            locatorJni.nativeSetLocatorScanLight(nativePtr, scanLightMode, shiningTimeSeries, shiningLength, layer, scanTime, colorAlpha);
        }

    }

    public void shutDownScanLight() {
        if(nativePtr != 0) {
            locatorJni.nativeShutDownLocatorScanLight(nativePtr);
        }

    }

    public void setColorRingVisible(boolean visible) {
        if(nativePtr != 0) {
            locatorJni.nativeSetColorRingVisible(nativePtr, visible);
        }

    }

    public void setCompassVisible(boolean visible) {
        if(nativePtr != 0) {
            locatorJni.nativeSetCompassVisible(nativePtr, visible);
        }

    }

    public void setAccuracyCircleVisible(boolean visible) {
        if(nativePtr != 0) {
            locatorJni.nativeSetAccuracyCircleVisible(nativePtr, visible);
        }

    }

    public void setRedLineVisible(boolean visible) {
        if(nativePtr != 0) {
            locatorJni.nativeSetRedLineVisible(nativePtr, visible);
        }

    }

    public void setBreathAnimVisible(boolean visible) {
        if(nativePtr != 0) {
            locatorJni.nativeSetBreathAnimVisible(nativePtr, visible);
        }

    }

    public void setRadarWaveImage(String imageBundlePath, int imageName) {
        if(nativePtr != 0) {
            locatorJni.nativeSetRadarWaveImage(nativePtr, imageBundlePath, imageName);
        }

    }

    public void modifyAccuracyCircleColor(int color) {
        if(nativePtr != 0) {
            locatorJni.nativeModifyAccuracyCircleColor(nativePtr, color);
        }

    }

    public void modifyBreathIcon(String path, float width, float height) {
        if(nativePtr != 0) {
            locatorJni.nativeModifyBreathIcon(nativePtr, path, width, height);
        }

    }

    public void prewarmAssetBundle(String bundleName) {
        if(nativePtr != 0) {
            locatorJni.nativePrewarmAssetBundle(nativePtr, bundleName);
        }

    }

    public void modifyIndicatorIcon(String carCompassPath, String accessPath, String northPath, float xRadio, float yRadio) {
        if(nativePtr != 0) {
            locatorJni.nativeModifyIndicatorIcon(nativePtr, carCompassPath, accessPath, northPath, xRadio, yRadio);
        }

    }

    public void modifyCompassDirectionIcon(String frontCompassPath, String frontLabelPath, String backCompassPath, String backLabelPath, String northPath, float frontRadio, float backRatio) {
        if(nativePtr != 0) {
            locatorJni.nativeModifyCompassDirectionIcon(nativePtr, frontCompassPath, frontLabelPath, backCompassPath, backLabelPath, northPath, frontRadio, backRatio);
        }

    }

    public void setCompassIconImage(BitmapDescriptor bitmap) {
        // The new descriptor gains its cache reference before the old one releases its own, so
        // passing the current descriptor again adds before it removes. Passing null releases the
        // old icon and clears the field without any native call. This cache bookkeeping happens
        // even when detached.
        if(null != bitmap) {
            TXLogUtil.e("BitmapCache", "modifyCompassIconImage " + bitmap.toString());
            bitmap.addCache();
        }

        if (null != compassIcon)
        {
            compassIcon.deleteCacheRef();
        }
        compassIcon = bitmap;

        if (nativePtr != 0 && compassIcon != null) {
            // Native code receives only the descriptor key, not the bitmap.
            locatorJni.nativeModifyCompassIconImage(nativePtr, compassIcon.getKey());
        }

    }

    public void modifyCompassIcon(String path, float width, float height) {
        if(nativePtr != 0) {
            locatorJni.nativeModifyCompassIcon(nativePtr, path, width, height);
        }

    }

    public void setNaviAccuracyCircleOptions(Locator.LocatorNaviAccuracyCircleOptions options) {
        if(nativePtr != 0) {
            locatorJni.nativeSetNaviAccuracyCircleOptions(nativePtr, options);
        }

    }

    public void setCoverOnModelRatio(float xRatio, float yRatio) {
        if(nativePtr != 0) {
            locatorJni.nativeSetCoverOnModelRatio(nativePtr, xRatio, yRatio);
        }

    }

    public void setModel3DBufferWithAnchor(MaterialOptions options, float x, float y, boolean useANCrossOverPro) {
        if(nativePtr != 0) {
            locatorJni.nativeSetModel3DBufferWithAnchor(nativePtr, options, x, y, useANCrossOverPro);
        }

    }

    public void setModel3DBuffer(MaterialOptions options, boolean useANCrossOverPro) {
        if(nativePtr != 0) {
            locatorJni.nativeSetModel3DBuffer(nativePtr, options, useANCrossOverPro);
        }

    }

    public void stopMaterialAnimations(int[] materialIds) {
        if(nativePtr != 0) {
            // The ids are forwarded as one array, with no null or empty check here.
            locatorJni.nativeStopMaterialAnimations(nativePtr, materialIds);
        }

    }

    public void setMaterialsMixColor(int[] materialIds, int color) {
        if(nativePtr != 0) {
            locatorJni.nativeSetMaterialsMixColor(nativePtr, materialIds, color);
        }

    }

    public Locator modifyLocator(LocatorOptions options) {
        if(nativePtr == 0) {
            return null;
        }
        // The options go only to native code. The cached Locator is not updated, and it is null if
        // getLocator was never called.
        locatorJni.nativeModifyLocator(nativePtr, options);

        return locator;
    }

    public Locator getLocator() {
        if(nativePtr == 0) {
            return null;
        }

        // Built once. Native code fills a fresh LocatorOptions and returns the type, and both go
        // into the Locator along with this wrapper and the owner. If the owner is gone, null is
        // returned and a later call tries again.
        if (null == locator && null != ownerRef.get())
        {
            LocatorOptions locatorOptions = new LocatorOptions();
            int locatType = locatorJni.nativeGetLocatorInfo(nativePtr, locatorOptions);
            locator = new Locator(locatType,locatorOptions,this, ownerRef.get());
        }

        return locator;
    }

    public Locator refreshLocator(LocatorOptions newOption) {
        if(nativePtr == 0) {
            return null;
        }
        // Overwrites the caller's newOption with native state. The returned type is dropped, and
        // the cached Locator is returned as is.
        locatorJni.nativeGetLocatorInfo(nativePtr, newOption);
        return locator;
    }
    public void clearNativePtr() {
        // Only zeroes the handle. Java references such as locator and compassIcon remain, and
        // every later call takes the detached path.
        nativePtr = 0;
    }
}
