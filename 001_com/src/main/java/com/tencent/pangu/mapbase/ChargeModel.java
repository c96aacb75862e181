package com.tencent.pangu.mapbase;

/**
 * How fast the vehicle charges, on direct and on alternating current.
 */
public class ChargeModel {
    public boolean enabled;
    public ChargeDC dcModel;
    public ChargeAC acModel;
}
