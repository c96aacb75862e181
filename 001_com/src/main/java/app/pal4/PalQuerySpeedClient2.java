/*
 * Reads the vehicle speed from the platform basic info manager by polling on its own
 * HandlerThread, and passes each value to the dispatcher it extends. setContext starts polling at
 * once if the platform service is connected, and otherwise waits for a state listener to report
 * the connection. Polling needs initManager to have found the manager and startThread to have
 * built the handler. The poll task then reposts itself about every 95 ms until clearContext clears
 * the handler and quits the thread.
 */
package app.pal4;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;

import app.logging.Logger2;
import app.garsaren.SpeedSignalDispatcher;

public class PalQuerySpeedClient2 extends SpeedSignalDispatcher {
    public PALVehicleBasicInfoManager vehicleInfoManager;
    public Handler handler;
    public HandlerThread handlerThread;

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        if (!PALServiceManager.isServiceConnected()) {
            // Disconnect and error events are ignored here. A running poll skips reading while the
            // service is not connected but keeps rescheduling.
            PALServiceManager.registerManagerStateListener(new PALServiceManager.ManagerStateListener() {
                @Override
                public void onConnected(PlatformSupportInfo info) {
                    initManager();
                    startPolling();
                }

                @Override
                public void onDisconnected() {
                }

                @Override
                public void onError(int status) {
                }
            });
        } else {
            initManager();
            startPolling();
        }
    }

    @Override
    public void clearContext() {
        super.clearContext();
        // Before polling starts, handler and handlerThread are null.
        if (handler != null) {
            // Removing pending messages first stops a queued poll from running on the thread that
            // is being quit.
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        handler = null;
        vehicleInfoManager = null;
    }

    public final void startThread() {
        // Quitting the old thread before creating a new one leaves a single polling thread, and
        // the handler is bound to the new thread's looper.
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        handlerThread = new HandlerThread("PalQuerySpeedClient");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public final void initManager() {
        Logger2.debug("PalQuerySpeedClient", "initPalManager is called");
        // Fetches only while no manager is held. A null result or an exception leaves the field
        // null, so a later call can try again.
        if (vehicleInfoManager == null) {
            try {
                PALVehicleBasicInfoManager manager = PALServiceManager.getService(PALVehicleBasicInfoManager.class);
                if (manager != null) {
                    vehicleInfoManager = manager;
                } else {
                    Logger2.error("PalQuerySpeedClient", "PALVehicleBasicInfoManager is null");
                }
            } catch (Exception e) {
                Logger2.errorWithThrowable("PalQuerySpeedClient", "init", e);
                vehicleInfoManager = null;
            }
        }
    }

    public void startPolling() {
        // A new thread is created on every call; startThread quits the previous one.
        startThread();

        // Polls the vehicle speed (m/s, reported as km/h) and reschedules itself every 95 ms
        Runnable task = new Runnable() {
            public void run() {
                float speed;
                try {
                    if (vehicleInfoManager == null && PALServiceManager.isServiceConnected()) {
                        initManager();
                    }
                    if (PALServiceManager.isServiceConnected() && vehicleInfoManager != null && vehicleInfoManager.isSupported()) {
                        speed = vehicleInfoManager.getSpeed();
                        Logger2.debug("PalQuerySpeedClient", "get_pal_speed_query: " + speed);
                        SpeedSignal speedSignal = new SpeedSignal();
                        // Example: 10 m/s becomes 36 km/h. The timestamp is the time of the poll,
                        // not a time reported by the service.
                        speedSignal.setSpeed(speed * 3.6f);
                        speedSignal.setTimeStamp(SystemClock.elapsedRealtime());
                        speedSignal.setInterval(100);
                        dispatchSpeedSignal(speedSignal);
                    }
                    // Clearing before posting keeps at most one poll pending on the handler.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(this::run, 95);
                } catch (Exception e) {
                    Logger2.errorWithThrowable("PalQuerySpeedClient", "register ", e);
                    // The manager is fetched again on a later run; the loop goes on while a handler exists.
                    vehicleInfoManager = null;
                    // handler is read once into a local, so the null check and the post use the
                    // same reference. Once clearContext has set handler to null, the handler calls
                    // in the try block throw, and this branch finds no handler, which ends the
                    // loop.
                    Handler current = handler;
                    if (current != null) {
                        current.removeCallbacksAndMessages(null);
                        current.postDelayed(this::run, 95);
                    }
                }
            }
        };
        // Without a manager no task is posted and nothing polls, though the thread from
        // startThread is still running.
        if (vehicleInfoManager != null) {
            handler.post(task);
        } else {
            Logger2.error("PalQuerySpeedClient", "PALVehicleBasicInfoManager is null");
        }
    }
}
