/*
 * Collects per-request network timings and sizes from OkHttp's event callbacks and hands them to a
 * metrics callback when the call ends. The factory gives every Call its own listener. callStart
 * creates the HttpMetrics object, and the events in between store timestamps, byte counts and
 * strings in three maps keyed by HttpMetrics constants. callEnd or callFailed go through finish
 * into report, which turns the maps into costs and absolute times, delivers the result and clears
 * the maps. callStart must run before connectFailed, responseHeadersEnd or finish, since those use
 * metrics without a null check.
 */
package app.telemetry;

import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.metrics.MetricsHub;
import logging2.Logger2;

public class RequestEventListener extends EventListener {

    public HttpMetrics metrics;
    public MetricsHub.MetricsListener callback;

    /**
     * Wall-clock timestamps in milliseconds keyed by HttpMetrics event names; start events keep
     * their first value, end events their latest.
     */
    public Map<String, Long> eventTimes = new HashMap<>();
    /**
     * Protocol, TLS version and remote IP captured at responseHeadersEnd and read back in report.
     */
    public Map<String, String> stringValues = new HashMap<>();
    /**
     * Header and body sizes in bytes, keyed by the HttpMetrics size keys.
     */
    public Map<String, Long> byteCounts = new HashMap<>();
    /**
     * finish sets host, and connectionAcquired sets the two IPs; all three start empty, so a step
     * that never happens leaves an empty string.
     */
    public String host = "";
    public String localIp = "";
    public String remoteIp = "";

    /**
     * Each Call gets a fresh listener, so maps and metrics are not shared between calls; all
     * listeners share the one callback passed in.
     */
    public static Factory createFactory(final MetricsHub.MetricsListener listener) {
        return new EventListener.Factory() {
            @NotNull
            @Override
            public EventListener create(@NotNull Call call) {
                return new RequestEventListener(listener);
            }
        };
    }

    public RequestEventListener(MetricsHub.MetricsListener metricsCallback) {
        this.callback = metricsCallback;
    }

    /**
     * Common end path for success and failure: stamps the call end, fills in URL, response time,
     * message, the optional X-TAI-SeqId header and host, then reports. The end time must be
     * recorded before report so totalCost covers the whole call.
     */
    public final void finish(Call call, String errMsg) {
        recordTime(HttpMetrics.eventCallEnd);
        metrics.setRequestUrl(call.request().url().toString());
        metrics.setRspTimestamp(System.currentTimeMillis());
        metrics.setMsg(errMsg);
        String seqId = call.request().header("X-TAI-SeqId");
        if (!TextUtils.isEmpty(seqId)) {
            metrics.setSeqId(seqId);
        }
        host = call.request().url().host();

        report();
    }

    @Override
    public void callEnd(@NotNull Call call) {
        super.callEnd(call);
        // An empty message marks success; it also replaces any message connectFailed stored
        // earlier.
        finish(call, "");
    }

    @Override
    public void callFailed(@NotNull Call call, @NotNull IOException ioe) {
        super.callFailed(call, ioe);
        // The exception message may be null, in which case null is stored as the message.
        finish(call, ioe.getMessage());
    }

    @Override
    public void callStart(@NotNull Call call) {
        super.callStart(call);
        // A new metrics object per call start; later events and finish all write into this
        // instance.
        metrics = new HttpMetrics();
        metrics.setMethod(call.request().method());
        metrics.setReqTimestamp(System.currentTimeMillis());
        metrics.setOriginalUrl(call.request().url().toString());

        recordTimeIfAbsent(HttpMetrics.eventCallStart);
    }

    @Override
    public void connectEnd(@NotNull Call call, @NotNull InetSocketAddress inetSocketAddress,
                           @NotNull Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Overwrites any earlier end, so across several attempts connectCost runs from the first
        // connectStart to the last connectEnd or connectFailed. For example, a start at 100 ms, a
        // failure at 150 and a success at 230 give 130.
        recordTime(HttpMetrics.eventConnectEnd);
    }

    @Override
    public void connectFailed(@NotNull Call call, @NotNull InetSocketAddress inetSocketAddress,
                              @NotNull Proxy proxy, @Nullable Protocol protocol, @NotNull IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        Logger2.info("RequestEventListener", "connectFailed");
        // This message is kept only until finish sets its own; recording the connect end here lets
        // connectCost cover a failed attempt.
        metrics.setMsg(ioe.getMessage());
        recordTime(HttpMetrics.eventConnectEnd);
    }

