package com.tencent.rmonitor.looper;

import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.looper.provider.LooperConfig;

/**
 * Measures intervals of the monitored thread; an interval longer than the config's lag threshold
 * counts as a lag while the detector is started and not paused.
 */
public abstract class LagDetectorBase {
    public final LooperConfig looperConfig;
    public volatile boolean started = false;
    public volatile boolean paused = false;
    public long detectionStartTime = 0;
    public int lagCount = 0;

    public LagDetectorBase(LooperConfig looperConfig) {
        this.looperConfig = looperConfig;
    }

    public void start() {
        started = true;
        paused = false;
    }

    public void stop() {
        started = false;
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void beginDetection(long startTime) {
        detectionStartTime = startTime;
    }

    public void endDetection(long endTime, long costMs) {
        if (started && !paused && looperConfig.enabled && costMs > looperConfig.lagThresholdMs) {
            lagCount++;
            Logger.INSTANCE.w("VelleVel_lag", "lag " + costMs + "ms, count " + lagCount);
        }
    }
}
