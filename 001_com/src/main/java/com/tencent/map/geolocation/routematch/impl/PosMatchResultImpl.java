/*
 * Receives items from the data bus through updateInner and posts each one, by its bus type, to a
 * Handler bound to a Looper that the caller supplied, so listeners run on their own threads. There
 * are four delivery paths: route-match results for a list of weakly held listeners, 10 Hz results,
 * high-frequency location and map-match feedback. Each add method builds or replaces that path's
 * handler, clears the path's detached flag, registers with the bus and tells RmJni. Each remove
 * method sets the flag back, and the bus subscription is dropped only when all four flags are set.
 * The route-match handler also relays long-connection upstream bytes and runs a repeating 10 s
 * monitor tick that logs when results stop arriving.
 */
package com.tencent.map.geolocation.routematch.impl;

import android.util.Log;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import c.t.m.location.HighFreqLocInfo;
import c.t.m.location.LocationDispatcher;
import c.t.m.location.LocationSceneProvider;
import c.t.m.location.ThreadMonitorProvider;
import c.t.m.location.CloneChecker;
import c.t.m.location.OrientationProvider;
import c.t.m.location.GpsRequester;
import c.t.m.location.Logger2;
import c.t.m.location.RouteMatchProxy;
import c.t.m.location.MatchLocationData;
import c.t.m.location.StringMessage;
import c.t.m.location.LocationUtils2;
import c.t.m.location.MessageSender;
import c.t.m.location.SceneLocationReporter;
import c.t.m.location.LocationHub;

import com.tencent.map.fusionlocation.HighFreqLocInfoListener;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.LongConnUpstreamListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.databus.DataBus;
import com.tencent.map.geolocation.databus.base.BaseBusData;
import com.tencent.map.geolocation.databus.base.DataListener;
import com.tencent.map.geolocation.routematch.TxRtkManager;
import com.tencent.map.geolocation.routematch.api.MapMatchFeedbackObserver;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener_10hz;
import com.tencent.map.geolocation.routematch.bean.callback.MapMatchFeedbackInfo;
import com.tencent.map.geolocation.routematch.jni.RmJni;
import com.tencent.pangu.mapbase.common.CarIconTraceInfo;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.PosGuardianInfo;
import com.tencent.pangu.mapbase.common.TraceMonitor;
import com.tencent.pangu.mapbase.common.hd.HDGuideAreaMatchResult;
import com.tencent.pangu.mapbase.common.hd.HighFreqLocResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bus listener whose updateInner is the single entry point. All delivery to callers happens on the
 * handler loopers, never on the bus thread.
 */
public class PosMatchResultImpl extends DataListener {
    /**
     * Message codes for the what field. Each handler checks only its own codes. MSG_MATCH_INFO,
     * MSG_LONG_CONN and MSG_MATCH_MONITOR share one handler, so those three values must stay
     * distinct.
     */
    private static final int MSG_HIGH_FREQ_INFO = 2;
    private static final int MSG_LONG_CONN = 6;
    private static final int MSG_MAP_MATH_FEEDBACK = 3;
    private static final int MSG_MATCH_INFO = 1;
    private static final int MSG_MATCH_INFO_10HZ = 5;
    private static final int MSG_MATCH_MONITOR = 4;
    private static final String TAG = "PosMatchResultImpl";
    /**
     * The four handler fields stay null until the matching add method has run. The release methods
     * check for null before removing messages.
     */
    private InnerHighFreqHandler mInnerHighFreqHandler;
    private InnerMapMatchFeedbackHandler mInnerMMFHandler;
    private InnerMatchResultHandler mInnerMatchResultHandler;
    private InnerMatchResultHandler_10hz mInnerMatchResultHandler_10hz;
    /**
     * Set through setLastTencentGeoLocation and stamped onto every route-match and 10 Hz result
     * just before the listeners get it.
     */
    private TencentGeoLocation mLastTencentGeoLocation;
    /**
     * Each flag is true while its path is detached. They start true so that
     * safeUnregisterDataListener can drop the bus subscription once nothing is attached.
     */
    private boolean mRmRouteMatchFlag = true;
    private boolean mRmRouteMatchFlag_10hz = true;
    private boolean mRmHighFreqLocFlag = true;
    private boolean mRmMMFFlag = true;
    /**
     * Time of the last checkThreadState run, used by updateInner to hold the check to at most one
     * every 5 s.
     */
    private long lastCheckStateTime = 0;
    /**
     * Time of the last MSG_MATCH_INFO handled with a non-empty listener list. Zero means none yet,
     * and the monitor tick does not count elapsed time while it is zero.
     */
    private long lastRmCallBackTime = 0;
    /**
     * Time of the last type-7 bus item. The monitor log prints its age in seconds.
     */
    private long lastRmDataBusTime = 0;
    /**
     * Number of monitor ticks that found no callback within the last 10 s. It is reset to zero on
     * each delivery.
     */
    private int notCallBackCnt = 0;
    /**
     * Runs on the bus thread. It checks that the route-match handler's looper thread is alive and
     * asks ThreadMonitorProvider whether it is healthy, logging the thread state if not. It logs
     * "cb not alive" when the handler is null or its thread has died.
     */
    private void checkThreadState() {
        if (mInnerMatchResultHandler!=null && mInnerMatchResultHandler.getLooper().getThread().isAlive()) {
            final boolean healthy = ThreadMonitorProvider.isThreadHealthy(mInnerMatchResultHandler.getLooper().getThread());
            if (!healthy) {
                Logger2.coreLog("rmexp", "stack "+mInnerMatchResultHandler.getLooper().getThread().getState());
            }
        } else{
            Logger2.coreLog("rmexp", "cb not alive");
        }
        // Set whatever the outcome, so the next check waits another 5 s.
        lastCheckStateTime = System.currentTimeMillis();
    }

