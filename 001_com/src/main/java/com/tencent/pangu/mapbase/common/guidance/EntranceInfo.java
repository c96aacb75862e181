package com.tencent.pangu.mapbase.common.guidance;

/**
 * Highway entrance on a route.
 */
public class EntranceInfo {
}
