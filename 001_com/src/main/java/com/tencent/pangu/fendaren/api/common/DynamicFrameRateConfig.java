package com.tencent.pangu.fendaren.api.common;

/**
 * Frame rates the renderer may switch between, and the one it starts with.
 */
public class DynamicFrameRateConfig {
    public int default_frame_rate;
    public int[] candidate_frame_rates;
}