    /**
     * Delivers map-match feedback on the caller's looper. Because the observer is held weakly, a
     * message that arrives after the observer was collected is dropped with only a debug line.
     */
    public class InnerMapMatchFeedbackHandler extends Handler {
        private final WeakReference<MapMatchFeedbackObserver> mWRObserver;

        public InnerMapMatchFeedbackHandler(@NonNull Looper looper, WeakReference<MapMatchFeedbackObserver> wrObserver) {
            super(looper);
            mWRObserver = wrObserver;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_MAP_MATH_FEEDBACK) {
                try {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "handleMessage---MSG_MAP_MATH_FEEDBACK");
                    }
                    // msg.obj is the bus item that updateInner posted for type 17, cast here to
                    // the feedback type.
                    MapMatchFeedbackInfo feedbackInfo = (MapMatchFeedbackInfo) msg.obj;
                    if (mWRObserver != null) {
                        MapMatchFeedbackObserver observer = mWRObserver.get();
                        if (observer != null) {
                            if (Logger2.isDebugEnabled()) {
                                Logger2.debug(TAG, "handleMessage -> feedbackInfo: " + feedbackInfo.toString());
                            }
                            observer.onMMFUpdate(feedbackInfo);
                        } else {
                            if (Logger2.isDebugEnabled()) {
                                Logger2.debug(TAG, "handleMessage -> WR has been recycled.");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures, including a bad cast or an exception thrown by the observer, are
                    // swallowed so the looper keeps running. They are logged only when debug
                    // logging is on.
                    if (Logger2.isDebugEnabled()) {
                        Logger2.error(TAG, "handleMessage error -> " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Single-listener path for 10 Hz results. A new add replaces the whole handler rather than
     * adding a second listener.
     */
    public class InnerMatchResultHandler_10hz extends Handler {
        private final WeakReference<PosMatchResultListener_10hz> mWRListener_10hz;

        public InnerMatchResultHandler_10hz(@NonNull Looper looper,
                WeakReference<PosMatchResultListener_10hz> wrListener_10hz) {
            super(looper);
            mWRListener_10hz = wrListener_10hz;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_MATCH_INFO_10HZ) {
                try {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "handleMessage---MSG_MATCH_INFO_10HZ");
                    }
                    MatchLocationData matchLocationData = (MatchLocationData) msg.obj;
                    if (mWRListener_10hz != null) {
                        PosMatchResultListener_10hz listener = mWRListener_10hz.get();
                        // Stamps the same extra data as the main path: the last geo location, plus
                        // the error code and message read from LocationHub at delivery time.
                        matchLocationData.setLastTencentGeoLocation(mLastTencentGeoLocation);
                        matchLocationData.getExtraInfo().setErrorCode(LocationHub.getInstance().getErrorCode());
                        matchLocationData.getExtraInfo().setErrorMessage(LocationHub.getInstance().getErrorMessage());
                        listener.onMatchResultUpdate_10hz(matchLocationData);
                        if (Logger2.isDebugEnabled()) {
                            Logger2.debug(TAG, "handleMessage--- MSG_MATCH_INFO_10HZ return");
                        }
                    }
                } catch (Exception e) {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.error(TAG, "handleMessage error -> " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Runs three jobs on one looper: route-match delivery to many weak listeners, forwarding of
     * long-connection bytes, and the self-rescheduling monitor tick.
     */
    public class InnerMatchResultHandler extends Handler {
        /**
         * Copy-on-write lets handleMessage iterate on the looper thread while listeners are added
         * or removed from other threads. Each loop sees a snapshot and cannot throw
         * ConcurrentModificationException.
         */
        private final List<WeakReference<PosMatchResultListener>> mMatchListeners = new CopyOnWriteArrayList();

        public InnerMatchResultHandler(@NonNull Looper looper) {
            super(looper);
        }
        /**
         * Throttles the "call" summary log to one line every 5 s.
         */
        private long lastCallBackLogTime = 0;

        private boolean checkMatchLocCloneable = false;

        /**
         * Does nothing unless debug logging is on. Then, once per handler instance, it throws a
         * RuntimeException if MatchLocationInfo does not pass CloneChecker. The return value is
         * always true, so failure shows only as the exception.
         */
        private boolean checkMatchLocCloneable(MatchLocationData matchLocationData) {
            if (Logger2.isDebugEnabled()) {
                if (!checkMatchLocCloneable) {
                    if (!CloneChecker.isCloneable(matchLocationData.getMatchLocationInfo(), true)) {
                        throw new RuntimeException("MatchLocationInfo is not cloneable");
                    }
                    Logger2.debug(TAG, "MatchLocationInfo is cloneable");
                    checkMatchLocCloneable = true;
                }
            }
            return true;
        }

        /**
         * Duplicates are detected by reference identity on the current referents. Adding the same
         * listener twice logs "listener already exists" and keeps a single entry.
         */
        public void addMatchResultListener(PosMatchResultListener listener) {
            for (WeakReference<PosMatchResultListener> matchListener : mMatchListeners) {
                if (matchListener.get() == listener) {
                    Logger2.info("rmexp", "listener already exists");
                    return;
                }
            }
            Logger2.debug(TAG, "addMatchResultListener succ");
            WeakReference<PosMatchResultListener> wrListener = new WeakReference<>(listener);
            mMatchListeners.add(wrListener);
        }

        /**
         * Counts list entries, including weak references whose listener has been collected but not
         * yet pruned by removeMatchResultListener.
         */
        public int getMatchListenerSize() {
            return mMatchListeners.size();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Records each message's code against the thread name for the activity monitor that
            // addMatchResultListener registers.
            ThreadMonitorProvider.recordThreadActivity(Thread.currentThread().getName(), msg.what);
            switch (msg.what) {
                case MSG_LONG_CONN:
                    // Comes from a type-28 bus item with sub-type 9, posted by updateInner.
                    StringMessage stringMessage = (StringMessage) msg.obj;
                    long t1 = System.currentTimeMillis();
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "handleMessage---MSG_LONG_CONN");
                    }
                    byte[] reflowLocInfo = stringMessage.getBytes();
                    // A null payload is logged and dropped before the key is even parsed.
                    if (reflowLocInfo == null) {
                        Logger2.coreLog("long_conn", "reflow_loc_byte is null");
                        break;
                    }
                    // The key is parsed as a decimal int. If parsing fails, the value stays 0 and
                    // the data is still forwarded; for example key "12" gives 12 and key "abc"
                    // gives 0.
                    int bizSubType = 0;
                    try {
                        bizSubType = Integer.parseInt(stringMessage.getKey());
                    } catch (Exception e) {
                        Logger2.coreLog("long_conn", "MSG_LONG_CONN parse key error -> " + e.getMessage());
                    }


                    // The upstream listener is fetched again for every message. If none is set,
                    // the bytes are dropped and only a debug error is logged.
                    LongConnUpstreamListener longConListener = LocationDispatcher.getLongLinkListener();
                    if (longConListener != null) {
                        longConListener.onUpstreamDataReceived(bizSubType, reflowLocInfo);
                        // dt times the synchronous listener call on this looper. For example, a
                        // 6200 ms call logs "notify timeout, cost:6200".
                        long dt = System.currentTimeMillis() - t1;
                        if (dt > 5000) {
                            Logger2.coreLog("long_conn", "notify timeout, cost:" + dt);
                        }
                        if (Logger2.isDebugEnabled()) {
                            Logger2.debug(TAG, "notify MSG_LONG_CONN, bizSubType:" + bizSubType+", size:"+reflowLocInfo.length+", cost:" + dt);
                        }

                    } else {
                        if (Logger2.isDebugEnabled()) {
                            Logger2.error(TAG, "notify MSG_LONG_CONN fail, longConListener is null");
                        }
                    }

                    break;
                case MSG_MATCH_INFO:
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "handleMessage---MSG_MATCH_INFO");
                    }
                    MatchLocationData matchLocationData = (MatchLocationData) msg.obj;
                    // Called outside the try block, so in debug mode a failed clone check escapes
                    // handleMessage instead of being caught below.
                    checkMatchLocCloneable(matchLocationData);
                    try {
                        // With no listeners, stamping, id edits, scene callbacks and delivery are
                        // all skipped, but the tunnel scene update after this block still runs.
                        if (!mMatchListeners.isEmpty()) {
                            matchLocationData.setLastTencentGeoLocation(mLastTencentGeoLocation);
                            matchLocationData.getExtraInfo().setErrorCode(LocationHub.getInstance().getErrorCode());
                            matchLocationData.getExtraInfo().setErrorMessage(LocationHub.getInstance().getErrorMessage());
                            if (Logger2.isDebugEnabled()) {
                                Logger2.debug(TAG, "handleMessage -> matchLocationInfo: " + matchLocationData.toString());
                            }

                            // The edits below call set on the list returned by getIdsList before
                            // any listener sees the data. Null entries are skipped.
                            PosGuardianInfo pgi = matchLocationData.getPosGuardianInfo();
                            if (pgi!=null) {
                                // remap the 340 corner ids to 210
                                if (LocationUtils2.getCornerMode()>0) {
                                    List<String> ids = pgi.getIdsList();
                                    for (int i = 0; i < ids.size(); i++) {
                                        if (ids.get(i) == null) {
                                            continue;
                                        }
                                        if (ids.get(i).equals("1_340")) {
                                            ids.set(i, "1_210");
                                        } else if (ids.get(i).equals("2_340")) {
                                            ids.set(i, "2_210");
                                        }
                                    }
                                    if (Logger2.isDebugEnabled()) {
                                        Logger2.debug(TAG, "corner1:"+Arrays.toString(ids.toArray()));
                                    }
                                }
                                // Checked after the step above. If the list has at least two ids
                                // and the first is "1_330", the first two are overwritten whatever
                                // the second held. For example, ["1_330","2_330","z"] becomes
                                // ["1_350","2_350","z"].
                                if (LocationSceneProvider.getInstance().isCarError()) {
                                    List<String> ids = pgi.getIdsList();
                                    if (ids.size() >= 2 && ids.get(0) != null && ids.get(0).equals("1_330")) {
                                        ids.set(0, "1_350");
                                        ids.set(1, "2_350");
                                    }
                                    if (Logger2.isDebugEnabled()) {
                                        Logger2.debug(TAG, "corner2:"+Arrays.toString(ids.toArray()));
                                    }
                                }
                            }

                            // Only for navi type 1. Route modes 1 and 2 go to onRouteMatch, mode 0
                            // goes to onCarMatch, and any other mode calls neither.
                            if (LocationSceneProvider.getInstance().getNaviType() == 1) {
                                if (LocationSceneProvider.getInstance().getRouteMode() == 1 || LocationSceneProvider.getInstance().getRouteMode() == 2) {
                                    LocationSceneProvider.getInstance().onRouteMatch(matchLocationData);
                                } else if (LocationSceneProvider.getInstance().getRouteMode() == 0) {
                                    LocationSceneProvider.getInstance().onCarMatch(matchLocationData);
                                }
                            }

                            // Adds guide flag 2 to the extra info while orientation guidance is
                            // active.
                            if(OrientationProvider.getInstance().isGuideActive()) {
                                matchLocationData.getExtraInfo().addGuideFlag(2);
                            }

                            // Counts live listeners reached. Collected references are skipped here
                            // but stay in the list until a remove prunes them.
                            int callBackCnt = 0;
                            for (WeakReference<PosMatchResultListener> matchListener : mMatchListeners) {
                                PosMatchResultListener listener = matchListener.get();
                                if (listener != null) {
                                    // Listeners run in list order on this looper. An exception
                                    // from one jumps to the catch block, so later listeners and
                                    // the bookkeeping below do not run for that message.
                                    listener.onMatchResultUpdate(matchLocationData);

                                    // These calls run for the first live listener only, so the
                                    // result reaches GpsRequester and the trace monitor once.
                                    if (callBackCnt == 0) {
                                        GpsRequester.getInstance().onMatchResult(matchLocationData);

                                        // Trace entry for the main match path, with sceneType 0
                                        // (the high-frequency path uses 1). Latitude and longitude
                                        // come from the first route result's match position only
                                        // when each link in that chain is non-null; otherwise they
                                        // keep their defaults.
                                        CarIconTraceInfo carIconTraceInfo = new CarIconTraceInfo();
                                        carIconTraceInfo.traceId = matchLocationData.getTraceId();
                                        carIconTraceInfo.module = 1;
                                        carIconTraceInfo.sceneType = 0;
                                        if (matchLocationData.getRouteResult() != null && !matchLocationData.getRouteResult().isEmpty()){
                                            if (matchLocationData.getRouteResult().get(0) != null) {
                                                if (matchLocationData.getRouteResult().get(0).getMatchPos() != null) {
                                                    carIconTraceInfo.latitude = matchLocationData.getRouteResult().get(0).getMatchPos().getGeoCoordinate().getLat();
                                                    carIconTraceInfo.longitude = matchLocationData.getRouteResult().get(0).getMatchPos().getGeoCoordinate().getLng();
                                                }
                                            }
                                        }
                                        TraceMonitor.getInstance().setCarIconTrace(carIconTraceInfo);
                                        if (Logger2.isDebugEnabled()) {
                                            Logger2.debug(TAG, "traceIDtest---, " + carIconTraceInfo.toString());
                                        }
                                    }
                                   callBackCnt++;
                                }
                            }

                            // The summary line is "call,s:" followed by the route-result count,
                            // live listeners and list size. For example, 2 routes with 1 live
                            // listener out of 2 entries logs "call,s:2,1,2".
                            if (System.currentTimeMillis() - lastCallBackLogTime > 5000) {
                                lastCallBackLogTime = System.currentTimeMillis();
                                Logger2.coreLog("rmexp", "call,s:" + (matchLocationData.getRouteResult() == null ? 0 : matchLocationData.getRouteResult().size())+","+callBackCnt+","+mMatchListeners.size());
                            }
                            // Marks a delivery for the monitor tick even if every reference had
                            // been collected and callBackCnt is 0.
                            lastRmCallBackTime = System.currentTimeMillis();
                            notCallBackCnt = 0;

                            // Reads back the location stamped on this data, which is
                            // mLastTencentGeoLocation. The request takes longitude first, then
                            // latitude.
                            TencentGeoLocation lastGeoInfo = matchLocationData.getLastTencentGeoLocation();
                            TencentLocation lastLoc  = null;
                            if (lastGeoInfo!=null) {
                                lastLoc = lastGeoInfo.getLocation();
                            }
                            if (lastLoc!=null) { //电离层强度请求
                                TxRtkManager.getInstance().requestIonosphericStrength(lastLoc.getLongitude(), lastLoc.getLatitude());
                            } else {
                                Logger2.info("rmexp", "lastLoc null");
                            }
                            if (Logger2.isDebugEnabled()) {
                                Logger2.debug(TAG, "handleMessage---return, " + (matchLocationData.getRouteResult() == null ? 0 : matchLocationData.getRouteResult().size())+","+callBackCnt+","+mMatchListeners.size());
                            }
                        }
                        // Runs on every MSG_MATCH_INFO, with or without listeners. If the tunnel
                        // scene exists and there is at least one result, status 5 on the first
                        // result starts the reporter and any other status stops it; a null or
                        // empty list leaves it unchanged.
                        List<MatchResult> mrL = matchLocationData.getRouteResult();
                        SceneLocationReporter sr = (SceneLocationReporter)LocationSceneProvider.getInstance().getScene("SCENE_TUNEL");
                        if (sr != null) {
                            if (mrL != null &&  mrL.size()>0) {
                                MatchResult mr = mrL.get(0);
                                if (Logger2.isDebugEnabled()) {
                                    Logger2.debug("txSceneProvider", "matchResult Scene: "+mr.getSceneStatus()+",(TUNNEL-5)");
                                }
                                if (mr.getSceneStatus()==5) {
                                    sr.start();
                                } else {
                                    sr.stop();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Newlines in the stack trace are replaced with "&" so the core log gets
                        // the whole trace as one line.
                        String eMsg = Log.getStackTraceString(e);
                        if (eMsg.contains("\n")) {
                            eMsg = eMsg.replaceAll("\n","&");
                        }
                        Logger2.coreLog("rmexp", eMsg);
                        if (Logger2.isDebugEnabled()) {
                            Logger2.error(TAG, "handleMessage error -> " + e.getMessage());
                        }
                    }
                    break;
                case MSG_MATCH_MONITOR:
                    // Removes any queued ticks first. Each addMatchResultListener call posts one,
                    // and this collapses them into a single 10 s chain.
                    removeMessages(MSG_MATCH_MONITOR);
                    Logger2.coreLog("rmexp", "fcalive");
                    long lastTime = System.currentTimeMillis();
                    // In navigation mode with no callback yet, the clock starts now, so a session
                    // that never gets a result is reported after 10 s.
                    if (RouteMatchProxy.naviModeOn && lastRmCallBackTime==0) {
                        lastRmCallBackTime = lastTime;
                    }
                    long elapsedSec = 10000;
                    // For example, a last callback at 0 and a tick at 12500 gives 12500 > 10000,
                    // so the count goes up. The two age fields are whole seconds by integer
                    // division: 12500 ms prints as 12.
                    if (lastRmCallBackTime>0 && (lastTime - lastRmCallBackTime) > elapsedSec) {
                        notCallBackCnt++;
                        boolean normalMode = LocationDispatcher.getProviderMode()==LocationDispatcher.ProviderMode.Normal ? true:false;
                        Logger2.coreLog("rmexp", "not_call,"+notCallBackCnt+","+(normalMode?"t":"f")+","+(lastTime-lastRmDataBusTime)/1000+","+(lastTime- ThreadMonitorProvider.getThreadTimestamp("th_loc_databus"))/1000);
                    }
                    // Reschedules through the outer field, which points at this handler. The chain
                    // stops only when releaseMatchMonitorMessage removes the pending tick.
                    MessageSender.sendDelayed(mInnerMatchResultHandler, MSG_MATCH_MONITOR, 10*1000L);
                    break;
            }
        }

        /**
         * Collects entries whose referent is this listener or has been collected, then removes
         * them all in one removeAll call. This also prunes dead references, and the log reports
         * how many went.
         */
        public void removeMatchResultListener(PosMatchResultListener listener) {
            List<WeakReference<PosMatchResultListener>> reWrList = new ArrayList<>();
            for (WeakReference<PosMatchResultListener> matchListener : mMatchListeners) {
                PosMatchResultListener lis = matchListener.get();
                if (lis==null) {
                    Logger2.info("rmexp", "listener is null");
                    reWrList.add(matchListener);
                    continue;
                }
                if (lis == listener) {
                    Logger2.error(TAG, "remove listener succ");
                    reWrList.add(matchListener);
                }
            }
            Logger2.debug(TAG, "removeMatchResultListener size: " + reWrList.size());
            mMatchListeners.removeAll(reWrList);
        }
    }

    /**
     * Static nested handler, so it touches no outer state. It serves one weakly held
     * high-frequency listener, and a new add replaces it.
     */
    public static class InnerHighFreqHandler extends Handler {
        private final WeakReference<HighFreqLocInfoListener> mWRListener;

        public InnerHighFreqHandler(@NonNull Looper looper, WeakReference<HighFreqLocInfoListener> wrListener) {
            super(looper);
            mWRListener = wrListener;
        }

        private boolean checkHighFreqLocCloneable = false;

        /**
         * Same debug-only, once-per-instance clone check as the match path, here for
         * HighFreqLocResult. It throws a RuntimeException on failure and otherwise returns true.
         */
        private boolean checkHighFreqLocCloneable(HighFreqLocResult highFreqLocResult) {
            if (Logger2.isDebugEnabled()) {
                if (!checkHighFreqLocCloneable) {
                    if (!CloneChecker.isCloneable(highFreqLocResult, true)) {
                        throw new RuntimeException("HighFreqLocInfo is not cloneable");
                    }
                    Logger2.debug(TAG, "HighFreqLocInfo is cloneable");
                    checkHighFreqLocCloneable = true;
                }
            }
            return true;
        }

        /**
         * State from the previous message, used to log only on transitions. The start values mean
         * that a first message that is already null or empty does not log.
         */
        private boolean isHfpNull = true;
        private boolean isGuideAreaNull = true;
        private boolean isGuideAreaEmpty = true;
        private boolean isHasMain = false;
        private long guideAreaErrorCoreLogTime = 0;
        /**
         * Logs the first matching change from a good state to a bad one (null info, null area
         * list, empty area list, main area lost), at most one line per 1000 ms. The saved state is
         * updated even when the log is held back, so a change inside that window is never logged
         * later.
         */
        private void guideAreaErrorMsgToCoreLog(HighFreqLocInfo highFreqLocInfo) {
            boolean hfpNull = highFreqLocInfo == null;
            boolean guideAreaNull = highFreqLocInfo != null && highFreqLocInfo.getHDGuideAreaMatchResult() == null;
            boolean guideAreaEmpty = highFreqLocInfo != null && highFreqLocInfo.getHDGuideAreaMatchResult() != null && highFreqLocInfo.getHDGuideAreaMatchResult().isEmpty();
            boolean hasMain = highFreqLocInfo != null && highFreqLocInfo.getHDGuideAreaMatchResult() != null && guideAreaHasMain(highFreqLocInfo.getHDGuideAreaMatchResult());
            if (System.currentTimeMillis() - guideAreaErrorCoreLogTime > 1000) {
                if (hfpNull && !isHfpNull) {
                    Logger2.coreLog("4K_OUT_ANDROID", "hfp_null");
                    guideAreaErrorCoreLogTime = System.currentTimeMillis();
                } else if (guideAreaNull && !isGuideAreaNull) {
                    Logger2.coreLog("4K_OUT_ANDROID", "hga_null");
                    guideAreaErrorCoreLogTime = System.currentTimeMillis();
                } else if (guideAreaEmpty && !isGuideAreaEmpty) {
                    Logger2.coreLog("4K_OUT_ANDROID", "hga_empty");
                    guideAreaErrorCoreLogTime = System.currentTimeMillis();
                } else if (isHasMain && !hasMain) {
                    Logger2.coreLog("4K_OUT_ANDROID", "no_main");
                    if (highFreqLocInfo != null && highFreqLocInfo.getHDGuideAreaMatchResult() != null) {
                        Logger2.coreLog("HGA_RES", ""+Arrays.toString(highFreqLocInfo.getHDGuideAreaMatchResult().toArray()));
                    }
                    guideAreaErrorCoreLogTime = System.currentTimeMillis();
                }
            }
            isHfpNull = hfpNull;
            isGuideAreaNull = guideAreaNull;
            isGuideAreaEmpty = guideAreaEmpty;
            isHasMain = hasMain;
        }

        /**
         * Returns true when any non-null entry reports getIsMain. An empty list gives false.
         */
        private boolean guideAreaHasMain(@NonNull List<HDGuideAreaMatchResult> guideAreaMatchResults) {
            for (HDGuideAreaMatchResult guideAreaMatchResult : guideAreaMatchResults) {
                if (null != guideAreaMatchResult) {
                    if (guideAreaMatchResult.getIsMain()) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_HIGH_FREQ_INFO) {
                // The bus item that updateInner posted for type 14.
                HighFreqLocInfo highFreqLocInfo = (HighFreqLocInfo) msg.obj;

                // Called before the logging step, and it dereferences highFreqLocInfo directly.
                checkHighFreqLocCloneable(highFreqLocInfo.getResult());
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "handleMessage---MSG_HIGH_FREQ_INFO " + highFreqLocInfo.describe());
                }

                guideAreaErrorMsgToCoreLog(highFreqLocInfo);

                if (mWRListener != null) {
                    HighFreqLocInfoListener listener = mWRListener.get();
                    if (listener != null) {
                        listener.OnHighFreqLocInfoUpdate(highFreqLocInfo);
                        // Trace with sceneType 1 and no coordinates, recorded only after a live
                        // listener has been called.
                        CarIconTraceInfo carIconTraceInfo = new CarIconTraceInfo();
                        carIconTraceInfo.traceId = highFreqLocInfo.getTraceId();
                        carIconTraceInfo.module = 1;
                        carIconTraceInfo.sceneType = 1;
                        TraceMonitor.getInstance().setCarIconTrace(carIconTraceInfo);
                        if (Logger2.isDebugEnabled()) {
                            Logger2.debug(TAG, "testhd---, " + carIconTraceInfo.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier high-frequency handler, so only the latest listener and looper receive
     * data. It then clears the detached flag and asks RmJni to start producing.
     */
    public void addHighFreqLocInfoListener(HighFreqLocInfoListener listener,
            Looper targetProcessLooper) {
        Logger2.debug(TAG, "addHighFreqLocInfoListener()");
        WeakReference<HighFreqLocInfoListener> wrListener = new WeakReference<>(listener);
        mInnerHighFreqHandler = new InnerHighFreqHandler(targetProcessLooper, wrListener);
        DataBus.getDataBus().registerDataListener(this);
        mRmHighFreqLocFlag = false;
        RmJni.addHighFreqLocInfoListener();
        Logger2.info("rmexp", "addHf10hzLis");
    }

    /**
     * Replaces any earlier feedback handler and observer, then registers with the bus and tells
     * RmJni.
     */
    public void addMapMatchFeedbackObserver(MapMatchFeedbackObserver observer,
            Looper targetProcessLooper) {
        Logger2.debug(TAG, "addMapMatchFeedbackObserver()");
        WeakReference<MapMatchFeedbackObserver> wrObserver = new WeakReference<>(observer);
        mInnerMMFHandler = new InnerMapMatchFeedbackHandler(targetProcessLooper, wrObserver);
        DataBus.getDataBus().registerDataListener(this);
        mRmMMFFlag = false;
        RmJni.addMapMatchFeedbackObserver();
    }

    /**
     * The handler is built only on the first call, so the first call's looper is used from then on
     * and later looper arguments only feed the thread monitor. Each call also posts one monitor
     * tick 5 s later.
     */
    public void addMatchResultListener(PosMatchResultListener listener,
            Looper targetProcessLooper) {
        Logger2.debug(TAG, "addMatchResultListener()");

        if (mInnerMatchResultHandler == null) {
            mInnerMatchResultHandler = new InnerMatchResultHandler(targetProcessLooper);
        }
        mInnerMatchResultHandler.addMatchResultListener(listener);
        DataBus.getDataBus().registerDataListener(this);
        mRmRouteMatchFlag = false;
        RmJni.addMatchResultListener();
        MessageSender.sendDelayed(mInnerMatchResultHandler, MSG_MATCH_MONITOR, 5000L);

        ThreadMonitorProvider.getInstance().addLoopers(new Looper[]{targetProcessLooper});
        // Registers the handler thread's name under "posMatch"; releaseMatchThreadActiveMonitor
        // unregisters it under the same pair.
        ThreadMonitorProvider.registerThreadActiveMonitor(mInnerMatchResultHandler.getLooper().getThread().getName(), "posMatch");
        Logger2.info("rmexp", "addRmLis");
    }

    /**
     * Replaces any earlier 10 Hz handler, so a second add drops the first listener.
     */
    public void addMatchResultListener_10hz(PosMatchResultListener_10hz listener_10hz,
            Looper targetProcessLooper) {
        Logger2.debug(TAG, "addMatchResultListener_10hz()");
        WeakReference<PosMatchResultListener_10hz> wrListener_10hz = new WeakReference<>(
                listener_10hz);
        mInnerMatchResultHandler_10hz = new InnerMatchResultHandler_10hz(targetProcessLooper,
                wrListener_10hz);
        DataBus.getDataBus().registerDataListener(this);
        mRmRouteMatchFlag_10hz = false;
        RmJni.addMatchResultListener_10hz();
        Logger2.info("rmexp", "addRm10hzLis");
    }

    /**
     * Returns whatever RmJni holds cached, without going through any handler.
     */
    public String getCachedLocationStream() {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "getCachedLocationStream");
        }
        return RmJni.getCachedLocationStream();
    }

    /**
     * Returns the value last stored by setLastTencentGeoLocation, or null if it was never called.
     */
    public TencentGeoLocation getLastTencentGeoLocation() {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "setLastTencentGeoLocation -> geoLocation: " + (
                    mLastTencentGeoLocation == null));
        }
        return mLastTencentGeoLocation;
    }

    /**
     * The release helpers below remove only messages still queued on a handler. A message already
     * being handled is not affected.
     */
    public void releaseHighFreqLocInfoMessage() {
        if (mInnerHighFreqHandler != null) {
            mInnerHighFreqHandler.removeMessages(MSG_HIGH_FREQ_INFO);
        }
    }

    public void releaseMapMatchFeedbackMessage() {
        if (mInnerMMFHandler != null) {
            mInnerMMFHandler.removeMessages(MSG_MAP_MATH_FEEDBACK);
        }
    }

    public void releaseMatchMonitorMessage() {
        if (mInnerMatchResultHandler != null) {
            mInnerMatchResultHandler.removeMessages(MSG_MATCH_MONITOR);
        }
    }

    public void releaseMatchResultMessage() {
        if (mInnerMatchResultHandler != null) {
            mInnerMatchResultHandler.removeMessages(MSG_MATCH_INFO);
        }
    }

    public void releaseMatchResultMessage_10hz() {
        if (mInnerMatchResultHandler_10hz != null) {
            mInnerMatchResultHandler_10hz.removeMessages(MSG_MATCH_INFO_10HZ);
        }
    }

    public void releaseMatchThreadActiveMonitor() {
        if (mInnerMatchResultHandler != null) {
            ThreadMonitorProvider.unregisterThreadActiveMonitor(mInnerMatchResultHandler.getLooper().getThread().getName(), "posMatch");
        }
    }

    /**
     * Clears the queued messages, stops the native side, then sets the flag. The flag must be set
     * before safeUnregisterDataListener so this path counts as detached.
     */
    public void removeHighFreqLocInfoListener(HighFreqLocInfoListener listener) {
        Logger2.debug(TAG, "removeHighFreqLocInfoListener()");
        releaseHighFreqLocInfoMessage();
        RmJni.removeHighFreqLocInfoListener();
        mRmHighFreqLocFlag = true;
        safeUnregisterDataListener();
        Logger2.info("rmexp", "rmHf10hzLis");
    }

    public void removeMapMatchFeedbackObserver(MapMatchFeedbackObserver observer) {
        Logger2.debug(TAG, "removeMapMatchFeedbackObserver()");
        releaseMapMatchFeedbackMessage();
        RmJni.removeMapMatchFeedbackObserver();
        mRmMMFFlag = true;
        safeUnregisterDataListener();
    }

    /**
     * Tears down the path only when no entries remain after removal. If the handler was never
     * built, msgSize stays 0 and the teardown runs anyway.
     */
    public void removeMatchResultListener(PosMatchResultListener listener) {
        Logger2.debug(TAG, "removeMatchResultListener()");
        int msgSize = 0;
        if (mInnerMatchResultHandler != null) {
            mInnerMatchResultHandler.removeMatchResultListener(listener);
            msgSize = mInnerMatchResultHandler.getMatchListenerSize();
            Logger2.info("rmexp", "rmRmLis," + "size:" + msgSize);
        }
        if (msgSize == 0) {
            // Besides queued results, this drops the monitor tick and thread registration, and a
            // later addMatchResultListener restarts both.
            releaseMatchResultMessage();
            releaseMatchMonitorMessage();
            RmJni.removeMatchResultListener();
            mRmRouteMatchFlag = true;
            safeUnregisterDataListener();
            releaseMatchThreadActiveMonitor();
            Logger2.info("rmexp", "releaseRmLis");
        }
    }

    public void removeMatchResultListener_10hz(PosMatchResultListener_10hz listener_10hz) {
        Logger2.debug(TAG, "removeMatchResultListener_10hz()");
        releaseMatchResultMessage_10hz();
        RmJni.removeMatchResultListener_10hz();
        mRmRouteMatchFlag_10hz = true;
        safeUnregisterDataListener();
        Logger2.info("rmexp", "rmRm10hzLis");
    }

    private void safeUnregisterDataListener() {
        // The bus subscription is dropped only once the route-match, 10 Hz, high-frequency and
        // map-match feedback paths are all detached.
        if (mRmRouteMatchFlag && mRmRouteMatchFlag_10hz && mRmHighFreqLocFlag && mRmMMFFlag) {
            // Reached only from the remove methods, each after setting its own flag.
            DataBus.getDataBus().unregisterDataListener(this);
            Logger2.info("rmexp", "unRegiDataBus");
        }
    }

    /**
     * Debug logging calls toString on the argument. The stored reference is read later by both
     * match handlers on their own looper threads.
     */
    public void setLastTencentGeoLocation(TencentGeoLocation geoLocation) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "setLastTencentGeoLocation -> geoLocation: " + geoLocation.toString());
        }
        mLastTencentGeoLocation = geoLocation;
    }

    /**
     * Runs on the bus thread and passes the bus item itself as msg.obj, with arg1 and arg2 set to
     * 0. The handlers cast it to the type they expect on their own loopers.
     */
    @Override
    public void updateInner(BaseBusData busData) {
        switch (busData.getType()) {
            case 7: // route match result
                // Also timestamps the item for the monitor log and may run the thread health
                // check.
                MessageSender.send(mInnerMatchResultHandler, MSG_MATCH_INFO, 0, 0, busData);
                lastRmDataBusTime = System.currentTimeMillis();
                long currentTime = System.currentTimeMillis();
                // For example, with the last check at 0, an item at 3000 skips the check and an
                // item at 5001 runs it.
                if (currentTime - lastCheckStateTime > 5000) {
                    checkThreadState();
                }
                Logger2.debug(TAG, "updateInner() -> MSG_MATCH_INFO");
                break;
            case 17: // map match feedback
                MessageSender.send(mInnerMMFHandler, MSG_MAP_MATH_FEEDBACK, 0, 0, busData);
                break;
            case 14: // high frequency location
                MessageSender.send(mInnerHighFreqHandler, MSG_HIGH_FREQ_INFO, 0, 0, busData);
                Logger2.debug(TAG, "updateInner() -> DATABUS_TYPE_HIGH_FREQ");
                break;
            case 28: // reflow location info
                // Only sub-type 9 is forwarded, and it goes to the route-match handler as
                // MSG_LONG_CONN. Other sub-types are dropped.
                StringMessage stringMessage = (StringMessage)busData;
                //通过上行发送自定义数据流
                if (stringMessage.getSubType() == 9) {
                    MessageSender.send(mInnerMatchResultHandler, MSG_LONG_CONN, 0, 0, busData);
                    Logger2.debug(TAG, "updateInner() -> DATA_TYPE_REFLOW_LOC_INFO");
                }
                break;
            case 32: // 10hz route match result
                MessageSender.send(mInnerMatchResultHandler_10hz, MSG_MATCH_INFO_10HZ, 0, 0, busData);
                Logger2.debug(TAG, "updateInner() -> DATABUS_TYPE_ROUTE_MATCH_10HZ");
                break;
            default:
                break;
        }
    }
}
