package com.tencent.pangu.mapbase;

/**
 * Energy factor and air conditioning cost for a range of outside temperature.
 */
public class ElectricTemperatureEnergyInfo {
    public double beginCelsiusDegree;
    public double endCelsiusDegree;
    public double coefficient;
    public double acCostKwhPerHour;
}
