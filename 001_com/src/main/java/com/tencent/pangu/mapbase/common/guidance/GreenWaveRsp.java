package com.tencent.pangu.mapbase.common.guidance;

/**
 * Green wave speeds for the road ahead.
 */
public class GreenWaveRsp {
}
