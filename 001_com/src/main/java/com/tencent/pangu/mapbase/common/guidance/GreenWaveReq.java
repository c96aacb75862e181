package com.tencent.pangu.mapbase.common.guidance;

/**
 * Request for the green wave speeds ahead.
 */
public class GreenWaveReq {
}
