/*
 * Runs a repeating day/night check on a logic-looper handler and feeds PalManager state into the
 * skin settings. startSkinCheckTimer runs onSkinCheck at once. Each run sends the PalModeSource's
 * isDay value to every listener and reposts itself after the interval from SkinSettings, while
 * stopSkinCheckTimer removes the pending run and sends onCountdownFinish. registerPalListener
 * hooks PalManager init, which saves the day mode and adds fetchCallback for vehicle-info updates.
 * Steps that need a source are skipped while it is unset.
 */
package daynight;

import android.os.Handler;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.listener.ISkinChangeCheckListener;
import com.tencent.taes.util.task.TaskManager;

import app.pal2.PalManager;
import skin.SkinConfigManager;
import settings.SkinSettings;

import java.util.concurrent.CopyOnWriteArrayList;

public class SkinChangeHelper {
    public final Handler handler = new Handler(TaskManager.getInstance().getLogicLooper());
    public final Runnable skinCheckRunnable = this::onSkinCheck;
    /**
     * Set by scheduleSkinCheckTimer and cleared only by stopSkinCheckTimer; startSkinCheckTimer
     * checks it so a second start does not begin another chain of posts.
     */
    public boolean skinTimerRunning = false;
    public PalModeSource palModeSource;
    public SunriseStateSource sunriseStateSource;
    /**
     * Copy-on-write, so listeners can be added or removed while onSkinCheck or stopSkinCheckTimer
     * iterate, without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<ISkinChangeCheckListener> skinChangeListeners = new CopyOnWriteArrayList<>();

    /**
     * The fail path still calls notifySunriseMode, so the sunrise source is queried whether or not
     * the vehicle-info fetch succeeded.
     */
    public final IResultCallback<Integer> fetchCallback = new IResultCallback<>() {
        @Override
        public void onSuccess(Integer data) {
            TLog.d("SkinChangeHelper", "onDayNightModeChanged, data:" + data);
            //获取最新的状态
            saveSkinModeFromPal();
            notifySunriseMode();
        }

        @Override
        public void onFail(Throwable throwable) {
            notifySunriseMode();
        }
    };

    private void onSkinCheck() {
        if (palModeSource != null) {
            boolean dayMode = palModeSource.isDay();
            for (ISkinChangeCheckListener listener : skinChangeListeners) {
                listener.onSkinChange(dayMode);
            }
            notifySunriseMode();
        }
        // Reschedules even when palModeSource is null, so the timer keeps running and starts
        // notifying once a source is set.
        scheduleSkinCheckTimer();
    }

    public void addSkinChangeListener(ISkinChangeCheckListener listener) {
        // A null listener is ignored, so the iterating loops never see null.
        if (listener == null) {
            return;
        }
        skinChangeListeners.add(listener);
    }

    public final void saveSkinModeFromPal() {
        // Writes only when a source is set and SkinConfigManager forces the PalManager day/night
        // mode; it stores 2 for day mode and 3 otherwise.
        if (palModeSource != null && SkinConfigManager.getInstance().isForceUsePalDayNightMode()) {
            boolean palDayMode = palModeSource.isPalDayMode();
            TLog.d("SkinChangeHelper", "fetchSkinModeFromPalAndSaveSp,isPalDayMode:" + palDayMode);
            SkinSettings.getInstance().setSkinMode(palDayMode ? 2 : 3);
        }
    }

    public void registerPalListener() {
        PalManager.getInstance().addInitCallback(new IResultCallback<>() {
            @Override
            public void onSuccess(Boolean result) {
                TLog.d("SkinChangeHelper", "init, onSuccess :" + result);
                saveSkinModeFromPal();
                // fetchCallback is registered only after init succeeds; on failure only
                // notifySunriseMode runs.
                PalManager.getInstance().addVehicleInfoCallback(fetchCallback);
                notifySunriseMode();
            }

            @Override
            public void onFail(Throwable throwable) {
                TLog.e("SkinChangeHelper", "registerPalConnectListener, onFail:" + throwable.getMessage());
                notifySunriseMode();
            }
        });
    }

    public void removeSkinChangeListener(ISkinChangeCheckListener listener) {
        skinChangeListeners.remove(listener);
    }

    public final void notifySunriseMode() {
        if (sunriseStateSource != null) {
            sunriseStateSource.isSunriseDay();
        }
    }

    public final void scheduleSkinCheckTimer() {
        // The interval in milliseconds comes from SkinSettings, with 60 000 passed as the
        // argument.
        long changeTime = SkinSettings.getInstance().getSkinRefreshTime(60 * 1000);
        TLog.d("SkinChangeHelper", "scheduleSkinChangeCheckTimer changeTime = " + changeTime);
        handler.postDelayed(skinCheckRunnable, changeTime);
        skinTimerRunning = true;
    }

    public void setPalModeSource(PalModeSource source) {
        this.palModeSource = source;
    }

    public void setSunriseStateSource(SunriseStateSource source) {
        this.sunriseStateSource = source;
    }

    public void startSkinCheckTimer() {
        if (skinTimerRunning) {
            TLog.d("SkinChangeHelper", "startSkinChangeCheckTimer: timer already running, skip restart");
            return;
        }
        TLog.d("SkinChangeHelper", "startSkinChangeCheckTimer");
        // The first check runs at once on the caller's thread; later runs come from the handler on
        // the logic looper.
        skinCheckRunnable.run();
    }

    public void stopSkinCheckTimer() {
        TLog.d("SkinChangeHelper", "stopSkinChangeCountdown");
        // Removing the pending post and clearing the flag lets a later startSkinCheckTimer begin a
        // fresh chain.
        handler.removeCallbacks(skinCheckRunnable);
        skinTimerRunning = false;
        for (ISkinChangeCheckListener listener : skinChangeListeners) {
            listener.onCountdownFinish();
        }
    }

    public interface PalModeSource {
        boolean isDay();
        boolean isPalDayMode();
    }


    public interface SunriseStateSource {
        boolean isSunriseDay();
    }
}
