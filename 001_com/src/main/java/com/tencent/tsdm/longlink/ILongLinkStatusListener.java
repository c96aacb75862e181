/*
 * Callbacks for connection changes, init results and token updates on the long link.
 */
package com.tencent.tsdm.longlink;

public abstract class ILongLinkStatusListener {
    public abstract void onConnectStatusChanged(boolean isConnected);

    public abstract void onNotifyInited(boolean isSuccess);

    public abstract void onTokenUpdate(String newToken);
}
