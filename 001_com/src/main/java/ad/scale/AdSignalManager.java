/*
 * Bridges the navigation app and a remote driving-assist domain reached through an
 * IXDomainManager. Incoming messages are routed by onMsgReceive into process methods, and each of
 * those passes its fields to every registered AdAutoScaleListener. Navigation state, zone state,
 * route ids and HD lane data gathered by three listeners are encoded with NetPackageUtil and sent
 * to the configured IP and port. init must run first: it registers the network callback, creates
 * the domain manager and watchdog once, loads the target address and attaches the listeners. A
 * watchdog thread checks HMI and location input for staleness every two seconds and replays the
 * last known HMI data with a computed exit reason when that input stops.
 */
package ad.scale;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import app.torralor.OddInfoManager;
import app.torralor.RoadMatchListener;

import com.tencent.autonavirenderengine.scale.AdAutoScaleConfig;
import com.tencent.navibiz.bean.config.HdAutoScaleConfigInfo;
import com.tencent.navibiz.partner.kit.signalsimulation.ADStatusMockSignal;
import com.tencent.navibiz.setting.SettingManager.NaviSettings;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IXDomainManager;
import com.tencent.navicommon.service.adapter.bean.AD2HMIData;
import com.tencent.navicommon.service.adapter.bean.ComMsgType;
import com.tencent.navicommon.service.adapter.bean.EhpDebugInfo;
import com.tencent.navicommon.service.adapter.bean.GsvSignalImpl;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.NetworkUtils;
import com.tencent.pangu.mapbase.common.UgsGuideExtRes;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.navibiz.navi.autodrive.ComExtraMsg;

import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import app.navi.guide.ZalnoZaInfoManager;
import app.navi.guide.StatusListener;

import app.navi.lane.HdNaviDataManager;
import app.navi.lane.HdNaviListener;
import app.navi.lane.LaneLineGuideHelper;
import app.navi.lane.NetPackageUtil;

/**
 * A singleton that is also the domain message callback; init registers onMsgReceive through a
 * method reference, and HMI processing and watchdog replays share this object's monitor.
 */
public class AdSignalManager implements IXDomainManager.IXDomainMsgCallback {
    /**
     * Published through double-checked locking in getInstance; volatile makes the fully
     * constructed object visible to other threads.
     */
    public static volatile AdSignalManager instance;
    private static final String TAG = "ADSignalManager";
    public IXDomainManager mXDomainManager;
    public Handler watchDogHandler;
    public HandlerThread watchDogThread;

    public static int MODE_ONE = 1;

    public static int MODE_TWO = 2;

    /**
     * Signal-side timestamp of the last HMI message that passed the one-second filter in
     * processHmiSignal; since it starts at 0, a first message is filtered only if its own
     * timestamp is below 1000.
     */
    public long mLastHmiDataTimeStamp = 0;

    public static int MODE_ZERO = 0;
    /**
     * Outgoing status record shared by both state listeners and encoded by sendNaviStatusMessage;
     * each listener updates only its own fields, so every message carries the latest values of
     * both.
     */
    public ComExtraMsg mNaviStatus;
    /**
     * Copy-on-write, so the dispatch loops iterate a snapshot and a listener added or removed
     * during a dispatch takes effect from the next one.
     */
    public CopyOnWriteArrayList<AdAutoScaleListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Last mock signal passed with isRealTime true; the watchdog edits and replays this same
     * object when HMI input goes stale.
     */
    public ADStatusMockSignal mADStatusMockSignal;
    /**
     * Target address for every sendToXDomain call, loaded from the xdomain_cfg config in init and
     * overwritten by the IP of any mock signal.
     */
    public String mAdDomainIp = "";
    public int mAdPort;

    /**
     * Wall-clock time of the last real-time HMI or mock input, read by the HMI watchdog; unlike
     * mLastHmiDataTimeStamp it comes from System.currentTimeMillis, not from the signal.
     */
    public long mLastHmiReceiveTime;
    /**
     * Stays 0 until a location or RTK message arrives, so the location watchdog reports an
     * exception from its first run until then.
     */
    public long mLastLocationReceiveTime;
    /**
     * Set by the HMI watchdog once input is stale and cleared only by real-time input in
     * processHmiSignal or updateMockSignal; isHmiValid reports its negation.
     */
    public AtomicBoolean mIsHmiSignalException = new AtomicBoolean(false);
    public AtomicBoolean mLocationSignalException = new AtomicBoolean(false);
    /**
     * Latest real-time HMI message, kept even when the filter skipped it; the watchdog rewrites
     * its fields and replays it while holding this object's monitor.
     */
    public AD2HMIData mLastHmiData;

    public AtomicBoolean mSuspendFlag = new AtomicBoolean(false);

    public EhpDebugInfo mEhpDebugInfo = new EhpDebugInfo();

