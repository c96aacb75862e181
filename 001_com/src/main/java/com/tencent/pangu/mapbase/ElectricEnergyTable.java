package com.tencent.pangu.mapbase;

import java.util.ArrayList;

/**
 * Energy use of the vehicle by speed and by outside temperature, plus slope and comfort costs.
 */
public class ElectricEnergyTable {
    public ArrayList<ElectricSpeedEnergyInfo> speedEnergyInfoList;
    public ArrayList<ElectricTemperatureEnergyInfo> temperatureEnergyInfoList;
    public int slopeUp;
    public int slopeDown;
    public double seatHeaterCost;
    public double otherAuxCost;
}
