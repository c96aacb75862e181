/*
 * Derives a single safe or not-safe flag from gear and speed events delivered by the PAL vehicle
 * info service, and tells registered listeners when that flag flips. init registers the gear and
 * speed listeners and pushes the current gear through the gear listener; after that, each event
 * drives the shared safe field through setSafeState. Gear 4 marks the state safe at once. A
 * near-zero speed only schedules a re-check on a main-looper handler ten seconds later, and any
 * other gear or a nonzero speed cancels that pending re-check and clears the flag. Gear and speed
 * results each overwrite the flag rather than being combined.
 */
package safety;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.sota.utils.ThreadUtils2;
import com.tencent.sota.utils.log.SotaLogUtil;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager.VehicleBasicInfoListener;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager.VehicleSpeedListener;

import java.util.ArrayList;
import java.util.Collection;

public class SafeCheckImpl implements SafeCheck {
    /**
     * Always false, and the two not-safe paths pass it to setSafeState, so they always clear the
     * flag.
     */
    public final boolean checkEnabled = false;
    /**
     * Shared listener list, kept free of duplicates by addListener; the posted notification
     * iterates it when it runs, so it sees the listeners present at that moment.
     */
    public final Collection<SafeStateListener> listeners = new ArrayList<>(5);
    /**
     * Main-looper handler used only for the delayed safe re-check;
     * removeCallbacksAndMessages(null) drops everything pending on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final VehicleSpeedListener speedListener = new SpeedListener();
    public final VehicleBasicInfoListener gearListener = new GearListener();

    /**
     * Starts at 10, outside the near-zero window, so nothing counts as stopped until a speed event
     * reports it; volatile so a write on one thread is visible to a read on another.
     */
    public volatile float speed = 10f;
    /**
     * Starts at 0, so a gear of 0 reported during init triggers no callback and leaves the state
     * unchanged.
     */
    public volatile int gear = 0;

    /**
     * Last state reported to listeners; it starts false, so an initial not-safe result notifies
     * nobody.
     */
    public boolean safe;

    public class SpeedListener implements VehicleSpeedListener {
        @Override
        public void onSpeedChanged(float speed) {
            SafeCheckImpl.this.speed = speed;
            SotaLogUtil.d("SOTA_TAES", "SotaSpeedListener.onSpeedChanged: " + speed);
            // A stop does not become safe directly; it only starts the ten-second wait, while
            // movement cancels that wait and clears the flag at once.
            if (isSpeedNearZero()) {
                onSpeedSafe();
            } else {
                onSpeedNotSafe();
            }
        }
    }

    public class GearListener implements VehicleBasicInfoListener {
        @Override
        public void onGearChanged(int gear) {
            SotaLogUtil.d("SOTA_TAES", "SotaGearListener.onGearChanged: " + gear);

            // Only a gear that differs from the stored one is handled, so repeated reports of the
            // same gear are ignored.
            if (SafeCheckImpl.this.gear != gear) {
                SafeCheckImpl.this.gear = gear;
                switch (SafeCheckImpl.this.gear) {
                    // 档位值 4 视为安全
                    case 4: {
                        onGearSafe();
                        break;
                    }
                    default: {
                        onGearNotSafe();
                        break;
                    }
                }
            }
        }

        @Override
        public void onDayNightModeChanged(int mode) {
        }

        @Override
        public void onSeatBeltBuckledChanged(int seat, boolean isSeatBeltBuckled) {

        }

        @Override
        public void onPowerEventChange(int powerEvent) {
        }
    }

    public final void onGearNotSafe() {
        SotaLogUtil.d("SOTA_TAES", "SotaCarSafeCheckImpl.onGearNoSafeNotify: Not Safe");
        // Cancels any pending delayed re-check, so it cannot mark the state safe after this.
        handler.removeCallbacksAndMessages(null);
        setSafeState(checkEnabled);
    }

    public final void onSpeedNotSafe() {
        SotaLogUtil.d("SOTA_TAES", "SotaCarSafeCheckImpl.onSpeedNoSafeNotify: Not Safe");
        handler.removeCallbacksAndMessages(null);
        setSafeState(checkEnabled);
    }

    @Override
    public void init(@NonNull Context context) {
        try {
            PALVehicleBasicInfoManager basicInfoManager = PALServiceManager.getService(PALVehicleBasicInfoManager.class);
            basicInfoManager.registerVehicleBasicInfoListener(gearListener);

            // Feeds the current gear through the listener so the state reflects it before any
            // change event arrives.
            gearListener.onGearChanged(basicInfoManager.getGear());
            // Registered last: a platform without speed support throws here, after the gear is set.
            basicInfoManager.registerVehicleSpeedListener(speedListener);
        } catch (Exception e) {
            // On failure, any listener already registered stays registered and the success log is
            // skipped.
            SotaLogUtil.e("SOTA_TAES", "PALServiceManager init err " + e.getLocalizedMessage());
            return;
        }
        SotaLogUtil.d("SOTA_TAES", "SotaCarSafeCheckImpl.init: Success");
    }

    @Override
    public void removeListener(@NonNull SafeStateListener target) {
        listeners.remove(target);
    }

    @Override
    public void addListener(@NonNull SafeStateListener target) {
        // Rejects duplicates, so each listener is notified once per change.
        if (!listeners.contains(target))
            listeners.add(target);
    }

    public final void setSafeState(boolean safe) {
        SotaLogUtil.d("SOTA_TAES", "SotaCarSafeCheckImpl.setSafeState: Notify State Listeners");
        // Notifies only on an actual change; for example, when the state is already true, a second
        // onGearSafe sends nothing.
        if (safe != this.safe) {
            this.safe = safe;
            // The value passed in is captured for the posted notification, so listeners receive
            // that value even if the flag changes again before the post runs.
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    for (SafeStateListener listener : listeners) {
                        listener.onSafeStateChanged(safe);
                    }
                }
            });
        }
    }

    public final Runnable safeDelayRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-reads the speed when the timer fires: a speed still inside the window makes the
            // state safe, and any other speed clears it.
            final boolean state = isSpeedNearZero();
            handler.removeCallbacksAndMessages(null);
            SotaLogUtil.d("SOTA_TAES", "SotaCarSafeCheckImpl.run: After 10s Safe");
            setSafeState(state);
        }
    };

    public boolean isSpeedNearZero() {
        // An open window: 0.005 counts as stopped, but 0.01 and -0.01 do not.
        return -0.01f < speed && speed < 0.01f;
    }

    public final void onGearSafe() {
        SotaLogUtil.d("SOTA_TAES", "SotaCarSafeCheckImpl.onGearSafeNotify: Safe");
        // Sets the state safe immediately, with no delay and no speed check.
        setSafeState(true);
    }

    public final void onSpeedSafe() {
        SotaLogUtil.d("SOTA_TAES", "SotaCarSafeCheckImpl.onSpeedSafeNotify: Safe Delay 10s");
        // Restarts the ten-second wait on every near-zero report, so continued zero-speed events
        // keep pushing the re-check back.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(safeDelayRunnable, 10_000);
    }
}
