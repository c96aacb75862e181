/*
 * Turns camera requests into calls on a MapEngineController held through a weak reference:
 * scaling, pinching, rotating, point fitting, viewport changes, and the setZalneVan and
 * resetFovAngle calls. It also computes the Mercator bounding box of the visible screen area. Each
 * operation first resolves the reference, and once the engine has been collected or release() has
 * cleared it, the operation does nothing, returns false or returns 0. setViewport caches the
 * viewport in viewRect before forwarding it, and getViewSize and getVisibleBounds read that cache,
 * so bounds are only as current as the last setViewport or updateViewRect call. The auto-skew flag
 * and listener are static and shared by every instance.
 */
package com.tencent.txmapsdk;

import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;
import com.tencent.mapsdk2.api.listeners.status.IAutoAdjustSkewListener;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXMapJni;

import java.lang.ref.WeakReference;

public class CameraHelper {
    /**
     * Static, so one value serves all instances; setAutoAdjustSkewEnabled changes it and also
     * pushes it to the native engine of the instance it is called on.
     */
    public static boolean autoAdjustSkewEnabled = true;
    public static IAutoAdjustSkewListener autoAdjustSkewListener = null;
    /**
     * Cached viewport in screen pixels, written by updateViewRect; zero width or height makes
     * getViewSize fall back to the screen size, or fail in strict mode.
     */
    public Rect viewRect = new Rect();
    /**
     * Scratch array reused by getVisibleBounds, holding width at index 0 and height at index 1.
     */
    public int[] viewSize = new int[2];
    //地图引擎
    public WeakReference<MapEngineController> mapEngineRef;

    public CameraHelper(MapEngineController mapEngine) {
        // Held weakly so this helper does not keep the engine alive; every method re-reads it and
        // tolerates null.
        this.mapEngineRef = new WeakReference<>(mapEngine);
    }

    public static IAutoAdjustSkewListener getAutoAdjustSkewListener() {
        return autoAdjustSkewListener;
    }

    public void release() {
        // After clearing, get() returns null, so every engine-backed method becomes a no-op.
        this.mapEngineRef.clear();
    }

    public void animateScale(double scale, AnimationParam animationParam, int actionId) {
        boolean animated;
        MapEngineController mapEngine = this.mapEngineRef.get();
        if (mapEngine != null) {
            int defaultCurve = 0;
            // A null parameter or a non-positive duration means an immediate, unanimated change.
            if (animationParam == null || animationParam.getDuration() <= 0) {
                animated = false;
            } else {
                animated = true;
            }
            // Duration goes from milliseconds to seconds, so 500 ms becomes 0.5f; without
            // animation it passes -1.0f, and curve 0 when animationParam is null.
            mapEngine.getMapSettings().setScaleWithAutoSkew(scale, animated, animated ? ((float) animationParam.getDuration()) * 0.001f : -1.0f, animationParam != null ? animationParam.getAnimCurve() : defaultCurve, false, actionId);
        }
    }

    public void setScale(double scale, boolean animated, boolean flag, int actionId) {
        MapEngineController mapEngine = this.mapEngineRef.get();
        if (mapEngine != null) {
            // Always passes -1.0f as duration and curve 3; flag is forwarded unchanged as the
            // fifth argument.
            mapEngine.getMapSettings().setScaleWithAutoSkew(scale, animated, -1.0f, 3, flag, actionId);
        }
    }

    /**
     * Zooms by scale around the screen point x, y.
     */
    public void scaleAt(float x, float y, float scale, int actionId) {
        MapEngineController mapEngine = this.mapEngineRef.get();
        if (mapEngine != null) {
            // Calls the native pinch directly with the engine's native handle, bypassing the map
            // settings object.
            TXMapJni.nativePinchWithReason(mapEngine.getEngineNativeHandle(), scale, x, y, actionId);
        }
    }

    public void rotate(float angle, float x, float y, int actionId) {
        MapEngineController mapEngine = this.mapEngineRef.get();
        if (mapEngine != null) {
            if (autoAdjustSkewEnabled) {
            }
            mapEngine.getMapSettings().rotate(x, y, angle);
        }
    }

