/*
 * Carries network requests from the native route-matching engine out through the Java network
 * stack, and carries the results back. The engine calls request with a reqId. Monitor and backflow
 * URLs go to buffered monitor upload and get no reply. Bodies for the compression endpoint are
 * zlib-compressed first, and other requests go to downloadRouteData. The download callback hands
 * its result to RmJni.setNetResponse with the same reqId. mLock and mIsDestroy are shared by init,
 * destroy, setNpdDestroy and those callbacks, so no result is delivered while the callback is
 * being swapped or after the destroyed flag is set.
 */
package com.tencent.map.geolocation.routematch.impl;

import c.t.m.location.ThreadMonitorProvider;
import c.t.m.location.CodecUtil;
import c.t.m.location.Logger2;
import c.t.m.location.NetProtoConfig;
import c.t.m.location.UrlConfig;

import com.tencent.map.geolocation.routematch.jni.RmJni;
import com.tencent.map.geolocation.routematch.net.NetDownloadMgr;
import com.tencent.map.geolocation.routematch.net.NetResponse;
import com.tencent.map.geolocation.routematch.net.NetResultCallback;

import java.io.IOException;

public class PosMatchNetImpl implements RmJni.NativeNetCallback {
    private static final String TAG = "PosMatchNetImpl";

    /**
     * Zero-length array used only as a monitor; the same object is also handed to
     * ThreadMonitorProvider in init.
     */
    private final byte[] mLock = new byte[0];
    /**
     * Only setNpdDestroy writes it, under mLock. Callbacks read it under the same lock, and the
     * request log reads it without the lock.
     */
    private volatile boolean mIsDestroy;
    /**
     * Code sent with a non-empty response body.
     */
    private final int CODE_SUCCESS = 1;
    /**
     * Code sent when a success has a null response or zero-length data; the payload is null.
     */
    private final int CODE_SIZE_ZERO = -1;
    /**
     * Code sent on failure; the payload is the reason string's bytes.
     */
    private final int CODE_OTHER = -2;
    /**
     * When false, request returns early, so the native side receives no setNetResponse for that
     * reqId.
     */
    private boolean isUseNetwork = true;

    /**
     * Under mLock, turns the monitor off, clears the native callback with null and calls
     * NetDownloadMgr.destroy. It does not touch mIsDestroy, so download results still in flight
     * are gated only by setNpdDestroy.
     */
    public void destroy() {
        Logger2.info(TAG, "destroy");
        synchronized (mLock) {
            ThreadMonitorProvider.getInstance().setEnabled(false);
            RmJni.setNetCallback(null);
            NetDownloadMgr.getInstance().destroy();
        }
    }

    public void init() {
        Logger2.info(TAG, "init");
        // Registers mLock with the monitor before taking the lock itself.
        ThreadMonitorProvider.getInstance().setConfig(mLock);
        synchronized (mLock) {
            // 设置网络协议参数并注册网络请求回调
            RmJni.setNetProto(NetProtoConfig.getProtoMap());
            // Registered after the protocol map, so the map is already set when the native side
            // gets a callback.
            RmJni.setNetCallback(this);
            ThreadMonitorProvider.getInstance().setEnabled(true);
        }
    }

    @Override
    public void request(int reqId, String url, byte[] body) {

        // url and body must be non-null; body.length is read before any check.
        Logger2.info(TAG, "request url =  " + url + " body len = " + body.length + ",mIsDestroy:" + mIsDestroy + ",reqId:" + reqId);
        // Checked before URL routing, so monitor uploads are also suppressed.
        if (!isUseNetwork) {
            Logger2.info(TAG, "user config not allow npd use network");
            return;
        }

        //mt上报
        if (url.contains(UrlConfig.mtHost.replace("https://","") + "/m1") || url.contains(UrlConfig.backflowHost.replace("https://","") + "/backflow/yaw")) {
            NetDownloadMgr.getInstance().uploadMonitorData(url, body);
            return;
        }

        // Applies to the compression endpoint only. If compression throws or returns empty, the
        // original uncompressed body is sent.
        if (url.contains(UrlConfig.yunxiHost.replace("https://","") + "/reqcomp")) {
            try {
                Logger2.info(TAG, "yunxi zilibCompress begin, data length: " + body.length);
                byte[] compress = CodecUtil.zlibCompress(body);
                if (compress != null && compress.length > 0) {
                    body = compress;
                    Logger2.info(TAG, "yunxi zilibCompress success, data length: " + body.length);
                }
            } catch (IOException e) {
                Logger2.error(TAG, "zilibCompress error", e);
            }
        }

        // 请求回调
        NetResultCallback<NetResponse> callback = new NetResultCallback<NetResponse>() {

            // Runs on the download worker thread; the lock keeps delivery from overlapping destroy
            // or setNpdDestroy.
            @Override
            public void onSuccess(NetResponse response) {
                synchronized (mLock) {
                    if (mIsDestroy) {
                        return;
                    }
                    // A null response or zero-length data both map to CODE_SIZE_ZERO; for example,
                    // 512 bytes go through as CODE_SUCCESS with the data.
                    if (response != null && response.responseData.length > 0) {
                        Logger2.info(TAG, "native request onSuccess, data length: " + response.responseData.length);
                        //该方法在so中实现
                        RmJni.setNetResponse(reqId, CODE_SUCCESS, response.responseData);
                    } else {
                        Logger2.info(TAG, "native request onSuccess, data length: zero");
                        //该方法在so中实现
                        RmJni.setNetResponse(reqId, CODE_SIZE_ZERO, null);
                    }
                }
            }

            @Override
            public void onFail(String reason) {
                // Same gate as onSuccess: once the flag is set, the failure is dropped and the
                // native side is not told.
                synchronized (mLock) {
                    if (mIsDestroy) {
                        return;
                    }
                    Logger2.info(TAG, "native request onFail reason " + reason);
                    //该方法在so中实现
                    RmJni.setNetResponse(reqId, CODE_OTHER, reason.getBytes());
                }
            }
        };
        //发起请求
        NetDownloadMgr.getInstance().downloadRouteData(url, body, callback);
    }

    /**
     * Taking mLock makes this wait for any result being delivered, so once it returns with true,
     * no later result reaches native.
     */
    public void setNpdDestroy(boolean isDestroy) {
        synchronized (mLock) {
            mIsDestroy = isDestroy;
        }
    }

    /**
     * Read at the start of request; it does not cancel downloads already started.
     */
    public void setUseNetwork(boolean userNetwork) {
        isUseNetwork = userNetwork;
    }
}
