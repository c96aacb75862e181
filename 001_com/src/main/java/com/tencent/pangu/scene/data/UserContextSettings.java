/*
 * Groups integer user and device settings, plus one nested UserInfo, into a public-field holder
 * with a toString for logging.
 */
package com.tencent.pangu.scene.data;

public class UserContextSettings {
    public int packetId;
    public int ttsMode;
    public int volumn;
    public int laneSetting;
    public int recordPermission;
    public int wakeupPermission;
    public int routePreference;
    public int energyType;
    public int vehicleType;
    public int isBackground;
    public int isBluetooth;
    /**
     * May be null. toString then prints "userInfo=null", because string concatenation renders a
     * null reference that way.
     */
    public UserInfo userInfo;

    @Override
    public String toString() {
        // The output begins with "AIParam{", not the class name. It lists every field in
        // declaration order and expands userInfo through UserInfo.toString.
        return "AIParam{" +
                "packetId=" + packetId +
                ", ttsMode=" + ttsMode+
                ", volumn=" + volumn+
                ", laneSetting=" + laneSetting +
                ", recordPermission=" + recordPermission +
                ", wakeupPermission=" + wakeupPermission +
                ", routePreference=" + routePreference +
                ", energyType=" + energyType +
                ", vehicleType=" + vehicleType +
                ", isBackground=" + isBackground +
                ", isBluetooth=" + isBluetooth +
                ", userInfo=" + userInfo +
                '}';
    }
}
