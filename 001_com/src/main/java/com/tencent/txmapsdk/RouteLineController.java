/*
 * Java front end for the native route-line engine: each method forwards to a static TXLineJni call
 * keyed by nativeHandle and does nothing (or returns a neutral value) once that handle is 0.
 * release zeroes the handle under this class's write lock, and the route-name methods hold the
 * matching read lock around their handle check and native call. Route-name segments get local ids
 * that nameIdMap translates to native ids. Removing a segment or changing its style is queued as a
 * FrameTask on the map controller's task queue. Passed-point calls instead lock the map
 * controller's own read lock.
 */
package com.tencent.txmapsdk;

import android.graphics.Rect;

import com.tencent.mapsdk2.api.listeners.overlay.ILineAnimationListener;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.models.layers.RouteNameStyleAtScale;
import com.tencent.mapsdk2.api.models.layers.RouteSegmentName;
import com.tencent.mapsdk2.api.models.layers.RouteSegmentNameStyle;
import com.tencent.mapsdk2.api.models.overlays.ArrowStyle;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;
import com.tencent.mapsdk2.api.models.overlays.RoutelineStyleAtScale;
import com.tencent.mapsdk2.jni.TXLineJni;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 路线部分的Facade管理类
 */
public class RouteLineController {

    /**
     * Native engine handle copied from the map controller; 0 means no engine or already released,
     * and every instance method checks it before any native call.
     */
    public long nativeHandle;
    /**
     * Route-name methods take readLock and release takes writeLock, so among those methods the
     * handle cannot be zeroed between the check and the native call.
     */
    public ReadWriteLock rwLock = new ReentrantReadWriteLock();
    public Lock readLock = rwLock.readLock();
    public Lock writeLock = rwLock.writeLock();
    public RenderTaskQueue taskDispatcher;
    public WeakReference<MapEngineController> mapRef;
    public MapEventNotifier animationBridge;

    public TXLineJni lineJni;
    /**
     * Translates the local ids returned by addRouteNameSegments into native segment ids; add,
     * remove and setRouteNameRank access it inside synchronized(nameIdMap).
     */
    public HashMap<Integer, Integer> nameIdMap;
    /**
     * Last local id handed out; pre-incremented under the nameIdMap monitor, so the first id is 1
     * and 0 remains free to mean nothing was added.
     */
    public int nameIdCounter = 0;

    /**
     * Handle, task queue and animation manager are read once here; later only release changes the
     * handle, while the controller itself is held weakly.
     */
    public RouteLineController(MapEngineController mapEngineController) {
        nativeHandle = mapEngineController.getEngineNativeHandle();
        taskDispatcher = mapEngineController.getGlRunnableQueue();
        mapRef = new WeakReference<>(mapEngineController);
        animationBridge = mapEngineController.getAnimationManager();
        lineJni = new TXLineJni();
        nameIdMap = new HashMap<>();
    }

    /**
     * Returns null when the handle is 0, options is null or the map controller has been collected;
     * otherwise the new native id is wrapped with this controller and the map's marker manager.
     */
    public Routeline createLine(RoutelineOptions options) {
        if (nativeHandle == 0 || options == null || mapRef.get() == null) {
            return null;
        }
        int id = TXLineJni.nativeCreateLine(nativeHandle, options);
        return new Routeline(id, options, this, mapRef.get().getMarkerManager());
    }

    public boolean setLineStyleByScale(int lineId, RoutelineStyleAtScale[] styles) {
        if (nativeHandle == 0) {
            return false;
        }
        return TXLineJni.nativeSetLineStyleByScale(nativeHandle, lineId, styles);
    }

    /**
     * Also drops the animation listeners registered for this id, so line-animation callbacks are
     * not kept for a deleted line.
     */
    public void removeLine(int id) {
        if (nativeHandle != 0) {
            TXLineJni.nativeDeleteLine(nativeHandle, id);
            if (animationBridge != null) {
                animationBridge.removeLineAnimationListener(id);
            }
        }
    }

    public boolean modifyLine(int id, RoutelineOptions options) {
        if (nativeHandle != 0 && options != null) {
            return TXLineJni.nativeModifyLine(nativeHandle, id, options);
        }
        return false;
    }

