package com.tencent.map.fusionlocation;

/**
 * Monitors the HTTP requests that the location SDK makes.
 */
public interface LocationHttpRequestListener {
    void onHttpRequestStatusDataChanged(HttpRequestModel requestModel);

    /**
     * One finished request: its url, start and end time, cost in ms, size in bytes and result.
     */
    class HttpRequestModel {
        public final String url;
        public final long startTime;
        public final long endTime;
        public final long costTime;
        public final long size;
        public final boolean success;

        public HttpRequestModel(String url, long startTime, long endTime, long costTime, long size,
                                boolean success) {
            this.url = url;
            this.startTime = startTime;
            this.endTime = endTime;
            this.costTime = costTime;
            this.size = size;
            this.success = success;
        }
    }
}
