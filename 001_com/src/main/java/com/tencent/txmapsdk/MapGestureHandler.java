/*
 * Receives recognized map gestures, applies most of them to the map engine, and then notifies the
 * registered IGestureListeners. Each handler first checks the current GestureOptions, where a null
 * options object counts as enabled, except in onTwoFingerMoveInertial, which needs non-null
 * options. The engine is reached through a weak reference, and each handler has a path for when
 * that reference is cleared. Some state carries from one callback to the next. onDoubleTapDown
 * captures the scale that onDoubleTapMove multiplies. onTwoFingerMoveVertical records the skew
 * direction that onTwoFingerUp reads. setMapGestureOptions caches pinch mode and centre so it
 * pushes them to the engine only when they change.
 */
package com.tencent.txmapsdk;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.tencent.mapsdk2.api.listeners.gesture.IGestureListener;
import com.tencent.mapsdk2.api.models.data.GestureOptions;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapGestureHandler {
    /**
     * gestureListeners is a CopyOnWriteArrayList, so listeners can be added or removed during a
     * callback without disturbing an iteration already running. pinchMode and pinchCenter mirror
     * the last values pushed to the engine. doubleTapScale holds the scale captured at double-tap
     * down. verticalSkewUp records whether the last vertical two-finger move had a positive delta.
     */
    public CopyOnWriteArrayList<IGestureListener> gestureListeners; public GestureOptions gestureOptions; public int pinchMode; public PointF pinchCenter; public WeakReference<MapEngineController> mapRef; public int gestureState; public PointF defaultPinchPoint; public double doubleTapScale; public boolean verticalSkewUp; public WeakReference<MapEngineManager.CallbackWatchDog> tracerRef;

    public MapGestureHandler(MapEngineController controller, MapEngineManager.CallbackWatchDog tracer) {
        this.gestureListeners = new CopyOnWriteArrayList<IGestureListener>();
        this.gestureOptions = new GestureOptions();
        this.pinchMode = 0;
        this.pinchCenter = new PointF(0.0f, 0.0f);
        // doubleTapScale starts at -1, which fails onDoubleTapMove's check for a value above 0, so
        // a drag before any double-tap down does not scale the map.
        this.gestureState = 0;
        this.defaultPinchPoint = new PointF(-99.0f, -99.0f);
        this.doubleTapScale = -1.0;
        this.mapRef = new WeakReference<>(controller);
        this.tracerRef = new WeakReference<>(tracer);
    }

    public void onMove(final MotionEvent motionEvent, final float x, final float y) {
        if (this.gestureOptions != null) {
            this.gestureOptions.isScrollEnabled();
        }
        // Listeners are always notified, whatever the options say.
        for (final IGestureListener gestureListener : this.gestureListeners) {
            gestureListener.onMove(motionEvent, x, y);
        }
    }

    public boolean onSingleTap(final MotionEvent motionEvent, final float x, final float y) {
        TXLogUtil.logWarn("TXMapGestureHandler onSingleTap: " + x + "," + y);
        // handled starts true but is overwritten on every branch. It ends as the statistics
        // manager's answer, or false when taps are disabled or the engine is gone.
        boolean handled = true;
        if (this.gestureOptions == null || this.gestureOptions.isSingleTapEnabled()) {
            if (this.mapRef.get() == null) {
                handled = false;
            } else {
                final MapEngineController mapEngineController = this.mapRef.get();
                handled = mapEngineController.getStatisticsManager().onSingleTap(x, y, mapEngineController, this.gestureOptions, 1);
            }
        }
        else {
            handled = false;
        }
        // Listeners are told about the tap even when it was not handled.
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onSingleTap(motionEvent, x, y);
        }
        return handled;
    }

    public boolean onTripleTap(final MotionEvent motionEvent, final float x, final float y) {
        TXLogUtil.logWarn("TXMapGestureHandleronTripleTap: " + x + "," + y);
        final MapEngineController mapEngineController = this.mapRef.get();
        // Unlike onSingleTap, a cleared engine returns here before any listener is notified.
        if (mapEngineController == null) {
            return false;
        }
        boolean handled;
        if (this.gestureOptions != null && !this.gestureOptions.isTripleTapEnable()) {
            handled = false;
        }
        else {
            handled = mapEngineController.getStatisticsManager().onTripleTap(x, y, mapEngineController);
        }
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTripleTap(motionEvent, x, y);
        }
        return handled;
    }

    public boolean onUp(final MotionEvent motionEvent, final float x, final float y) {
        TXLogUtil.logWarn("TXMapGestureHandler onUp: " + x + "," + y);
        boolean handled;
        // Listeners are consulted only when the point falls inside the engine's bounds. Otherwise
        // the method returns false without notifying them.
        if (this.mapRef.get() != null) {
            handled = this.mapRef.get().getStatisticsManager().hitTestEngineBounds(x, y, this.mapRef.get());
        }
        else {
            handled = false;
        }
        boolean result = handled;
        if (handled) {
            final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
            result = false;
            // Every listener is called, with no early exit. The result is true if at least one
            // returned true.
            while (iterator.hasNext()) {
                if (iterator.next().onUp(motionEvent, x, y)) {
                    result = true;
                }
            }
        }
        return result;
    }

    public void onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float distanceX, final float distanceY) {
        TXLogUtil.logWarn("TXMapGestureHandler onScroll: " + distanceX + "," + distanceY);
        if (this.gestureOptions == null || this.gestureOptions.isScrollEnabled()) {
            if (this.mapRef.get() != null) {
                this.mapRef.get().getMapSettings().moveByReason(distanceX, distanceY, 1, false, null);
            }
        }
        // When a watchdog is present, each listener call is bracketed by start and stop monitor
        // calls, keyed by that listener's toString.
        final MapEngineManager.CallbackWatchDog callbackWatchDog = this.tracerRef.get();
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            final IGestureListener gestureListener = iterator.next();
            String listenerMonitor = "";
            if (callbackWatchDog != null) {
                listenerMonitor = gestureListener.toString();
                callbackWatchDog.startListenerMonitor(listenerMonitor, "onScroll", 0L);
            }
            gestureListener.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
            if (callbackWatchDog == null) {
                continue;
            }
            callbackWatchDog.stopListenerMonitor(listenerMonitor, "onScroll", 0L);
        }
    }

    /**
     * Reads the current skew and applies the same value again through setZalneVanWithReason.
     * onTwoFingerUp uses this after an upward vertical drag.
     */
    public final void resetPinchZoom() {
        if (this.mapRef.get() != null) {
            final float skew = this.mapRef.get().getMapSettings().getZalneVan();
            this.mapRef.get().getMapSettings().setZalneVanWithReason(skew, true, null, 1, 0.0f);
        }
    }

    /**
     * onDown and onTwoFingerDown call this first, so a new touch halts any moving animation
     * already running.
     */
    public final void cancelZoomAnimation() {
        if (this.mapRef.get() != null) {
            this.mapRef.get().getMapSettings().stopMovingAnimation();
        }
    }

    public void onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float velocityX, final float velocityY) {
        TXLogUtil.logWarn("TXMapGestureHandler onFling: " + velocityX + "," + velocityY);
        if (this.gestureOptions == null || this.gestureOptions.isScrollEnabled()) {
            final MapEngineController mapEngineController = this.mapRef.get();
            if (mapEngineController != null) {
                // The velocities are negated before being passed to fling. The third argument is
                // the straight-line distance between the two events. For example, (0,0) to (30,40)
                // gives 50.
                mapEngineController.getMapSettings().fling(-velocityX, -velocityY, (float)Math.sqrt((motionEvent.getX() - motionEvent2.getX()) * (motionEvent.getX() - motionEvent2.getX()) + (motionEvent.getY() - motionEvent2.getY()) * (motionEvent.getY() - motionEvent2.getY())), true, null, 1);
            }
        }
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onFling(motionEvent, motionEvent2, velocityX, velocityY);
        }
    }

    public void onLongPress(final MotionEvent motionEvent, final float x, final float y) {
        TXLogUtil.logWarn("TXMapGestureHandler onLongPress: " + x + "," + y);
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onLongPress(motionEvent, x, y);
        }
    }

    public boolean onDown(final MotionEvent motionEvent, final float x, final float y) {
        TXLogUtil.logWarn("TXMapGestureHandler onDown: " + x + "," + y);
        // Runs even when the touch later falls outside the hit bounds.
        this.cancelZoomAnimation();
        boolean result = false;
        boolean handled;
        if (this.mapRef.get() != null) {
            handled = this.mapRef.get().getStatisticsManager().hitTestBounds(x, y, this.mapRef.get());
        }
        else {
            handled = false;
        }
        // The result is false outside the bounds. Inside, it is true only if some listener returns
        // true, and all listeners are called either way.
        if (handled) {
            final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().onDown(motionEvent, x, y)) {
                    result = true;
                }
            }
            handled = result;
        }
        return handled;
    }

    public void onDoubleTapDown(final MotionEvent motionEvent, final float x, final float y) {
        TXLogUtil.logWarn("TXMapGestureHandler onDoubleTapDown: " + x + "," + y);
        // When double tap is disabled or the engine is gone, doubleTapScale keeps whatever value
        // it last held.
        if ((this.gestureOptions == null || this.gestureOptions.isDoubleTapEnabled()) && this.mapRef.get() != null) {
            this.doubleTapScale = this.mapRef.get().getMapSettings().getScale();
        }
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDoubleTapDown(motionEvent, x, y);
        }
    }

    public void onDoubleTapZoom(final float x, final float y) {
        final MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return;
        }
        // Checks the options held by the POI manager, not this handler's gestureOptions field.
        if (!mapEngineController.getPoiManager().gestureOptions.getDoubleTapZoomInEnable()) {
            return;
        }
        mapEngineController.getMapSettings().zoomInWithReason(x, y, true, null, 1);
    }

    public boolean onDoubleTap(final MotionEvent motionEvent, final float x, final float y) {
        TXLogUtil.logWarn("TXMapGestureHandler onDoubleTap: " + x + "," + y);
        final MapEngineController mapEngineController = this.mapRef.get();
        if (mapEngineController == null) {
            return false;
        }
        boolean handled;
        // With double tap disabled, the result is only a bounds hit test and no zoom happens.
        if (this.gestureOptions != null && !this.gestureOptions.isDoubleTapEnabled()) {
            handled = mapEngineController.getStatisticsManager().hitTestBounds(x, y, mapEngineController);
        }
        else {
            handled = mapEngineController.getStatisticsManager().onDoubleTap(x, y, mapEngineController, true);
            if (handled) {
                this.onDoubleTapZoom(x, y);
            }
        }
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDoubleTap(motionEvent, x, y);
        }
        return handled;
    }

    public boolean onDoubleTapMove(final MotionEvent motionEvent, final float dx, final float dy) {
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onDoubleTapMove start");
        boolean handled;
        MapEngineController mapEngineController;
        // Needs double tap enabled, a live engine and a captured scale above 0. The result is true
        // even when double-tap move itself is disabled and no scale is applied.
        if ((this.gestureOptions == null || this.gestureOptions.isDoubleTapEnabled()) && (mapEngineController = this.mapRef.get()) != null && this.doubleTapScale > 0.0) {
            if (this.gestureOptions == null || this.gestureOptions.isDoubleTapMoveEnabled()) {
                // Dragging up (negative dy) zooms in. For example, dy = -100 gives
                // scaleFromLevel(100) = 2, doubling the captured scale, while dy = 100 halves it.
                final double setScale = this.doubleTapScale * scaleFromLevel(-dy);
                TXLogUtil.logWarn("TXMapGestureHandler onDoubleTapMove，dx:" + dx + ", dy:" + dy + ",setScale:" + setScale);
                mapEngineController.getInputManager().setScale(setScale, false, true, 1);
            }
            handled = true;
        }
        else {
            handled = false;
        }
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDoubleTapMove(motionEvent, dx, dy);
        }
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onDoubleTapMove end");
        return handled;
    }

    // 每移动100像素缩放比例翻倍
    public static double scaleFromLevel(final float level) {
        // The result is always positive. A level of 0 gives 1, and -50 gives about 0.707.
        return Math.pow(2.0, level / 100.0);
    }

    public boolean onTwoFingerRotate(final MotionEvent motionEvent, final MotionEvent motionEvent2, final PointF preCenter, final PointF center, final float angle) {
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerRotate start");
        // A missing pre-centre returns false before any listener is notified.
        if (preCenter == null) {
            TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerRotate preCenter == null");
            return false;
        }
        boolean rotateEnabled = false;
        TXLogUtil.logWarn("onTwoFingerRotate start");
        if (this.gestureOptions == null || this.gestureOptions.isRotateEnabled()) {
            if (this.gestureOptions == null) {
                TXLogUtil.logWarn("onTwoFingerRotate do mOptions is null");
            }
            else {
                TXLogUtil.logWarn("onTwoFingerRotate do isRotateEnabled=" + this.gestureOptions.isRotateEnabled());
            }
            if (this.mapRef.get() != null) {
                // 俯视(2D)状态下仅在允许2D旋转时旋转
                if (this.mapRef.get().getMapSettings().getZalneVan() == 0.0f && (this.gestureOptions != null && !this.gestureOptions.is2DRotateEnabled())) {
                    rotateEnabled = false;
                }
                else {
                    // The map rotates about preCenter, not center, and the angle is converted with
                    // GeoMathUtils.toRadians first.
                    this.mapRef.get().getMapSettings().rotate(preCenter.x, preCenter.y, (float)GeoMathUtils.toRadians(angle));
                    rotateEnabled = true;
                }
            }
        }
        // Listeners hear about the rotation only when it was applied to the map.
        if (rotateEnabled) {
            TXLogUtil.logWarn("onTwoFingerRotate callback");
            final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onTwoFingerRotate(motionEvent, motionEvent2, preCenter, center, angle);
            }
        }
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerRotate end");
        return rotateEnabled;
    }

    /**
     * Forwards only, with no options check and no change to the map.
     */
    public void onTwoFingerMoveHorizontal(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float delta) {
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlp onTwoFingerMoveHorizontal start 1");
        for (final IGestureListener gestureListener : this.gestureListeners) {
            TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlp onTwoFingerMoveHorizontal start 2");
            gestureListener.onTwoFingerMoveHorizontal(motionEvent, motionEvent2, delta);
        }
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerMoveHorizontal end");
    }

    public void onTwoFingerMoveVertical(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float delta) {
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlp onTwoFingerMoveVertical start 1");
        if (this.gestureOptions == null || this.gestureOptions.isSkewEnabled()) {
            // Recorded even when the engine reference is gone, so onTwoFingerUp can still react to
            // it.
            this.verticalSkewUp = (delta > 0.0f);
            final MapEngineController mapEngineController = this.mapRef.get();
            if (mapEngineController != null) {
                TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlp onTwoFingerMoveVertical start 2");
                final float skew = mapEngineController.getMapSettings().getZalneVan();
                // The divisor is never below MapViewConfig.MIN_VIEW_HEIGHT, which limits how large
                // one step can be on a short view.
                final float max = Math.max(mapEngineController.getViewRect().height(), MapViewConfig.MIN_VIEW_HEIGHT);
                // The skew step is 150·delta/height. For example, delta 10 on a 1500-pixel view
                // adds 1.0 to the current skew.
                mapEngineController.getInputManager().setZalneVan(2.0f * delta * 75.0f / max + skew, false, null, this.verticalSkewUp, 1);
            }
        }
        for (final IGestureListener gestureListener : this.gestureListeners) {
            gestureListener.onTwoFingerMoveVertical(motionEvent, motionEvent2, delta);
        }
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlp onTwoFingerMoveVertical end");
    }

    public void onTwoFingerLongPressMove(final MotionEvent motionEvent, final MotionEvent motionEvent2, final PointF firstPoint, final PointF secondPoint) {
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlp onTwoFingerLongPressMove start 1");
        if (this.mapRef.get() != null) {
            TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlp onTwoFingerMoveVertical start 2");
            final float width = this.mapRef.get().getViewRect().width();
            final float height = this.mapRef.get().getViewRect().height();
            // 转换为以左下角为原点的归一化坐标
            firstPoint.y = (height - firstPoint.y) / height;
            firstPoint.x /= width;
            secondPoint.y = (height - secondPoint.y) / height;
            secondPoint.x /= width;
            final PointF direction = new PointF(secondPoint.x - firstPoint.x, secondPoint.y - firstPoint.y);
            final PointF circlePos = new PointF((firstPoint.x + secondPoint.x) * 0.5f, (firstPoint.y + secondPoint.y) * 0.5f);
            final float length = (float)Math.sqrt(direction.x * direction.x + direction.y * direction.y);
            // A zero-length direction, where both fingers are at the same point, is left
            // unnormalized to avoid dividing by zero.
            if (length != 0.0f) {
                direction.x /= length;
                direction.y /= length;
            }
            // 取y分量非负的法向量
            final PointF normal = new PointF();
            // This rotates the direction a quarter turn. If that points downward, the opposite
            // perpendicular is used, so normal.y is never negative.
            normal.x = -direction.y;
            normal.y = direction.x;
            if (normal.y < 0.0f) {
                normal.x = direction.y;
                normal.y = -direction.x;
            }
            TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlp onTwoFingerLongPressMove circlePos:" + circlePos + "normal:" + normal);
            // Enables the zoomer post-process at the finger midpoint with the chosen normal.
            // setNeedDisplay then requests a redraw so the change shows.
            this.mapRef.get().getMapSettings().setPostProcessParam("zoomer:enable", 1.0f);
            this.mapRef.get().getMapSettings().setPostProcessParam("zoomer:circlePos.x", circlePos.x);
            this.mapRef.get().getMapSettings().setPostProcessParam("zoomer:circlePos.y", circlePos.y);
            this.mapRef.get().getMapSettings().setPostProcessParam("zoomer:normalVec.x", normal.x);
            this.mapRef.get().getMapSettings().setPostProcessParam("zoomer:normalVec.y", normal.y);
            this.mapRef.get().getEngine().setNeedDisplay(true);
        }
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTwoFingerLongPress(motionEvent, motionEvent2, firstPoint, secondPoint);
        }
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlp onTwoFingerLongPressMove end");
    }

    public void onTwoFingerLongPressEnd(final MotionEvent motionEvent, final MotionEvent motionEvent2) {
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlp onTwoFingerLongPressEnd start");
        if (this.mapRef.get() != null) {
            TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlpdd 双指长按手势结束，销毁放大镜");
            // Only turns the zoomer off. No listener is notified of the end.
            this.mapRef.get().getMapSettings().setPostProcessParam("zoomer:enable", 0.0f);
        }
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "iiidlp onTwoFingerLongPressEnd end");
    }

    public void onTwoFingerSingleTap(final MotionEvent motionEvent) {
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerSingleTap start");
        // A two-finger tap zooms out only when two-finger scaling is allowed. Listeners are
        // notified either way.
        if (this.gestureOptions == null || this.gestureOptions.isTwoFingerScaleEnabled()) {
            if (this.mapRef.get() != null) {
                this.mapRef.get().getMapSettings().zoomOutWithReasonCode(true, null, 1);
            }
        }
        for (final IGestureListener gestureListener : this.gestureListeners) {
            gestureListener.onTwoFingerSingleTap(motionEvent);
        }
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerSingleTap end");
    }

    public void onTwoFingerMoveAgainst(final MotionEvent motionEvent, final MotionEvent motionEvent2, final PointF preCenter, final PointF center, final double preVector, final double vector) {
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerMoveAgainst start");
        // preVector is the divisor below, so a zero value returns early, also skipping the
        // listeners.
        if (preVector == 0.0) {
            TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerMoveAgainst preVector == 0");
            return;
        }
        if (this.gestureOptions == null || this.gestureOptions.isTwoFingerScaleEnabled()) {
            if (this.mapRef.get() != null) {
                // The ratio of the new finger span to the old one. For example, 300 over 200
                // scales by 1.5 about the current centre.
                final double scale = vector / preVector;
                TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerMoveAgainst scale=" + scale);
                this.mapRef.get().getInputManager().scaleAt(center.x, center.y, (float)scale, 1);
            }
        }
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTwoFingerMoveAgainst(motionEvent, motionEvent2, preCenter, center, preVector, vector);
        }
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerMoveAgainst end");
    }

    public void onTwoFingerMoveInertial(final PointF[] fromPoints, final PointF[] toPoints, final long time) {
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerMoveInertial start");
        // Needs non-null options with inertia enabled. No listener is notified here.
        if (this.gestureOptions != null && this.gestureOptions.isInertialEnabled() && this.mapRef.get() != null) {
            this.mapRef.get().getInputManager().fitPoints(fromPoints, toPoints, time);
        }
        TXLogUtil.logWarnWithTag("TXMapGestureHandler", "onTwoFingerMoveInertial end");
    }

    public void onTwoFingerDown(final MotionEvent motionEvent) {
        TXLogUtil.logWarn("TXMapGestureHandler onTwoFingerDown");
        this.cancelZoomAnimation();
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTwoFingerDown(motionEvent);
        }
    }

    public void onTwoFingerUp(final MotionEvent motionEvent) {
        TXLogUtil.logWarn("TXMapGestureHandler onTwoFingerUp");
        // Applies resetPinchZoom only after an upward vertical drag, then clears the flag so the
        // next gesture starts fresh.
        if (this.verticalSkewUp) {
            this.resetPinchZoom();
        }
        this.verticalSkewUp = false;
        final Iterator<IGestureListener> iterator = this.gestureListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTwoFingerUp(motionEvent);
        }
    }

    public void addGestureListener(final IGestureListener gestureListener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // event.
        if (gestureListener == null) {
            return;
        }
        if (this.gestureListeners.contains(gestureListener)) {
            return;
        }
        this.gestureListeners.add(gestureListener);
    }

    public void removeGestureListener(final IGestureListener gestureListener) {
        if (gestureListener == null) {
            return;
        }
        this.gestureListeners.remove(gestureListener);
    }

    public synchronized GestureOptions getMapGestureOptions() {
        return this.gestureOptions;
    }

    /**
     * Does nothing once the engine reference is cleared, so options set after releaseReferences
     * are not kept.
     */
    public synchronized void setMapGestureOptions(final GestureOptions gestureOptions) {
        if (this.mapRef.get() == null) {
            return;
        }
        TXLogUtil.logWarn("TXMapGestureHandler setMapGestureOptions");
        this.gestureOptions = gestureOptions;
        if (gestureOptions != null) {
            TXLogUtil.logWarn("TXMapGestureHandler setMapGestureOptions " + this.gestureOptions.toString());
        }
        // Null options map to pinch mode 0. setPipe(3, …) is sent only when the mode differs from
        // the cached one, and the cache is updated in the same call.
        int pinchMode = 0;
        if (gestureOptions != null) {
            pinchMode = gestureOptions.getPinchMode();
        }
        if (this.pinchMode != pinchMode && this.mapRef.get() != null) {
            this.mapRef.get().getMapSettings().setPipe(3, this.pinchMode = pinchMode);
        }
        // The centre is copied into this handler's own PointF, so later changes to the caller's
        // object are not seen. It is pushed only when it differs from the cached value.
        if (gestureOptions != null) {
            final PointF pinchCenter = gestureOptions.getPinchCenter();
            if (!this.pinchCenter.equals(pinchCenter)) {
                this.pinchCenter.set(pinchCenter);
                this.mapRef.get().getMapSettings().setGestureCenter(pinchCenter.x, pinchCenter.y);
            }
        }
    }

    /**
     * After this call mapRef.get() returns null, so every handler takes its no-engine path, and no
     * listener is called again.
     */
    public void releaseReferences() {
        this.mapRef.clear();
        this.gestureListeners.clear();
        this.tracerRef.clear();
    }
}
