package com.tencent.map.longlinkmqtt.utils;

/**
 * Reports the MQTT client's events through the UserTrackInterface the long link sdk sets.
 */
public class MqttClientTrickUtils {
    private static volatile UserTrackInterface userTrackInterface;

    public static void setUserTrackInterface(UserTrackInterface trackInterface) {
        userTrackInterface = trackInterface;
    }

    public static void trickEvent(String eventName) {
        UserTrackInterface trackInterface = userTrackInterface;
        if (trackInterface != null) {
            trackInterface.reportEvent(eventName, null);
        }
    }
}
