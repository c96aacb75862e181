/*
 * Builds a registration request. The caller sets channel, sign and vid, while timestamp, traceId
 * and uuid get fresh values each time an instance is created.
 */
package com.tencent.tsdm.obveVio.bean;

import androidx.annotation.Keep;

import java.util.UUID;

@Keep
public class RegisterReq {
    private String channel;
    private String sign;
    private String vid;
    /**
     * Taken at construction, not when the request is sent; setTimestamp must be called to refresh
     * it.
     */
    private long timestamp = System.currentTimeMillis();
    private String traceId = UUID.randomUUID().toString();
    private int protoVersion = 0;
    /**
     * Drawn separately from traceId, so the two random IDs are independent values.
     */
    private String uuid = UUID.randomUUID().toString();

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
     * Takes a boxed Integer that is unboxed on assignment, so passing null throws
     * NullPointerException.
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
