/*
 * Turns irregular signal arrival into fixed-rate delivery. The overridden callbacks only store the
 * newest sample per signal type in latestSignals, and a private HandlerThread re-sends those
 * samples to the listeners on a per-type timer. start() must run first, because it creates the
 * handler and posts the first tick for each of the eight stored types. Each tick reschedules
 * itself through nextTriggerTimes before delivering. Samples that arrive between ticks are dropped
 * except the last, and a tick with no new sample resends the previous one. AD, COD, HD match and
 * RTK callbacks are not overridden, so they still pass straight through.
 */
package app.filter2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.ImageSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

import app.logging.Logger2;

public class FixedFrameRateFilter extends BaseFilter {

    public HandlerThread handlerThread;
    /**
     * Assigned in start(). scheduleSignal posts to it, so no scheduling may happen before start().
     */
    public Handler handler;

    // 为每种信号类型维护独立的下次触发时间
    public Map<Integer, Long> nextTriggerTimes = new ConcurrentHashMap<>();
    // 信号类型: 0 定位, 1 NMEA, 2 GSV, 3 图像, 4 加速度, 5 陀螺仪, 6 车速, 7 视觉
    public Map<Integer, Object> latestSignals = new ConcurrentHashMap<>();

    public FixedFrameRateFilter() {
    }

