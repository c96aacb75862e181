/*
 * Wraps the PAL client as a lazily created singleton that reads power and screen state and relays
 * low-power notifications to registered PowerLevelListeners. The constructor sets mInitialized
 * only if the local PAL version can be read. init then registers a PalStateListener, whose
 * onConnected sets mIsPalConnected, registers mPowerLevelListener with the power manager and fires
 * the ReadyListener once. Every query goes through getPowerManager or getScreenManager, which
 * return null until connected or when the service reports no support, so callers get 0, null or
 * false instead. The expected order is getInstance, init, queries, and release last.
 */
package app.pal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tencent.taes.pal.PALInitHelper;
import com.tencent.taes.tracereport.TraceReportLog;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.api.power.PowerInfo;
import com.tencent.tai.pal.client.PALPowerManager;
import com.tencent.tai.pal.client.PALScreenManager;
import com.tencent.tai.pal.client.PALServiceManager;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TracePalHelper {

    /**
     * getInstance uses double-checked locking, which needs this field to be volatile so other
     * threads see a fully constructed instance.
     */
    public static volatile TracePalHelper mInstance;
    /**
     * Copy-on-write, so the PAL callback iterates a snapshot while other threads may add entries
     * or clear the list.
     */
    public CopyOnWriteArrayList<PowerLevelListener> mPowerLevelListeners =
            new CopyOnWriteArrayList<>();
    /**
     * True only when the constructor could read the local PAL version; init and release both check
     * it.
     */
    public boolean mInitialized;
    /**
     * Static and replaced on every init call, so only the latest ready listener can fire.
     */
    public static ReadyListener sReadyListener;
    public PALServiceManager.ManagerStateListener mStateListener;
    /**
     * True only after registering the state listener succeeded; release unregisters only in that
     * case.
     */
    public boolean mIsPalServiceAvailable;
    /**
     * Set true by onConnected and false by onDisconnected; the manager getters return null while
     * it is false.
     */
    public boolean mIsPalConnected = false;

    /**
     * The single listener handed to PAL. It fans each low-power level out to every entry in
     * mPowerLevelListeners, so one PAL registration serves any number of app listeners.
     */
    public PALPowerManager.PowerLevelLowListener mPowerLevelListener =
            new PALPowerManager.PowerLevelLowListener() {
                @Override
                public void onPowerLevelLow(int powerLevel) {
                    TraceReportLog.debug("TracePalHelper",
                            "notifyPowerLevelLow powerLevel=" + powerLevel);
                    for (PowerLevelListener l : mPowerLevelListeners) {
                        l.onPowerLevelLow(powerLevel);
                    }
                }
            };

    /**
     * Reading the local version works as a probe. If it throws, mInitialized stays false and init
     * returns without registering anything.
     */
    public TracePalHelper() {
        try {
            VersionInfo versionInfo = PALServiceManager.getLocalVerison();
            mInitialized = true;
            TraceReportLog.info("TracePalHelper", "Pal version: " + versionInfo);
        } catch (Throwable throwable) {
            TraceReportLog.errorWithThrowable("TracePalHelper", "init", throwable);
            mInitialized = false;
        }
    }

    /**
     * 获取TracePalHelper实例
     *
     * @return TracePalHelper实例
     */
    public static TracePalHelper getInstance() {
        if (mInstance == null) {
            synchronized (TracePalHelper.class) {
                if (mInstance == null) {
                    mInstance = new TracePalHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册Pal服务状态监听
     *
     * @param context       上下文
     * @param readyListener Pal连接成功后回调一次
     * @throws RuntimeException Pal服务不可用时抛出
     */
    public void init(@NonNull Context context, ReadyListener readyListener)
            throws RuntimeException {
        // Stored before the mInitialized check, so it is kept even when init returns early, but it
        // only fires from onConnected.
        sReadyListener = readyListener;
        if (!mInitialized) {
            return;
        }

        mStateListener = new PalStateListener();
        try {
            // This registration is what later drives onConnected. A RuntimeException is logged,
            // marks the service unavailable and is rethrown wrapped.
            PALInitHelper.getInstance().registerStateListener(mStateListener);
            mIsPalServiceAvailable = true;
            TraceReportLog.info("TracePalHelper", "Pal Service is available!");
        } catch (RuntimeException e) {
            TraceReportLog.error("TracePalHelper", "Pal Service not available!");
            mIsPalServiceAvailable = false;
            throw new RuntimeException(e);
        }
    }

    /**
     * 释放监听
     */
    public void release() {
        // App listeners are cleared first. The PAL listener is only unregistered while still
        // connected, because getPowerManager returns null otherwise.
        mPowerLevelListeners.clear();
        unregisterPowerLevelListener();
        if (mStateListener != null && mInitialized && mIsPalServiceAvailable) {
            PALServiceManager.unregisterManagerStateListener(mStateListener);
        }
    }

    /**
     * 检测是否初始化完成
     *
     * @return true；成功
     */
    public boolean isInitialized() {
        return mInitialized;
    }

    @VisibleForTesting
    public boolean isConnected() {
        return mIsPalConnected;
    }

    /**
     * Returns 0 both when the manager is unavailable and when the call throws.
     */
    public int getPowerType() {
        PALPowerManager pm = getPowerManager();
        if (pm == null) {
            TraceReportLog.debug("TracePalHelper", "PALPowerManager null");
            return 0;
        }
        try {
            return pm.getPowerType();
        } catch (Exception e) {
            TraceReportLog.error("TracePalHelper", e.toString());
        }
        return 0;
    }

    /**
     * 满电对应的电量百分比
     *
     * @return 固定返回100
     */
    public double getFullPowerPercentage() {
        return 100;
    }

    /**
     * null covers not connected, not supported, or a failed call.
     */
    public PowerInfo getPowerInfo() {
        PALPowerManager pm = getPowerManager();
        if (pm == null) {
            TraceReportLog.debug("TracePalHelper", "PALPowerManager null");
            return null;
        }
        try {
            return pm.getPowerInfo();
        } catch (Exception e) {
            TraceReportLog.error("TracePalHelper", e.toString());
        }

        return null;
    }

    public boolean isScreenOn() {
        // false covers not connected, unsupported, or a failed call.
        PALScreenManager sm = getScreenManager();
        if (sm == null) {
            TraceReportLog.debug("TracePalHelper", "PALScreenManager null or isScreenMute not support");
            return false;
        }
        TraceReportLog.debug("TracePalHelper", "isScreenOn supported");
        try {
            // 返回的是屏幕静音状态
            return sm.isScreenMute();
        } catch (Exception e) {
            TraceReportLog.error("TracePalHelper", e.toString());
        }

        return false;
    }

    public final PALPowerManager getPowerManager() {
        try {
            // Checking the connection flag first keeps getService from running before onConnected;
            // a manager that reports isSupported false is treated as absent.
            if (isConnected()) {
                PALPowerManager powerManager = PALServiceManager.getService(PALPowerManager.class);
                if (powerManager.isSupported()) {
                    return powerManager;
                }
            }
        } catch (Exception e) {
            TraceReportLog.error("TracePalHelper", "getPowerManager  error e:" + e);
        }
        return null;
    }

    public final PALScreenManager getScreenManager() {
        try {
            if (isConnected()) {
                PALScreenManager screenManager = PALServiceManager.getService(PALScreenManager.class);
                if (screenManager.isSupported()) {
                    return screenManager;
                }
            }
        }  catch (Exception e) {
            TraceReportLog.error("TracePalHelper", "getScreenManager  error e:" + e);
        }
        return null;
    }

    /**
     * Called from onConnected; does nothing when the power manager is unavailable.
     */
    public final void registerPowerLevelListener() {
        PALPowerManager pm = getPowerManager();
        if (pm == null) {
            return;
        }
        try {
            pm.registerPowerLevelLowListener(mPowerLevelListener);
        } catch (Exception e) {
            TraceReportLog.error("TracePalHelper", e.toString());
        }
    }

    public final void unregisterPowerLevelListener() {
        PALPowerManager pm = getPowerManager();
        if (pm == null) {
            return;
        }
        try {
            pm.unregisterPowerLevelLowListener(mPowerLevelListener);
        } catch (Exception e) {
            TraceReportLog.error("TracePalHelper", e.toString());
        }
    }

    /**
     * 低电量监听器
     */
    public interface PowerLevelListener {
        public void onPowerLevelLow(int powerLevel);
    }

    public interface ReadyListener {
        public void onReady();
    }

    /**
     * Inner class, so its callbacks update this helper's connection flag and listeners.
     */
    public class PalStateListener implements PALServiceManager.ManagerStateListener {
        @Override
        public void onConnected(PlatformSupportInfo platformSupportInfo) {
            TraceReportLog.info("TracePalHelper", "Pal connected: " );
            mIsPalConnected = true;
            try {
                // Runs on each connect, so after a disconnect and reconnect the PAL listener is
                // registered again.
                registerPowerLevelListener();
            } catch (Exception e) {
                TraceReportLog.error("TracePalHelper", "registKeyEventListener filed! " + e.toString());
            }
            // Cleared after the call, so a reconnect does not fire onReady again unless init sets
            // a new listener.
            if (sReadyListener != null) {
                sReadyListener.onReady();
                sReadyListener = null;
            }
        }

        @Override
        public void onDisconnected() {
            TraceReportLog.info("TracePalHelper", "Pal disconnected!");
            mIsPalConnected = false;
        }

        @Override
        public void onError(int ret) {
            TraceReportLog.error("TracePalHelper", "Pal Error: " + ret);
        }
    }
}
