/*
 * Turns raw accelerometer and gyroscope readings into periodic signal dispatch. The overridden
 * handlers only store the latest sample and its timestamp. A private handler thread, started by
 * setContext, runs two self-rescheduling loops: message 101 for acceleration and 102 for rotation.
 * About every 95 ms each loop wraps the stored sample in an AccSignal or GyroSignal, stamps it
 * with elapsedRealtime and dispatches it. The sample fields are written by the reading handlers
 * and read on the loop thread. clearContext quits the thread and clears the handler, which ends
 * both loops.
 */
package vehicle.signal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;

import app.logging.Logger2;
import app.garsaren.SystemImuClient;

public class ImuSensor extends SystemImuClient {

    private static final String TAG = "b";

    /**
     * Latest accelerometer sample, replaced as a whole by handleAccelerometer. It stays null until
     * the first reading, and the 101 tick skips dispatch while it is null.
     */
    private float[] accValues = null;
    private long accTimestamp;

    private float[] gyroValues = null;
    private long gyroTimestamp;

    private HandlerThread sensorThread2;
    private Handler sensorHandler2;

    /**
     * Elapsed-realtime of the previous dispatch of each signal. A value of 0 means there has been
     * none yet, which suppresses the gap check on the first dispatch.
     */
    private long lastAccTime;
    private long lastGyroTime;

    public ImuSensor() {
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);

        sensorThread2 = new HandlerThread(TAG);
        sensorThread2.start();
        sensorHandler2 = new Handler(sensorThread2.getLooper(), handlerCallback);

        lastAccTime = 0;
        lastGyroTime = 0;

        // Each message starts one loop on the new thread. The handler must exist before these
        // sends, and the counters are reset first so the first ticks do no gap check.
        sensorHandler2.sendEmptyMessage(101);
        sensorHandler2.sendEmptyMessage(102);
    }

    @Override
    public void clearContext() {
        super.clearContext();

        // After this the handler field is null, so a tick that is already running reads null and
        // schedules nothing further.
        if (sensorThread2 != null) {
            sensorThread2.quitSafely();
        }
        if (sensorHandler2 != null) {
            sensorHandler2.removeMessages(101);
            sensorHandler2.removeMessages(102);
            sensorHandler2 = null;
        }

        lastAccTime = 0;
        lastGyroTime = 0;
    }

    @Override
    public void handleAccelerometer(long timestamp, float[] values) {
        accTimestamp = timestamp;
        accValues = values;
    }

    @Override
    public void handleGyroscope(long timestamp, float[] values) {
        gyroTimestamp = timestamp;
        gyroValues = values;
    }


    private final Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            switch (msg.what) {
                case 101: {
                    long tickTime;
                    // The dispatched timestamp is the tick time, not the sensor timestamp, which
                    // is kept only for the loss log.
                    if (accValues != null) {
                        AccSignal accSignal = new AccSignal();
                        tickTime = SystemClock.elapsedRealtime();
                        accSignal.setTimeStamp(tickTime);
                        accSignal.setAccX(accValues[0]);
                        accSignal.setAccY(accValues[1]);
                        accSignal.setAccZ(accValues[2]);
                        accSignal.setInterval(100);// get event Frequency 100ms
                        dispatchAccSignal(accSignal);

                        // Example: dispatches at 1000 and 1130 give a gap of 130, which is more
                        // than 120, so a loss is logged. The loop still continues.
                        if(lastAccTime != 0 && (tickTime - lastAccTime) > 120){
                            Logger2.error(TAG,"MengboS56_icar03 ACC Lost! tickTime = " + tickTime +
                                    " timeStamp:" + accTimestamp + "[" +accValues[0] + "," + accValues[1] + "," + accValues[2] +"]");
                        }
                        lastAccTime = tickTime;
                    }

                    // The handler is read once into a local. If clearContext has nulled it, the
                    // loop ends here.
                    Handler accHandler = sensorHandler2;
                    if (accHandler != null) {
                        // Clearing pending copies of this message keeps a single loop running even
                        // if 101 was queued more than once.
                        accHandler.removeMessages(msg.what);
                        accHandler.sendEmptyMessageDelayed(101, 95);// post 95ms to check event
                    }
                    break;
                }
                case 102: {
                    long tickTime;
                    if (gyroValues != null) {
                        GyroSignal gyroSignal = new GyroSignal();
                        tickTime = SystemClock.elapsedRealtime();
                        gyroSignal.setTimeStamp(tickTime);
                        // temperature is not declared in this class, so it comes from the base
                        // client.
                        gyroSignal.setTemperature(temperature);
                        gyroSignal.setX(gyroValues[0]);
                        gyroSignal.setY(gyroValues[1]);
                        gyroSignal.setZ(gyroValues[2]);
                        gyroSignal.setInterval(100);// get event Frequency 100ms
                        dispatchGyroSignal(gyroSignal);

                        if(lastGyroTime != 0 && (tickTime - lastGyroTime) > 120){
                            Logger2.error(TAG,"MengboS56_icar03 GYRO Lost! tickTime = " + tickTime +
                                    " timeStamp:" + gyroTimestamp + "[" + gyroValues[0] + "," + gyroValues[1] + "," + gyroValues[2] +"]"+
                                    "temperature = " + temperature);
                        }
                        lastGyroTime = tickTime;
                    }

                    Handler gyroHandler = sensorHandler2;
                    if (gyroHandler != null) {
                        gyroHandler.removeMessages(msg.what);
                        gyroHandler.sendEmptyMessageDelayed(102, 95);// post 95ms to check event
                    }
                    break;
                }
            }

            // Returning false lets the Handler run its own handleMessage as well.
            return false;
        }
    };

}
