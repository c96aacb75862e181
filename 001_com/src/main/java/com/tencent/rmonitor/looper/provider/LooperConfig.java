/*
 * Holds the looper monitor's tunable values and their defaults. copyFrom overwrites every field
 * from another instance, and reset restores the values given by the field initializers.
 */
package com.tencent.rmonitor.looper.provider;

/**
 * Looper监控配置参数
 */
public class LooperConfig {

    /**
     * 触发此采样的采样率
     */
    public float sampleRate = 0.1F;

    /**
     * 触发此采样的阈值
     */
    public long lagThresholdMs = 200;

    /**
     * 超时阈值
     */
    public long timeoutMs = 3000;

    /**
     * 触发采样时采样的堆栈深度
     */
    public long stackDepth = 52;

    // 开关
    public boolean enabled = true;

    // 扩展的message内容
    public String message = "msg";

    public void copyFrom(LooperConfig config) {
        // A null source leaves all current values unchanged.
        if (config == null) {
            return;
        }

        this.sampleRate = config.sampleRate;
        this.lagThresholdMs = config.lagThresholdMs;
        this.timeoutMs = config.timeoutMs;
        this.stackDepth = config.stackDepth;
        this.enabled = config.enabled;
        this.message = config.message;
    }

    public void reset() {

        // These literals must match the field initializers, or reset and a freshly built config
        // would disagree.
        sampleRate = 0.1F;
        lagThresholdMs = 200;
        timeoutMs = 3000;
        stackDepth = 52;
        enabled = true;
        message = "msg";
    }

    @Override
    public String toString() {
        // stackDepth comes before timeoutMs here, e.g. the defaults print as
        // [0.1,200,52,3000,true,msg].
        return "[" + sampleRate + "," +
                lagThresholdMs + "," +
                stackDepth + "," +
                timeoutMs + "," +
                enabled + "," +
                message +
                "]";
    }
}
