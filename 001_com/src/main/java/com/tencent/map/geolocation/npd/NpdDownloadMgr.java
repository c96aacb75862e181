/*
 * Fetches navigation data for the native engine. downloadRouteData hands the caller's request
 * bytes to a DownloadTask on the shared thread pool. The task sends them with signed request
 * headers and reports through NpdResultCallback. The manager is a lazily created singleton owning
 * one HTTP transport that every task reuses. Configuration lives in the static mLocationConfig,
 * written by setLocationConfig and read when a task runs, so a config set after a task is queued
 * but before it runs is still used.
 */
package com.tencent.map.geolocation.npd;

import android.os.Bundle;

import c.t.m.location.BaseRunnable;
import c.t.m.location.DefaultHttpClient;
import c.t.m.location.HttpTransport;
import c.t.m.location.Logger2;
import c.t.m.location.RegionHelper;
import c.t.m.location.SignUtils;
import c.t.m.location.ThreadPoolUtil;
import c.t.m.location.UrlConfig;

import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.bean.init.ResourceConfig;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;

public class NpdDownloadMgr {
    private static final String TAG = "NpdDownloadMgr";
    private static NpdDownloadMgr mInstance = null;
    private final HttpTransport mHttpClient = new DefaultHttpClient();
    /**
     * Static, so every task sees the latest value. It stays null until setLocationConfig receives
     * a non-null config; until then tasks send empty IMEI and channel headers and use the default
     * URL.
     */
    private static LocationConfig mLocationConfig;

    private NpdDownloadMgr() {

    }

