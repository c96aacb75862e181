package com.tencent.mtt.video.internal.engine;

/**
 * Reports live-stream playback statistics; it samples the CPU while it reports.
 */
public interface LiveStatListener extends CpuUsageListener {
}
