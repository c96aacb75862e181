/*
 * Builds OkHttp clients for JSON POST requests and passes each call's timing metrics to a
 * replaceable listener. Two shared interceptors hold state that the setters fill in: the header
 * interceptor keeps the app, channel, device, vehicle and wecar identifiers, and the domain
 * interceptor keeps the base url. Every client built here shares these same interceptor instances.
 * getClient() builds one client lazily and reuses it for post() and postAsync().
 */
package app.metrics;

import java.io.IOException;

import app.telemetry.HttpMetrics;
import app.telemetry.RequestEventListener;
import logging2.AbstractLogger;
import logging2.Logger2;
import network.interceptor.DomainSwitchInterceptor;
import network.interceptor.HeaderParamsInterceptor;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The TAES HTTP request core: builds OkHttp clients that carry the common header parameters,
 * send requests to the configured domain and report the timing of each call to the metrics
 * listener.
 */
public class MetricsHub {

    public interface MetricsListener {
        void onMetrics(HttpMetrics metrics);
    }

    /**
     * Every POST body built by buildPost is sent with this UTF-8 JSON media type.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final HeaderParamsInterceptor headerParams = new HeaderParamsInterceptor();
    public final DomainSwitchInterceptor domainSwitch = new DomainSwitchInterceptor();
    /**
     * Volatile, so the listener can be swapped or cleared while calls are running; while it is
     * null, metrics are dropped.
     */
    public volatile MetricsListener metricsListener;
    public OkHttpClient client;

    public void setMetricsListener(MetricsListener listener) {
        this.metricsListener = listener;
    }

    public void setLogger(AbstractLogger logger) {
        Logger2.setDelegate(logger);
    }

    public void setBaseUrl(String baseUrl) {
        domainSwitch.setDomainUrl(baseUrl);
    }

    public void setAppType(String appType) {
        headerParams.setAppType(appType);
    }

    public void setChannel(String channel) {
        headerParams.setChannel(channel);
    }

    public void setDeviceId(String deviceId) {
        headerParams.setDeviceId(deviceId);
    }

    public void setVehicleId(String vehicleId) {
        headerParams.setVehicleId(vehicleId);
    }

    public void setWecarId(String wecarId) {
        headerParams.setWecarId(wecarId);
    }

    /**
     * A builder that adds only the common header parameters.
     */
    public OkHttpClient.Builder newSimpleClientBuilder() {
        return new OkHttpClient.Builder().addInterceptor(headerParams);
    }

    /**
     * A builder that also switches requests to the base url and reports each call's metrics.
     */
    public OkHttpClient.Builder newClientBuilder() {
        return newSimpleClientBuilder()
                .addInterceptor(domainSwitch)
                .eventListenerFactory(RequestEventListener.createFactory(metrics -> {
                    // Copying into a local means a concurrent setMetricsListener(null) between the
                    // check and the call cannot cause a null dereference.
                    MetricsListener listener = metricsListener;
                    if (listener != null) {
                        listener.onMetrics(metrics);
                    }
                }));
    }

    /**
     * Synchronized so that concurrent first calls build only one client; later builder changes
     * don't reach the cached client.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = newClientBuilder().build();
        }
        return client;
    }

    public Response post(String url, String param) throws IOException {
        // Blocks the calling thread until the response arrives; the caller must close the returned
        // Response.
        return getClient().newCall(buildPost(url, param)).execute();
    }

    public void postAsync(String url, String param, Callback callback) {
        // OkHttp calls the callback on its dispatcher threads, not on the caller's thread.
        getClient().newCall(buildPost(url, param)).enqueue(callback);
    }

    public final Request buildPost(String url, String param) {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, param)).build();
    }
}
