/*
 * Keeps one shared helper that reads the vehicle's driving-control status from the PAL rich-info
 * service, passes driving-control listener registration on to it, and fans day/night mode changes
 * from the PAL basic-info service out to local listeners. Day/night listeners live in a
 * CopyOnWriteArrayList. One internal VehicleBasicInfoListener is registered with PAL when a
 * listener is added, and is removed from PAL only once that list becomes empty. Mode callbacks are
 * moved onto the UI thread before any listener is called. Each PAL call looks the service up
 * afresh, skips it when the service is null or unsupported, and catches the PAL exceptions it
 * declares.
 */
package com.tencent.taes.account.dialog;

import androidx.annotation.Keep;

import com.tencent.taes.Log;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;
import com.tencent.tai.pal.client.PALVehicleRichInfoManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 控车门控类
 */
@Keep
public class DrivingControlHelper {
    private static final String TAG = "DrivingControlHelper";

    /**
     * Local flag that is only set and read through openInnerDrivingControl and
     * isOpenInnerDrivingControl; nothing here ties it to the PAL status.
     */
    private boolean mOpenDrivingControl = false;
    /**
     * Copy-on-write lets the UI-thread dispatch loop iterate while other threads add or remove
     * listeners, without a ConcurrentModificationException. Duplicates are allowed, so a listener
     * added twice is called twice for each change.
     */
    private CopyOnWriteArrayList<DayNightModeListener> modeChangedListeners = new CopyOnWriteArrayList<>();

    /**
     * Holder class whose static field is created when the holder class is first initialized, which
     * gives one instance for the process.
     */
    public static class InstanceHolder {
        private static DrivingControlHelper instance = new DrivingControlHelper();

        public static DrivingControlHelper getInstance() {
            return instance;
        }
    }

    public static DrivingControlHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns the PAL driving-control status, or 0 when the service is missing, reports
     * unsupported, or throws one of the caught exceptions, so callers cannot tell a real 0 from
     * those failures.
     */
    public int getPalDrivingControlStatus() {
        int status = 0;
        try {
            PALVehicleRichInfoManager palVehicleRichInfoManager = PALServiceManager.getService(PALVehicleRichInfoManager.class);
            if (palVehicleRichInfoManager != null && palVehicleRichInfoManager.isSupported()) {
                status = palVehicleRichInfoManager.getDrivingControlStatus();
                Log.d(TAG, "getPalDrivingControlStatus status:" + status);
            }
        } catch (IllegalArgumentException | IllegalStateException | FeatureNotSupportedException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "get status:" + status);
        return status;
    }

    public boolean isOpenInnerDrivingControl() {
        return mOpenDrivingControl;
    }

    public void openInnerDrivingControl(boolean open) {
        mOpenDrivingControl = open;
    }

    /**
     * Passes the listener straight to PAL and keeps nothing locally, so callers must unregister
     * the same instance themselves.
     */
    public void registerPalDrivingControlStatusChangeListener(PALVehicleRichInfoManager.OnDrivingControlStatusChangeListener drivingControlListener) {
        try {
            PALVehicleRichInfoManager palVehicleRichInfoManager = PALServiceManager.getService(PALVehicleRichInfoManager.class);
            Log.d(TAG, "register palVehicleRichInfoManager = " + palVehicleRichInfoManager);
            if (palVehicleRichInfoManager != null && palVehicleRichInfoManager.isSupported()) {
                palVehicleRichInfoManager.registerOnDrivingControlStatusChangeListener(drivingControlListener);
            }
        } catch (IllegalArgumentException | IllegalStateException | FeatureNotSupportedException e) {
            e.printStackTrace();
        }
    }

