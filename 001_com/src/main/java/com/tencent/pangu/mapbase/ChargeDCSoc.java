package com.tencent.pangu.mapbase;

/**
 * Charge power at one battery level.
 */
public class ChargeDCSoc {
    public double batterySoc;
    public double power;
}
