// Stand-in for the car maker's CAN function ids (com.chery.canmanager SDK, absent here).
package com.chery.canmanager;

public class CarConf {
    public static final int S56_SPEED_UNIT_UPDATE = 1025;
    public static final int S56_SPEED_UPDATE = 1026;
    public static final int S56_DTOG_03_3 = 1027;
}