    public void unregisterPalDrivingControlStatusChangeListener(PALVehicleRichInfoManager.OnDrivingControlStatusChangeListener drivingControlListener) {
        try {
            PALVehicleRichInfoManager palVehicleRichInfoManager = PALServiceManager.getService(PALVehicleRichInfoManager.class);
            Log.d(TAG, "unregister palVehicleRichInfoManager = " + palVehicleRichInfoManager);
            if (palVehicleRichInfoManager != null && palVehicleRichInfoManager.isSupported()) {
                palVehicleRichInfoManager.unregisterOnDrivingControlStatusChangeListener(drivingControlListener);
            }
        } catch (IllegalArgumentException | IllegalStateException | FeatureNotSupportedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the shared PAL listener on every call, then adds the local listener even when the
     * PAL lookup or registration failed. Such a listener stays in the list but receives events
     * only once some registration with PAL has succeeded.
     */
    public void registerDayNightModeChangedListener(DayNightModeListener dayNightModeListener) {
        try {
            // Like the other lookups the service may still be null here, so it is checked before
            // use.
            PALVehicleBasicInfoManager palVehicleRichInfoManager = PALServiceManager.getService(PALVehicleBasicInfoManager.class);
            Log.d(TAG, "register PALVehicleBasicInfoManager = " + palVehicleRichInfoManager + "  " + (palVehicleRichInfoManager != null && palVehicleRichInfoManager.isSupported()));
            if (palVehicleRichInfoManager != null && palVehicleRichInfoManager.isSupported()) {
                palVehicleRichInfoManager.registerVehicleBasicInfoListener(mVehicleBasicInfoListener);
            }
        } catch (IllegalArgumentException | IllegalStateException | FeatureNotSupportedException e) {
            e.printStackTrace();
        }

        modeChangedListeners.add(dayNightModeListener);
    }

    /**
     * Removes the first matching entry. The shared PAL listener is detached only when the list is
     * then empty; while other listeners remain, PAL keeps delivering to it.
     */
    public void unregisterDayNightModeChangedListener(DayNightModeListener dayNightModeListener) {
        modeChangedListeners.remove(dayNightModeListener);

        if (modeChangedListeners.size() == 0) {
            try {
                PALVehicleBasicInfoManager palVehicleRichInfoManager = PALServiceManager.getService(PALVehicleBasicInfoManager.class);
                Log.d(TAG, "unregister palVehicleRichInfoManager = " + palVehicleRichInfoManager);
                if (palVehicleRichInfoManager != null && palVehicleRichInfoManager.isSupported()) {
                    palVehicleRichInfoManager.unregisterVehicleBasicInfoListener(mVehicleBasicInfoListener);
                }
            } catch (IllegalArgumentException | IllegalStateException | FeatureNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single PAL listener shared by all day/night subscribers; only the day/night callback does
     * anything, and the power, gear and seat-belt callbacks are empty.
     */
    private PALVehicleBasicInfoManager.VehicleBasicInfoListener mVehicleBasicInfoListener = new PALVehicleBasicInfoManager.VehicleBasicInfoListener() {

        @Override
        public void onPowerEventChange(int i) {
        }

        @Override
        public void onGearChanged(int i) {

        }

        @Override
        public void onSeatBeltBuckledChanged(int i, boolean b) {

        }

        @Override
        public void onDayNightModeChanged(final int i) {
            Log.d(TAG, "onDayNightModeChanged i:" + i);
            // Posts to the UI thread, so DayNightModeListener methods run there rather than on
            // whatever thread PAL calls back on.
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the list may have emptied between the PAL callback and
                    // this posted task.
                    if (modeChangedListeners.size() == 0) {
                        return;
                    }
                    // 1 为白天模式，2 为夜间模式
                    for (DayNightModeListener dayNightModeListener : modeChangedListeners) {
                        // Values other than 1 and 2 reach no listener.
                        if (i == 1) {
                            dayNightModeListener.onDayMode();
                        } else if (i == 2) {
                            dayNightModeListener.onNightMode();
                        }
                    }
                }
            });
        }
    };

    public interface DayNightModeListener {
        void onDayMode();

        void onNightMode();
    }
}
