/*
 * Publishes vehicle speed on a fixed tick. setContext starts a handler thread, builds the list of
 * CAN function ids and initialises the virtual-car library. Once a property manager is available,
 * either immediately or from onSuccess, startListening registers the CAN listener on those ids and
 * starts a loop (message 99). About every 95 ms that loop dispatches a SpeedSignal holding the
 * current speed field. The listener and the loop share speed. clearContext unregisters the
 * listener, releases VirtualCar and stops the thread.
 */
package vehicle.signal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.chery.canmanager.CarConf;
import com.chery.canmanager.interfaces.ICanFuncLister;
import com.chery.virtualcarsdk.VirtualCar;
import com.chery.virtualcarsdk.listener.CheryVirtualServiceReadyListener;
import com.chery.virtualcarsdk.manager.impl.VirtualCarPropertyManager;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;

import java.util.concurrent.CopyOnWriteArrayList;

import app.logging.Logger2;
import app.garsaren.SpeedSignalDispatcher;

public class SpeedSensor extends SpeedSignalDispatcher {

    private static final String TAG = "c";

    private int pollInterval = 15;
    private int priority = 1;
    /**
     * Written by the CAN listener and read by each tick. It starts at 0.0, which is what ticks
     * dispatch until the listener assigns a value.
     */
    private float speed = (float) 0.0;

    /**
     * Set in registerListeners and used by unregisterListeners. It stays null if no manager was
     * obtained, and unregister then does nothing.
     */
    private VirtualCarPropertyManager propertyManager = null;
    private CopyOnWriteArrayList canFunctionIds = new CopyOnWriteArrayList();
    private boolean initialized = false;
    /**
     * A value of 0 means no previous tick, which skips the gap check.
     */
    private long lastSpeedTime = 0;

    private HandlerThread handlerThread;
    private Handler handler;

