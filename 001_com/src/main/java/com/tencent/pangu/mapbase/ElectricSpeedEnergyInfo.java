package com.tencent.pangu.mapbase;

/**
 * Energy use per 100 km at one speed.
 */
public class ElectricSpeedEnergyInfo {
    public double speedKmPerHour;
    public double costKwhPer100Km;
}
