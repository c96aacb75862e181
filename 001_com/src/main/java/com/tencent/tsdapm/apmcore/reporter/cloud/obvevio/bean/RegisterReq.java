/*
 * Carries the fields of a registration request, with a getter and setter for each. The creation
 * time in milliseconds and two random UUIDs, traceId and uuid, are set when an instance is built,
 * so each new object differs. channel, sign and vid stay null until they are set.
 */
package com.tencent.tsdapm.apmcore.reporter.cloud.obvevio.bean;

import androidx.annotation.Keep;

import java.util.UUID;

@Keep
public class RegisterReq {

    private String channel;
    private long timestamp = System.currentTimeMillis();
    private String traceId = UUID.randomUUID().toString();
    private String uuid = UUID.randomUUID().toString();
    private String sign;
    private int protoVersion = 0;
    private String vid;

    public String getChannel() {
        return channel;
    }

    public int getProtoVersion() {
        return protoVersion;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVid() {
        return vid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The Integer argument is unboxed into the int field, so it must not be null.
     */
    public void setProtoVersion(Integer protoVersion) {
        this.protoVersion = protoVersion;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
