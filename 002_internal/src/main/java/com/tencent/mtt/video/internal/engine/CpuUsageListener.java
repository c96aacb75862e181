package com.tencent.mtt.video.internal.engine;

/**
 * A user of the CPU monitor; the monitor samples while at least one is registered.
 */
public interface CpuUsageListener {
}
