/*
 * Integer codes for kinds of detailed road-scene content, such as overpasses, gantries, barriers,
 * lamps and signs. The codes run from 0 to 18 and skip only 15.
 */
package com.tencent.mapsdk2.api.models.enums;

public class Macro4KContentType {
    public static final int PedestrianOverpass = 0;
    public static final int HighwayGantry = 1;
    public static final int BridgeComponent = 2;
    public static final int RefinedBridgeModel = 3;
    public static final int GreenBeltPlants = 4;
    public static final int GirderBridgeComponent = 5;
    public static final int MedianBarrier = 6;
    public static final int PedestrianGuardrail = 7;
    public static final int GableRoofComponent = 8;
    public static final int SafetyIslandPile = 9;
    public static final int Road4KStreetLamp = 10;
    public static final int Road4KStreetLampLight = 11;
    public static final int SecondGreenBeltPlants = 12;
    public static final int StaticHighWayGantry = 13;
    /**
     * No constant here takes 15, so the codes are not a contiguous run and their number can't be
     * taken from the highest value.
     */
    public static final int TrafficSignPole = 14;
    public static final int SpeedCamera = 16;
    public static final int SpeedLimitInfoSign = 17;
    public static final int MacroTraditionalArchSchoolRoof = 18;
}