    /**
     * Marks the engine as needing display, so the new arrow style appears without waiting for
     * another change.
     */
    public void setTurnArrowStyle(int id, int style) {
        if (nativeHandle == 0 || mapRef.get() == null) {
            return;
        }
        TXLineJni.nativeSetTurnArrowStyle(nativeHandle, id, style);
        mapRef.get().getEngine().setNeedDisplay(true);
    }

    public void setTurnArrowIndices(int[] indices, int style) {
        if (nativeHandle != 0) {
            TXLineJni.nativeSetTurnArrowIndices(nativeHandle, indices, style);
        }
    }

    /**
     * Sets the index and then the style on the same line id, unlike setTurnArrowIndices which
     * takes no line id.
     */
    public void setTurnArrowIndex(int id, int index, int style) {
        if (nativeHandle != 0) {
            TXLineJni.nativeSetTurnArrowIndex(nativeHandle, id, index);
            TXLineJni.nativeSetTurnArrowStyle(nativeHandle, id, style);
        }
    }

    public void setSecondTurnArrowAnimationProgress(float progress) {
        if (nativeHandle != 0) {
            TXLineJni.nativeSetSecondTurnArrowAnimatinProgress(nativeHandle, progress);
        }
    }

    /**
     * A null or empty path returns false without a native call.
     */
    public boolean setTurnArrowData(int id, List<MercatorCoordinate> turnArrowPath) {
        if (nativeHandle == 0) {
            return false;
        }
        if (turnArrowPath == null || turnArrowPath.size() == 0) {
            return false;
        }
        // Points are flattened as x0, y0, x1, y1…; for example (1,2),(3,4) becomes {1, 2, 3, 4}.
        double[] data = new double[turnArrowPath.size() * 2];
        for (int i = 0; i < turnArrowPath.size() * 2; i += 2) {
            MercatorCoordinate coordinate = turnArrowPath.get(i / 2);
            data[i] = coordinate.getX();
            data[i + 1] = coordinate.getY();
        }
        return TXLineJni.nativeSetTurnArrowData(nativeHandle, id, data);
    }

    /**
     * Without a handle this returns an empty rect; otherwise the native call fills four ints read
     * in Rect order left, top, right, bottom.
     */
    public Rect getTurnArrowBound() {
        if (nativeHandle == 0) {
            return new Rect(0, 0, 0, 0);
        }
        int[] bound = new int[4];
        TXLineJni.nativeGetTurnArrowBound(nativeHandle, bound);
        return new Rect(bound[0], bound[1], bound[2], bound[3]);
    }

    public void setTurnArrow3DStyle(int id, ArrowStyle style) {
        if (nativeHandle != 0 && style != null) {
            // Colours are passed in the fixed order roof, wall, edge, shadow.
            TXLineJni.nativeSetTurnArrow3DStyle(nativeHandle, id, new int[]{style.getRoofColor(), style.getWallColor(), style.getEdgeColor(), style.getShadowColor()});
        }
    }

    public void setTurnArrowScale(float sizeScale, float zipRatio) {
        if (nativeHandle == 0) {
            return;
        }
        TXLineJni.nativeSetTurnArrowScale(nativeHandle, sizeScale, zipRatio);
    }

    public boolean setRouteTurnArrowEdgeWidth(float width) {
        if (nativeHandle != 0) {
            return TXLineJni.nativeMapRouteSetTurnArrowEdgeWidth(nativeHandle, width);
        }
        return false;
    }

