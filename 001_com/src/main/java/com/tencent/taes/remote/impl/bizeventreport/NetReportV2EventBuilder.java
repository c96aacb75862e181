/*
 * Builds the flat string map for a network report that is broken down by phase. Each setter writes
 * one fixed key into a private map and returns the builder, and build returns a copy. Only code,
 * cost, reqTimestamp and rspTimestamp take longs. Every phase value, size and cost is taken as a
 * String and stored as given, so its format and units are set entirely by the caller.
 */
package com.tencent.taes.remote.impl.bizeventreport;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求分阶段耗时上报事件的字段，build 后交给 NetReportClient
 */
public class NetReportV2EventBuilder {

    /**
     * Keys are unique, so calling the same setter twice keeps only the last value.
     */
    private final Map<String, String> mValues = new HashMap<>();

    private NetReportV2EventBuilder put(String key, Object value) {
        // String.valueOf changes only the long arguments; String arguments go in unchanged, and
        // null is stored as a present key with a null value.
        mValues.put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    /**
     * A primitive long setter can never leave its key null: once called, the key holds a decimal
     * number, such as "0" for zero.
     */
    public NetReportV2EventBuilder setCode(long code) {
        return put("code", code);
    }

    /**
     * The connect start, end and time values are three independent keys, and nothing checks that
     * they agree with one another.
     */
    public NetReportV2EventBuilder setConnectEndTime(String connectEndTime) {
        return put("connectEndTime", connectEndTime);
    }

    public NetReportV2EventBuilder setConnectStartTime(String connectStartTime) {
        return put("connectStartTime", connectStartTime);
    }

    public NetReportV2EventBuilder setConnectTime(String connectTime) {
        return put("connectTime", connectTime);
    }

    public NetReportV2EventBuilder setCost(long cost) {
        return put("cost", cost);
    }

    /**
     * The dns cost, start and end are likewise stored without being compared or parsed as numbers.
     */
    public NetReportV2EventBuilder setDnsCost(String dnsCost) {
        return put("dnsCost", dnsCost);
    }

    public NetReportV2EventBuilder setDnsEndTime(String dnsEndTime) {
        return put("dnsEndTime", dnsEndTime);
    }

    public NetReportV2EventBuilder setDnsStartTime(String dnsStartTime) {
        return put("dnsStartTime", dnsStartTime);
    }

    public NetReportV2EventBuilder setMethod(String method) {
        return put("method", method);
    }

    public NetReportV2EventBuilder setMsg(String msg) {
        return put("msg", msg);
    }

    public NetReportV2EventBuilder setProtocol(String protocol) {
        return put("protocol", protocol);
    }

    public NetReportV2EventBuilder setReqTimestamp(long reqTimestamp) {
        return put("reqTimestamp", reqTimestamp);
    }

    /**
     * The request body cost, size and start and end values are kept verbatim, so a string that is
     * not a number is stored as it is.
     */
    public NetReportV2EventBuilder setRequestBodyCost(String requestBodyCost) {
        return put("requestBodyCost", requestBodyCost);
    }

    public NetReportV2EventBuilder setRequestBodyEndTime(String requestBodyEndTime) {
        return put("requestBodyEndTime", requestBodyEndTime);
    }

    public NetReportV2EventBuilder setRequestBodySize(String requestBodySize) {
        return put("requestBodySize", requestBodySize);
    }

    public NetReportV2EventBuilder setRequestBodyStartTime(String requestBodyStartTime) {
        return put("requestBodyStartTime", requestBodyStartTime);
    }

    /**
     * The request header values follow the same rule: four separate verbatim keys with no
     * cross-checks.
     */
    public NetReportV2EventBuilder setRequestHeaderCost(String requestHeaderCost) {
        return put("requestHeaderCost", requestHeaderCost);
    }

    public NetReportV2EventBuilder setRequestHeaderEndTime(String requestHeaderEndTime) {
        return put("requestHeaderEndTime", requestHeaderEndTime);
    }

    public NetReportV2EventBuilder setRequestHeaderSize(String requestHeaderSize) {
        return put("requestHeaderSize", requestHeaderSize);
    }

    public NetReportV2EventBuilder setRequestHeaderStartTime(String requestHeaderStartTime) {
        return put("requestHeaderStartTime", requestHeaderStartTime);
    }

    public NetReportV2EventBuilder setRequestHost(String requestHost) {
        return put("requestHost", requestHost);
    }

    public NetReportV2EventBuilder setRequestIp(String requestIp) {
        return put("requestIp", requestIp);
    }

    public NetReportV2EventBuilder setRequestUrl(String requestUrl) {
        return put("requestUrl", requestUrl);
    }

    /**
     * The response body cost, size and times are stored verbatim under their own keys.
     */
    public NetReportV2EventBuilder setResponseBodyCost(String responseBodyCost) {
        return put("responseBodyCost", responseBodyCost);
    }

    public NetReportV2EventBuilder setResponseBodyEndTime(String responseBodyEndTime) {
        return put("responseBodyEndTime", responseBodyEndTime);
    }

    public NetReportV2EventBuilder setResponseBodySize(String responseBodySize) {
        return put("responseBodySize", responseBodySize);
    }

    public NetReportV2EventBuilder setResponseBodyStartTime(String responseBodyStartTime) {
        return put("responseBodyStartTime", responseBodyStartTime);
    }

    /**
     * The response header values are stored verbatim, like the request header ones.
     */
    public NetReportV2EventBuilder setResponseHeaderCost(String responseHeaderCost) {
        return put("responseHeaderCost", responseHeaderCost);
    }

    public NetReportV2EventBuilder setResponseHeaderEndTime(String responseHeaderEndTime) {
        return put("responseHeaderEndTime", responseHeaderEndTime);
    }

    public NetReportV2EventBuilder setResponseHeaderSize(String responseHeaderSize) {
        return put("responseHeaderSize", responseHeaderSize);
    }

    public NetReportV2EventBuilder setResponseHeaderStartTime(String responseHeaderStartTime) {
        return put("responseHeaderStartTime", responseHeaderStartTime);
    }

    public NetReportV2EventBuilder setRspTimestamp(long rspTimestamp) {
        return put("rspTimestamp", rspTimestamp);
    }

    /**
     * The secure connect cost and times are stored without parsing or any ordering check.
     */
    public NetReportV2EventBuilder setSecureConnectCost(String secureConnectCost) {
        return put("secureConnectCost", secureConnectCost);
    }

    public NetReportV2EventBuilder setSecureConnectEndTime(String secureConnectEndTime) {
        return put("secureConnectEndTime", secureConnectEndTime);
    }

    public NetReportV2EventBuilder setSecureConnectStartTime(String secureConnectStartTime) {
        return put("secureConnectStartTime", secureConnectStartTime);
    }

    /**
     * seqId, tls, protocol and method are free-form strings here, and no set of allowed values is
     * enforced.
     */
    public NetReportV2EventBuilder setSeqId(String seqId) {
        return put("seqId", seqId);
    }

    public NetReportV2EventBuilder setTls(String tls) {
        return put("tls", tls);
    }

    public NetReportV2EventBuilder setType(String type) {
        return put("type", type);
    }

    /**
     * Extras go into the same map as the fixed keys, so an extra with a fixed key's name replaces
     * that field, or is replaced by it, depending on call order.
     */
    public NetReportV2EventBuilder putExtra(String key, String value) {
        return put(key, value);
    }

    /**
     * A new HashMap is returned each time, so one builder can produce several snapshots as fields
     * are added.
     */
    public Map<String, String> build() {
        return new HashMap<>(mValues);
    }
}
