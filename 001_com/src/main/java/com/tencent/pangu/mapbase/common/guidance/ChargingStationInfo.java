package com.tencent.pangu.mapbase.common.guidance;

/**
 * Charging station guidance should take into account.
 */
public class ChargingStationInfo {
}
