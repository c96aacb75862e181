/**
 * Stand-in for the maker's remote-config SDK (RDelivery): a config request; here only the
 * sources a request can come from.
 */
package com.tencent.rdelivery.net;

public class RDeliveryRequest {

    public enum RequestSource {
        SDK_INIT,
        HOT_RELOAD,
        NETWORK_RECONNECT
    }
}
