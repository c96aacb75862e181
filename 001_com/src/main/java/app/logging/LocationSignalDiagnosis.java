/*
 * Tracks how often each raw positioning and sensor signal arrives, so that a diagnostic dump can
 * flag a signal that is missing, slow or too fast. Each listener callback pushes one timestamp
 * into the FrameRateDetector for its signal. That detector keeps a ten-sample window and derives
 * two rates: one from the signal's own timestamps and one from the wall-clock times at which the
 * callbacks ran. start() must run before any callback or dumpDiagnosis, since those dereference
 * the detectors without null checks, and stop() sets them all back to null. dumpDiagnosis and
 * describeSignals only read the detectors' computed values and format them as text.
 */
package app.logging;

import android.os.SystemClock;

import com.tencent.navicommon.service.adapter.bean.ADFusionSignal;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.CodSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.HDMatchInfoSignal;
import com.tencent.navicommon.service.adapter.bean.ImageSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;

import java.util.LinkedList;

/**
 * 该类主要监听多种原始信号，统计相应信号帧率，以检测信号是否丢失
 */

public class LocationSignalDiagnosis implements ILocationSignalListener {
    /**
     * Expected frames per second for each signal. Each value is read only in createDetectors, so a
     * change takes effect on the next start().
     */
    public int gpsFps = 1;
    public FrameRateDetector gpsDetector;
    public int rtkFps = 1;
    public FrameRateDetector rtkDetector;
    public int gsvFps = 1;
    public FrameRateDetector gsvDetector;
    public int accFps = 10;
    public FrameRateDetector accDetector;
    public int gyroFps = 10;
    public FrameRateDetector gyroDetector;
    public int speedFps = 10;
    public FrameRateDetector speedDetector;
    public int imageFps = 10;
    public FrameRateDetector imageDetector;
    public int visionFps = 10;
    public FrameRateDetector visionDetector;
    public int adFusionFps = 10;
    public FrameRateDetector adFusionDetector;

    /**
     * Sliding-window rate estimator for one signal. The first ten samples only fill the windows.
     * From the eleventh sample on, each new one replaces the oldest and the rates are recomputed,
     * so originFps, receivedFps and timeDiff all stay 0 until then.
     */
    public class FrameRateDetector {
        public String name;
        /**
         * Last ten signal timestamps, oldest first. They are treated as milliseconds when the
         * rates are computed.
         */
        public LinkedList<Long> timestamps = new LinkedList<>();
        /**
         * Nominal rate that the describe() thresholds compare against.
         */
        public float expectedFps;
        public float originFps = 0.0f;
        /**
         * Wall-clock milliseconds at which each windowed sample was recorded, kept in step with
         * timestamps.
         */
        public LinkedList<Long> arrivalTimes = new LinkedList<>();
        public float receivedFps = 0.0f;
        /**
         * Span between the newest timestamp and the oldest one it displaced; it stays 0 until the
         * window is full.
         */
        public float timeDiff = 0.0f;

        public FrameRateDetector(String indicator, int fps) {
            this.name = indicator;
            this.expectedFps = fps;
        }

        /**
         * Builds a verdict for one signal. While timeDiff is below 5, which includes the time
         * before the window fills when it is still 0, only the possible-loss message is chosen.
         * Otherwise originFps is compared with expectedFps plus or minus 2. Example with
         * expectedFps 10: 7.5 is at or under 8, so less than normal; 10.4 is normal; 12 is more
         * than normal. With expectedFps 1 the lower bound is -1, so any rate from 0.5 up to just
         * under 3 counts as normal.
         */
        public String describe() {
            StringBuilder builder = new StringBuilder(name);
            if (timeDiff < 5.0f) {
                builder.append("Signal Time diff is " + timeDiff + ", Signal maybe losing!!!\n");
            } else {
                if (originFps < 0.5f) {
                    builder.append(" signal is losing!");
                } else if (originFps <= (expectedFps - 2.0f)) {
                    builder.append(" signal frame rate is less than normal!");
                } else if (originFps >= (expectedFps + 2.0f)) {
                    builder.append(" signal frame rate is more than normal!");
                } else {
                    builder.append(" signal frame rate is normal! ");
                }
            }

            // Both rates are appended whichever verdict was picked.
            builder.append("{ origin: ").append(originFps).append(" fps")
                   .append("received: ").append(receivedFps).append("}\n");
            return builder.toString();
        }

        public float getOriginFps() {
            return originFps;
        }

        /**
         * Returns 0 when no sample has been recorded, so a difference taken against it means
         * nothing until both detectors have data.
         */
        public long getLastTimestamp() {
            if (timestamps == null || timestamps.isEmpty()) {
                return 0;
            }
            Long lastTime = timestamps.peekLast();
            return lastTime == null ? 0 : lastTime;
        }

        public float getReceivedFps() {
            return receivedFps;
        }

