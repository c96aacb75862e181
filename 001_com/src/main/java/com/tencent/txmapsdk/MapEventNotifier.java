/*
 * Relays events from the map engine to listeners registered by the app, mostly by wrapping each
 * notification in a Runnable and posting it to one EventDispatcher handler, so callbacks run in
 * posting order on that handler's looper. Registration methods change the listener fields and
 * collections under writeLock. The posted Runnables take readLock only to copy a snapshot or read
 * a field, and then usually call the listener after unlocking. The controller is held through a
 * WeakReference, and most notify methods return early once it is gone. Map task callbacks use a
 * separate taskLock together with FirstFrameWatcher to measure time from the first rendered frame.
 * destory stops the dispatcher, clears the collections and drops the controller reference.
 */
package com.tencent.txmapsdk;

import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import com.tencent.mapsdk2.api.listeners.callbacks.IAgileMarkerAnimationListener;
import com.tencent.mapsdk2.api.listeners.callbacks.IClusterAgileMarkerOptionListener;
import com.tencent.mapsdk2.api.listeners.callbacks.IErrorInfoCallback;
import com.tencent.mapsdk2.api.listeners.callbacks.ITaskCallback;
import com.tencent.mapsdk2.api.listeners.camera.ICameraChangeListener;
import com.tencent.mapsdk2.api.listeners.overlay.IJunctionStatusListener;
import com.tencent.mapsdk2.api.listeners.overlay.ILineAnimationListener;
import com.tencent.mapsdk2.api.listeners.overlay.ILocatorModel3DParseResultListener;
import com.tencent.mapsdk2.api.listeners.overlay.IMarkerStatusListener;
import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;
import com.tencent.mapsdk2.api.listeners.status.IBillBoardRequestListener;
import com.tencent.mapsdk2.api.listeners.status.IBuildingChangeListener;
import com.tencent.mapsdk2.api.listeners.status.ICacheRemoveListener;
import com.tencent.mapsdk2.api.listeners.status.ILandmarkCollisionListener;
import com.tencent.mapsdk2.api.listeners.status.ILandmarkStatusListener;
import com.tencent.mapsdk2.api.listeners.status.IMapBuildingHighListener;
import com.tencent.mapsdk2.api.listeners.status.IMapLayerLoadingChangedListener;
import com.tencent.mapsdk2.api.listeners.status.IMapModelComponentReportListener;
import com.tencent.mapsdk2.api.listeners.status.IMapObject3DTapListener;
import com.tencent.mapsdk2.api.listeners.status.IMapPedestrianReportListener;
import com.tencent.mapsdk2.api.listeners.status.IMapSdHdSwitchListener;
import com.tencent.mapsdk2.api.listeners.status.IMapStyleChangeListener;
import com.tencent.mapsdk2.api.listeners.status.IParticleEffectListener;
import com.tencent.mapsdk2.api.listeners.status.IScanStatusListener;
import com.tencent.mapsdk2.api.models.data.BillboardInfo;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.models.data.Object3DInfo;
import com.tencent.mapsdk2.api.models.enums.MapTaskType;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MapEventNotifier {
    public boolean enabled;
    /**
     * Created in the constructor; getEventDispatcher rebuilds it only if the field has been set to
     * null.
     */
    public EventDispatcher dispatcher;
    /**
     * Keyed by animation id and created on first add. It is read synchronously by
     * notifyLinePassedAnimationFinish, and entries stay until removeLineAnimationListener.
     */
    public SparseArray<ILineAnimationListener> lineAnimationListeners;
    /**
     * Keyed by the listener's hashCode, which addAnimationListener returns. notifyAnimationFinish
     * removes the entry as it fires, so each registration is notified at most once.
     */
    public SparseArray<IAnimationListener> animationListeners;
    /**
     * Keyed by the caller-supplied animation id; adding again with the same id replaces the
     * earlier listener.
     */
    public SparseArray<IAgileMarkerAnimationListener> agileMarkerAnimationListeners;
    /**
     * Read and written without any lock, unlike the other single-listener fields.
     */
    public IScanStatusListener scanListener;
    public ICacheRemoveListener cacheRemoveListener;
    /**
     * Stays null until the first addCameraChangeListener; notifyCameraStatus posts nothing while
     * it is null.
     */
    public ThreadSafeList<ICameraChangeListener> cameraListeners;
    public ThreadSafeList<IBuildingChangeListener> buildingListeners;
    public IMapObject3DTapListener object3DTapListener;
    public ThreadSafeList<IMarkerStatusListener> markerListeners;
    public IErrorInfoCallback errorCallback;
    public ThreadSafeList<IMapLayerLoadingChangedListener> layerLoadingListeners;
    public ThreadSafeList<IMapStyleChangeListener> styleChangeListeners;
    public IParticleEffectListener particleEffectListener;
    public IMapBuildingHighListener buildingHighListener;
    public ILocatorModel3DParseResultListener locatorListener;
    /**
     * Exists only between addMapTaskCallback for the load-finish type and the matching
     * notifyMapTaskCallback, which detaches it and sets it to null; guarded by taskLock.
     */
    public FirstFrameWatcher frameWatcher;
    /**
     * Guards the listener fields and collections: setters and add/remove take the write side,
     * dispatch code takes the read side.
     */
    public ReadWriteLock rwLock = new ReentrantReadWriteLock();
    public Lock readLock = this.rwLock.readLock();
    public Lock writeLock = this.rwLock.writeLock();
    /**
     * Independent of rwLock; it guards only mapTaskCallbacks and frameWatcher.
     */
    public Lock taskLock = new ReentrantLock();
    /**
     * Weak so the notifier does not keep the controller alive. Most notify methods check it before
     * posting, and destory clears it so that later calls become no-ops.
     */
    public WeakReference<MapEngineController> engineRef;
    /**
     * Keyed by task type, with at most one callback per type; an entry is removed when its
     * notification runs.
     */
    public SparseArray<ITaskCallback> mapTaskCallbacks;
    public ThreadSafeList<IMapSdHdSwitchListener> sdHdSwitchListeners;
    public IMapPedestrianReportListener pedestrianReportListener;
    public IBillBoardRequestListener billBoardRequestListener;
    public IMapModelComponentReportListener modelComponentReportListener;
    public ILandmarkCollisionListener landmarkCollisionListener;
    public ILandmarkStatusListener landmarkStatusListener;
    public IClusterAgileMarkerOptionListener clusterAgileMarkerOptionListener;
    /**
     * Keyed by junction id. After completion the entry stays with completed set to true, so
     * further completions for that id are ignored until addJunctionStatusListener installs a fresh
     * entry.
     */
    public Hashtable<Integer, JunctionEntry> junctionStatusMap;
    /**
     * Read only in the EventDispatcher constructor. The constructor sets it to false before
     * building the dispatcher, so that first dispatcher gets its own HandlerThread.
     */
    public boolean mainThreadDispatch;
    /**
     * Single instance reused by getCurrentCameraPosition, so every camera callback receives the
     * same object and its values change with later events.
     */
    public CameraPosition cameraPosition;

    /**
     * Owns the one Handler that every posted notification goes through; events run one at a time
     * in the order they were posted.
     */
    public class EventDispatcher {
        public HandlerThread thread;
        public Handler handler;

        public EventDispatcher() {
            this.thread = null;
            this.handler = null;
            // When main-thread dispatch is set, no thread is started and release has no thread to
            // quit.
            if (MapEventNotifier.this.mainThreadDispatch) {
                this.handler = new Handler(Looper.getMainLooper());
                return;
            }
            this.thread = new HandlerThread("TXMapEventDispatcher");
            this.thread.start();
            Looper looper = this.thread.getLooper();
            // HandlerThread.getLooper returns null if the thread is not alive, so dispatch falls
            // back to the main looper instead of building a Handler with no looper.
            looper = looper == null ? Looper.getMainLooper() : looper;
            this.handler = new Handler(looper);
        }

        /**
         * Quitting the looper drops messages that are still queued. Setting handler to null turns
         * every later post into a no-op.
         */
        public void release() {
            if (this.thread != null) {
                this.thread.quit();
            }
            this.handler = null;
        }

        /**
         * Posts after release are dropped silently, which is how events that arrive after destory
         * are discarded.
         */
        public void post(Runnable event) {
            if (this.handler != null) {
                this.handler.post(event);
            }
        }
    }

    /**
     * Every collection starts null and is created by its first add method, so each notify path
     * checks for null before use.
     */
    public MapEventNotifier(MapEngineController controller) {
        this.dispatcher = null;
        this.cameraListeners = null;
        this.buildingListeners = null;
        this.markerListeners = null;
        this.layerLoadingListeners = null;
        this.errorCallback = null;
        this.animationListeners = null;
        this.lineAnimationListeners = null;
        this.agileMarkerAnimationListeners = null;
        this.mapTaskCallbacks = null;
        this.junctionStatusMap = null;
        this.mainThreadDispatch = false;
        this.enabled = true;
        this.particleEffectListener = null;
        this.landmarkStatusListener = null;
        this.modelComponentReportListener = null;
        this.pedestrianReportListener = null;
        this.billBoardRequestListener = null;
        this.landmarkCollisionListener = null;
        this.clusterAgileMarkerOptionListener = null;
        this.engineRef = new WeakReference<>(controller);
        // Built last, after mainThreadDispatch has been given its value, because the
        // EventDispatcher constructor reads that flag.
        this.dispatcher = new EventDispatcher();
    }

    /**
     * Not synchronized; it only matters if dispatcher was set to null from outside, since the
     * constructor always sets it.
     */
    public final EventDispatcher getEventDispatcher() {
        if (this.dispatcher == null) {
            this.dispatcher = new EventDispatcher();
        }
        return this.dispatcher;
    }

    /**
     * Status 0 selects onCameraChangeStart in dispatchCameraChange.
     */
    public void notifyCameraChangeStart(final int callerType, final int reason) {
        notifyCameraStatus(callerType, reason, 0);
    }

    /**
     * Status 1 selects onCameraChange, the only camera callback that also receives callerType.
     */
    public void notifyCameraChange(final int callerType, final int reason) {
        notifyCameraStatus(callerType, reason, 1);
    }

    /**
     * Status 2 selects onCameraChangeFinish.
     */
    public void notifyCameraChangeFinish(final int callerType, final int reason) {
        notifyCameraStatus(callerType, reason, 2);
    }

    /**
     * The camera position is computed on the dispatcher thread when the event runs, not when it is
     * posted, so it reflects the camera at run time. The event is dropped if the controller or the
     * center point is gone by then.
     */
    public void notifyCameraStatus(final int callerType, final int reason, final int cameraStatus) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.cameraListeners != null) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    CameraPosition position = MapEventNotifier.this.getCurrentCameraPosition();
                    if (position == null) {
                        return;
                    }
                    MapEventNotifier.this.readLock.lock();
                    // Copying a snapshot under readLock lets listeners add or remove camera
                    // listeners from inside a callback without changing the list being iterated.
                    List<ICameraChangeListener> list1 = MapEventNotifier.this.cameraListeners.snapshot();
                    MapEventNotifier.this.readLock.unlock();
                    int listsize = list1.size();
                    if (listsize > 0) {
                        TXLogUtil.logDebug("notifyCameraStatus, scale:" + position.getScale() + ",cameraStatus:" + cameraStatus + ",type:" + callerType + ",reason:" + reason);
                        for (int i = 0; i < listsize; i++) {
                            ICameraChangeListener listener = list1.get(i);
                            MapEventNotifier.this.dispatchCameraChange(listener, cameraStatus, position, callerType, reason);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only a single building per event is accepted; any other count is logged and nothing is
     * posted.
     */
    public void notifyIndoorChange(int count, final byte[] byteBuffers) {
        if (count != 1) {
            TXLogUtil.logInfo("indoor callback count error");
        } else {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    List<IBuildingChangeListener> list1 = MapEventNotifier.this.buildingListeners.snapshot();
                    MapEventNotifier.this.readLock.unlock();
                    int listSize = list1.size();
                    if (listSize > 0) {
                        for (int i = 0; i < listSize; i++) {
                            IBuildingChangeListener listener = list1.get(i);
                            if (listener != null) {
                                // Buffer: total size, building type, length-prefixed category code,
                                // length-prefixed guid, default floor.
                                int pos = 0 + 4;
                                // The buffer is parsed again for every listener. If the leading
                                // total size exceeds the array length, the whole run ends, so the
                                // remaining listeners are skipped too.
                                int buffersize = ByteUtils.bytesToIntAt(byteBuffers, 0);
                                if (byteBuffers.length < buffersize) {
                                    TXLogUtil.logInfo("indoor callback bufferlen error : " + byteBuffers.length + "bufferSize:" + buffersize);
                                    return;
                                }
                                int pos2 = pos + 4;
                                int buildingType = ByteUtils.bytesToIntAt(byteBuffers, pos);
                                int len = ByteUtils.bytesToIntAt(byteBuffers, pos2);
                                int pos3 = pos2 + 4;
                                String categoryCode = "";
                                // A length of zero or less leaves categoryCode at its default and
                                // does not advance pos3. For example, with len 3 the code occupies
                                // bytes 12 to 14 and the guid length is read at 15.
                                if (len > 0) {
                                    byte[] bytes = ByteUtils.copyBytes(byteBuffers, pos3, len);
                                    pos3 += len;
                                    categoryCode = ByteUtils.utf8BytesToString(bytes);
                                }
                                int len2 = ByteUtils.bytesToIntAt(byteBuffers, pos3);
                                int pos4 = pos3 + 4;
                                String guid = "";
                                // Continuing the example, a guid length of 5 puts the guid at
                                // bytes 19 to 23 and the default floor int at offset 24.
                                if (len2 > 0) {
                                    byte[] bytes2 = ByteUtils.copyBytes(byteBuffers, pos4, len2);
                                    pos4 += len2;
                                    String guid2 = ByteUtils.utf8BytesToString(bytes2);
                                    guid = guid2;
                                }
                                int defaultFloor = ByteUtils.bytesToIntAt(byteBuffers, pos4);
                                TXLogUtil.logError("indoor buffersize:" + buffersize + " buildingType:" + buildingType + " categoryCode:" + categoryCode + " guid:" + guid + " default_floor:" + defaultFloor);
                                // Each listener gets its own IndoorBuildingInfo built from its own
                                // pass over the buffer.
                                IBuildingChangeListener.IndoorBuildingInfo info = new IBuildingChangeListener.IndoorBuildingInfo(buildingType, categoryCode, guid);
                                info.setDefaultFloor(defaultFloor);
                                listener.onIndoorBuildingChange(info);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Event ids 7, 25 and 26 select building, indoor and scenic-area parsing; other ids do
     * nothing. The null check here also covers the snapshot calls inside the posted Runnables.
     */
    public void dispatchIndoorEvent(int eventid, int count, byte[] bytes) {
        if (this.buildingListeners == null) {
            TXLogUtil.logErrorWithTag("indoorcallback", "mBuildingListeners is null");
            return;
        }
        // This is a separate if rather than part of the chain below, but since the ids differ, at
        // most one branch runs per call.
        if (eventid == 7) {
            notifyBuildingChange(count, bytes);
        }
        if (eventid == 25) {
            TXLogUtil.logErrorWithTag("indoorcallback", "dispatchIndoorChangeEvent called");
            notifyIndoorChange(count, bytes);
        } else if (eventid == 26) {
            notifyScenicAreaChange(count, bytes);
        }
    }

    /**
     * Expects bb to hold count records of 132 bytes. Record j starts at j * 132, so record 2
     * starts at byte 264. The records are decoded again for each listener.
     */
    public void notifyBuildingChange(final int count, final byte[] bb) {
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                MapEventNotifier.this.readLock.lock();
                List<IBuildingChangeListener> list1 = MapEventNotifier.this.buildingListeners.snapshot();
                MapEventNotifier.this.readLock.unlock();
                int listSize = list1.size();
                if (listSize > 0) {
                    for (int i = 0; i < listSize; i++) {
                        final IBuildingChangeListener listener = list1.get(i);
                        if (listener != null) {
                            IBuildingChangeListener.BuildingInfo[] buildingInfos = new IBuildingChangeListener.BuildingInfo[count];
                            for (int j = 0; j < count; j++) {
                                // Each record is 132 bytes: 4-byte id, 64-byte name, 64-byte category code.
                                byte[] id = new byte[4];
                                byte[] name = new byte[64];
                                byte[] code = new byte[64];
                                int nameCnt = 0;
                                int codeCnt = 0;
                                for (int k = 0; k < 132; k++) {
                                    int pos = (j * 132) + k;
                                    if (k < 4) {
                                        id[k] = bb[pos];
                                    } else if (k < 68) {
                                        // Zero bytes in the name area are not copied and not
                                        // counted, while non-zero bytes stay at their offset. The
                                        // decoded name is the first nameCnt bytes of the name
                                        // array.
                                        if (bb[pos] != 0) {
                                            name[k - 4] = bb[pos];
                                            nameCnt++;
                                        }
                                    } else if (bb[pos] != 0) {
                                        code[(k - 4) - 64] = bb[pos];
                                        codeCnt++;
                                    } else {
                                        break;
                                    }
                                }
                                // The id is little-endian: bytes 0x01, 0x02, 0x00, 0x00 give 1 | 2
                                // << 8 = 513. The top byte needs no mask because shifting it by 24
                                // discards its sign-extended bits.
                                int buildingId = (id[0] & 255) | ((id[1] & 255) << 8) | ((id[2] & 255) << 16) | (id[3] << 24);
                                // The counted name and code bytes are decoded as UTF-8, so the
                                // byte counts are used directly as lengths.
                                String buildingName = new String(name, 0, nameCnt, StandardCharsets.UTF_8);
                                String categoryCode = new String(code, 0, codeCnt, StandardCharsets.UTF_8);
                                buildingInfos[j] = new IBuildingChangeListener.BuildingInfo(buildingId, buildingName, categoryCode);
                            }
                            // An exception from one listener is logged, and the loop goes on to
                            // the next listener.
                            try {
                                listener.onBuildingChange(buildingInfos);
                            } catch (Exception e) {
                                TXLogUtil.logInfo("indoor callback error," + e.getMessage());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the same 132-byte record layout and decoding as notifyBuildingChange, but produces
     * ScenicAreaInfo values and calls onScenicAreaChange without a try/catch around it.
     */
    public void notifyScenicAreaChange(final int count, final byte[] bb) {
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                MapEventNotifier.this.readLock.lock();
                List<IBuildingChangeListener> list1 = MapEventNotifier.this.buildingListeners.snapshot();
                MapEventNotifier.this.readLock.unlock();
                int listSize = list1.size();
                if (listSize > 0) {
                    for (int i = 0; i < listSize; i++) {
                        IBuildingChangeListener listener = list1.get(i);
                        if (listener != null) {
                            IBuildingChangeListener.ScenicAreaInfo[] buildingInfos = new IBuildingChangeListener.ScenicAreaInfo[count];
                            for (int j = 0; j < count; j++) {
                                // Each record is 132 bytes: 4-byte id, 64-byte name, 64-byte category code.
                                byte[] id = new byte[4];
                                byte[] name = new byte[64];
                                byte[] code = new byte[64];
                                int nameCnt = 0;
                                int codeCnt = 0;
                                for (int k = 0; k < 132; k++) {
                                    int pos = (j * 132) + k;
                                    if (k < 4) {
                                        id[k] = bb[pos];
                                    } else if (k < 68) {
                                        if (bb[pos] != 0) {
                                            name[k - 4] = bb[pos];
                                            nameCnt++;
                                        }
                                    } else if (bb[pos] != 0) {
                                        code[(k - 4) - 64] = bb[pos];
                                        codeCnt++;
                                    } else {
                                        break;
                                    }
                                }
                                int buildingId = (id[0] & 255) | ((id[1] & 255) << 8) | ((id[2] & 255) << 16) | (id[3] << 24);
                                String buildingName = new String(name, 0, nameCnt, StandardCharsets.UTF_8);
                                String categoryCode = new String(code, 0, codeCnt, StandardCharsets.UTF_8);
                                buildingInfos[j] = new IBuildingChangeListener.ScenicAreaInfo(buildingId, buildingName, categoryCode);
                            }
                            listener.onScenicAreaChange(buildingInfos);
                        }
                    }
                }
            }
        });
    }

    /**
     * Posted unconditionally. Whether any listener exists is decided only when the event runs.
     */
    public void notifyMapLayerLoadingChanged(final int status) {
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                List<IMapLayerLoadingChangedListener> list1;
                MapEventNotifier.this.readLock.lock();
                // try/finally releases readLock both on the early return for a missing or empty
                // list and after the snapshot.
                try {
                    if (MapEventNotifier.this.layerLoadingListeners == null || MapEventNotifier.this.layerLoadingListeners.isEmpty()) {
                        return;
                    }
                    list1 = MapEventNotifier.this.layerLoadingListeners.snapshot();
                } finally {
                    MapEventNotifier.this.readLock.unlock();
                }
                int listsize = list1.size();
                if (listsize > 0) {
                    for (int i = 0; i < listsize; i++) {
                        IMapLayerLoadingChangedListener listener = list1.get(i);
                        if (listener != null) {
                            try {
                                listener.onMapLayerLoadingChanged(status);
                            } catch (Exception e) {
                                TXLogUtil.logInfo("notifyMapLayerLoadingChanged error:" + e.getMessage());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reports through the 3D tap listener. The field is checked before posting to avoid queuing an
     * event that has no receiver, and checked again under readLock at run time in case it was
     * cleared meanwhile.
     */
    public void notifyBuildingFirstVisited(final int statusIndoor, final String guid) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.object3DTapListener != null) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    if (MapEventNotifier.this.object3DTapListener == null) {
                        MapEventNotifier.this.readLock.unlock();
                        return;
                    }
                    // The listener is copied to a local under the lock and called after unlocking,
                    // so a setter running at the same time cannot null it out mid-call.
                    IMapObject3DTapListener listener = MapEventNotifier.this.object3DTapListener;
                    MapEventNotifier.this.readLock.unlock();
                    try {
                        listener.onBuildingFirstVisited(statusIndoor, guid);
                    } catch (Exception e) {
                        TXLogUtil.logInfo("notifyBuildingFirstVisited error:" + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Follows the same check-before-post and recheck-at-run pattern, using buildingHighListener.
     */
    public void notifyBuildingHighLight(final int status, final String guid) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.buildingHighListener != null) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    if (MapEventNotifier.this.buildingHighListener == null) {
                        MapEventNotifier.this.readLock.unlock();
                        return;
                    }
                    IMapBuildingHighListener listener = MapEventNotifier.this.buildingHighListener;
                    MapEventNotifier.this.readLock.unlock();
                    try {
                        listener.onBuildingFirstHighLight(status, guid);
                    } catch (Exception e) {
                        TXLogUtil.logInfo("notifyBuildingHighLight error:" + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * multiDot must hold seven ';'-separated fields: id, longitude, latitude, style id, main type,
     * sub type and level. For example "a;116.3;39.9;5;1;2;3" yields id "a" at (116.3, 39.9) with
     * style 5, types 1 and 2, level 3.
     */
    public void notifyModelComponentReport(final String multiDot, int info) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.modelComponentReportListener != null) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    // readLock stays held through parsing and the listener call, so setters that
                    // need writeLock wait until the callback returns.
                    MapEventNotifier.this.readLock.lock();
                    IMapModelComponentReportListener listener = MapEventNotifier.this.modelComponentReportListener;
                    if (listener != null) {
                        String[] arr = multiDot.split(";");
                        // A field count other than seven drops the event; the lock is released
                        // before returning.
                        if (arr.length != 7) {
                            MapEventNotifier.this.readLock.unlock();
                            return;
                        }
                        String titleId = arr[0];
                        double longitude = Double.parseDouble(arr[1]);
                        double latitude = Double.parseDouble(arr[2]);
                        GeoCoordinate lonlat = new GeoCoordinate(longitude, latitude);
                        int styleId = Integer.parseInt(arr[3]);
                        int mainType = Integer.parseInt(arr[4]);
                        int subType = Integer.parseInt(arr[5]);
                        int level = Integer.parseInt(arr[6]);
                        TXLogUtil.logDebug("[ModelComponent] onModelAndComponentReport poiid:" + titleId + ",lon:" + longitude + ",lat:" + latitude + ",style_id:" + styleId + ",model_main_type:" + mainType + ",model_sub_type:" + subType);
                        try {
                            listener.onModelAndComponentReport(titleId, styleId, lonlat, mainType, subType, level);
                        } catch (Exception e) {
                            TXLogUtil.logInfo("notifyModelComponentReport error:" + e.getMessage());
                        }
                    }
                    MapEventNotifier.this.readLock.unlock();
                }
            });
        }
    }

    /**
     * Both strings are passed to the listener unchanged, while readLock is held for the duration
     * of the call.
     */
    public void notifyPedestrianReport(final String poiid, final String multiDot) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.pedestrianReportListener != null) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    IMapPedestrianReportListener listener = MapEventNotifier.this.pedestrianReportListener;
                    if (listener != null) {
                        TXLogUtil.logDebug("[PedestrianReport] onPedestrianReport title_id:" + poiid + ",pedestria_id:" + multiDot);
                        try {
                            listener.onPedestrianReport(poiid, multiDot);
                        } catch (Exception e) {
                            TXLogUtil.logInfo("notifyPedestrianReport error:" + e.getMessage());
                        }
                    }
                    MapEventNotifier.this.readLock.unlock();
                }
            });
        }
    }

    /**
     * The list is handed to the listener as given, at run time, so changes the caller makes after
     * posting are visible to the listener.
     */
    public void notifyBillBoardInfo(final List<BillboardInfo.ModelID> modelIDList) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.billBoardRequestListener != null) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    if (MapEventNotifier.this.billBoardRequestListener == null) {
                        MapEventNotifier.this.readLock.unlock();
                        return;
                    }
                    IBillBoardRequestListener listener = MapEventNotifier.this.billBoardRequestListener;
                    MapEventNotifier.this.readLock.unlock();
                    try {
                        listener.onBillBoardRequest(modelIDList);
                    } catch (Exception e) {
                        TXLogUtil.logInfo("notifyBillBoardInfo error:" + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Arrays of two or fewer ints are dropped, as are events with no marker listener when the run
     * starts.
     */
    public void notifyMarkerAvoidedOrAppeared(final int[] arrData) {
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (arrData.length <= 2 || MapEventNotifier.this.markerListeners == null || MapEventNotifier.this.markerListeners.isEmpty()) {
                    return;
                }
                // Layout: hide count, display count, hidden ids, displayed ids, then per hidden id a counted list.
                int hideCount = arrData[0];
                int displayCount = arrData[1];
                int[] hideIds = new int[hideCount];
                int[] displayIds = new int[displayCount];
                for (int i = 0; i < hideCount; i++) {
                    hideIds[i] = arrData[i + 2];
                }
                for (int i2 = 0; i2 < displayCount; i2++) {
                    displayIds[i2] = arrData[i2 + 2 + hideCount];
                }
                // For example, [2, 1, 10, 11, 20, 1, 5, 0] gives hidden ids [10, 11] and displayed
                // id [20]. Parsing starts at index 5: count 1 maps 10 to [5], then index 7 holds
                // count 0, which maps 11 to an empty list.
                Map<Integer, List<Integer>> hiddenIdDetailMap = new HashMap<>();
                int startPos = hideCount + 2 + displayCount;
                int idx = 0;
                while (startPos < arrData.length) {
                    int subDisplayHiddenCount = arrData[startPos];
                    List<Integer> subDisplayHiddenIds = new ArrayList<>(4);
                    for (int i3 = 0; i3 < subDisplayHiddenCount; i3++) {
                        subDisplayHiddenIds.add(Integer.valueOf(arrData[i3 + startPos + 1]));
                    }
                    // idx pairs each counted group with the hidden id at the same position, so the
                    // groups follow the order of hideIds.
                    hiddenIdDetailMap.put(Integer.valueOf(hideIds[idx]), subDisplayHiddenIds);
                    idx++;
                    startPos += subDisplayHiddenCount + 1;
                }
                MapEventNotifier.this.readLock.lock();
                List<IMarkerStatusListener> list1 = MapEventNotifier.this.markerListeners.snapshot();
                MapEventNotifier.this.readLock.unlock();
                int listSize = list1.size();
                if (listSize > 0) {
                    for (int i4 = 0; i4 < listSize; i4++) {
                        IMarkerStatusListener listener = list1.get(i4);
                        if (listener != null) {
                            try {
                                // The same arrays and map are shared by all listeners, so a
                                // listener that changes them affects the listeners after it.
                                listener.onMarkerAvoidedOrAppeared(hideIds, displayIds, hiddenIdDetailMap);
                            } catch (Exception e) {
                                TXLogUtil.logInfo("notifyMarkerAvoidedOrAppeared error:" + e.getMessage());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The emptiness check runs on the calling thread, so no event is queued when no marker
     * listener exists.
     */
    public void notifyMarkerIconSwitch(final int is3D, final boolean isFold) {
        if (this.markerListeners == null || this.markerListeners.isEmpty()) {
            return;
        }
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                MapEventNotifier.this.readLock.lock();
                List<IMarkerStatusListener> list1 = MapEventNotifier.this.markerListeners.snapshot();
                MapEventNotifier.this.readLock.unlock();
                int listSize = list1.size();
                if (listSize > 0) {
                    for (int i = 0; i < listSize; i++) {
                        IMarkerStatusListener listener = list1.get(i);
                        if (listener != null) {
                            try {
                                listener.onMarkerIconSwitch(is3D, isFold);
                            } catch (Exception e) {
                                TXLogUtil.logInfo("notifyMarkerIconSwitch error:" + e.getMessage());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The position is converted for each listener with Projection.fromMercator3DToGeo3D, using the
     * Mercator z value as the height.
     */
    public void notifyMarkerPositionChange(final int markerId, final MercatorCoordinate mercatorCoordinate) {
        if (this.markerListeners == null || this.markerListeners.isEmpty()) {
            return;
        }
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                MapEngineController controller = MapEventNotifier.this.engineRef.get();
                if (controller == null) {
                    return;
                }
                MapEventNotifier.this.readLock.lock();
                List<IMarkerStatusListener> list1 = MapEventNotifier.this.markerListeners.snapshot();
                MapEventNotifier.this.readLock.unlock();
                int listSize = list1.size();
                if (listSize > 0) {
                    for (int i = 0; i < listSize; i++) {
                        IMarkerStatusListener listener = list1.get(i);
                        if (listener != null) {
                            // This call is not wrapped in try/catch, so an exception here ends the
                            // loop for the remaining listeners.
                            listener.onMarkerPositionChange(markerId, Projection.fromMercator3DToGeo3D(mercatorCoordinate, (float) mercatorCoordinate.getZ()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Status 0 reports a loaded landmark with result passed through as is; status 1 parses a
     * first-draw record; any other status is ignored.
     */
    public void notifyLandmarkStatus(final String result, final int status) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.landmarkStatusListener != null) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    ILandmarkStatusListener listener = MapEventNotifier.this.landmarkStatusListener;
                    MapEventNotifier.this.readLock.unlock();
                    if (listener != null) {
                        if (status == 0) {
                            TXLogUtil.logDebug("[Landmark] landmark loaded:" + result);
                            // LandMarkLoaded is not wrapped in try/catch; the read lock is already
                            // released before it runs.
                            listener.LandMarkLoaded(result);
                        } else if (status == 1) {
                            // The first-draw record has five ';'-separated fields: id, name,
                            // comma-separated coordinates, show time and version. For example,
                            // "L1;Tower;1,2,3,4;2.5;1.0" yields points (1,2) and (3,4).
                            String[] arr = result.split(";");
                            if (arr.length != 5) {
                                return;
                            }
                            String id = arr[0];
                            String name = arr[1];
                            String[] points = arr[2].split(",");
                            // Points are read in lon,lat pairs. An odd trailing value is dropped
                            // because the pair count is points.length / 2, rounded down.
                            GeoCoordinate[] pointCoords = new GeoCoordinate[points.length / 2];
                            for (int n = 0; n < points.length / 2; n++) {
                                double lon = Double.parseDouble(points[n * 2]);
                                double lat = Double.parseDouble(points[(n * 2) + 1]);
                                pointCoords[n] = new GeoCoordinate(lon, lat);
                            }
                            double showtime = Double.parseDouble(arr[3]);
                            float version = Float.parseFloat(arr[4]);
                            TXLogUtil.logDebug("[Landmark] landmark firstdraw:" + id + "," + name + "," + pointCoords.length + "," + showtime + "," + version);
                            try {
                                listener.LandMarkDrawFirstTime(id, name, pointCoords, showtime, version);
                            } catch (Exception e) {
                                TXLogUtil.logInfo("notifyLandmarkStatus error:" + e.getMessage());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * readLock is held while the listener runs, unlike most single-listener notifications here, so
     * setters wait for the callback to finish.
     */
    public void notifyLandmarkCollision(final String instanceId, final int state) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.landmarkCollisionListener != null) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    ILandmarkCollisionListener listener = MapEventNotifier.this.landmarkCollisionListener;
                    if (listener != null) {
                        TXLogUtil.logDebug("Landmark CollideOrResume: " + state + " Landmark ID: " + instanceId);
                        try {
                            listener.onLandmarkCollideOrResume(instanceId, state);
                        } catch (Exception e) {
                            TXLogUtil.logInfo("notifyLandmarkCollisionChange error:" + e.getMessage());
                        }
                    }
                    MapEventNotifier.this.readLock.unlock();
                }
            });
        }
    }

    /**
     * The field is read again at run time and the event is skipped if it was cleared between post
     * and run.
     */
    public void notifyParticleEffectRunOver(final int effectId) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.particleEffectListener != null) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    IParticleEffectListener listener = MapEventNotifier.this.particleEffectListener;
                    MapEventNotifier.this.readLock.unlock();
                    if (listener != null) {
                        listener.particleEffectRunOver(effectId);
                    }
                }
            });
        }
    }

    /**
     * Posts without checking the controller or the listener; the listener field is read only when
     * the event runs.
     */
    public void notifyMapModel3DParseResult(final String filePath, final int styleID, final int errorcode) {
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                MapEventNotifier.this.readLock.lock();
                ILocatorModel3DParseResultListener listener = MapEventNotifier.this.locatorListener;
                MapEventNotifier.this.readLock.unlock();
                if (listener != null) {
                    try {
                        listener.onMapModel3DParseResult(filePath, styleID, errorcode);
                    } catch (Exception e) {
                        TXLogUtil.logInfo("notifyMapModel3DResultCallback error:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * allKeys must be non-null because its size is logged before the listener is called. The list
     * is passed through without copying.
     */
    public void notifyClusterAgileMarkerOption(final int groupId, final String agileStyrles, final ArrayList<String> allKeys, final int callbackId) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.clusterAgileMarkerOptionListener != null) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    IClusterAgileMarkerOptionListener listener = MapEventNotifier.this.clusterAgileMarkerOptionListener;
                    MapEventNotifier.this.readLock.unlock();
                    if (listener != null) {
                        TXLogUtil.logDebug("ClusterGroup groupId:" + groupId + ",callbackId:" + callbackId + ",agileStyle:" + agileStyrles + ",allKeys count:" + allKeys.size());
                        try {
                            listener.onLoadAgileMarkerOptionList(groupId, agileStyrles, allKeys, callbackId);
                        } catch (Exception e) {
                            TXLogUtil.logInfo("notifyClusterAgileMarkerOptionListener error:" + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs synchronously on the calling thread rather than through the dispatcher. The listener is
     * looked up by animation id but receives belongToLineId, and it stays registered after the
     * call.
     */
    public void notifyLinePassedAnimationFinish(final int id, final int belongToLineId, MercatorCoordinate coordinate, final float bearing, final boolean reverseLeg) {
        if (this.lineAnimationListeners == null) {
            return;
        }
        // rwLock.readLock() returns the same lock object as the readLock field.
        this.rwLock.readLock().lock();
        final ILineAnimationListener listener = this.lineAnimationListeners.get(id);
        this.rwLock.readLock().unlock();
        if (listener != null) {
            // The coordinate is converted to geographic form before the call, and only x and y
            // feed fromMercatorToGeo.
            final GeoCoordinate geoLonlat = Projection.fromMercatorToGeo(coordinate);
            TXLogUtil.logDebug("line:" + id + ",animation:" + listener + ",geo coord:" + geoLonlat.toString() + ",mercator coord:" + coordinate.toString() + ",angle:" + bearing);
            try {
                listener.onLinePassedAnimation(belongToLineId, geoLonlat, bearing, reverseLeg);
            } catch (Exception e) {
                TXLogUtil.logInfo("notifyLinePassedAnimationFinish error:" + e.getMessage());
            }
        }
    }

    /**
     * Also synchronous on the caller's thread. The listener is kept, so the same animation id can
     * report again.
     */
    public void notifyAgileMarkerAnimationFinish(int markerId, String markerTitle) {
        if (this.agileMarkerAnimationListeners == null) {
            return;
        }
        this.readLock.lock();
        IAgileMarkerAnimationListener listener = this.agileMarkerAnimationListeners.get(markerId);
        this.readLock.unlock();
        if (listener != null) {
            try {
                listener.onAnimStop(markerTitle);
            } catch (Exception e) {
                TXLogUtil.logInfo("notifyAgileMarkerAnimationFinish error:" + e.getMessage());
            }
        }
    }

    /**
     * The map null check happens on the calling thread. The lookup and removal run later on the
     * dispatcher thread.
     */
    public void notifyAnimationFinish(final int markerId, final boolean finished) {
        if (this.animationListeners == null) {
            return;
        }
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                IAnimationListener listener;
                // writeLock is needed here because the entry is removed, making each animation
                // listener one-shot. A second finish for the same id finds nothing.
                MapEventNotifier.this.writeLock.lock();
                try {
                    listener = MapEventNotifier.this.animationListeners.get(markerId);
                    MapEventNotifier.this.animationListeners.remove(markerId);
                } finally {
                    MapEventNotifier.this.writeLock.unlock();
                }
                if (listener != null) {
                    try {
                        listener.onAnimationFinish(finished);
                    } catch (Exception e) {
                        TXLogUtil.logInfo("notifyAnimationFinish error:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Skipped before posting if no junction listener has ever been added or all have been removed.
     */
    public void notifyJunctionCompleted(final int junctionId, final int errorCode) {
        if (this.junctionStatusMap == null || this.junctionStatusMap.isEmpty()) {
            return;
        }
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (MapEventNotifier.this.engineRef.get() == null) {
                    return;
                }
                MapEventNotifier.this.readLock.lock();
                JunctionEntry entry = null;
                if (MapEventNotifier.this.junctionStatusMap.containsKey(Integer.valueOf(junctionId))) {
                    entry = MapEventNotifier.this.junctionStatusMap.get(Integer.valueOf(junctionId));
                }
                MapEventNotifier.this.readLock.unlock();
                // The listener runs before completed is set, so the flag only blocks later
                // notifications. Removing and re-putting the same entry keeps it in the map,
                // marked completed.
                if (entry != null && entry.listener != null && !entry.completed) {
                    entry.listener.onJunctionCompleted(errorCode);
                    entry.completed = true;
                    MapEventNotifier.this.junctionStatusMap.remove(Integer.valueOf(junctionId));
                    MapEventNotifier.this.junctionStatusMap.put(Integer.valueOf(junctionId), entry);
                }
            }
        });
    }

    /**
     * A null message is dropped before posting. The callback is read under readLock at run time
     * and called after unlocking.
     */
    public void notifyError(final String info) {
        if (info == null) {
            return;
        }
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                MapEventNotifier.this.readLock.lock();
                IErrorInfoCallback callback = MapEventNotifier.this.errorCallback;
                MapEventNotifier.this.readLock.unlock();
                if (callback != null) {
                    callback.onError(info);
                }
            }
        });
    }

    /**
     * Reads scanListener on the dispatcher thread without taking a lock.
     */
    public void notifyScanFinished() {
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (MapEventNotifier.this.scanListener != null) {
                    MapEventNotifier.this.scanListener.onScanFinished();
                }
            }
        });
    }

    /**
     * The Point objects are passed through as given, so later changes by the caller are visible
     * when the event runs.
     */
    public void notifyScanChanged(final Point start, final Point end) {
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (MapEventNotifier.this.scanListener != null) {
                    MapEventNotifier.this.scanListener.onScanChanged(start, end);
                }
            }
        });
    }

    /**
     * Posted only if a listener is set at call time, and read again under readLock at run time.
     */
    public void notifyCacheRemoved() {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.cacheRemoveListener != null) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    ICacheRemoveListener listener = MapEventNotifier.this.cacheRemoveListener;
                    MapEventNotifier.this.readLock.unlock();
                    if (listener != null) {
                        try {
                            listener.onRemoveCacheFinish();
                        } catch (Exception e) {
                            TXLogUtil.logInfo("notifyMapCacheRemoved error:" + e.getMessage());
                        }
                    }
                    // Clearing the field makes the listener one-shot: after this run, later
                    // cache-removal events find no listener until setCacheRemoveListener is called
                    // again. The field is cleared even when the listener was null.
                    MapEventNotifier.this.cacheRemoveListener = null;
                }
            });
        }
    }

    /**
     * Posted only when at least one style listener is registered at call time.
     */
    public void notifyStyleChanged() {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.styleChangeListeners != null && !this.styleChangeListeners.isEmpty()) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    List<IMapStyleChangeListener> listenerList = MapEventNotifier.this.styleChangeListeners.snapshot();
                    MapEventNotifier.this.readLock.unlock();
                    int listenerCnt = listenerList.size();
                    if (listenerCnt > 0) {
                        for (int i = 0; i < listenerCnt; i++) {
                            IMapStyleChangeListener listener = listenerList.get(i);
                            if (listener != null) {
                                try {
                                    // The style is read from the controller at run time for each
                                    // listener. If the controller has been released by then, the
                                    // resulting NullPointerException is caught and logged like any
                                    // listener error.
                                    listener.onStyleChange(MapEventNotifier.this.engineRef.get().getMapSettings().getMapStyle());
                                } catch (Exception e) {
                                    TXLogUtil.logInfo("notifyStyleChanged error:" + e.getMessage());
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The snapshot is iterated while readLock is held, so add and remove calls for any listener
     * wait until every onSdHdSwitch call returns.
     */
    public void notifySdHdSwitch(int eventType, final int mode, final int reason) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.sdHdSwitchListeners != null && !this.sdHdSwitchListeners.isEmpty()) {
            getEventDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    MapEventNotifier.this.readLock.lock();
                    List<IMapSdHdSwitchListener> listenerList = MapEventNotifier.this.sdHdSwitchListeners.snapshot();
                    int listenerCnt = listenerList.size();
                    if (listenerCnt > 0) {
                        for (int i = 0; i < listenerCnt; i++) {
                            IMapSdHdSwitchListener listener = listenerList.get(i);
                            // A null entry in the list is skipped; addSdHdSwitchListener does not
                            // reject null.
                            if (listener != null) {
                                try {
                                    listener.onSdHdSwitch(mode, reason);
                                } catch (Exception e) {
                                    TXLogUtil.logInfo("notifySDHDSwitch error:" + e.getMessage());
                                }
                            }
                        }
                    }
                    MapEventNotifier.this.readLock.unlock();
                }
            });
        }
    }

    public void notifyMapTaskCallback(final int type) {
        TXLogUtil.logDebugWithTag("MapTask", "notifyMapTaskCallback type:" + type);
        if (this.mapTaskCallbacks == null) {
            TXLogUtil.logInfoWithTag("MapTask", "notifyMapTaskCallback fails as mMapTaskCbks null");
            return;
        }
        long duration = 0;
        // For the load-finish type a notification without a watcher returns here, so nothing is
        // posted and the registered callback stays in the map.
        if (type == MapTaskType.TASK_CHECK_MAP_LOAD_FINISH) {
            this.taskLock.lock();
            if (this.frameWatcher == null) {
                TXLogUtil.logInfoWithTag("MapTask", "notifyMapTaskCallback fails as mRenderListener null");
                this.taskLock.unlock();
                return;
            }
            long startTime = this.frameWatcher.getFirstFrameTime();
            this.frameWatcher.detach();
            this.frameWatcher = null;
            this.taskLock.unlock();
            // If no frame has rendered, firstFrameTime is still -1 and the cost is 0. Otherwise,
            // with a first frame at 1000 ms and this call at 1350 ms, the cost is 350.
            duration = startTime > 0 ? System.currentTimeMillis() - startTime : 0L;
        }
        TXLogUtil.logDebugWithTag("MapTask", "notifyMapTaskCallback dispatchEvent for type:" + type);
        final long cost = duration;
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                // The lookup and removal happen together under taskLock, so when two notifications
                // race, only one of them receives the callback.
                MapEventNotifier.this.taskLock.lock();
                ITaskCallback callback = MapEventNotifier.this.mapTaskCallbacks.get(type);
                if (callback != null) {
                    MapEventNotifier.this.mapTaskCallbacks.remove(type);
                }
                MapEventNotifier.this.taskLock.unlock();
                TXLogUtil.logDebugWithTag("MapTask", "notifyMapTaskCallback run for type:" + type + ",cbk:" + callback);
                if (callback != null) {
                    TXLogUtil.logInfoWithTag("MapTask", "notify cbk:" + callback + ",type:" + type + ",time:" + cost);
                    // The callback is called after taskLock is released, so it may register a new
                    // task callback without deadlocking.
                    callback.onTaskFinish(type, cost, null);
                }
            }
        });
    }

    /**
     * writeLock makes the swap visible to dispatch code reading the field under readLock. Passing
     * null clears the callback.
     */
    public void setErrorInfoCallback(IErrorInfoCallback callback) {
        this.writeLock.lock();
        this.errorCallback = callback;
        this.writeLock.unlock();
    }

    /**
     * The listener is cleared automatically after its first notification in notifyCacheRemoved.
     */
    public void setCacheRemoveListener(ICacheRemoveListener listener) {
        this.writeLock.lock();
        this.cacheRemoveListener = listener;
        this.writeLock.unlock();
    }

    public void setLandmarkStatusListener(ILandmarkStatusListener listener) {
        this.writeLock.lock();
        TXLogUtil.logDebug("[Landmark] setlandmark listener");
        this.landmarkStatusListener = listener;
        this.writeLock.unlock();
    }

    /**
     * Shared by notifyBuildingFirstVisited and notifyObject3DPicked.
     */
    public void setObject3DTapListener(IMapObject3DTapListener listener) {
        this.writeLock.lock();
        this.object3DTapListener = listener;
        this.writeLock.unlock();
    }

    public void setBuildingHighListener(IMapBuildingHighListener listener) {
        this.writeLock.lock();
        this.buildingHighListener = listener;
        this.writeLock.unlock();
    }

    /**
     * Follows the same check-before-post and recheck-under-lock pattern as
     * notifyBuildingFirstVisited, so clearing the listener drops events still queued.
     */
    public void notifyObject3DPicked(final Object3DInfo info, final boolean isPicked) {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return;
        }
        if (this.object3DTapListener == null) {
            return;
        }
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                MapEventNotifier.this.readLock.lock();
                if (MapEventNotifier.this.object3DTapListener == null) {
                    MapEventNotifier.this.readLock.unlock();
                    return;
                }
                IMapObject3DTapListener listener = MapEventNotifier.this.object3DTapListener;
                MapEventNotifier.this.readLock.unlock();
                try {
                    listener.onObject3DPicked(info, isPicked);
                } catch (Exception e) {
                    TXLogUtil.logInfo("notifyObject3DPicked error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * null is ignored here; clearScanListener is the way to remove the listener. Neither method
     * takes a lock.
     */
    public void setScanStatusListener(IScanStatusListener listener) {
        if (listener == null) {
            return;
        }
        this.scanListener = listener;
    }

    public void clearScanListener() {
        this.scanListener = null;
    }

    public void setBillBoardRequestListener(IBillBoardRequestListener listener) {
        this.writeLock.lock();
        TXLogUtil.logDebug("addBillBoardRequestListener listener");
        this.billBoardRequestListener = listener;
        this.writeLock.unlock();
    }

    public void setParticleEffectListener(IParticleEffectListener listener) {
        this.writeLock.lock();
        this.particleEffectListener = listener;
        this.writeLock.unlock();
    }

    public void setLocatorListener(ILocatorModel3DParseResultListener listener) {
        this.writeLock.lock();
        this.locatorListener = listener;
        this.writeLock.unlock();
    }

    /**
     * null is ignored, so this setter cannot clear the listener.
     */
    public void setClusterAgileMarkerOptionListener(IClusterAgileMarkerOptionListener clusterAgileMarkerOptionListener) {
        if (clusterAgileMarkerOptionListener == null) {
            return;
        }
        this.writeLock.lock();
        this.clusterAgileMarkerOptionListener = clusterAgileMarkerOptionListener;
        this.writeLock.unlock();
    }

    /**
     * null is ignored; removeLandmarkCollisionListener clears the field instead.
     */
    public void setLandmarkCollisionListener(ILandmarkCollisionListener landmarkCollisionListener) {
        if (landmarkCollisionListener == null) {
            return;
        }
        this.writeLock.lock();
        this.landmarkCollisionListener = landmarkCollisionListener;
        this.writeLock.unlock();
    }

    public void setModelComponentReportListener(IMapModelComponentReportListener modelComponentReportListener) {
        this.writeLock.lock();
        TXLogUtil.logDebug("[ModelComponentReport] setModelComponentReportListener");
        this.modelComponentReportListener = modelComponentReportListener;
        this.writeLock.unlock();
    }

    public void setPedestrianReportListener(IMapPedestrianReportListener pedestrianReportListener) {
        this.writeLock.lock();
        TXLogUtil.logDebug("[MapPedestrianReport] setPedestrianReportListener");
        this.pedestrianReportListener = pedestrianReportListener;
        this.writeLock.unlock();
    }

    /**
     * The list is created before writeLock is taken, so two first calls racing on different
     * threads could each create a list. The lists below follow the same order.
     */
    public void addCameraChangeListener(ICameraChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (this.cameraListeners == null) {
            this.cameraListeners = new ThreadSafeList<>();
        }
        this.writeLock.lock();
        this.cameraListeners.add(listener);
        this.writeLock.unlock();
    }

    public void removeCameraChangeListener(ICameraChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (this.cameraListeners == null) {
            return;
        }
        this.writeLock.lock();
        this.cameraListeners.remove(listener);
        this.writeLock.unlock();
    }

    /**
     * Unlike addCameraChangeListener, this does not reject null. Dispatch skips null entries.
     */
    public void addSdHdSwitchListener(IMapSdHdSwitchListener listener) {
        if (this.sdHdSwitchListeners == null) {
            this.sdHdSwitchListeners = new ThreadSafeList<>();
        }
        this.writeLock.lock();
        this.sdHdSwitchListeners.add(listener);
        this.writeLock.unlock();
    }

    public void removeSdHdSwitchListener(IMapSdHdSwitchListener listener) {
        if (listener == null) {
            return;
        }
        if (this.sdHdSwitchListeners == null) {
            return;
        }
        this.writeLock.lock();
        this.sdHdSwitchListeners.remove(listener);
        this.writeLock.unlock();
    }

    /**
     * null is accepted into the list, and notifyStyleChanged skips null entries.
     */
    public void addMapStyleChangeListener(IMapStyleChangeListener listener) {
        if (this.styleChangeListeners == null) {
            this.styleChangeListeners = new ThreadSafeList<>();
        }
        this.writeLock.lock();
        this.styleChangeListeners.add(listener);
        this.writeLock.unlock();
    }

    public void removeMapStyleChangeListener(IMapStyleChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (this.styleChangeListeners == null) {
            return;
        }
        this.writeLock.lock();
        this.styleChangeListeners.remove(listener);
        this.writeLock.unlock();
    }

    public void addMarkerStatusListener(IMarkerStatusListener listener) {
        if (listener == null) {
            return;
        }
        if (this.markerListeners == null) {
            this.markerListeners = new ThreadSafeList<>();
        }
        this.writeLock.lock();
        this.markerListeners.add(listener);
        this.writeLock.unlock();
    }

    public void removeMarkerStatusListener(IMarkerStatusListener listener) {
        if (listener == null) {
            return;
        }
        if (this.markerListeners == null) {
            return;
        }
        this.writeLock.lock();
        this.markerListeners.remove(listener);
        this.writeLock.unlock();
    }

    /**
     * If a listener is already registered for animationId, the new one is ignored and the earlier
     * one kept. The id is returned either way, and null yields 0.
     */
    public int addLineAnimationListener(int animationId, ILineAnimationListener listener) {
        if (listener == null) {
            return 0;
        }
        if (this.lineAnimationListeners == null) {
            this.lineAnimationListeners = new SparseArray<>();
        }
        this.writeLock.lock();
        ILineAnimationListener findListener = this.lineAnimationListeners.get(animationId);
        if (findListener == null) {
            this.lineAnimationListeners.put(animationId, listener);
        }
        this.writeLock.unlock();
        return animationId;
    }

    public void removeLineAnimationListener(int animationId) {
        if (this.lineAnimationListeners == null) {
            return;
        }
        this.writeLock.lock();
        ILineAnimationListener findListener = this.lineAnimationListeners.get(animationId);
        if (findListener != null) {
            this.lineAnimationListeners.remove(animationId);
        }
        this.writeLock.unlock();
    }

    /**
     * Unlike the line version, this replaces any listener already stored under the id.
     */
    public int addAgileMarkerAnimationListener(int animationID, IAgileMarkerAnimationListener listener) {
        if (listener == null) {
            return 0;
        }
        if (this.agileMarkerAnimationListeners == null) {
            this.agileMarkerAnimationListeners = new SparseArray<>();
        }
        this.writeLock.lock();
        this.agileMarkerAnimationListeners.put(animationID, listener);
        this.writeLock.unlock();
        return animationID;
    }

    public void removeAgileMarkerAnimationListener(int animationId) {
        if (this.agileMarkerAnimationListeners == null) {
            return;
        }
        this.writeLock.lock();
        IAgileMarkerAnimationListener findListener = this.agileMarkerAnimationListeners.get(animationId);
        if (findListener != null) {
            this.agileMarkerAnimationListeners.remove(animationId);
        }
        this.writeLock.unlock();
    }

    public int addAnimationListener(IAnimationListener l) {
        if (l == null) {
            return 0;
        }
        // The hashCode doubles as the registration id, so two listeners with equal hash codes
        // share one slot and the later one wins. The caller passes this id to
        // notifyAnimationFinish.
        int id = l.hashCode();
        if (this.animationListeners == null) {
            this.animationListeners = new SparseArray<>();
        }
        this.writeLock.lock();
        try {
            this.animationListeners.put(id, l);
            return id;
        } finally {
            this.writeLock.unlock();
        }
    }

    /**
     * Re-adding an id replaces its entry with a new one whose completed flag is false, which
     * allows the junction to report completion again.
     */
    public void addJunctionStatusListener(int junctionId, IJunctionStatusListener l) {
        if (l == null) {
            return;
        }
        if (this.junctionStatusMap == null) {
            this.junctionStatusMap = new Hashtable<>();
        }
        this.writeLock.lock();
        if (this.junctionStatusMap.containsKey(Integer.valueOf(junctionId))) {
            this.junctionStatusMap.remove(Integer.valueOf(junctionId));
        }
        JunctionEntry entry = new JunctionEntry();
        entry.completed = false;
        entry.listener = l;
        this.junctionStatusMap.put(Integer.valueOf(junctionId), entry);
        this.writeLock.unlock();
    }

    /**
     * Removes whatever entry is stored under id; the listener argument is only checked for null.
     */
    public void removeJunctionStatusListener(int id, IJunctionStatusListener l) {
        if (l == null) {
            return;
        }
        if (this.junctionStatusMap == null) {
            return;
        }
        this.writeLock.lock();
        this.junctionStatusMap.remove(Integer.valueOf(id));
        this.writeLock.unlock();
    }

    public void addBuildingChangeListener(IBuildingChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (this.buildingListeners == null) {
            this.buildingListeners = new ThreadSafeList<>();
        }
        this.writeLock.lock();
        this.buildingListeners.add(listener);
        this.writeLock.unlock();
    }

    public void removeBuildingChangeListener(IBuildingChangeListener listener) {
        if (listener == null) {
            return;
        }
        if (this.buildingListeners == null) {
            return;
        }
        this.writeLock.lock();
        this.buildingListeners.remove(listener);
        this.writeLock.unlock();
    }

    /**
     * The list is created inside writeLock, so it cannot be created twice by concurrent first
     * calls.
     */
    public void addMapLayerLoadingListener(IMapLayerLoadingChangedListener l) {
        if (l == null) {
            return;
        }
        this.writeLock.lock();
        try {
            if (this.layerLoadingListeners == null) {
                this.layerLoadingListeners = new ThreadSafeList<>();
            }
            this.layerLoadingListeners.add(l);
        } finally {
            this.writeLock.unlock();
        }
    }

    public void removeMapLayerLoadingListener(IMapLayerLoadingChangedListener l) {
        if (l == null) {
            return;
        }
        this.writeLock.lock();
        try {
            if (this.layerLoadingListeners == null) {
                return;
            }
            this.layerLoadingListeners.remove(l);
        } finally {
            this.writeLock.unlock();
        }
    }

    /**
     * Clears the field whatever listener is passed, as long as it is non-null.
     */
    public void removeLandmarkCollisionListener(ILandmarkCollisionListener l) {
        if (l == null) {
            return;
        }
        this.writeLock.lock();
        this.landmarkCollisionListener = null;
        this.writeLock.unlock();
    }

    /**
     * For the load-finish type a new FirstFrameWatcher is created, which registers itself with the
     * renderer to record the first frame time. Any previous watcher is detached and replaced.
     */
    public void addMapTaskCallback(int type, ITaskCallback l) {
        if (l == null) {
            return;
        }
        if (this.mapTaskCallbacks == null) {
            this.mapTaskCallbacks = new SparseArray<>();
        }
        this.taskLock.lock();
        if (type == MapTaskType.TASK_CHECK_MAP_LOAD_FINISH) {
            if (this.frameWatcher != null) {
                this.frameWatcher.detach();
            }
            this.frameWatcher = new FirstFrameWatcher();
        }
        // One callback per task type; registering again for the same type replaces the earlier
        // callback.
        this.mapTaskCallbacks.put(type, l);
        this.taskLock.unlock();
    }

    /**
     * Runs synchronously and only flags the engine to draw again.
     */
    public void redrawMap() {
        if (this.engineRef.get() == null) {
            return;
        }
        this.engineRef.get().getEngine().setNeedDisplay(true);
    }

    /**
     * The center change runs later on the dispatcher thread. engineRef is read again there, and
     * the center is set from the Mercator x and y.
     */
    public void setMapCenter(final MercatorCoordinate mercCoord) {
        if (this.engineRef.get() == null) {
            return;
        }
        getEventDispatcher().post(new Runnable() {
            @Override
            public void run() {
                MapEventNotifier.this.engineRef.get().getMapSettings().setCenterMapPointWithReason(mercCoord.getX(), mercCoord.getY(), null, null, 0);
            }
        });
    }

    /**
     * Registers with the renderer as a frame listener and records the wall-clock time of the first
     * completed frame; notifyMapTaskCallback uses that time to compute the load cost.
     */
    public class FirstFrameWatcher implements MapGLRenderer.FrameListener {
        /**
         * -1 means no frame has completed yet; any value above 0 is a System.currentTimeMillis
         * timestamp.
         */
        public long firstFrameTime = -1;

        /**
         * If the controller or renderer is missing, the watcher is never registered, its time
         * stays -1 and the reported cost is 0.
         */
        public FirstFrameWatcher() {
            MapEngineController controller = MapEventNotifier.this.engineRef.get();
            if (controller == null) {
                return;
            }
            MapGLRenderer renderer = controller.getRenderer();
            if (renderer != null) {
                renderer.addFrameListener(this);
            }
        }

        /**
         * Must be called before the watcher is dropped; otherwise the renderer keeps calling a
         * stale listener.
         */
        public void detach() {
            MapEngineController controller = MapEventNotifier.this.engineRef.get();
            if (controller == null) {
                return;
            }
            MapGLRenderer renderer = controller.getRenderer();
            if (renderer != null) {
                renderer.removeFrameListener(this);
            }
        }

        public long getFirstFrameTime() {
            return this.firstFrameTime;
        }

        @Override
        public void onFrameBegin() {
        }

        @Override
        public void onOneFrame(long cost) {
            // Only the first frame sets the time; later frames leave it unchanged.
            if (this.firstFrameTime < 0) {
                this.firstFrameTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onFrameRateChange(int newFrameRate) {
        }
    }

    /**
     * The dispatcher is stopped first, so queued events are discarded rather than run against
     * cleared listeners. Collections are then cleared under writeLock, and the weak reference is
     * cleared last.
     */
    public void destory() {
        if (this.dispatcher != null) {
            this.dispatcher.release();
        }
        this.writeLock.lock();
        try {
            if (this.cameraListeners != null) {
                this.cameraListeners.clear();
            }
            if (this.buildingListeners != null) {
                this.buildingListeners.clear();
            }
            if (this.markerListeners != null) {
                this.markerListeners.clear();
            }
            if (this.layerLoadingListeners != null) {
                this.layerLoadingListeners.clear();
            }
            // errorCallback is the only single-listener field cleared here. Other listener fields
            // and junctionStatusMap keep their values.
            this.errorCallback = null;
            if (this.animationListeners != null) {
                this.animationListeners.clear();
            }
            if (this.lineAnimationListeners != null) {
                this.lineAnimationListeners.clear();
            }
            if (this.agileMarkerAnimationListeners != null) {
                this.agileMarkerAnimationListeners.clear();
            }
            if (this.mapTaskCallbacks != null) {
                this.mapTaskCallbacks.clear();
            }
        } finally {
            this.writeLock.unlock();
        }
        this.engineRef.clear();
    }

    /**
     * Tracks one junction listener together with whether it has already been told of completion.
     */
    public class JunctionEntry {
        public boolean completed;
        public IJunctionStatusListener listener;

        public JunctionEntry() {
            this.completed = false;
        }
    }

    /**
     * Maps status 0, 1 and 2 to the start, change and finish callbacks; any other value is
     * ignored.
     */
    public void dispatchCameraChange(ICameraChangeListener listener, int cameraStatus, CameraPosition position, int callerType, int reason) {
        if (listener == null) {
            return;
        }
        if (cameraStatus == 0) {
            listener.onCameraChangeStart(position, reason);
        } else if (1 == cameraStatus) {
            listener.onCameraChange(callerType, position, reason);
        } else if (2 == cameraStatus) {
            listener.onCameraChangeFinish(position, reason);
        }
    }

    /**
     * Returns null when the controller or its center point is missing, and callers then drop the
     * event. Otherwise it refreshes and returns the shared cameraPosition instance.
     */
    public final CameraPosition getCurrentCameraPosition() {
        MapEngineController controller = this.engineRef.get();
        if (controller == null) {
            return null;
        }
        MercatorCoordinate mical = controller.getMapSettings().getCenterMapPoint();
        if (mical == null) {
            return null;
        }
        double scale = controller.getMapSettings().getScale();
        float bearing = controller.getMapSettings().getRotateAngle();
        float ptch = controller.getMapSettings().getZalneVan();
        if (this.cameraPosition == null) {
            // A new MercatorCoordinate is built from x and y alone, so only the planar center is
            // converted to geographic form.
            this.cameraPosition = new CameraPosition(Projection.fromMercatorToGeo(new MercatorCoordinate(mical.getX(), mical.getY())), scale, bearing, ptch);
        } else {
            this.cameraPosition.update(Projection.fromMercatorToGeo(new MercatorCoordinate(mical.getX(), mical.getY())), scale, bearing, ptch);
        }
        return this.cameraPosition;
    }
}
