/*
 * Public-field holder for client details (platform, app version, architecture, city, channel
 * number). toString wraps the three String fields in single quotes, so a null one prints as
 * 'null'.
 */
package com.tencent.pangu.scene.data;

public class UserInfo {
    public int platform;
    public String appVersion;
    public int architecture;
    public String city;
    public String channelNum;

    @Override
    public String toString() {
        return "UserInfo{" +
                "platform=" + platform +
                ", appVersion='" + appVersion + '\'' +
                ", architecture=" + architecture +
                ", city='" + city + '\'' +
                ", channelNum='" + channelNum + '\'' +
                '}';
    }
}
