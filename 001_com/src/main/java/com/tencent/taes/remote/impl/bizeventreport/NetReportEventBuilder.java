/*
 * Gathers string key-value pairs for one network report in a private map. Each setter stores its
 * value under a fixed key and returns the builder, so calls chain. build hands out a copy, so the
 * builder can keep changing or be reused without affecting maps already built.
 */
package com.tencent.taes.remote.impl.bizeventreport;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求上报事件的字段，build 后交给 NetReportClient
 */
public class NetReportEventBuilder {

    private final Map<String, String> mValues = new HashMap<>();

    private NetReportEventBuilder put(String key, Object value) {
        // Values become strings through String.valueOf, so setCode(200) stores "200". A null value
        // is still stored, which leaves the key present with a null value.
        mValues.put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public NetReportEventBuilder setCode(long code) {
        return put("code", code);
    }

    /**
     * The boxed Long setters accept null and then store a null entry, while the primitive long
     * setters such as setCost always store a number.
     */
    public NetReportEventBuilder setConnectTime(Long connectTime) {
        return put("connectTime", connectTime);
    }

    public NetReportEventBuilder setCost(long cost) {
        return put("cost", cost);
    }

    public NetReportEventBuilder setMsg(String msg) {
        return put("msg", msg);
    }

    public NetReportEventBuilder setNameLookupTime(Long nameLookupTime) {
        return put("nameLookupTime", nameLookupTime);
    }

    public NetReportEventBuilder setRedirectTime(Long redirectTime) {
        return put("redirectTime", redirectTime);
    }

    public NetReportEventBuilder setRedirectUrl(String redirectUrl) {
        return put("redirectUrl", redirectUrl);
    }

    public NetReportEventBuilder setReqTimestamp(long reqTimestamp) {
        return put("reqTimestamp", reqTimestamp);
    }

    public NetReportEventBuilder setRequestIp(String requestIp) {
        return put("requestIp", requestIp);
    }

    public NetReportEventBuilder setRequestUrl(String requestUrl) {
        return put("requestUrl", requestUrl);
    }

    public NetReportEventBuilder setRspTimestamp(long rspTimestamp) {
        return put("rspTimestamp", rspTimestamp);
    }

    public NetReportEventBuilder setSslHandshakeTime(Long sslHandshakeTime) {
        return put("sslHandshakeTime", sslHandshakeTime);
    }

    public NetReportEventBuilder setStartTransferTime(Long startTransferTime) {
        return put("startTransferTime", startTransferTime);
    }

    public NetReportEventBuilder setType(String type) {
        return put("type", type);
    }

    /**
     * Extras share the map with the fixed keys, so an extra named "code" and setCode overwrite
     * each other and whichever call comes last wins.
     */
    public NetReportEventBuilder putExtra(String key, String value) {
        return put(key, value);
    }

    public Map<String, String> build() {
        return new HashMap<>(mValues);
    }
}