        /**
         * Worked example: ten samples arrive 100 ms apart at t0 through t0+900, then t0+1000
         * arrives. The oldest sample, t0, is removed, so time1 = 1000. The window still holds 10,
         * so originFps = 1000*10/1000 = 10. receivedFps uses the same formula over callback
         * arrival times.
         */
        public void recordTimestamp(long timeStamp) {
            if (timestamps.size() < 10) {
                timestamps.offer(timeStamp);
                arrivalTimes.offer(System.currentTimeMillis());
            } else {
                // Read before poll() so that it spans the same oldest sample that time1 uses.
                timeDiff = Math.abs(timeStamp - timestamps.getFirst());
                long time1 = timeStamp - timestamps.poll();
                timestamps.offer(timeStamp);
                // A zero or negative span, from repeated or backward timestamps, keeps the
                // previous rate instead of dividing by zero or producing a negative rate.
                if (time1 > 0) {
                    originFps = 1000 * timestamps.size() / (time1 * 1.0f);
                }

                // Computed the same way but from arrival times, so comparing it with originFps
                // separates the rate stamped by the source from the rate at which callbacks are
                // delivered.
                long time2 = System.currentTimeMillis() - arrivalTimes.poll();
                arrivalTimes.offer(System.currentTimeMillis());
                if (time2 > 0) {
                    receivedFps = 1000 * arrivalTimes.size() / (time2 * 1.0f);
                }
            }
        }
    }

    /**
     * Chooses which detectors to report from navigateStatus: values 1 to 5 each pick a subset, and
     * any other value reports all nine. Every branch dereferences detectors directly, so this
     * throws NullPointerException unless start() has run and stop() has not. Cases 3 and 4 and the
     * default also append the newest acc timestamp minus the newest vision timestamp as a bare,
     * unlabeled number.
     */
    public String dumpDiagnosis(int navigateStatus) {
        final StringBuilder builder = new StringBuilder();
        builder.append("LocationSignalDiagnosis { \n");

        switch (navigateStatus) {
            case 1:
                builder.append(gpsDetector.describe());
                builder.append(gsvDetector.describe());
                builder.append("}\n");
                break;
            case 2:
                builder.append(gpsDetector.describe());
                builder.append(gsvDetector.describe());
                builder.append(speedDetector.describe());
                builder.append("}\n");
                break;
            case 3:
                builder.append(gpsDetector.describe());
                builder.append(gsvDetector.describe());
                builder.append(accDetector.describe());
                builder.append(gyroDetector.describe());
                builder.append(speedDetector.describe());
                builder.append(accDetector.getLastTimestamp() - visionDetector.getLastTimestamp());
                builder.append("}\n");
                break;
            case 4:
                builder.append(accDetector.describe());
                builder.append(gyroDetector.describe());
                builder.append(speedDetector.describe());
                builder.append(imageDetector.describe());
                builder.append(accDetector.getLastTimestamp() - visionDetector.getLastTimestamp());
                builder.append("}\n");
                break;
            case 5:
                builder.append(gpsDetector.describe());
                builder.append(rtkDetector.describe());
                builder.append(gsvDetector.describe());
                builder.append(speedDetector.describe());
                builder.append(visionDetector.describe());
                builder.append("}\n");
                break;
            default:
                builder.append(gpsDetector.describe());
                builder.append(rtkDetector.describe());
                builder.append(gsvDetector.describe());
                builder.append(accDetector.describe());
                builder.append(gyroDetector.describe());
                builder.append(speedDetector.describe());
                builder.append(imageDetector.describe());
                builder.append(visionDetector.describe());
                builder.append(adFusionDetector.describe());
                builder.append(accDetector.getLastTimestamp() - visionDetector.getLastTimestamp());
                builder.append("}\n");
                break;
        }

        return builder.toString();
    }

    /**
     * Compact rate summary for all detectors. Unlike dumpDiagnosis, it skips null detectors, so
     * before start() or after stop() it returns just "{ ". The closing brace is added only
     * together with the acc-vision timeDiff, and only when both of those detectors exist.
     */
    public String describeSignals() {
        StringBuilder builder = new StringBuilder();
        builder.append("{ ");
        if (gpsDetector != null) {
            builder.append("Gps: ").append(gpsDetector.getOriginFps()).append(", ")
                   .append("recGps: ").append(gpsDetector.getReceivedFps()).append(", ");
        }
        if (rtkDetector != null) {
            builder.append("RTK: ").append(rtkDetector.getOriginFps()).append(", ")
                   .append("recRTK: ").append(rtkDetector.getReceivedFps()).append(", ");
        }
        if (gsvDetector != null) {
            builder.append("Gsv: ").append(gsvDetector.getOriginFps()).append(", ")
                   .append("recGsv: ").append(gsvDetector.getReceivedFps()).append(", ");
        }
        if (accDetector != null) {
            builder.append("Acc: ").append(accDetector.getOriginFps()).append(", ")
                   .append("recAcc: ").append(accDetector.getReceivedFps()).append(", ");
        }
        if (gyroDetector != null) {
            builder.append("Gyro: ").append(gyroDetector.getOriginFps()).append(", ")
                   .append("recGyro: ").append(gyroDetector.getReceivedFps()).append(", ");
        }
        if (speedDetector != null) {
            builder.append("Speed: ").append(speedDetector.getOriginFps()).append(", ")
                   .append("recSpeed: ").append(speedDetector.getReceivedFps()).append(", ");
        }
        if (visionDetector != null) {
            builder.append("Vision: ").append(visionDetector.getOriginFps()).append(", ")
                   .append("recVision: ").append(visionDetector.getReceivedFps()).append(", ");
        }
        if (imageDetector != null) {
            builder.append("image: ").append(imageDetector.getOriginFps()).append(", ")
                   .append("recImage: ").append(imageDetector.getReceivedFps()).append(", ");
        }
        if (adFusionDetector != null) {
            builder.append("AdFusion: ").append(adFusionDetector.getOriginFps()).append(", ")
                   .append("recAdFusion: ").append(adFusionDetector.getReceivedFps()).append(", ");
        }
        if (accDetector != null && visionDetector != null) {
            builder.append("timeDiff: ").append(accDetector.getLastTimestamp() - visionDetector.getLastTimestamp())
                   .append("}");
        }

        return builder.toString();
    }

