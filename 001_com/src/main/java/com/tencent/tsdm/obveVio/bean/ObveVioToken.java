/*
 * Holds a registration flag, token and device ID alongside the channel and wecarid they were
 * stored for.
 */
package com.tencent.tsdm.obveVio.bean;

import androidx.annotation.Keep;

@Keep
public class ObveVioToken {
    public boolean isRegister; //是否注册
    public String token; //注册后返回的令牌
    public String deviceId;//设备的ID
    public String channel;
    public String wecarid;

    /**
     * True only when both arguments equal the stored values. A null argument throws
     * NullPointerException, while a null stored field just yields false.
     */
    public boolean isDataNormal(String channel, String wecarid) {
        return channel.equals(this.channel) && wecarid.equals(this.wecarid);
    }

    @Override
    public String toString() {
        return "ObveVioToken{" +
                "isRegister=" + isRegister +
                ", token='" + token + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", channel='" + channel + '\'' +
                ", wecarid='" + wecarid + '\'' +
                '}';
    }
}
