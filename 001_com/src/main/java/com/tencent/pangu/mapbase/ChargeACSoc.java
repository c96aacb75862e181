package com.tencent.pangu.mapbase;

/**
 * Charge efficiency at one power.
 */
public class ChargeACSoc {
    public double efficiency;
    public double power;
}