    @Override
    public void onRtkSignalChanged(RTKSignal rtkSignal) {
        rtkDetector.recordTimestamp(rtkSignal.getTimestamp());
    }

    @Override
    public void onCodSignalChange(CodSignal codSignal) {
        // do nothing
    }

    /**
     * Like every callback here except onCodSignalChange, this throws NullPointerException if
     * start() has not created the detectors.
     */
    @Override
    public void onLocationChanged(LocationSignal locationSignal) {
        Logger2.debug("LocationSignalDiagnosis", "onLocationChanged");
        gpsDetector.recordTimestamp(locationSignal.getTimestamp());
    }

    /**
     * Uses the device's elapsed-realtime clock at arrival rather than a timestamp from the
     * message. It also feeds the same gsvDetector as onGsvSignalChanged, so samples from both
     * callbacks share one window.
     */
    @Override
    public void onNmeaMsgChanged(String nmeaMessage) {
        gsvDetector.recordTimestamp(SystemClock.elapsedRealtime());
    }

    @Override
    public void onAccelerateDataChanged(AccSignal accSignal) {
        accDetector.recordTimestamp(accSignal.getTimeStamp());
    }

    @Override
    public void onGyroscopeDataChanged(GyroSignal gyroSignal) {
        gyroDetector.recordTimestamp(gyroSignal.getTimeStamp());
    }

    @Override
    public void onVehicleSpeedChanged(SpeedSignal speedSignal) {
        speedDetector.recordTimestamp(speedSignal.getTimeStamp());
    }

    /**
     * The timestamp is cast to long, which drops any fractional part.
     */
    @Override
    public void onImageDataChanged(ImageSignal imageSignal) {
        imageDetector.recordTimestamp((long) imageSignal.getTimeStamp());
    }

    @Override
    public void onVisionDataChanged(VisionSignal visionSignal) {
        visionDetector.recordTimestamp(visionSignal.getTimeStamp());
    }

    @Override
    public void onADSignalChange(ADFusionSignal adSignal) {
        adFusionDetector.recordTimestamp(adSignal.getTimestamp());
    }

    /**
     * Shares adFusionDetector with onADSignalChange, so both signal kinds count toward one rate.
     */
    @Override
    public void onHdMatchInfoSignalChanged(HDMatchInfoSignal hdMatchInfoSignal) {
        adFusionDetector.recordTimestamp(hdMatchInfoSignal.getTimeStamp());
    }

    @Override
    public void onGsvSignalChanged(GsvSignal gsvSignal) {
        gsvDetector.recordTimestamp(gsvSignal.getTickTime());
    }

    /**
     * Creates fresh detectors and discards any earlier windows and rates, so calling start() again
     * resets all statistics.
     */
    public void start() {
        createDetectors();
    }

    public void stop() {
        releaseDetectors();
    }

    public final void createDetectors() {
        gpsDetector = new FrameRateDetector("GpsFrameRateDetector", gpsFps);
        rtkDetector = new FrameRateDetector("RTKFrameRateDetector", rtkFps);
        gsvDetector = new FrameRateDetector("GsvFrameRateDetector", gsvFps);
        accDetector = new FrameRateDetector("AccFrameRateDetector", accFps);
        gyroDetector = new FrameRateDetector("GyroFrameRateDetector", gyroFps);
        imageDetector = new FrameRateDetector("ImageFrameRateDetector", imageFps);
        visionDetector = new FrameRateDetector("VisionFrameRateDetector", visionFps);
        adFusionDetector = new FrameRateDetector("AdFusionFrameRateDetector", adFusionFps);
        speedDetector = new FrameRateDetector("SpeedFrameRateDetector", speedFps);
    }

    /**
     * After this, the callbacks and dumpDiagnosis throw until start() is called again;
     * describeSignals still returns a result.
     */
    public final void releaseDetectors() {
        gpsDetector = null;
        rtkDetector = null;
        gsvDetector = null;
        accDetector = null;
        gyroDetector = null;
        imageDetector = null;
        visionDetector = null;
        adFusionDetector = null;
        speedDetector = null;
    }
}
