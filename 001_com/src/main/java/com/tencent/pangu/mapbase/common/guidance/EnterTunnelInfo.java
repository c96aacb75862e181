package com.tencent.pangu.mapbase.common.guidance;

/**
 * Tunnel the car is entering.
 */
public class EnterTunnelInfo {
}
