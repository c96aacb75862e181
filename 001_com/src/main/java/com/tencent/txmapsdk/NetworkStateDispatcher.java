package com.tencent.txmapsdk;

/**
 * Opens or closes the road-closure request channel as the network comes and goes.
 */
public class NetworkStateDispatcher {
    public static final NetworkStateDispatcher INSTANCE = new NetworkStateDispatcher();

    public static NetworkStateDispatcher getInstance() {
        return INSTANCE;
    }

    public void onNetworkChanged(boolean available) {
        ReforwardRequestManager.getInstance().setFlag(available);
    }
}