    @Override
    public void connectStart(@NotNull Call call, @NotNull InetSocketAddress inetSocketAddress,
                             @NotNull Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        recordTimeIfAbsent(HttpMetrics.eventConnectStart);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        // Addresses come from the connection's socket; a null address leaves the previous value in
        // place.
        InetAddress remoteInetAddress = connection.socket().getInetAddress();
        if (remoteInetAddress != null) {
            remoteIp = remoteInetAddress.getHostAddress();
        }
        InetAddress localInetAddress = connection.socket().getLocalAddress();
        if (localInetAddress != null) {
            localIp = localInetAddress.getHostAddress();
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(@NotNull Call call, @NotNull String s, @NotNull List<InetAddress> list) {
        super.dnsEnd(call, s, list);
        recordTime(HttpMetrics.eventDnsEnd);
    }

    @Override
    public void dnsStart(@NotNull Call call, @NotNull String s) {
        super.dnsStart(call, s);
        recordTimeIfAbsent(HttpMetrics.eventDnsStart);
    }

    public final void report() {
        // Durations come back as decimal strings; only totalCost needs a long, hence the parse and
        // the -1 fallback if it throws.
        metrics.setConnectCost(durationBetween(HttpMetrics.eventConnectStart, HttpMetrics.eventConnectEnd));
        try {
            metrics.setTotalCost(Long.parseLong(durationBetween(HttpMetrics.eventCallStart, HttpMetrics.eventCallEnd)));
        } catch (Exception e) {
            Logger2.errorWithThrowable("RequestEventListener", e.getMessage(), e);
            metrics.setTotalCost(-1L);
        }
        metrics.setDnsCost(durationBetween(HttpMetrics.eventDnsStart, HttpMetrics.eventDnsEnd));

        // Absolute times are epoch milliseconds as strings, or 0 for an event that never fired,
        // such as the secure-connect pair on a plain HTTP call.
        metrics.setDnsStartTime(getTime(HttpMetrics.eventDnsStart));
        metrics.setDnsEndTime(getTime(HttpMetrics.eventDnsEnd));
        metrics.setConnectStartTime(getTime(HttpMetrics.eventConnectStart));
        metrics.setConnectEndTime(getTime(HttpMetrics.eventConnectEnd));
        metrics.setSecureConnectStartTime(
                getTime(HttpMetrics.eventSecureConnectStart));
        metrics.setSecureConnectEndTime(getTime(HttpMetrics.eventSecureConnectEnd));
        metrics.setRequestHeaderStartTime(
                getTime(HttpMetrics.eventRequestHeadersStart));
        metrics.setRequestHeaderEndTime(getTime(HttpMetrics.eventRequestHeadersEnd));
        metrics.setRequestBodyStartTime(getTime(HttpMetrics.eventRequestBodyStart));
        metrics.setRequestBodyEndTime(getTime(HttpMetrics.eventRequestBodyEnd));
        metrics.setResponseHeaderStartTime(getTime(HttpMetrics.eventResponseHeadersStart));
        metrics.setResponseHeaderEndTime(getTime(HttpMetrics.eventResponseHeadersEnd));
        metrics.setResponseBodyStartTime(getTime(HttpMetrics.eventResponseBodyStart));
        metrics.setResponseBodyEndTime(getTime(HttpMetrics.eventResponseBodyEnd));

        metrics.setRequestHeaderCost(
                durationBetween(HttpMetrics.eventRequestHeadersStart, HttpMetrics.eventRequestHeadersEnd));
        metrics.setRequestBodyCost(
                durationBetween(HttpMetrics.eventRequestBodyStart, HttpMetrics.eventRequestBodyEnd));
        metrics.setResponseHeaderCost(
                durationBetween(HttpMetrics.eventResponseHeadersStart, HttpMetrics.eventResponseHeadersEnd));
        metrics.setResponseBodyCost(
                durationBetween(HttpMetrics.eventResponseBodyStart, HttpMetrics.eventResponseBodyEnd));
        metrics.setSecureConnectCost(
                durationBetween(HttpMetrics.eventSecureConnectStart, HttpMetrics.eventSecureConnectEnd));

        metrics.setRequestHost(host);
        metrics.setProtocol(getString(HttpMetrics.keyProtocol));
        metrics.setTls(getString(HttpMetrics.keyTls));
        metrics.setRequestIp(getString(HttpMetrics.keyRequestIp));
        metrics.setLocalIp(localIp);
        metrics.setRequestBodySize(getByteCount(HttpMetrics.keyRequestBody));
        metrics.setRequestHeaderSize(getByteCount(HttpMetrics.keyRequestHeader));
        metrics.setResponseBodySize(getByteCount(HttpMetrics.keyResponseBody));
        metrics.setResponseHeaderSize(getByteCount(HttpMetrics.keyResponseHeader));

        // A missing callback still runs the clean-up below.
        if (callback != null) {
            callback.onMetrics(metrics);
        }

        // Clearing the maps and host means a later callStart on this listener begins without old
        // timestamps; the IP fields and the metrics object are not reset here.
        eventTimes.clear();
        stringValues.clear();
        byteCounts.clear();
        host = "";
    }


    /**
     * Returns end minus begin in milliseconds as a string, or 0 when either event is missing; e.g.
     * dnsStart at 1000 and dnsEnd at 1042 give 42.
     */
    public final String durationBetween(String beginEvent, String endEvent) {
        if (!eventTimes.containsKey(beginEvent) || !eventTimes.containsKey(endEvent)) {
            return "0";
        }

        Long beginTime = eventTimes.get(beginEvent);
        Long endTime = eventTimes.get(endEvent);

        if (beginTime != null && endTime != null) {
            return String.valueOf(endTime - beginTime);
        }

        return "0";
    }

    /**
     * Returns the stored epoch-millisecond timestamp as a string, or 0 when the event was not
     * recorded.
     */
    public final String getTime(String event) {

        if (!eventTimes.containsKey(event)) {
            return "0";
        }

        return String.valueOf(eventTimes.get(event));
    }

    /**
     * Returns 0 when no size was recorded for the key.
     */
    public final String getByteCount(String event) {

        Long value = byteCounts.get(event);

        if (value == null) {
            return "0";
        }

        return String.valueOf(value);
    }

    public final void putByteCount(String event, long value) {
        byteCounts.put(event, value);
    }

    public final void putString(String event, String value) {
        stringValues.put(event, value);
    }

    /**
     * Missing keys read as an empty string.
     */
    public final String getString(String event) {
        if (!stringValues.containsKey(event)) {
            return "";
        }

        return stringValues.get(event);
    }

    /**
     * recordTime keeps the latest timestamp and serves end events. recordTimeIfAbsent below keeps
     * the first and serves start events, so repeated phases widen the measured span rather than
     * reset it.
     */
    public final void recordTime(String event) {
        eventTimes.put(event, System.currentTimeMillis());
    }

    public final void recordTimeIfAbsent(String event) {
        if (!eventTimes.containsKey(event)) {
            eventTimes.put(event, System.currentTimeMillis());
        }
    }

    @Override
    public void requestBodyEnd(@NotNull Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        putByteCount(HttpMetrics.keyRequestBody, byteCount);
        recordTime(HttpMetrics.eventRequestBodyEnd);
    }

    @Override
    public void requestBodyStart(@NotNull Call call) {
        super.requestBodyStart(call);
        recordTimeIfAbsent(HttpMetrics.eventRequestBodyStart);
    }

    @Override
    public void requestHeadersEnd(@NotNull Call call, @NotNull Request request) {
        super.requestHeadersEnd(call, request);
        // Size comes from the headers' byteCount; a null headers object counts as zero.
        putByteCount(HttpMetrics.keyRequestHeader, request.headers() != null ? request.headers().byteCount() : 0L);
        recordTime(HttpMetrics.eventRequestHeadersEnd);
    }

    @Override
    public void requestHeadersStart(@NotNull Call call) {
        super.requestHeadersStart(call);
        recordTimeIfAbsent(HttpMetrics.eventRequestHeadersStart);
    }

    @Override
    public void responseBodyEnd(@NotNull Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        putByteCount(HttpMetrics.keyResponseBody, byteCount);
        recordTime(HttpMetrics.eventResponseBodyEnd);
    }

    @Override
    public void responseBodyStart(@NotNull Call call) {
        super.responseBodyStart(call);
        recordTimeIfAbsent(HttpMetrics.eventResponseBodyStart);
    }

    @Override
    public void responseHeadersEnd(@NotNull Call call, @NotNull Response response) {
        super.responseHeadersEnd(call, response);
        putByteCount(HttpMetrics.keyResponseHeader, response.headers() != null ? response.headers().byteCount() : 0L);
        recordTime(HttpMetrics.eventResponseHeadersEnd);
        // Records the status code, the protocol and the negotiated TLS version; a plain connection
        // has no handshake, so TLS stays empty.
        metrics.setResponseCode(response.code());
        Protocol protocol = response.protocol();
        String protocolName = protocol != null ? protocol.toString() : "";
        Handshake handshake = response.handshake();
        String tlsVersionName = "";
        if (handshake != null) {
            TlsVersion version = handshake.tlsVersion();
            tlsVersionName = version != null ? version.javaName() : "";
        }
        putString(HttpMetrics.keyProtocol, protocolName);
        putString(HttpMetrics.keyTls, tlsVersionName);
        // Copies the value connectionAcquired stored, so it is empty if that callback never got an
        // address.
        putString(HttpMetrics.keyRequestIp, remoteIp);

    }

    @Override
    public void responseHeadersStart(@NotNull Call call) {
        super.responseHeadersStart(call);
        recordTimeIfAbsent(HttpMetrics.eventResponseHeadersStart);
    }

    @Override
    public void secureConnectEnd(@NotNull Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        recordTime(HttpMetrics.eventSecureConnectEnd);
    }

    @Override
    public void secureConnectStart(@NotNull Call call) {
        super.secureConnectStart(call);
        recordTimeIfAbsent(HttpMetrics.eventSecureConnectStart);
    }
}
