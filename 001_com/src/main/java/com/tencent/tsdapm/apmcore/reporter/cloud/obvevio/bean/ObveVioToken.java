/*
 * Holds a device registration record: a registered flag, the issued token and device id, and the
 * channel and wecarid they belong to; @Keep stops shrinking from renaming or stripping it.
 */
package com.tencent.tsdapm.apmcore.reporter.cloud.obvevio.bean;

import androidx.annotation.Keep;

@Keep
public class ObveVioToken {

    public boolean isRegister;
    public String token;
    public String deviceId;
    public String channel;
    public String wecarid;

    /**
     * Both arguments must be non-null because equals is called on them; it returns true only when
     * both match the stored values exactly.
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
