package com.tencent.txmapsdk;

/**
 * Opens or closes the data request channel as the network comes and goes.
 */
public class NetworkStateHandler {
    public static final NetworkStateHandler INSTANCE = new NetworkStateHandler();

    public static NetworkStateHandler getInstance() {
        return INSTANCE;
    }

    public void onNetworkChanged(boolean available) {
        ResettableSingleton.getInstance().setFlag(available);
    }
}