    /**
     * Message.what carries the signal type, so one handler and thread serve every type.
     */
    @Override
    public void start() {
        // 创建处理线程
        handlerThread = new HandlerThread("FixedFrameRateThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull @NotNull Message msg) {
                // Rescheduling comes before delivery, so the next deadline comes from
                // nextTriggerTimes and not from how long the listener callbacks take.
                triggerSignal(msg.what);
                processSignal(msg.what);
                // Returning false also passes the message to Handler.handleMessage, which this
                // handler leaves as the empty default.
                return false;
            }
        });

        // 初始化触发时间并安排第一次信号处理
        scheduleSignal(0, true);
        scheduleSignal(1, true);
        scheduleSignal(3, true);
        scheduleSignal(4, true);
        scheduleSignal(5, true);
        scheduleSignal(6, true);
        scheduleSignal(7, true);
        // Type 2 has no case in getFps, so its ticks use the fallback of 1 fps and log an error
        // each time they are scheduled.
        scheduleSignal(2, true);
    }

    /**
     * Reads config on every call, so a setConfig after start() changes a type's rate from its next
     * scheduling onward.
     */
    public final int getFps(int msgType) {
        switch (msgType) {
            case 0:
                return config.locationSignalFps;
            case 3:
                return config.imageSignalFps;
            case 4:
                return config.accSignalFps;
            case 5:
                return config.gyroSignalFps;
            case 7:
                return config.visionSignalFps;
            case 6:
                return config.vehicleSpeedSignalFps;
            case 1:
                return config.nmeaSignalFps;
            default:
                Logger2.error("FixedFrameRateFilter", "Invalid msg type! default fps is 1");
                return 1;
        }
    }

    /**
     * Nominal frame gap in whole milliseconds by integer division: 30 fps gives 33 ms, and 1 fps
     * gives 1000 ms. A rate of 0 throws ArithmeticException. This value is not scaled by
     * delayMultiple, unlike the interval used in scheduleSignal.
     */
    public final int getIntervalMs(int msgType) {
        int fps = getFps(msgType);
        return 1000 / fps;
    }

    /**
     * Delivers whatever latestSignals holds for the type, which may be the same object sent on
     * earlier ticks. A type with no sample yet is skipped with an error log.
     */
    public final void processSignal(int signalType) {
        Logger2.debug("FixedFrameRateFilter", "processSignal signalType is " + signalType);
        Object obj = latestSignals.get(signalType);
        if (obj == null) {
            Logger2.error("FixedFrameRateFilter", "processSignal obj is null");
            return;
        }
        List<ILocationSignalListener> listener = this.listeners;
        if (listener == null) {
            Logger2.error("FixedFrameRateFilter", "processSignal listener is null");
            return;
        }
        switch (signalType) {
            case 0:
                for (ILocationSignalListener locationSignalListener : listener) {
                    locationSignalListener.onLocationChanged((LocationSignal) obj);
                }
                break;
            case 3:
                for (ILocationSignalListener locationSignalListener : listener) {
                    locationSignalListener.onImageDataChanged((ImageSignal) obj);
                }
                break;
            case 4:
                // The stored sample is changed in place: its interval is set to getIntervalMs for
                // this type before fan-out, and a resent sample gets it set again.
                AccSignal accSignal = (AccSignal) obj;
                int intervalMs = getIntervalMs(signalType);
                accSignal.setInterval(intervalMs);
                for (ILocationSignalListener locationSignalListener : this.listeners) {
                    locationSignalListener.onAccelerateDataChanged(accSignal);
                }

                // revTime and the current time are milliseconds from elapsedRealtimeNanos. Both
                // differences are taken against the sample's own timestamp.
                Logger2.debug("FixedFrameRateFilter", String.format("ACC eventTime:  %d , revTime diff: %d, process diff: %d",
                        accSignal.getTimeStamp(),
                        accSignal.getRevTime() - accSignal.getTimeStamp(),
                        SystemClock.elapsedRealtimeNanos()/1000000 - accSignal.getTimeStamp()));
                break;
            case 5:
                GyroSignal gyroSignal = (GyroSignal) obj;
                gyroSignal.setInterval(getIntervalMs(signalType));
                for (ILocationSignalListener locationSignalListener : this.listeners) {
                    locationSignalListener.onGyroscopeDataChanged(gyroSignal);
                }
                Logger2.debug("FixedFrameRateFilter", String.format("GYR eventTime:  %d , revTime diff: %d, process diff: %d",
                        gyroSignal.getTimeStamp(),
                        gyroSignal.getRevTime() - gyroSignal.getTimeStamp(),
                        SystemClock.elapsedRealtimeNanos()/1000000 - gyroSignal.getTimeStamp()));
                break;
            case 7:
                for (ILocationSignalListener locationSignalListener : listener) {
                    locationSignalListener.onVisionDataChanged((VisionSignal) obj);
                }
                break;
            case 6:
                SpeedSignal speedSignal = (SpeedSignal) obj;
                speedSignal.setInterval(getIntervalMs(signalType));
                for (ILocationSignalListener locationSignalListener : this.listeners) {
                    locationSignalListener.onVehicleSpeedChanged(speedSignal);
                }
                Logger2.debug("FixedFrameRateFilter", String.format("Speed eventTime:  %d , revTime diff: %d, process diff: %d",
                        speedSignal.getTimeStamp(),
                        speedSignal.getRevTime() - speedSignal.getTimeStamp(),
                        SystemClock.elapsedRealtimeNanos()/1000000 - speedSignal.getTimeStamp()));
                break;
            case 1:
                for (ILocationSignalListener locationSignalListener : listener) {
                    // onNmeaMsgChanged stores a raw String under key 1, which is what this cast
                    // expects.
                    locationSignalListener.onNmeaMsgChanged((String) obj);
                }
                break;
            case 2:
                for (ILocationSignalListener locationSignalListener : listener) {
                    locationSignalListener.onGsvSignalChanged((GsvSignal) obj);
                }
                break;
            default:
                Logger2.error("FixedFrameRateFilter", "Invalid msg type!");
                break;
        }
    }

    /**
     * Runs on the handler thread for each tick and never counts as a first scheduling, so it
     * continues the existing deadline chain.
     */
    public final void triggerSignal(int signalType) {
        scheduleSignal(signalType, false);
    }

    /**
     * 安排信号任务执行
     *
     * @param signalType   信号类型
     * @param isFirstTime  是否为第一次调度
     */
    public final void scheduleSignal(int signalType, boolean isFirstTime) {

        long currentTime = SystemClock.elapsedRealtime();
        // 1000/fps is integer-divided before scaling by config.delayMultiple, then the result is
        // cut to long. At 20 fps with a multiple of 1, the interval is 50 ms.
        long intervalMs =  (long) (1000 / getFps(signalType) * config.delayMultiple);
        Long nextTime = nextTriggerTimes.get(signalType);

        long delayMs = 0;
        // The first tick is posted with no delay, and the stored deadline is set one interval
        // ahead for the tick after it. The stored deadline is always the slot after the one being
        // posted.
        if (isFirstTime || nextTime == null) {
            // 首次执行，立即开始
            nextTime = currentTime + intervalMs;
            nextTriggerTimes.put(signalType, nextTime);
        } else {
            delayMs = nextTime - currentTime;
            // The window runs from one interval late to two intervals early; outside it, the chain
            // restarts from now. With a 50 ms interval: a stored deadline of 1100 at now 1051
            // gives a delay of 49, which is kept, and the deadline becomes 1150. At now 1200 the
            // delay is -100, so the tick posts at once and the deadline becomes 1250.
            if (delayMs > intervalMs * 2 || delayMs < -intervalMs) {
                // 检测到系统时间异常，重置为当前时间
                Logger2.warn("FixedFrameRateFilter", "Time drift detected for signalType=" + signalType
                        + ", expected delay=" + delayMs + "ms, resetting to current time");
                delayMs = 0;
                nextTime = currentTime + intervalMs;
                nextTriggerTimes.put(signalType, nextTime);
            } else {
                // A tick late by less than one interval posts at once but still advances by
                // exactly one interval, so later ticks return to the original grid.
                delayMs = Math.max(0, delayMs);
                // 计算下次触发时间，保持固定间隔
                nextTime += intervalMs;
                nextTriggerTimes.put(signalType, nextTime);
            }
        }

        // The message carries only the type; the sample is looked up from latestSignals when the
        // message fires.
        Message obtain = new Message();
        obtain.what = signalType;
        handler.sendMessageDelayed(obtain, delayMs);

        Logger2.debug("FixedFrameRateFilter", "triggerSignal signalType=" + signalType
                + ", intervalMs=" + intervalMs + ", delayMs=" + delayMs
                + ", nextTime=" + nextTriggerTimes.get(signalType));
    }

    @Override
    public void onAccelerateDataChanged(AccSignal signal) {
        // Stamps the receipt time in milliseconds on the incoming object, then replaces any sample
        // not yet delivered under key 4.
        long time = SystemClock.elapsedRealtimeNanos()/1000000;
        signal.setRevTime(time);
        latestSignals.put(4, signal);
    }

    @Override
    public void onGsvSignalChanged(GsvSignal signal) {
        latestSignals.put(2, signal);
    }

    @Override
    public void onGyroscopeDataChanged(GyroSignal signal) {
        long time = SystemClock.elapsedRealtimeNanos()/1000000;
        signal.setRevTime(time);
        latestSignals.put(5, signal);
    }

    @Override
    public void onImageDataChanged(ImageSignal signal) {
        latestSignals.put(3, signal);
    }

    @Override
    public void onLocationChanged(LocationSignal signal) {
        latestSignals.put(0, signal);
    }

    @Override
    public void onNmeaMsgChanged(String nmeaMsg) {
        latestSignals.put(1, nmeaMsg);
    }

    @Override
    public void onVehicleSpeedChanged(SpeedSignal signal) {
        // Uses the same receipt stamping as acceleration and gyroscope, and stores the sample
        // under key 6.
        long time = SystemClock.elapsedRealtimeNanos()/1000000;
        signal.setRevTime(time);
        latestSignals.put(6, signal);
    }

    @Override
    public void onVisionDataChanged(VisionSignal signal) {
        latestSignals.put(7, signal);
    }
}