    public void fitPointsAt(float x, float y, PointF[] fromPoints, PointF[] toPoints, long duration) {
        MapEngineController mapEngine = this.mapEngineRef.get();
        if (mapEngine != null) {
            // Points are flattened into interleaved x,y arrays, so (1,2),(3,4) becomes {1,2,3,4};
            // the two arrays may differ in length, and a null array throws NullPointerException.
            float[] fromCoords = new float[(fromPoints.length * 2)];
            float[] toCoords = new float[(toPoints.length * 2)];
            for (int i = 0; i < fromPoints.length; i++) {
                int index = i * 2;
                PointF pointF = fromPoints[i];
                fromCoords[index] = pointF.x;
                fromCoords[index + 1] = pointF.y;
            }
            for (int i = 0; i < toPoints.length; i++) {
                int index = i * 2;
                PointF pointF = toPoints[i];
                toCoords[index] = pointF.x;
                toCoords[index + 1] = pointF.y;
            }
            mapEngine.getMapSettings().inertialMove(x, y, fromCoords, toCoords, duration);
        }
    }

    public void setZalneVan(float angle, boolean animated, IAnimationListener animationListener, boolean flag, int actionId) {
        MapEngineController mapEngine = this.mapEngineRef.get();
        if (mapEngine == null) {
            TXLogUtil.f("setZalneVan mapEngine is null");
            return;
        }
        TXLogUtil.a("setZalneVan input angle=" + angle + ";mAutoAdjustSkewEnabled=" + autoAdjustSkewEnabled + "， mOutAdjustSkewListene=" + autoAdjustSkewListener);
        // The constant 3.0f is passed as the last argument on every call.
        mapEngine.getMapSettings().setZalneVanWithReason(angle, animated, animationListener, actionId, 3.0f);
        TXLogUtil.a("setZalneVan , input angle= " + angle + ", final angle=" + angle);
    }

    public void setViewport(int x, int y, int width, int height, boolean refresh) {
        MapEngineController mapEngine = this.mapEngineRef.get();
        if (mapEngine == null) {
            return;
        }
        // The cache is updated only when an engine is present, so a call after release leaves
        // viewRect unchanged.
        updateViewRect(x, y, width, height);
        mapEngine.getMapSettings().setViewport(x, y, width, height, refresh);
    }

    public void setAutoAdjustSkewListener(IAutoAdjustSkewListener listener) {
        if (listener != null) {
            TXLogUtil.f("setSkew setAutoAdjustSkewListener enabled=" + autoAdjustSkewEnabled + "; adjustSkewListener=" + listener.toString());
        } else {
            TXLogUtil.f("setSkew setAutoAdjustSkewListener enabled=" + autoAdjustSkewEnabled);
        }
        synchronized (CameraHelper.class) {
            // The listener is static, so the assignment is guarded by the class lock rather than
            // by this instance.
            autoAdjustSkewListener = listener;
        }
    }

    public synchronized void setAutoAdjustSkewEnabled(boolean enabled) {
        TXLogUtil.f("setAutoAdjustSkewEnabled enabled=" + enabled);
        // The static flag is set even when the engine is gone; only the native update is skipped.
        autoAdjustSkewEnabled = enabled;
        MapEngineController mapEngine = this.mapEngineRef.get();
        if (mapEngine != null) {
            TXMapJni.nativeEnableDefaultAutoSkew(mapEngine.getEngineNativeHandle(), enabled);
        }
    }

    public void resetFovAngle(boolean animated, float angle, IAnimationListener animationListener) {
        MapEngineController mapEngine = this.mapEngineRef.get();
        if (mapEngine == null) {
            TXLogUtil.f("ResetFovAngle mapEngine is null");
        } else {
            mapEngine.getMapSettings().resetFovAngle(animated, angle, animationListener);
        }
    }

    public void fitPoints(PointF[] fromPoints, PointF[] toPoints, long duration) {
        // Passes -1, -1 as the anchor point.
        fitPointsAt(-1.0f, -1.0f, fromPoints, toPoints, duration);
    }

    public final boolean screenToMercator(float x, float y, MercatorCoordinate mercatorCoordinate, PointF pointF, MapEngineController mapEngine) {
        // pointF is overwritten as scratch input; the projected result lands in
        // mercatorCoordinate.
        pointF.set(x, y);
        return mapEngine.getUiManager().screenToMercator(pointF, mercatorCoordinate);
    }

