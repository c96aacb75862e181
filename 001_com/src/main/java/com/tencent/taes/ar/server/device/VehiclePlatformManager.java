/*
 * Reports the vehicle platform through a holder-based singleton and static queries. Every query
 * answers DEFAULT whatever init received, so each isX check returns false except isDEFAULT.
 */
package com.tencent.taes.ar.server.device;

import com.tencent.taes.ar.server.config.AREngineConfig;

/**
 * Android平台使用的VehiclePlatformManager，仅确定车型不依赖Android API
 */
public class VehiclePlatformManager {


    /**
     * Both init overloads keep nothing, so later queries do not depend on whether or how init was
     * called.
     */
    public static void init(AREngineConfig config) {
        //pass
    }

    public static void init(String vehicleTypeString) {
        //pass
    }

    /**
     * The instance comes from the nested holder class, so the JVM creates it once on first access
     * without explicit locking.
     */
    public static VehiclePlatformManager getInstance() {
        return Singleton.sInstance;
    }

    public static VehicleType getVehicleType() {
        return VehicleType.DEFAULT;
    }

    /**
     * Ignores typeString, including null or empty input, and yields DEFAULT.
     */
    public static VehicleType getVehicleTypeFromString(String typeString) {
        return VehicleType.DEFAULT;
    }

    public static enum VehicleType {
        DEFAULT,  // 默认
        LIONE,    // 一般型号
        SDM450,   // robin项目
        CX756,    // cx756
        CX743,    // cx743
        X7030R,    //jx7030R
        BYDSPDMI
    }

    private VehiclePlatformManager() {
    }

    public static class Singleton {
        private static final VehiclePlatformManager sInstance = new VehiclePlatformManager();

        private Singleton() {
        }
    }

    public boolean isLIONE() {
        return false;
    }

    public boolean isSDM450() {
        return false;
    }

    public boolean isCX756() {
        return false;
    }

    public boolean isCX743() {
        return false;
    }

    public boolean isX7030R() {
        return false;
    }

    public boolean isDEFAULT() {
        return true;
    }

    public boolean isBYDSPDMI() {
        return false;
    }
}
