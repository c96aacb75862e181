/*
 * Holds the measurements of one HTTP call as public instance fields, with getters and setters that
 * neither check nor convert, so writing a field directly and calling its setter have the same
 * effect. Alongside them sit static strings naming the start and end of each call phase, plus a
 * few key strings. Nothing here fills in or derives a value: callers set every field, and
 * totalCost is never computed from the two timestamps. toString prints every instance field, one
 * "name = value" per line between braces.
 */
package app.telemetry;

public class HttpMetrics {
    /**
     * Eight start/end pairs of phase names: call, DNS, connect, secure connect, request headers,
     * request body, response headers and response body. The secure-connect pair sits between
     * connectStart and connectEnd, the same nesting the per-phase time fields use below. These
     * strings say Headers where the matching fields say Header, so field names can't be built from
     * them.
     */
    public static String eventCallStart = "callStart";
    public static String eventCallEnd = "callEnd";
    public static String eventDnsStart = "dnsStart";
    public static String eventDnsEnd = "dnsEnd";
    public static String eventConnectStart = "connectStart";
    public static String eventSecureConnectStart = "secureConnectStart";
    public static String eventSecureConnectEnd = "secureConnectEnd";
    public static String eventConnectEnd = "connectEnd";
    public static String eventRequestBodyStart = "requestBodyStart";
    public static String eventRequestBodyEnd = "requestBodyEnd";
    public static String eventRequestHeadersStart = "requestHeadersStart";
    public static String eventRequestHeadersEnd = "requestHeadersEnd";
    public static String eventResponseHeadersStart = "responseHeadersStart";
    public static String eventResponseHeadersEnd = "responseHeadersEnd";
    public static String eventResponseBodyStart = "responseBodyStart";
    public static String eventResponseBodyEnd = "responseBodyEnd";

    /**
     * keyRequestIp has the same text as the label toString prints for the requestIp field. The
     * other four name request and response headers and bodies, which have no field of their own
     * here, only cost, size and time fields.
     */
    public static String keyRequestHeader = "requestHeader";
    public static String keyRequestBody = "requestBody";
    public static String keyResponseHeader = "responseHeader";
    public static String keyResponseBody = "responseBody";
    public static String keyRequestIp = "requestIp";

    /**
     * keyProtocol and keyTls likewise share their text with the protocol and tls fields, whose
     * values are held as strings.
     */
    public static String keyProtocol = "protocol";
    public static String keyTls = "tls";


    /**
     * Stays 0 until setResponseCode runs, so a 0 in toString output can mean it was never set.
     */
    public int responseCode;
    /**
     * Request and response times are longs in whatever unit the caller passes, because nothing in
     * this class reads a clock.
     */
    public long reqTimestamp;
    public long rspTimestamp;
    public String requestUrl;
    public String requestHost;
    public String requestIp;
    public String localIp;
    /**
     * totalCost is the only cost held as a number; the per-phase costs below are strings, so their
     * unit and formatting are chosen by whoever sets them.
     */
    public long totalCost;
    public String dnsCost;
    public String connectCost;
    public String secureConnectCost;
    public String requestHeaderCost;
    public String requestBodyCost;
    public String responseHeaderCost;
    public String responseBodyCost;
    /**
     * Sizes are strings as well, so an unset one prints as "null" rather than 0.
     */
    public String requestHeaderSize;
    public String requestBodySize;
    public String responseHeaderSize;
    public String responseBodySize;
    /**
     * method, protocol and tls are free text; no value is checked against a list.
     */
    public String method;
    public String protocol;

    public String tls;

    /**
     * seqId and msg are stored as given; toString prints them between tls and the per-phase times.
     */
    public String seqId;
    public String msg;

   //自定义状态子项
    public String dnsStartTime;
    public String dnsEndTime;
    /**
     * Start and end times follow the connect nesting of the event names: connect start, secure
     * connect start and end, then connect end.
     */
    public String connectStartTime;
    public String secureConnectStartTime;
    public String secureConnectEndTime;
    public String connectEndTime;
    public String requestHeaderStartTime;
    public String requestBodyStartTime;
    public String responseHeaderStartTime;
    public String responseBodyStartTime;


    /**
     * End times for the header and body phases are grouped apart from their start times, and
     * toString keeps this order, printing all four starts before all four ends.
     */
    public String requestHeaderEndTime;
    public String requestBodyEndTime;
    public String responseHeaderEndTime;
    public String responseBodyEndTime;

    /**
     * Kept apart from requestUrl; nothing in this class copies one into the other, so each must be
     * set on its own.
     */
    public String originalUrl;



