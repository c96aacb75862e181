/*
 * A plugin that starts and stops a frame-driven lag detector built with a fresh default config.
 */
package com.tencent.rmonitor.looper;

import com.tencent.rmonitor.base.plugin.monitor.RMonitorPlugin;
import com.tencent.rmonitor.looper.provider.LooperConfig;

/**
 * Lag monitor of the main thread, driven by the display frames.
 */
public class LooperMonitor extends RMonitorPlugin {
    public final VsyncLagDetector detector = new VsyncLagDetector(new LooperConfig());
    public boolean running = false;

    @Override
    public String getPluginName() {
        return "looper_stack";
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        // The running flag makes repeated start or stop calls no-ops, so the detector is started
        // or stopped once per change of state.
        if (!running) {
            running = true;
            detector.start();
        }
    }

    @Override
    public void stop() {
        if (running) {
            running = false;
            detector.stop();
        }
    }
}
