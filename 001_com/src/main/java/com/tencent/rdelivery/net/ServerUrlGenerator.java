package com.tencent.rdelivery.net;

import com.tencent.rdelivery.RDeliverySetting;

/**
 * Server addresses of the SDK's protocols: the server comes from the system property
 * rdelivery.server.url (a server on this machine, default http://localhost), followed by the
 * protocol's path.
 */
public final class ServerUrlGenerator {
    public enum ProtocolPathInUrl {
        BUSINESS_REPORT("/v1/report/business"),
        ADD_EXP_LIST_ENCRYPT("/v1/exp/add_list_encrypt");

        public final String path;

        ProtocolPathInUrl(String path) {
            this.path = path;
        }
    }

    private ServerUrlGenerator() {
    }

    public static String getServerUrl(RDeliverySetting setting, ProtocolPathInUrl path) {
        return System.getProperty("rdelivery.server.url", "http://localhost") + path.path;
    }
}