    public static NpdDownloadMgr getInstance() {
        if (mInstance == null) {
            synchronized (NpdDownloadMgr.class) {
                if (mInstance == null) {
                    mInstance = new NpdDownloadMgr();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only logs; tasks already queued or running are not stopped.
     */
    public synchronized void destroy() {
        Logger2.info(TAG, "destroy");
    }

    public synchronized void downloadRouteData(byte[] indoorParams, NpdResultCallback<NpdResponse> callback) {
        // Returns at once; the callback's onSuccess or onFail is invoked later from the pool
        // thread, not the caller's thread.
        ThreadPoolUtil.execute(new DownloadTask(indoorParams, callback, mHttpClient));
    }

    public static class DownloadTask extends BaseRunnable {
        private byte[] param;
        private NpdResultCallback<NpdResponse> callback;
        private HttpTransport httpClient;
        /**
         * The nonce and key belong to each task and start unset, so every new task draws a fresh
         * pair on its first run.
         */
        private long mapNonce = 0;
        private String sharedKey = "";

        public DownloadTask(byte[] param, NpdResultCallback<NpdResponse> callback, HttpTransport httpClient) {
            this.param = param;
            this.callback = callback;
            this.httpClient = httpClient;
        }

        @Override
        public void runInner() {
            try {
                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "npd DownloadTask: " + getNpdServerUrlInner() + ",PANGU_BRAND: wecar");
                }
                LocationConfig locationConfig = mLocationConfig;
                ResourceConfig resourceConfig = locationConfig == null ? null : locationConfig.getResConfig();
                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "locationConfig :" + ((locationConfig == null) ? "null" : "not null")
                            + ", resourceConfig:" + ((resourceConfig == null) ? "null" : "not null"));
                }
                String imei = resourceConfig != null ? resourceConfig.getImei() : "";
                String channel = resourceConfig != null ? resourceConfig.getChannel() : "";

                HashMap<String, String> tmapHeaders = new HashMap<>();
                tmapHeaders.put("tmap-engine", "pangu");
                tmapHeaders.put("tmap-brand-name", "wecar");
                tmapHeaders.put("tmap-engine-version", "4.39.0.0");
                tmapHeaders.put("tmap-channel", channel);
                tmapHeaders.put("tmap-imei", imei);
                // Request id and request time are both wall-clock milliseconds, read separately,
                // so they can differ by a millisecond.
                String tmapReqid = String.valueOf(System.currentTimeMillis());
                String tmapReqTime = String.valueOf(System.currentTimeMillis());
                if (mapNonce == 0 || sharedKey.isEmpty()) {
                    mapNonce = Math.abs(new SecureRandom().nextLong());
                    if (Logger2.isEnabled()) {
                        Logger2.info(TAG, "getHttpsHeader, mapNonce:" + mapNonce);
                    }

                    // The nonce also picks the signing secret: index = nonce mod table length. For
                    // example, with a 16-entry table a nonce of 35 gives index 3.
                    int idx = (int) (mapNonce % SignUtils.hashTable.length);
                    sharedKey = SignUtils.hashTable[idx];
                }
                // Only the URL path is signed. If the URL cannot be parsed, the path stays empty
                // and the request is still signed and sent.
                String path = "";
                try {
                    URL url = new URL(getNpdServerUrlInner());
                    path = url.getPath();
                } catch (MalformedURLException e) {
                    if (Logger2.isEnabled()) {
                        Logger2.error(TAG, "", e);
                    }
                }
                String installId = "0";
                // The signature covers the path, the fixed "0" argument, request id, time, nonce,
                // install id and chosen key. The headers below must carry these same values.
                String tmapDefaultSign = SignUtils.signRequest(path, "0", tmapReqid, tmapReqTime, mapNonce, installId, sharedKey);
                tmapHeaders.put("tmap-reqid", tmapReqid);
                tmapHeaders.put("tmap-reqtime", tmapReqTime);
                tmapHeaders.put("tmap-nonce", String.valueOf(mapNonce));
                tmapHeaders.put("tmap-install-id", installId);
                tmapHeaders.put("tmap-default-sign", tmapDefaultSign);
                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "tmap_engine: pangu, tmap_brand_name: wecar"
                            + ", tmap_engine_version: 4.39.0.0, tmap_channel: " + channel
                            + ", tmap_imei: " + imei + ",wecarid: " + imei);
                }
                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "tmap_reqid: " + tmapReqid + ", tmap_reqtime: " + tmapReqTime + ", tmap_nonce: " + mapNonce
                            + ", tmap_install-id: " + installId + ", tmap_default-sign: " + tmapDefaultSign);
                }
                Bundle bundle = httpClient.requestWithHeaders(getNpdServerUrlInner(), param, tmapHeaders);
                // The transport reports through Bundle keys rather than exceptions: "data_bytes"
                // holds the body and "httpstatus" a status flag.
                byte[] data = bundle.getByteArray("data_bytes");
                int httpStatus = bundle.getInt("httpstatus");
                if (Logger2.isEnabled()) {
                    Logger2.info(TAG, "httpstatus: " + httpStatus);
                }
                // Only a status of exactly 1 with a non-empty body succeeds. Any other status
                // (even 200), or 1 with a null or empty body, goes to onFail with the same
                // message.
                if (httpStatus == 1) {
                    if (data != null && data.length > 0) {
                        NpdResponse response = new NpdResponse();
                        response.responseData = data;
                        callback.onSuccess(response);
                    } else {
                        callback.onFail("response is null");
                    }
                } else {
                    callback.onFail("response is null");
                }
            } catch (IOException e) {
                // Transport I/O errors also end in onFail, passing the exception message, which
                // may be null.
                callback.onFail(e.getMessage());
                if (Logger2.isEnabled()) {
                    Logger2.error(TAG, "", e);
                }
            }
        }

        private String getNpdServerUrlInner() {
            // Starts from UrlConfig.offlineNavHost and keeps it when there is no config. Platform
            // 0 switches to the fixed alternative host only when RegionHelper reports the device
            // is not domestic. Any other platform uses the resource config's NPD server URL if it
            // is non-empty. runInner calls this three times, and each call reads the config again.
            String url = UrlConfig.offlineNavHost;
            if (Logger2.isEnabled()) {
                Logger2.debug("REPLACE_URL", "cur_url: " + url);
            }
            LocationConfig locationConfig = mLocationConfig;
            if (locationConfig != null) {
                if (locationConfig.getLocationPreference().getPlatform() == 0) {
                    if (!RegionHelper.isDomestic()) {
                        url = "https://npd.example/basemap/offlinenav";
                    }
                } else {
                    if (locationConfig.getResConfig() != null) {
                        String npdServerUrl = locationConfig.getResConfig().getNpdServerUrl();
                        if (!npdServerUrl.isEmpty()) {
                            url = npdServerUrl;
                        }
                    }
                }
            }
            Logger2.debug(TAG, "setLocationConfig, url is " + url);
            return url;
        }
    }

    public void setLocationConfig(LocationConfig config) {
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "setLocationConfig, config is " + config);
        }
        // A null config is ignored and any earlier one is kept. This instance method writes static
        // state shared by all tasks.
        if (config == null) {
            return;
        }
        mLocationConfig = config;
    }
}
