package com.tencent.map.geolocation.databus;

/**
 * JNI side of the data bus that connects the Java location modules with native route matching.
 */
public class DataBusJni {
    /**
     * Hands the serialized data of a bus type to native code on the data bus thread.
     */
    public static void notifyDataChangedInHandler(int type, byte[] data) {
        DataBus.getDataBus().notifyDataChangedToJni(type, data);
    }

    public static native void notifyDataChanged(int type, byte[] data);

    public static native void notifySensorDataChanged(int type, float[] values, int accuracy, long bootTime,
                                                      long utcTime, int sensorAccuracy);
}