    @Override
    public void setContext(Context context) {
        super.setContext(context);

        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), speedCallback);

        // Ordering matters here. initCarLib may call startListening right away, and that registers
        // this list and sends 99 on the handler, so both must exist first.
        registerCanFunctions();

        initCarLib(context);
    }

    @Override
    public void clearContext() {
        super.clearContext();

        // The listener is removed through propertyManager before VirtualCar is released.
        unregisterListeners();
        VirtualCar.getInstance().release();

        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        // Nulling the handler ends the tick loop and makes the CAN listener ignore later events.
        if (handler != null) {
            handler.removeMessages(99);
            handler = null;
        }

        lastSpeedTime = 0;
    }

    /**
     * Eleven fixed ids handed to registerList. The listener compares the delivered ids with
     * CarConf constants.
     */
    private void registerCanFunctions() {
        canFunctionIds.add(1026);
        canFunctionIds.add(1025);
        canFunctionIds.add(597);
        canFunctionIds.add(1027);
        canFunctionIds.add(1561);
        canFunctionIds.add(1560);
        canFunctionIds.add(1588);
        canFunctionIds.add(1550);
        canFunctionIds.add(1551);
        canFunctionIds.add(1552);
        canFunctionIds.add(1553);
    }

    private final ICanFuncLister canListener = new ICanFuncLister.Stub() {

        @Override
        public void onReceiveCanFunctionArrry(int canFunctionId, Object object) {

            // Only events whose id equals CarConf.S56_DTOG_03_3 get past this check. Every other
            // id returns here.
            if(canFunctionId != CarConf.S56_DTOG_03_3){ //turn on DEBUG to get
                return;
            }

            // The handler is non-null only between setContext and clearContext, so events outside
            // that window change nothing.
            if (handler != null) {
                if (canFunctionId == CarConf.S56_SPEED_UPDATE) {
                    // S56_Speed&SpeedUnit
                    float fVehicleSpeed = (float) object;
                    speed = fVehicleSpeed;

                    Logger2.debug(TAG, " S56_SPEED_UPDATE：" + " fVehicleSpeed = " + fVehicleSpeed + " tickTime = " + SystemClock.elapsedRealtime());
                } else if (canFunctionId == CarConf.S56_SPEED_UNIT_UPDATE) {
                    int nSpeedUnitType = (int) object;
                    Logger2.error(TAG, " S56_SPEED_UNIT_UPDATE：" + nSpeedUnitType + " tickTime = " + SystemClock.elapsedRealtime());
                } else {
                    Logger2.error(TAG, " can event :" + canFunctionId + " msg:" + object + " tickTime = " + SystemClock.elapsedRealtime());
                }
            }
        }
    };

    public SpeedSensor() {
    }

    /**
     * Runs either synchronously from initCarLib or from the onSuccess callback. It resets
     * lastSpeedTime so the first tick skips the gap check.
     */
    private void startListening() {
        registerListeners();

        lastSpeedTime = 0;
        handler.sendEmptyMessage(99);
    }

    /**
     * If a property manager already exists, listening starts at once. Otherwise init and
     * createVirtualCarPropertyManager run, and listening starts only in onSuccess. initFiled and
     * onDisconnect only log, so after them no ticks are dispatched.
     */
    private void initCarLib(Context context) {
        if (VirtualCar.getInstance().getVirtualCarPropertyManager() != null) {
            Logger2.debug(TAG, "have already init");
            startListening();
            return;
        }
        Logger2.debug(TAG, "initCarLib start");
        VirtualCar.getInstance().init(context);
        VirtualCar.getInstance().createVirtualCarPropertyManager(new CheryVirtualServiceReadyListener() {
            @Override
            public void onSuccess() {
                Logger2.debug(TAG, "onSuccess");
                startListening();
            }

            @Override
            public void initFiled(Exception e) {
                Logger2.error(TAG, "initFiled");
            }

            @Override
            public void onDisconnect(Exception e) {
                Logger2.error(TAG, "onDisconnect");
            }
        });
        Logger2.debug(TAG, "initCarLib end");
    }

    private void registerListeners() {
        // The manager is fetched again here, so unregisterListeners uses the one the listener was
        // registered with.
        propertyManager = VirtualCar.getInstance().getVirtualCarPropertyManager();
        if (propertyManager != null) {
            propertyManager.registerList(canFunctionIds, canListener);
        }
    }

    private void unregisterListeners() {
        if (propertyManager != null) {
            propertyManager.unRegisterList(canFunctionIds, canListener);
        }
    }

    private final Handler.Callback speedCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            switch (msg.what) {
                // Dispatches on every tick whether or not a new speed arrived, so a value repeats
                // until the listener changes it.
                case 99: {
                    long tickTime;
                    SpeedSignal speedSignal = new SpeedSignal();
                    tickTime = SystemClock.elapsedRealtime();
                    speedSignal.setTimeStamp(tickTime);
                    speedSignal.setSpeed(speed);
                    speedSignal.setInterval(100);
                    dispatchSpeedSignal(speedSignal);

                    Logger2.debug(TAG, " S56_SPEED_UPDATE\uff1a fVehicleSpeed = " + speed + " tickTime = " + tickTime);
                    // Example: a last tick at 5000 and this tick at 5130 give an interval of 130,
                    // which is more than 120, so a loss is logged.
                    long interval = tickTime - lastSpeedTime;
                    if(lastSpeedTime != 0 && interval > 120){
                        Logger2.error(TAG,"MengboS56_icar03 Speed Lost! tickTime = " + tickTime + " intervalTime:" + interval + " fVehicleSpeed:" + speed);
                    }

                    lastSpeedTime = tickTime;
                    Handler tickHandler = handler;
                    // A handler cleared by clearContext ends the loop without rescheduling.
                    if (tickHandler == null) {
                        break;
                    }
                    tickHandler.removeMessages(msg.what);
                    tickHandler.sendEmptyMessageDelayed(99, 95);// post 95ms to check event
                    break;
                }
            }

            return false;
        }
    };

}
