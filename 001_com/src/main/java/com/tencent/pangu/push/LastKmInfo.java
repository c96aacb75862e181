/*
 * A plain data holder for a last-kilometre push: the login id, the sync id and a destination,
 * passed to MsgPushService.pushLastKm.
 */
package com.tencent.pangu.push;

/**
 * 最后一公里信息
 */
public class LastKmInfo {
    public String uid = ""; // 登录唯一id
    public String ssid = ""; // 同步id
    /**
     * Unlike the string fields, this has no default and stays null until set; toString then prints
     * 'null'.
     */
    public LocationInfo locationInfo; // 车机上设置的目的地信息

    @Override
    public String toString() {
        return "LastKmInfo{" +
                "uid='" + uid + '\'' +
                ", ssid='" + ssid + '\'' +
                ", LocationInfo='" + locationInfo + '\'' +
                '}';
    }
}