    /**
     * Nothing is sent unless every name is non-null with 0 <= start <= end < coordinate.length and
     * style is non-null; any failure returns 0. With 5 coordinates, a segment 2..4 passes, but
     * 2..5 or 4..2 return 0.
     */
    public int addRouteNameSegments(RouteSegmentName[] name, MercatorCoordinate[] coordinate, RouteSegmentNameStyle style) {
        if (name == null || name.length == 0) {
            return 0;
        }
        if (coordinate == null || coordinate.length == 0) {
            return 0;
        }
        for (RouteSegmentName routeSegmentName : name) {
            if (routeSegmentName == null) {
                return 0;
            }
            if (routeSegmentName.getStartIndex() < 0 || routeSegmentName.getEndIndex() < 0) {
                return 0;
            }
            if (routeSegmentName.getEndIndex() < routeSegmentName.getStartIndex()) {
                return 0;
            }
            if (routeSegmentName.getStartIndex() >= coordinate.length || routeSegmentName.getEndIndex() >= coordinate.length) {
                return 0;
            }
        }
        if (style == null) {
            return 0;
        }

        // Each name is serialized with toBytes into one row, in the same order as the input array.
        byte[][] data = new byte[name.length][];
        for (int i = 0; i < name.length; i++) {
            RouteSegmentName routeSegmentName = name[i];
            if (routeSegmentName != null) {
                data[i] = routeSegmentName.toBytes();
            }
        }
        // Coordinates are flattened as x, y pairs, so n points give 2n doubles.
        double[] ds = new double[coordinate.length * 2];
        for (int i = 0; i < ds.length; i += 2) {
            MercatorCoordinate mercatorCoordinate = coordinate[i / 2];
            ds[i] = mercatorCoordinate.getX();
            ds[i + 1] = mercatorCoordinate.getY();
        }
        int localId = 0;
        // The handle is rechecked under the read lock because release may have zeroed it after the
        // validation above.
        readLock.lock();
        if (nativeHandle != 0) {
            int id = TXLineJni.nativeAddRouteNameSegments(nativeHandle, data, ds, style.getColor(), style.getBackgroundColor(), style.getFontSize(), style.getRank());
            // The caller receives the local id, not the native one; for example the first
            // successful call returns 1 whatever id the engine produced.
            synchronized (nameIdMap) {
                localId = ++nameIdCounter;
                nameIdMap.put(localId, id);
            }
        }
        readLock.unlock();
        // Returns 0 when the handle was zero and nothing was added.
        return localId;
    }

    /**
     * Removal is deferred to the task queue, so the handle and map entry are read only when the
     * task runs, possibly after release.
     */
    public void removeRouteNameSegments(int nameId) {
        if (nativeHandle == 0 || taskDispatcher == null) {
            return;
        }
        FrameTask task = new FrameTask(new Runnable() {
            @Override
            public void run() {
                readLock.lock();
                synchronized (getNameIdMap(RouteLineController.this)) {
                    // An unknown nameId resolves to native id 0.
                    int realNameId = getNameIdMap(RouteLineController.this).get(nameId) != null
                            ? (Integer) getNameIdMap(RouteLineController.this).get(nameId) : 0;
                    if (getNativeHandle(RouteLineController.this) != 0) {
                        getLineJni(RouteLineController.this).nativeRemoveRouteNameSegments(getNativeHandle(RouteLineController.this), realNameId);
                    }
                    // The map entry is dropped even when the handle has since become 0, so the
                    // local id cannot be resolved again.
                    getNameIdMap(RouteLineController.this).remove(nameId);
                }
                readLock.unlock();
            }
        });
        task.setType("TXMap-removeRouteNameSegments");
        taskDispatcher.enqueue(task);
    }

    /**
     * Also deferred. The native id is looked up when the task runs, so a removal queued earlier
     * makes this resolve to 0.
     */
    public void modifyRouteNameStyle(int nameId, RouteSegmentNameStyle style) {
        if (nativeHandle == 0 || style == null || taskDispatcher == null) {
            return;
        }
        FrameTask task = new FrameTask(new Runnable() {
            @Override
            public void run() {
                if (getNativeHandle(RouteLineController.this) == 0) {
                    return;
                }
                int realNameId = getNameIdMap(RouteLineController.this).get(nameId) != null
                        ? (Integer) getNameIdMap(RouteLineController.this).get(nameId) : 0;
                getLineJni(RouteLineController.this).nativeModifyRouteNameStyle(getNativeHandle(RouteLineController.this), realNameId, style.getColor(),
                        style.getBackgroundColor(), style.getFontSize(), style.getRank());
            }
        });
        task.setType("TXMap-modifyRouteNameStyle");
        taskDispatcher.enqueue(task);
    }