    /**
     * Any gain or loss of a network re-runs the USB binding so the domain manager follows the
     * current setting.
     */
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull @NotNull Network network) {
            super.onAvailable(network);
            TLog.d(TAG, "Network is Available!");
            refreshUsbNetworkBinding();
        }

        @Override
        public void onLost(@NonNull @NotNull Network network) {
            super.onLost(network);
            TLog.d(TAG, "Network is Lost!");
            refreshUsbNetworkBinding();
        }
    };

    /**
     * Copies the navigation fields into mNaviStatus on every callback but sends only when the
     * state code changes.
     */
    public StatusListener naviStateListener = new StatusListener() {
        @Override
        public void onStatusChanged(int naviState, boolean isValid, boolean routeValid, int lastSpeed,
                                    int elecEyeDistanceMeters, int distToEndMeters, int currentCarSpeed, boolean carSpeedValid, int sec) {
            mNaviStatus.timestamp = System.currentTimeMillis();
            mNaviStatus.isNaviValid = isValid;
            mNaviStatus.isRouteValid = routeValid;
            mNaviStatus.lastSpeedKmph = lastSpeed;
            mNaviStatus.elecEyeDistanceMeters = elecEyeDistanceMeters;
            mNaviStatus.currentCarSpeed = currentCarSpeed;
            mNaviStatus.sec = sec;
            // Compares the raw incoming code with the ordinal of the stored state before the
            // switch below replaces it; this reads naviState, which resetNaviStatus sets before
            // the listener is registered.
            boolean naviStateChanged = naviState != mNaviStatus.naviState.ordinal();
            TLog.d(TAG, "naviMode is " + naviState + ", naviState is " + mNaviStatus.naviState);
            // Codes 1 to 6 map to INIT through END; anything else, including 0, becomes UNKNOWN.
            switch (naviState) {
                case 1:
                    mNaviStatus.naviState = ComExtraMsg.NaviState.INIT;
                    break;
                case 2:
                    mNaviStatus.naviState = ComExtraMsg.NaviState.STARTING;
                    break;
                case 3:
                    mNaviStatus.naviState = ComExtraMsg.NaviState.YAWING;
                    break;
                case 4:
                    mNaviStatus.naviState = ComExtraMsg.NaviState.YAW_FAILED;
                    break;
                case 5:
                    mNaviStatus.naviState = ComExtraMsg.NaviState.YAW_SUCCESS;
                    break;
                case 6:
                    mNaviStatus.naviState = ComExtraMsg.NaviState.END;
                    break;
                default:
                    mNaviStatus.naviState = ComExtraMsg.NaviState.UNKNOWN;
                    break;
            }
            if (naviStateChanged) {
                sendNaviStatusMessage();
            }
        }
    };

    /**
     * Stores the timestamp and maps 1 to IN, 2 to OUT and any other value to INVALID, then sends
     * on every callback, unlike the navigation listener.
     */
    public RoadMatchListener oddStateListener = new RoadMatchListener() {
        @Override
        public void onLocationUpdate(long timestamp, int segId, int inOddZone) {
            mNaviStatus.locationTimestamp = timestamp;
            switch (inOddZone) {
                case 1:
                    mNaviStatus.isInODDZone = ComExtraMsg.OddState.IN;
                    break;
                case 2:
                    mNaviStatus.isInODDZone = ComExtraMsg.OddState.OUT;
                    break;
                default:
                    mNaviStatus.isInODDZone = ComExtraMsg.OddState.INVALID;
                    break;
            }
            sendNaviStatusMessage();
        }
    };

    public HdNaviListener mainRouteListener = new HdNaviListener() {
        @Override
        public void onRouteIdChanged(String routeId) {
            // A route id change is sent alone as one encoded buffer.
            TLog.d(TAG, "onMainRouteIdChanged:  " + routeId);
            Vector<ByteBuffer> buffers = new Vector<>();
            buffers.add(NetPackageUtil.encodeRouteId(routeId));
            sendToXDomain(buffers);
        }

        @Override
        public void onHdDataUpdated(String routeId, UgsGuideExtRes ugsGuideExtRes) {
            TLog.d(TAG, "onHdNaviDataChanged");
            Vector<ByteBuffer> buffers = new Vector<>();
            // splitMessage divides the encoded payload into chunks appended to buffers, and all of
            // them go out in one sendToXDomain call.
            ByteBuffer payload = NetPackageUtil.encodeUgsGuideExtRes(ugsGuideExtRes, routeId);
            NetPackageUtil.splitMessage(payload, buffers);
            /* 测试用， 模拟收为随机丢包场景 */
            if (HdNaviDataManager.getInstance().isForceRandomPackageLossEnabled()) {
                TLog.e(TAG, "Manual package loss test! size = " + buffers.size());
                // Only the second chunk is dropped, and only when there are at least two.
                if (buffers.size() > 1) {
                    buffers.remove(1);
                }
            }
            sendToXDomain(buffers);

            // The route id goes out in its own call after the data chunks; a fresh vector keeps
            // the chunks from being sent a second time.
            buffers = new Vector<>();
            buffers.add(NetPackageUtil.encodeRouteId(routeId));
            sendToXDomain(buffers);
        }
    };

    /**
     * Only the status record is created here; the domain manager, watchdog and listeners wait for
     * init.
     */
    public AdSignalManager() {
        mNaviStatus = new ComExtraMsg();
    }

    /**
     * The unsynchronized first check keeps the common path lock-free, and the second stops two
     * threads that both saw null from creating two instances.
     */
    public static AdSignalManager getInstance() {
        if (instance == null) {
            synchronized (AdSignalManager.class) {
                if (instance == null) {
                    instance = new AdSignalManager();
                }
            }
        }
        return instance;
    }

    public void resume() {
        mSuspendFlag.set(false);
    }

    public final void processAvoidCartStatus(int status, int direction) {
        TLog.d(TAG, "processAvoidCartStatus avoidCartStatus = " + status + ", avoidCartDirection = " + direction);
        for (AdAutoScaleListener listener : mListeners) {
            listener.onAvoidCartStatusChanged(status, direction);
        }
    }

    /**
     * The single cruise speed is passed for all three arguments of onCruiseSpeedLimitChanged.
     */
    public final void processCruiseSpeedLimit(int cruiseSpeed) {
        TLog.d(TAG, "processCruiseSpeedLimit cruiseSpeedLimit = " + cruiseSpeed);
        for (AdAutoScaleListener listener : mListeners) {
            listener.onCruiseSpeedLimitChanged(cruiseSpeed,cruiseSpeed,cruiseSpeed);
        }
    }

    public final void processCurveDecelerateStatus(int curveDeceleration) {
        TLog.d(TAG, "processCurveDecelerateStatus curveDeceleration = " + curveDeceleration);
        for (AdAutoScaleListener listener : mListeners) {
            listener.onCurveDecelerateStatusChanged(curveDeceleration);
        }
    }

    public final void setDebugInfo(EhpDebugInfo ehpDebugInfo) {
        mEhpDebugInfo = ehpDebugInfo;
    }

    public final void processGsvSignal(GsvSignalImpl gsvSignal) {
        TLog.d(TAG, "processGsvSignal " + GsonUtils.toJson(gsvSignal));
        for (AdAutoScaleListener listener : mListeners) {
            listener.onGsvSignalChanged(gsvSignal);
        }
    }

    public final void processHandFreeStatus(int handFreeWarningLevel) {
        TLog.d(TAG, "processHandFreeStatus warningLevel = " + handFreeWarningLevel);
        for (AdAutoScaleListener listener : mListeners) {
            listener.onHandFreeStatusChanged(handFreeWarningLevel);
        }
    }

    /**
     * Synchronized so that real-time messages from the domain callback and watchdog replays, which
     * take the same monitor, never interleave. isRealTime is false only for watchdog replays, so
     * those neither refresh mLastHmiReceiveTime nor clear mIsHmiSignalException; only fresh input
     * marks the signal healthy again.
     */
    public final synchronized void processHmiSignal(AD2HMIData ad2HMIData, boolean isRealTime) {
        TLog.d(TAG, "processHmiSignal " + ad2HMIData.timestamp);
        // Skips a message that is less than 1000 timestamp units after the last dispatched one
        // while NOA status is unchanged. Example: with 10000 as the last dispatched timestamp,
        // 10500 with the same noaStatus is skipped, 10500 with a new noaStatus is dispatched, and
        // 11000 is dispatched because 1000 is not below the limit.
        if (ad2HMIData.timestamp - mLastHmiDataTimeStamp < 1000
                && (mLastHmiData == null || mLastHmiData.noaStatus == ad2HMIData.noaStatus)) {
            //+++ 过滤1秒内NOA状态未变化的数据 +++
        } else {
            // Listeners get the raw data first, then mode status, cruise speed and exit reason,
            // then the full record, then the remaining per-field updates.
            dispatchHmiDataToListeners(ad2HMIData);
            processModeStatus(ad2HMIData.accStatus, ad2HMIData.lccStatus, ad2HMIData.noaStatus,
                    ad2HMIData.exitReason, ad2HMIData.noaTTsMode);
            processCruiseSpeedLimit((int) ad2HMIData.cruiseSpeed);
            processNoaExitReason(ad2HMIData.exitReason);
            for (AdAutoScaleListener listener : mListeners) {
                listener.onHmiDataChanged(ad2HMIData);
            }
            processLaneChangeStatus(ad2HMIData.laneChangeDirection, ad2HMIData.laneChangeStatus, ad2HMIData.laneChangeIntent);
            processNoaExitStatus(ad2HMIData.remainNoaDistance);
            processHandFreeStatus(ad2HMIData.handfreeWaringLevel);
            processCurveDecelerateStatus(ad2HMIData.curvaStatus);
            processAvoidCartStatus(ad2HMIData.avoidStatus, ad2HMIData.avoidDirection);
            processSlowDownStatus(ad2HMIData.cutStatus);
            processTurningState(ad2HMIData.turningState, ad2HMIData.brakeState);
            // Recorded only for dispatched messages, so a run of skipped messages is measured
            // against the last one that went through.
            mLastHmiDataTimeStamp = ad2HMIData.timestamp;
        }
        // Stored even when the filter skipped the dispatch, so the watchdog replays the newest
        // data rather than the last dispatched one.
        if (isRealTime) {
            mLastHmiData = ad2HMIData;
            mLastHmiReceiveTime = System.currentTimeMillis();
            mIsHmiSignalException.set(false);
            TLog.d(TAG, "system time: " + mLastHmiReceiveTime);
        }
    }

    public final void processLaneChangeStatus(int laneChangeDirection, int laneChangeStatus, int laneChangeIntent) {
        TLog.d(TAG, "processLaneChangeStatus direction = " + laneChangeDirection + ", status = " + laneChangeStatus + ", intent = " + laneChangeIntent);
        for (AdAutoScaleListener listener : mListeners) {
            listener.onLaneChangeStatusChanged(laneChangeDirection, laneChangeStatus, laneChangeIntent);
        }
    }

    public final void processTurningState(int turningState, int brakeState) {
        for (AdAutoScaleListener listener : mListeners) {
            listener.onTurningStateChanged(turningState, brakeState);
        }
    }

    /**
     * Only stamps the receive time that the location watchdog reads; the position is logged and
     * not forwarded to listeners.
     */
    public final void processLocationSignal(LocationSignal locationSignal) {
        //+++ location watch dog +++
        mLastLocationReceiveTime = System.currentTimeMillis();
        TLog.e(TAG, "processLocationSignal " + locationSignal.getTimestamp() + ", system time: "
                + mLastLocationReceiveTime +"pos("+ locationSignal.getLongitude()+","+locationSignal.getLatitude()+")");
    }

    public final void processRadarStatus(int radarDirection, int radSize) {
        // A size of -1 or 0 reaches listeners as 1; other sizes pass unchanged.
        if(radSize == -1 || radSize == 0){
            radSize = 1;
        }
        for (AdAutoScaleListener listener : mListeners) {
            listener.onRadarStatusChanged(radarDirection, radSize);
        }
    }

    public final void processNoaExitReason(int noaExitReason) {
        TLog.d(TAG, "processNoaExitReason noaExitReason = " + noaExitReason);
        for (AdAutoScaleListener listener : mListeners) {
            listener.onNoaExitReasonChanged(noaExitReason);
        }
    }

    public final void processNoaExitStatus(int distance) {
        TLog.d(TAG, "processNoaExitStatus distance = " + distance);
        for (AdAutoScaleListener listener : mListeners) {
            listener.onNoaExitStatusChanged(distance);
        }
    }

    /**
     * Passes the raw object, which is an AD2HMIData from processHmiSignal or an ADStatusMockSignal
     * from updateMockSignal, so onHmiSignalChanged receives either type.
     */
    public final void dispatchHmiDataToListeners(Object o) {
        for (AdAutoScaleListener listener : mListeners) {
            listener.onHmiSignalChanged(o);
        }
    }

    public final void processModeStatus(int accStatus, int lccStatus, int noaStatus, int exitReason, int noaTTsMode) {
        TLog.d(TAG, "processNoaExitStatus accMode = " + accStatus +
                ", lccMode = " + lccStatus +
                ", noaMode = " + noaStatus + ", exitReason = " + exitReason
                + ", noaTTsMode = " + noaTTsMode);
        for (AdAutoScaleListener listener : mListeners) {
            listener.onModeStatusChanged(accStatus, lccStatus, noaStatus, exitReason, noaTTsMode);
        }
    }

    public final void processObstacleOpen(boolean isOpen) {
        for (AdAutoScaleListener listener : mListeners) {
            listener.onObstacleOpenChanged(isOpen);
        }
    }

    public final void processSlowDownStatus(int collisionWarningLevel) {
        TLog.d(TAG, "processSlowDownStatus cutInStatus = " + collisionWarningLevel);
        for (AdAutoScaleListener listener : mListeners) {
            listener.onSlowDownStatusChanged(collisionWarningLevel);
        }
    }

    public final void processLightSweepTime(float leftLightTime, float rightLightTime, float mixLightTime) {
        for (AdAutoScaleListener listener : mListeners) {
            listener.onLightSweepTimeChanged(leftLightTime, rightLightTime, mixLightTime);
        }
    }

    public final void processTpLineOpen(boolean isOpen) {
        for (AdAutoScaleListener listener : mListeners) {
            listener.onTpLineOpenChanged(isOpen);
        }
    }

    /**
     * Unbinds first so that binding always starts from an unbound card, then binds only if the
     * setting asks for it; with the setting off, the net effect is unbound.
     */
    public final void refreshUsbNetworkBinding() {
        bindUsbNetwork(false);
        bindUsbNetwork(NaviSettings.isBindUsbNetworkCard());
    }

    /**
     * Duplicate registrations are ignored, with duplicates judged by equals.
     */
    public void addListener(AdAutoScaleListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Without a domain manager, which init creates, the buffers are only logged as an error and
     * dropped; nothing is queued for later.
     */
    public final void sendToXDomain(Vector<ByteBuffer> list) {
        TLog.d(TAG, "AD_DOMAIN_IP: " + mAdDomainIp);
        if (mXDomainManager != null) {
            mXDomainManager.sendMsg(mAdDomainIp, mAdPort, list);
        } else {
            TLog.e(TAG, "mXDomainManager is null!");
        }
    }

    /**
     * Encodes the whole mNaviStatus record, so each send carries both the navigation and the zone
     * fields.
     */
    public final void sendNaviStatusMessage() {
        TLog.d(TAG, "sendNaviStateAndOddStatus");
        Vector<ByteBuffer> buffers = new Vector<>();
        buffers.add(NetPackageUtil.encodeOddZalnoZa(mNaviStatus));
        sendToXDomain(buffers);
        TLog.d(TAG, "naviState = " + mNaviStatus.naviState + ", oddState = " + mNaviStatus.isInODDZone);
    }

    public void removeListener(AdAutoScaleListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Builds one AdAutoScaleConfig per call from the info getters and hands that same instance to
     * every listener. Fields fall into default, lane change, curve, NOA disable (from the Quit
     * getters) and tunnel groups. Only tunnel gets a pre-activation distance, from the
     * BeforeIntersection getter, and the default group has no freeze distance.
     */
    public void dispatchAutoScaleConfig(HdAutoScaleConfigInfo info) {
        AdAutoScaleConfig autoScaleConfig = new AdAutoScaleConfig();
        autoScaleConfig.defaultScaleLevel = info.getScaleLevelNormal();
        autoScaleConfig.defaultZalneVan = info.getZalneVanNormal();
        autoScaleConfig.defaultAnimationTime = info.getAnimationTimeForScaleLevelNormal();
        autoScaleConfig.laneChangeScaleLevel = info.getScaleLevelLaneChange();
        autoScaleConfig.laneChangeZalneVan = info.getZalneVanLaneChange();
        autoScaleConfig.laneChangeFreezeDistance = info.getDistanceAfterIntersectionLaneChange();
        autoScaleConfig.laneChangeAnimationTime = info.getAnimationTimeForScaleLevelLaneChange();
        autoScaleConfig.curveScaleLevel = info.getScaleLevelCurve();
        autoScaleConfig.curveZalneVan = info.getZalneVanCurve();
        autoScaleConfig.curveFreezeDistance = info.getDistanceAfterIntersectionCurve();
        autoScaleConfig.curveAnimationTime = info.getAnimationTimeForScaleLevelCurve();
        autoScaleConfig.noaDisableScaleLevel = info.getScaleLevelQuit();
        autoScaleConfig.noaDisableZalneVan = info.getZalneVanQuit();
        autoScaleConfig.noaDisableFreezeDistance = info.getDistanceAfterIntersectionQuit();
        autoScaleConfig.noaDisableAnimationTime = info.getAnimationTimeForScaleLevelQuit();
        autoScaleConfig.tunnelScaleLevel = info.getScaleLevelTunnel();
        autoScaleConfig.tunnelZalneVan = info.getZalneVanTunnel();
        autoScaleConfig.tunnelPreActiveDistance = info.getDistanceBeforeIntersectionTunnel();
        autoScaleConfig.tunnelFreezeDistance = info.getDistanceAfterIntersectionTunnel();
        autoScaleConfig.tunnelAnimationTime = info.getAnimationTimeForScaleLevelTunnel();
        TLog.d(TAG, autoScaleConfig.toString());
        for (AdAutoScaleListener listener : mListeners) {
            listener.onAutoScaleConfigChanged(autoScaleConfig);
        }
    }

    /**
     * Treats an externally supplied mock signal as real-time input, so it refreshes the HMI
     * watchdog time and clears the exception flag.
     */
    public void setMockSignal(ADStatusMockSignal adStatusMockSignal) {
        updateMockSignal(adStatusMockSignal, true);
        setDebugInfo(mEhpDebugInfo);
    }

    /**
     * Feeds a mock signal through the same listener callbacks as processHmiSignal, but without the
     * one-second filter. The watchdog calls it with isRealTime false, passing back the stored mock
     * object after editing it.
     */
    public final void updateMockSignal(ADStatusMockSignal adStatusMockSignal, boolean isRealTime) {
        if (isRealTime) {
            mADStatusMockSignal = adStatusMockSignal;
            mLastHmiReceiveTime = System.currentTimeMillis();
            if (mIsHmiSignalException != null) {
                mIsHmiSignalException.set(false);
            }
        }
        TLog.d(TAG, "updateMockSignal: mNOAStatus" + adStatusMockSignal.mNOAStatus);
        // The mock's IP replaces the target address, so all later sends go to it.
        if (!mAdDomainIp.equals(adStatusMockSignal.mIp)) {
            mAdDomainIp = adStatusMockSignal.mIp;
        }
        TLog.d(TAG, "updateMockSignal signal.mNoaExitReason = " + adStatusMockSignal.mNoaExitReason);
        // The exit reason is rewritten in place on the caller's object. Example: 7 becomes
        // exitReasonSignalLost + 2, while values outside 5 to 8 pass unchanged.
        if (adStatusMockSignal.mNoaExitReason >= 5
                && adStatusMockSignal.mNoaExitReason <= 8) {
            // 模拟退出原因5-8映射到信号丢失类退出原因
            adStatusMockSignal.mNoaExitReason = LaneLineGuideHelper.exitReasonSignalLost + (adStatusMockSignal.mNoaExitReason-5);
        }
        dispatchHmiDataToListeners(adStatusMockSignal);
        processModeStatus(adStatusMockSignal.mACCStatus,
                adStatusMockSignal.mLCCStatus,
                adStatusMockSignal.mNOAStatus,
                adStatusMockSignal.mNoaExitReason,
                adStatusMockSignal.mNoaTTsMode);
        // Only the mode, remaining distance, lane change and curve fields are copied into this
        // record, and each byte cast keeps just the low 8 bits of its int. The record reaches
        // listeners through onHmiDataChanged after every other callback.
        AD2HMIData data = new AD2HMIData();
        data.accStatus = (byte) adStatusMockSignal.mACCStatus;
        data.lccStatus = (byte) adStatusMockSignal.mLCCStatus;
        data.noaStatus = (byte) adStatusMockSignal.mNOAStatus;
        processCruiseSpeedLimit(adStatusMockSignal.mCruiseSpeedLimit);
        // The exit warning level is passed as the distance argument here and is also stored as
        // remainNoaDistance.
        processNoaExitStatus(adStatusMockSignal.mNoaExitWarningLevel);
        data.remainNoaDistance = adStatusMockSignal.mNoaExitWarningLevel;
        processLaneChangeStatus(adStatusMockSignal.mLaneChangeDirection, adStatusMockSignal.mLaneChangeStatus, adStatusMockSignal.mLaneChangeIntent);
        data.laneChangeStatus = (byte) adStatusMockSignal.mLaneChangeStatus;
        data.laneChangeDirection = (byte) adStatusMockSignal.mLaneChangeDirection;
        data.laneChangeIntent = (byte) adStatusMockSignal.mLaneChangeIntent;
        processHandFreeStatus(adStatusMockSignal.mHandFreeWarningLevel);
        processCurveDecelerateStatus(adStatusMockSignal.mCurveDeceleration);
        data.curvaStatus = (byte) adStatusMockSignal.mCurveDeceleration;
        processAvoidCartStatus(adStatusMockSignal.mAvoidCartStatus, adStatusMockSignal.mAvoidCartDirection);
        processSlowDownStatus(adStatusMockSignal.mCutInStatus);
        processNoaExitReason(adStatusMockSignal.mNoaExitReason);
        processTpLineOpen(adStatusMockSignal.mTpLineOpen);
        processObstacleOpen(adStatusMockSignal.mObstacleOpen);
        processTurningState(adStatusMockSignal.mTurnLight, adStatusMockSignal.mBrakeLight);
        processRadarStatus(adStatusMockSignal.mRadarDirection, adStatusMockSignal.mRadarStatus);
        processLightSweepTime(adStatusMockSignal.mLightSweepTime, adStatusMockSignal.mObstacleAppearTime,
                adStatusMockSignal.mObstacleMixRatio);
        for (AdAutoScaleListener listener : mListeners) {
            listener.onHmiDataChanged(data);
        }
    }

    /**
     * Does nothing until init has created the domain manager.
     */
    public void bindUsbNetwork(boolean bind) {
        if (mXDomainManager != null) {
            TLog.d(TAG, "bindUsbNetworkCard " + bind);
            if (bind) {
                mXDomainManager.bindToNetCard();
            } else {
                mXDomainManager.unbindToNetCard();
            }
        }
    }

    /**
     * Called through the method reference registered in init. LOCATION and RTK share one handler,
     * REQUEST_UGS asks HdNaviDataManager for HD data, and unknown types are only logged.
     */
    @Override
    public void onMsgReceive(ComMsgType comMsgType, Object o) {
        TLog.e(TAG, "onMsgReceive type is " + comMsgType.ordinal());
        switch (comMsgType) {
            case LOCATION_SIGNAL:
            case RTK_SIGNAL:
                processLocationSignal((LocationSignal) o);
                break;
            case GSV_SIGNAL:
                processGsvSignal((GsvSignalImpl) o);
                break;
            case AD2HMI_SIGNAL:
                processHmiSignal((AD2HMIData) o, true);
                break;
            case REQUEST_UGS:
                HdNaviDataManager.getInstance().requestHdNaviData();
                break;
            case EHP_DEBUGINFO:
                setDebugInfo((EhpDebugInfo) o);
                break;
            default:
                TLog.e(TAG, "Error Msg Received!");
                break;
        }
    }

    /**
     * Picks the exit reason for the highest active mode, checking NOA, then LCC, then ACC against
     * noaModeActive. Example: ACC and LCC active with NOA inactive gives exitReasonLccSignalLost,
     * and no active mode gives exitReasonSignalLost.
     */
    public final int computeExitReason(int acc, int lcc, int noa) {
        if (noa == LaneLineGuideHelper.noaModeActive) {
            return LaneLineGuideHelper.exitReasonNoaSignalLost;
        } else if (lcc == LaneLineGuideHelper.noaModeActive) {
            return LaneLineGuideHelper.exitReasonLccSignalLost;
        } else if (acc == LaneLineGuideHelper.noaModeActive) {
            return LaneLineGuideHelper.exitReasonAccSignalLost;
        } else {
            return LaneLineGuideHelper.exitReasonSignalLost;
        }
    }

    public EhpDebugInfo getDebugInfo() {
        return mEhpDebugInfo;
    }

    /**
     * The network callback is registered on every call, while the watchdog and domain manager are
     * created only on the call that finds mXDomainManager null.
     */
    public void init(Context context) {
        TLog.d(TAG, "init start");
        NetworkUtils.registerNetworkCallback(context, networkCallback);
        if (mXDomainManager == null) {
            // The watchdog starts before the manager exists. Its clock starts now, so with no HMI
            // input the checks at about 0, 2000 and 4000 ms pass and the one near 6000 ms flags
            // the outage.
            startWatchDog();
            mXDomainManager = ServiceManager.getInstance().getAdapterService().getXDomainManager();
            mXDomainManager.registerMsgListener(this::onMsgReceive);
            mXDomainManager.init(context);
        }
        // Without the xdomain_cfg config the address keeps its current value, which on a first
        // call is an empty IP and port 0; a config missing a key gives the same defaults.
        JsonConfig jsonConfig = ServiceManager.getInstance().getAdapterService().getConfigManager().getConfig("xdomain_cfg");
        if (jsonConfig != null) {
            mAdDomainIp = jsonConfig.getConfig("targetIp", String.class, "");
            mAdPort = jsonConfig.getInt("targetPort", 0);
            TLog.i(TAG, "init mAdDomainIp = " + mAdDomainIp + ", mAdPort = " + mAdPort);
        }
        TLog.d(TAG, "mAdDomainIp is " + mAdDomainIp + ", mAdPort is " + mAdPort);
        // + 初始化导航状态与ODD状态为未知 +
        resetNaviStatus();
        // Listeners are attached only after the status reset, so the first navigation callback
        // compares against UNKNOWN.
        ZalnoZaInfoManager.getInstance().addListener(naviStateListener);
        OddInfoManager.getInstance().addListener(oddStateListener);
        HdNaviDataManager.getInstance().addListener(mainRouteListener);
    }

    public final void resetNaviStatus() {
        mNaviStatus.isInODDZone = ComExtraMsg.OddState.INVALID;
        mNaviStatus.naviState = ComExtraMsg.NaviState.UNKNOWN;
    }

    /**
     * Runs both watchdogs on one HandlerThread. Each message handler reschedules itself, so the
     * HMI check (code 0) and the location check (code 1) each repeat every 2000 ms for the life of
     * the thread. Code 2 is a one-shot follow-up to an HMI outage.
     */
    public final void startWatchDog() {
        final int MSG_TYPE_HMI_SIGNAL_EXCEPTION = 2;
        final int MSG_TYPE_LOCATION_SIGNAL_EXCEPTION = 1;
        final int MSG_TYPE_HMI_SIGNAL = 0;
        final long HMI_SIGNAL_EXCEPTION_THRESHOLD = 5000;
        final long HMI_WATCH_DOG_THRESHOLD = 2000;
        final long RTK_GPS_EXCEPTION_THRESHOLD = 5000;
        // Starting the clock now keeps the first HMI checks from measuring against 0.
        mLastHmiReceiveTime = System.currentTimeMillis();
        watchDogThread = new HandlerThread("AdSignalWatchDogThread");
        watchDogThread.start();
        watchDogHandler = new Handler(watchDogThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull @NotNull Message msg) {
                switch (msg.what) {
                    case MSG_TYPE_HMI_SIGNAL: {
                        long diffTime = System.currentTimeMillis() - mLastHmiReceiveTime;
                        TLog.d(TAG, "hmi watch dog diffTime: " + diffTime);
                        if (!mIsHmiSignalException.get()) {
                            // This block runs once per outage: the flag stays set until real-time
                            // input clears it, so later checks skip the block.
                            if (diffTime >= HMI_SIGNAL_EXCEPTION_THRESHOLD) {
                                mIsHmiSignalException.set(true);
                                // An exit reason is computed and replayed only when the mock
                                // signal shows ACC above noaModeIdle, and the replay does not
                                // refresh the receive time.
                                if (mADStatusMockSignal != null && mADStatusMockSignal.mACCStatus > LaneLineGuideHelper.noaModeIdle
                                ) {
                                    mADStatusMockSignal.mNoaExitReason = computeExitReason(mADStatusMockSignal.mACCStatus,
                                            mADStatusMockSignal.mLCCStatus,
                                            mADStatusMockSignal.mNOAStatus);
                                    updateMockSignal(mADStatusMockSignal, false);
                                }
                                synchronized (AdSignalManager.this) {
                                if (mLastHmiData != null && mLastHmiData.accStatus > LaneLineGuideHelper.noaModeIdle) {
                                    mLastHmiData.exitReason = (byte) computeExitReason(mLastHmiData.accStatus, mLastHmiData.lccStatus,
                                            mLastHmiData.noaStatus);
                                    // Advancing the timestamp by 2000 puts the replay past the
                                    // one-second filter in processHmiSignal even with unchanged
                                    // NOA status, as long as signal timestamps increase.
                                    mLastHmiData.timestamp += HMI_WATCH_DOG_THRESHOLD;
                                    processHmiSignal(mLastHmiData, false);
                                }
                                }
                                // Schedules the follow-up five seconds later, which clears all
                                // modes if input is still missing by then.
                                Message newMsg = new Message();
                                newMsg.what = MSG_TYPE_HMI_SIGNAL_EXCEPTION;
                                watchDogHandler.sendMessageDelayed(newMsg, HMI_SIGNAL_EXCEPTION_THRESHOLD);
                            }
                        }
                        // The regular check is rescheduled whether or not an outage was found.
                        Message newMsg = new Message();
                        newMsg.what = MSG_TYPE_HMI_SIGNAL;
                        watchDogHandler.sendMessageDelayed(newMsg, HMI_WATCH_DOG_THRESHOLD);
                    }
                    break;
                    case MSG_TYPE_LOCATION_SIGNAL_EXCEPTION: {
                        long diffTime = System.currentTimeMillis() - mLastLocationReceiveTime;
                        // Recomputed on every run, so this flag clears by itself once location
                        // input resumes, unlike the HMI flag. A gap of exactly 5000 ms still
                        // counts as healthy here, while the HMI check flags at 5000.
                        if (diffTime > RTK_GPS_EXCEPTION_THRESHOLD) {
                            mLocationSignalException.set(true);
                        } else {
                            mLocationSignalException.set(false);
                        }
                        TLog.d(TAG, "location watch dog diffTime: " + diffTime + ",mIsLocationSignalException:" + mLocationSignalException.get());
                        Message newMsg = new Message();
                        newMsg.what = MSG_TYPE_LOCATION_SIGNAL_EXCEPTION;
                        watchDogHandler.sendMessageDelayed(newMsg, 2000L);
                    }
                    break;
                    case MSG_TYPE_HMI_SIGNAL_EXCEPTION: {
                        TLog.d(TAG, "MSG_TYPE_HMI_SIGNAL_EXCEPTION");
                        // If real-time input cleared the flag during the five seconds, nothing is
                        // replayed; holding the monitor keeps a concurrent processHmiSignal call
                        // from running in between.
                        synchronized (AdSignalManager.this) {
                        if (mIsHmiSignalException.get()) {
                            if (mADStatusMockSignal != null) {
                                // All three modes become sceneNone with exitReasonHmiException on
                                // the stored mock object, which is then replayed.
                                mADStatusMockSignal.mACCStatus = LaneLineGuideHelper.sceneNone;
                                mADStatusMockSignal.mLCCStatus = LaneLineGuideHelper.sceneNone;
                                mADStatusMockSignal.mNOAStatus = LaneLineGuideHelper.sceneNone;
                                mADStatusMockSignal.mNoaExitReason = LaneLineGuideHelper.exitReasonHmiException;
                                updateMockSignal(mADStatusMockSignal, false);
                            }
                            if (mLastHmiData != null) {
                                mLastHmiData.accStatus = (byte) LaneLineGuideHelper.sceneNone;
                                mLastHmiData.lccStatus = (byte) LaneLineGuideHelper.sceneNone;
                                mLastHmiData.noaStatus = (byte) LaneLineGuideHelper.sceneNone;
                                mLastHmiData.exitReason = (byte) LaneLineGuideHelper.exitReasonHmiException;
                                // Uses the same 2000 timestamp step as the first replay, so this
                                // replay also passes the filter.
                                mLastHmiData.timestamp += HMI_WATCH_DOG_THRESHOLD;
                                processHmiSignal(mLastHmiData, false);
                            }
                        }
                        }
                    }
                    break;
                    default:
                        break;
                }
                // Returning false lets Handler fall back to its own handleMessage, which a plain
                // Handler leaves empty.
                return false;
            }
        });
        // Both checks run once immediately, and from then on each one reschedules itself.
        Message newMsg = new Message();
        newMsg.what = MSG_TYPE_HMI_SIGNAL;
        watchDogHandler.sendMessage(newMsg);

        newMsg = watchDogHandler.obtainMessage();
        newMsg.what = MSG_TYPE_LOCATION_SIGNAL_EXCEPTION;
        watchDogHandler.sendMessage(newMsg);
    }

    /**
     * Returns false only while the watchdog flag is set.
     */
    public boolean isHmiValid() {
        if(mIsHmiSignalException!=null)
           return !mIsHmiSignalException.get();
        return true;
    }

    /**
     * True while the last location or RTK input was more than 5000 ms old at the latest check,
     * including before any has arrived.
     */
    public boolean isLocationException(){
        return mLocationSignalException.get();
    }

    public void notifyDistrictInfo(int cityCode) {
        Vector<ByteBuffer> buffers = new Vector<>();
        buffers.add(NetPackageUtil.encodeCurrentCity(cityCode));
        sendToXDomain(buffers);
        TLog.d(TAG, "notifyDistrictInfo cityCode is " + cityCode);
    }

    /**
     * Encodes remainDist as one buffer and sends it to the same target as every other message.
     */
    public void notifyRemainDistToCityBorder(long remainDist) {
        Vector<ByteBuffer> buffers = new Vector<>();
        buffers.add(NetPackageUtil.encode3kmDistance(remainDist));
        sendToXDomain(buffers);
        TLog.d(TAG, "notifyRemainDistToCityBorder distance = " + remainDist);
    }

    public void suspend() {
        mSuspendFlag.set(true);
    }
}
