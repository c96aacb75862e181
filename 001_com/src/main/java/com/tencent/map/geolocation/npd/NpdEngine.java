/*
 * Connects the native NPD layer to the downloader. init registers this object with NpdJNI, and
 * netRequest starts a download for one region. The result goes back to native code either as
 * response bytes or as a cancel for that region. mLock serializes these result callbacks with
 * init, destroy and setNpdDestroy. Once mIsNpdDestroy is true, late results are dropped.
 */
package com.tencent.map.geolocation.npd;

import c.t.m.location.Logger2;

public class NpdEngine implements NpdJNI.NpdCallback {
    private static final String TAG = "NpdEngine";
    /**
     * Zero-length array used only as a monitor.
     */
    private final byte[] mLock = new byte[0];
    private volatile boolean mIsNpdDestroy;

    public void destroy() {
        // Unregisters the native callback and calls the manager's destroy, but leaves
        // mIsNpdDestroy unchanged. Downloads already queued can still deliver results unless
        // setNpdDestroy(true) was called.
        Logger2.info(TAG, "destroy");
        synchronized (mLock) {
            NpdJNI.NpdRemoveCallback();
            NpdDownloadMgr.getInstance().destroy();
        }
    }

    public void init() {
        Logger2.info(TAG, "init");
        synchronized (mLock) {
            NpdJNI.NpdSetCallback(this);
        }
    }

    @Override
    public void netRequest(final int regionNumber, byte[] indoorParams) {
        Logger2.info(TAG, "npd netRequest: " + regionNumber);
        // Start time for the elapsed milliseconds in the "npd" debug logs: "s,1,ms,bytes",
        // "s,2,ms,0" or "f,ms".
        final long curTime = System.currentTimeMillis();
        NpdDownloadMgr.getInstance().downloadRouteData(indoorParams, new NpdResultCallback<NpdResponse>() {
            @Override
            public void onSuccess(NpdResponse response) {
                synchronized (mLock) {
                    if (mIsNpdDestroy) {
                        return;
                    }
                    // A response without data is handled like a failure: the region's block is
                    // cancelled instead of passing empty bytes to native code.
                    if (response != null && response.responseData.length > 0) {
                        Logger2.debug("npd", "s,1," + (System.currentTimeMillis() - curTime) + ","
                                + response.responseData.length);
                        NpdJNI.NpdOnlineSetResponse(response.responseData);
                    } else {
                        Logger2.debug("npd", "s,2," + (System.currentTimeMillis() - curTime) + "," + 0);
                        NpdJNI.NpdOnlineCancelBlock(regionNumber);
                    }
                }
            }

            @Override
            public void onFail(String message) {
                synchronized (mLock) {
                    if (mIsNpdDestroy) {
                        return;
                    }
                    Logger2.debug("npd", "f," + (System.currentTimeMillis() - curTime));
                    NpdJNI.NpdOnlineCancelBlock(regionNumber);
                }
            }
        });
    }

    public void setNpdDestroy(boolean npdDestroy) {
        synchronized (mLock) {
            mIsNpdDestroy = npdDestroy;
        }
    }
}