    // 计算可见区域四个角对应的墨卡托坐标包围盒
    public boolean getVisibleBounds(Rect rect, MercatorCoordinate mercatorCoordinate, PointF pointF, boolean strict) {
        // rect receives the box; mercatorCoordinate and pointF serve only as scratch, and
        // mercatorCoordinate holds the last corner projected when the method returns.
        float top;
        if (rect == null || mercatorCoordinate == null || pointF == null) {
            return false;
        }
        MapEngineController mapEngine = this.mapEngineRef.get();
        if (mapEngine == null) {
            return false;
        }
        if (!getViewSize(this.viewSize, strict, mapEngine)) {
            return false;
        }
        // When getZalneVan exceeds 1e-6, the top edge moves down by
        // getScreenBottomToSkyBottomDistance from the bottom: height 1000 and distance 600 give
        // top 400; otherwise the top is 0.
        if (mapEngine.getMapSettings().getZalneVan() > 1.0E-6d) {
            top = ((float) this.viewSize[1]) - mapEngine.getMapSettings().getScreenBottomToSkyBottomDistance();
        } else {
            top = 0.0f;
        }
        // Corners are projected in the order top-left, top-right, bottom-right, bottom-left and
        // truncated to int; any failed projection returns false before rect is written.
        if (!screenToMercator(0.0f, top, mercatorCoordinate, pointF, mapEngine)) {
            return false;
        }
        int x = (int) mercatorCoordinate.getX();
        int y = (int) mercatorCoordinate.getY();
        if (!screenToMercator((float) this.viewSize[0], top, mercatorCoordinate, pointF, mapEngine)) {
            return false;
        }
        int x2 = (int) mercatorCoordinate.getX();
        int y2 = (int) mercatorCoordinate.getY();
        int[] size = this.viewSize;
        if (!screenToMercator((float) size[0], (float) size[1], mercatorCoordinate, pointF, mapEngine)) {
            return false;
        }
        int x3 = (int) mercatorCoordinate.getX();
        int y3 = (int) mercatorCoordinate.getY();
        if (!screenToMercator(0.0f, (float) this.viewSize[1], mercatorCoordinate, pointF, mapEngine)) {
            return false;
        }
        int x4 = (int) mercatorCoordinate.getX();
        int y4 = (int) mercatorCoordinate.getY();
        // Each axis takes the min and max of the four corners, so x values 5, 9, 12 and 3 give
        // left 3 and right 12.
        int min = Math.min(x, x2);
        rect.left = min;
        int min2 = Math.min(min, x3);
        rect.left = min2;
        int min3 = Math.min(min2, x4);
        rect.left = min3;
        int max = Math.max(x, x2);
        rect.right = max;
        int max2 = Math.max(max, x3);
        rect.right = max2;
        int max3 = Math.max(max2, x4);
        rect.right = max3;
        int min4 = Math.min(y, y2);
        rect.top = min4;
        int min5 = Math.min(min4, y3);
        rect.top = min5;
        int min6 = Math.min(min5, y4);
        rect.top = min6;
        int max4 = Math.max(y, y2);
        rect.bottom = max4;
        int max5 = Math.max(max4, y3);
        rect.bottom = max5;
        int max6 = Math.max(max5, y4);
        rect.bottom = max6;
        return true;
    }

    public final boolean getViewSize(int[] size, boolean strict, MapEngineController mapEngine) {
        int width = this.viewRect.width();
        int height = this.viewRect.height();
        // Strict mode fails on an empty viewport; otherwise the device screen size from
        // SdkInfoHelper is used.
        if (height <= 0 || width <= 0) {
            if (strict) {
                return false;
            }
            int[] screenSize = SdkInfoHelper.getScreenSize(mapEngine.getContext());
            width = screenSize[0];
            height = screenSize[1];
        }
        size[0] = width;
        size[1] = height;
        return true;
    }

    public void updateViewRect(int x, int y, int width, int height) {
        // Rect.set takes left, top, right, bottom, so x 10, y 20, width 100 and height 50 give
        // (10, 20, 110, 70).
        this.viewRect.set(x, y, width + x, height + y);
    }

    public float getVisibleHeight() {
        MapEngineController mapEngine = this.mapEngineRef.get();
        if (mapEngine == null) {
            // Returns 0 without an engine, which callers cannot tell apart from a real zero
            // distance.
            return 0.0f;
        }
        return mapEngine.getMapSettings().getScreenBottomToSkyBottomDistance();
    }

    public Rect getViewRect() {
        return this.viewRect;
    }
}
