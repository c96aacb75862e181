/**
 * Stand-in for the maker's plug-in loader: the device identity handed to plug-ins.
 */
package com.tencent.loader;

public class DeviceIdentity {
    public static String deviceId = "";
    public static String deviceChannel = "";
}
