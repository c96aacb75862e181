/*
 * Reports the outcome of network requests through the shared BaseRemoteClient path, as one lazily
 * created instance. Each report overload picks an event code and type from the success flag and
 * sends the builder's map.
 */
package com.tencent.taes.remote.impl.bizeventreport;

import androidx.annotation.Keep;

@Keep
public class NetReportClient extends BaseRemoteClient {

    public static class LazyHolder {
        private static final NetReportClient instance = new NetReportClient();

        private LazyHolder() {}
    }

    public static synchronized NetReportClient getInstance() {
        return LazyHolder.instance;
    }

    /**
     * A null builder is ignored; true selects "net_req_success" with type 10001 and false selects
     * "net_req_fail" with type 10002.
     */
    public synchronized void report(NetReportEventBuilder builder, boolean success) {
        if (null == builder) {
            return;
        }
        String eventCode = "net_req_fail";
        int type = 10002;
        if (success) {
            eventCode = "net_req_success";
            type = 10001;
        }
        reportInner(builder.build(), eventCode, type);
    }

    /**
     * Uses the same types as the first overload but with the "net_req_v2_" event codes.
     */
    public synchronized void report(NetReportV2EventBuilder builder, boolean success) {
        if (null == builder) {
            return;
        }
        String eventCode = "net_req_v2_fail";
        int type = 10002;
        if (success) {
            eventCode = "net_req_v2_success";
            type = 10001;
        }
        reportInner(builder.build(), eventCode, type);
    }
}
