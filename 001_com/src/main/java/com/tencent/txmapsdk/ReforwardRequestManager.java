/*
 * Lazily created singleton, guarded by sLock, that sends request bodies through the inherited
 * write to a base URL joined with a caller path. The constructor picks a base URL from the mobile
 * or car closed-road endpoint, but init and every sendRequest replace it with MapHolder.getUrl(6).
 * A null path is logged and dropped. release clears the singleton, so the next getInstance builds
 * a fresh one.
 */
package com.tencent.txmapsdk;

import android.content.Context;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

public class ReforwardRequestManager extends ChannelWrapper {

    public static ReforwardRequestManager sInstance;

    public static byte[] sLock = new byte[1];

    public String mBaseUrl;

    public ReforwardRequestManager() {
        String httpsHeader = HttpsScheme.scheme();
        if (MapHolder.isMobileHost()) {
            mBaseUrl = httpsHeader + ServerEndpoints.closedRoadMobileEndpoint.getReforwardUrl();
        } else {
            mBaseUrl = httpsHeader + ServerEndpoints.closedRoadCarEndpoint.getReforwardUrl();
        }
    }

    public static ReforwardRequestManager getInstance() {
        synchronized (sLock) {
            if (null == sInstance) {
                sInstance = new ReforwardRequestManager();
            }
            return sInstance;
        }
    }

    @Override
    public synchronized void release() {
        super.release();
        synchronized (sLock) {
            sInstance = null;
        }
    }

    public void init(Context context) {
        mBaseUrl = MapHolder.getUrl(6);
    }

    public void sendRequest(String url, byte[] data, boolean b) {
        if (url == null) {
            TXLogUtil.logWarn("[TXRCDM] Invalid req param");
            return;
        }
        mBaseUrl = MapHolder.getUrl(6);
        super.write(mBaseUrl + url, data, b, 0, 9);
    }

}