    /**
     * Unlike setRouteNameRank, an unknown nameId returns early here instead of sending native id
     * 0.
     */
    public void modifyRouteNameStyleAtScale(int nameId, RouteNameStyleAtScale[] styleAtScales) {
        if (nativeHandle == 0) {
            return;
        }
        if (styleAtScales == null || styleAtScales.length == 0) {
            return;
        }
        if (!nameIdMap.containsKey(nameId)) {
            return;
        }
        int realNameId = nameIdMap.get(nameId);
        // Null styles leave null rows in the array that is passed on.
        byte[][] data = new byte[styleAtScales.length][];
        for (int i = 0; i < styleAtScales.length; i++) {
            RouteNameStyleAtScale style = styleAtScales[i];
            if (style != null) {
                data[i] = style.toBytes();
            }
        }
        readLock.lock();
        TXLineJni.nativeModifyRouteNameStyleAtScale(nativeHandle, realNameId, data);
        readLock.unlock();
    }

    public void setRouteNameRank(int nameId, int rank) {
        if (nativeHandle == 0) {
            return;
        }
        // The read lock keeps release from zeroing the handle while the rank is sent.
        readLock.lock();
        // nameId is looked up in nameIdMap; an unknown nameId maps to native id 0.
        Integer realNameId;
        synchronized (nameIdMap) {
            realNameId = nameIdMap.get(nameId);
        }
        TXLineJni.nativeSetRouteNameRank(nativeHandle, realNameId != null ? realNameId : 0, rank);
        readLock.unlock();
    }

    public void setRouteCollideAnnotation(int lineId, boolean withBuildingIcon) {
        if (nativeHandle != 0) {
            TXLineJni.nativeRouteSetCollideAnnotation(nativeHandle, lineId, withBuildingIcon);
        }
    }

    /**
     * Only the native side is cleared; nameIdMap keeps its entries.
     */
    public void clearRouteNameSegments() {
        readLock.lock();
        if (nativeHandle != 0) {
            TXLineJni.nativeClearRouteNameSegments(nativeHandle);
        }
        readLock.unlock();
    }

    /**
     * Waits for any route-name call holding readLock to finish; afterwards every native-calling
     * method here becomes a no-op. No native memory is freed by this method.
     */
    public void release() {
        writeLock.lock();
        nativeHandle = 0;
        writeLock.unlock();
    }

    /**
     * coordinate must be non-null when the handle is set.
     */
    public void setLinePassedPoint(int lineId, boolean enable, int maxPassedPointNums, MercatorCoordinate coordinate) {
        // Returns without effect once the map controller has been collected.
        MapEngineController map = mapRef.get();
        if (map == null) {
            return;
        }
        // The map controller's read lock is used here rather than this class's lock, and mapRef is
        // rechecked after locking.
        Lock lock = map.getReadLock();
        lock.lock();
        if (nativeHandle != 0 && mapRef.get() != null) {
            TXLineJni.nativeSetLinePassedPoint(nativeHandle, lineId, enable, maxPassedPointNums, coordinate.getX(), coordinate.getY());
        }
        lock.unlock();
    }

    public void setLineAlpha(int lineId, float alpha) {
        if (nativeHandle != 0) {
            TXLineJni.nativeSetLineAlpha(nativeHandle, lineId, alpha);
        }
    }

    public void setLineArrowSpacing(Routeline line, float spacing) {
        if (nativeHandle != 0 && line != null) {
            TXLineJni.nativeSetLineArrowSpacing(nativeHandle, line.getId(), spacing);
        }
    }

    public void setLineFootprintSpacing(Routeline line, float spacing) {
        if (nativeHandle != 0 && line != null) {
            TXLineJni.nativeSetLineFootprintSpacing(nativeHandle, line.getId(), spacing);
        }
    }

    public void setFlowArrowEnabled(int lineId, boolean flag) {
        if (nativeHandle != 0) {
            TXLineJni.nativeSetFlowArrowEnabled(nativeHandle, lineId, flag);
        }
    }

    public void setFlowArrowConfig(int lineId, float arrowWidth, float heightScale, float tipScale, float spaceLevel1, float spaceLevel2, float spaceLevel3, float speedScale) {
        if (nativeHandle != 0) {
            TXLineJni.nativeSetFlowArrowConfig(nativeHandle, lineId, arrowWidth, heightScale, tipScale, spaceLevel1, spaceLevel2, spaceLevel3);
        }
    }

    public void setFlowArrowTexture(int lineId, String imgPath) {
        if (nativeHandle != 0 && imgPath != null) {
            TXLineJni.nativeSetFlowArrowTexture(nativeHandle, lineId, imgPath);
        }
    }