    /**
     * Each accessor below only reads or writes the field with the same name and follows no
     * particular order. None of them validates, copies or formats its value.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseHeaderCost() {
        return responseHeaderCost;
    }

    public String getResponseHeaderEndTime() {
        return responseHeaderEndTime;
    }

    public String getResponseHeaderSize() {
        return responseHeaderSize;
    }

    public String getResponseHeaderStartTime() {
        return responseHeaderStartTime;
    }

    /**
     * Returns rspTimestamp unchanged, so any latency must be worked out by the caller: for
     * example, rspTimestamp 1500 minus reqTimestamp 1200 gives 300 in the caller's unit.
     */
    public long getRspTimestamp() {
        return rspTimestamp;
    }

    public String getSecureConnectCost() {
        return secureConnectCost;
    }

    public String getSecureConnectEndTime() {
        return secureConnectEndTime;
    }

    public String getSecureConnectStartTime() {
        return secureConnectStartTime;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getTls() {
        return tls;
    }

    /**
     * Returns whatever setTotalCost last stored, not rspTimestamp minus reqTimestamp.
     */
    public long getTotalCost() {
        return totalCost;
    }

    /**
     * Setters accept null, which toString then prints as "null".
     */
    public void setConnectCost(String connectCost) {
        this.connectCost = connectCost;
    }

    public void setConnectEndTime(String connectEndTime) {
        this.connectEndTime = connectEndTime;
    }

    public void setConnectStartTime(String connectStartTime) {
        this.connectStartTime = connectStartTime;
    }

    public void setDnsCost(String dnsCost) {
        this.dnsCost = dnsCost;
    }

    public void setDnsEndTime(String dnsEndTime) {
        this.dnsEndTime = dnsEndTime;
    }

    public void setDnsStartTime(String dnsStartTime) {
        this.dnsStartTime = dnsStartTime;
    }

    /**
     * localIp is written here and printed by toString; this class has no getter for it, so reads
     * go through the public field.
     */
    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Takes a long, like setRspTimestamp and setTotalCost; every other timing setter takes a
     * string.
     */
    public void setReqTimestamp(long reqTimestamp) {
        this.reqTimestamp = reqTimestamp;
    }

    public void setRequestBodyCost(String requestBodyCost) {
        this.requestBodyCost = requestBodyCost;
    }

    public void setRequestBodyEndTime(String requestBodyEndTime) {
        this.requestBodyEndTime = requestBodyEndTime;
    }

    /**
     * Returns connectCost as last set, with no check that it fits within totalCost.
     */
    public String getConnectCost() {
        return connectCost;
    }

    public void setRequestBodySize(String requestBodySize) {
        this.requestBodySize = requestBodySize;
    }

    public String getConnectEndTime() {
        return connectEndTime;
    }

    public void setRequestBodyStartTime(String requestBodyStartTime) {
        this.requestBodyStartTime = requestBodyStartTime;
    }

    public String getConnectStartTime() {
        return connectStartTime;
    }

    public void setRequestHeaderCost(String requestHeaderCost) {
        this.requestHeaderCost = requestHeaderCost;
    }

    public String getDnsCost() {
        return dnsCost;
    }

    public void setRequestHeaderEndTime(String requestHeaderEndTime) {
        this.requestHeaderEndTime = requestHeaderEndTime;
    }

    public String getDnsEndTime() {
        return dnsEndTime;
    }

    public void setRequestHeaderSize(String requestHeaderSize) {
        this.requestHeaderSize = requestHeaderSize;
    }

    public String getDnsStartTime() {
        return dnsStartTime;
    }

    public void setRequestHeaderStartTime(String requestHeaderStartTime) {
        this.requestHeaderStartTime = requestHeaderStartTime;
    }

    public String getMethod() {
        return method;
    }

    public void setRequestHost(String requestHost) {
        this.requestHost = requestHost;
    }

    public String getMsg() {
        return msg;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setResponseBodyCost(String responseBodyCost) {
        this.responseBodyCost = responseBodyCost;
    }

    public long getReqTimestamp() {
        return reqTimestamp;
    }

    public void setResponseBodyEndTime(String responseBodyEndTime) {
        this.responseBodyEndTime = responseBodyEndTime;
    }

    public String getRequestBodyCost() {
        return requestBodyCost;
    }

    public void setResponseBodySize(String responseBodySize) {
        this.responseBodySize = responseBodySize;
    }

    public String getRequestBodyEndTime() {
        return requestBodyEndTime;
    }

    public void setResponseBodyStartTime(String responseBodyStartTime) {
        this.responseBodyStartTime = responseBodyStartTime;
    }

    public String getRequestBodySize() {
        return requestBodySize;
    }

    /**
     * Any int is accepted, including values outside the usual HTTP status range.
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getRequestBodyStartTime() {
        return requestBodyStartTime;
    }

    public void setResponseHeaderCost(String responseHeaderCost) {
        this.responseHeaderCost = responseHeaderCost;
    }

    public String getRequestHeaderCost() {
        return requestHeaderCost;
    }

    public void setResponseHeaderEndTime(String responseHeaderEndTime) {
        this.responseHeaderEndTime = responseHeaderEndTime;
    }

    public String getRequestHeaderEndTime() {
        return requestHeaderEndTime;
    }

    public void setResponseHeaderSize(String responseHeaderSize) {
        this.responseHeaderSize = responseHeaderSize;
    }

    public String getRequestHeaderSize() {
        return requestHeaderSize;
    }

    public void setResponseHeaderStartTime(String responseHeaderStartTime) {
        this.responseHeaderStartTime = responseHeaderStartTime;
    }

    public String getRequestHeaderStartTime() {
        return requestHeaderStartTime;
    }

    public void setRspTimestamp(long rspTimestamp) {
        this.rspTimestamp = rspTimestamp;
    }

    public String getRequestHost() {
        return requestHost;
    }

    public void setSecureConnectCost(String secureConnectCost) {
        this.secureConnectCost = secureConnectCost;
    }

    public String getRequestIp() {
        return requestIp;
    }

    public void setSecureConnectEndTime(String secureConnectEndTime) {
        this.secureConnectEndTime = secureConnectEndTime;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setSecureConnectStartTime(String secureConnectStartTime) {
        this.secureConnectStartTime = secureConnectStartTime;
    }

    public String getResponseBodyCost() {
        return responseBodyCost;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getResponseBodyEndTime() {
        return responseBodyEndTime;
    }

    /**
     * Stores the tls text as given; null is allowed and prints as "null".
     */
    public void setTls(String tls) {
        this.tls = tls;
    }

    public String getResponseBodySize() {
        return responseBodySize;
    }

    public void setTotalCost(long totalCost) {
        this.totalCost = totalCost;
    }

    /**
     * The response-body start and end times are independent strings, so nothing ensures the end is
     * set whenever the start is.
     */
    public String getResponseBodyStartTime() {
        return responseBodyStartTime;
    }

    /**
     * Builds a brace-wrapped block with one "name = value" line per instance field, from
     * responseCode through originalUrl; the static event and key strings are not included. String
     * concatenation turns unset strings into "null", so a fresh object prints lines such as
     * "dnsCost = null" while its numeric fields print 0.
     */
    @Override
    public String toString() {
        return "{" + "\n" +
                "responseCode = " + responseCode + "\n" +
                "reqTimestamp = " + reqTimestamp + "\n" +
                "rspTimestamp = " + rspTimestamp + "\n" +
                "requestUrl = " + requestUrl + "\n" +
                "requestHost = " + requestHost + "\n" +
                "requestIp = " + requestIp + "\n" +
                "localIp = " + localIp + "\n" +
                "totalCost = " + totalCost + "\n" +
                "dnsCost = " + dnsCost + "\n" +
                "connectCost = " + connectCost + "\n" +
                "secureConnectCost = " + secureConnectCost + "\n" +
                "requestHeaderCost = " + requestHeaderCost + "\n" +
                "requestBodyCost = " + requestBodyCost + "\n" +
                "responseHeaderCost = " + responseHeaderCost + "\n" +
                "responseBodyCost = " + responseBodyCost + "\n" +
                "requestHeaderSize = " + requestHeaderSize + "\n" +
                "requestBodySize = " + requestBodySize + "\n" +
                "responseHeaderSize = " + responseHeaderSize + "\n" +
                "responseBodySize = " + responseBodySize + "\n" +
                "method = " + method + "\n" +
                "protocol = " + protocol + "\n" +
                "tls = " + tls + "\n" +
                "seqId = " + seqId + "\n" +
                "msg = " + msg + "\n" +
                "dnsStartTime = " + dnsStartTime + "\n" +
                "dnsEndTime = " + dnsEndTime + "\n" +
                "connectStartTime = " + connectStartTime + "\n" +
                "secureConnectStartTime = " + secureConnectStartTime + "\n" +
                "secureConnectEndTime = " + secureConnectEndTime + "\n" +
                "connectEndTime = " + connectEndTime + "\n" +
                "requestHeaderStartTime = " + requestHeaderStartTime + "\n" +
                "requestBodyStartTime = " + requestBodyStartTime + "\n" +
                "responseHeaderStartTime = " + responseHeaderStartTime + "\n" +
                "responseBodyStartTime = " + responseBodyStartTime + "\n" +
                "requestHeaderEndTime = " + requestHeaderEndTime + "\n" +
                "requestBodyEndTime = " + requestBodyEndTime + "\n" +
                "responseHeaderEndTime = " + responseHeaderEndTime + "\n" +
                "responseBodyEndTime = " + responseBodyEndTime + "\n" +
                "originalUrl = " + originalUrl + "\n" + "}";
    }
}