    public void setLineArrowTexture(int lineId, String imgPath) {
        if (nativeHandle != 0) {
            TXLineJni.nativeSetLineArrowTexture(nativeHandle, lineId, imgPath);
        }
    }

    public void setLineDrawArrow(int lineId, boolean flag) {
        if (nativeHandle != 0) {
            TXLineJni.nativeSetLineDrawArrow(nativeHandle, lineId, flag);
        }
    }

    public void setLineDrawCap(int lineId, boolean isDraw) {
        if (nativeHandle != 0) {
            TXLineJni.nativeSetLineDrawCap(nativeHandle, lineId, isDraw);
        }
    }

    /**
     * The listener is registered first so that its id can be handed to the native animation. The
     * id stays 0 when there is no animation manager.
     */
    public void setLinePassedPointAnimation(final int lineId, int durationMS, MercatorCoordinate coordinate, float lineWidth, ILineAnimationListener listener) {
        MapEngineController map = mapRef.get();
        if (map == null) {
            return;
        }
        Lock lock = map.getReadLock();
        lock.lock();
        if (nativeHandle != 0 && mapRef.get() != null) {
            int listenerId = 0;
            if (animationBridge != null) {
                listenerId = animationBridge.addLineAnimationListener(lineId, listener);
            }
            TXLineJni.nativeSetLinePassedPointAnimation(nativeHandle, lineId, durationMS,
                    coordinate.getX(), coordinate.getY(), lineWidth, listenerId);
        }
        lock.unlock();
    }

    /**
     * The duration is converted to seconds as a double, for example 1500 ms becomes 1.5.
     */
    public void setLineExecuteAnimation(final int lineId, int millisecond, ILineAnimationListener listener) {
        if (nativeHandle != 0) {
            int listenerId = 0;
            if (animationBridge != null) {
                listenerId = animationBridge.addLineAnimationListener(lineId, listener);
            }
            TXLineJni.nativeSetLineExecuteAnimation(nativeHandle, lineId, millisecond / (double)1000, listenerId);
        }
    }

    public void bringLineToBottom(int lineId) {
        if (nativeHandle != 0) {
            TXLineJni.nativeBringLineToBottom(nativeHandle, lineId);
        }
    }

    public void setLineSingleColor(int lineId, boolean singleColor, int color) {
        if (nativeHandle != 0) {
            TXLineJni.nativeSetLineSingleColor(nativeHandle, lineId, singleColor, color);
        }
    }

    /**
     * A null or empty id array is ignored rather than sent to clear the selection.
     */
    public void setSelectedLines(int[] lineIds) {
        if (nativeHandle != 0 && lineIds != null && lineIds.length != 0) {
            TXLineJni.nativeSetSelectedLines(nativeHandle, lineIds);
        }
    }

    public void setLineInteractive(int lineId, boolean interactive) {
        if (nativeHandle != 0) {
            TXLineJni.nativeSetLineInteractive(nativeHandle, lineId, interactive);
        }
    }

    /**
     * Uses the same locking and recheck pattern as setLinePassedPoint.
     */
    public void stopLinePassedPointAnimation(int lineId) {
        MapEngineController map = mapRef.get();
        if (map == null) {
            return;
        }
        Lock lock = map.getReadLock();
        lock.lock();
        if (nativeHandle != 0 && mapRef.get() != null) {
            TXLineJni.nativeStopLinePassedPointAnimation(nativeHandle, lineId);
        }
        lock.unlock();
    }

    /**
     * A null or empty index list is ignored.
     */
    public void setKeyPointIndex(int lineId, int[] indexList) {
        if (nativeHandle != 0 && indexList != null && indexList.length != 0) {
            TXLineJni.nativeSetKeyPointIndex(nativeHandle, lineId, indexList);
        }
    }

    /**
     * Static accessors that let the anonymous Runnables in the deferred route-name methods read
     * this controller's fields.
     */
    public static TXLineJni getLineJni(RouteLineController controller) {
        return controller.lineJni;
    }

    public static HashMap getNameIdMap(RouteLineController controller) {
        return controller.nameIdMap;
    }

    public static long getNativeHandle(RouteLineController controller) {
        return controller.nativeHandle;
    }
}
