/*
 * Holds integer codes for URI scheme, MQTT protocol version and connection status. It also turns a
 * broker host, port and scheme code into a server URI string.
 */
package com.tencent.map.pangu.mqttv3.base.util;

public final class MqttConstants {
    private MqttConstants() {
    }

    public static String getServerURI(String brokerUrl, int port, int uriType) {
        return MqttConstants.parseUriType(uriType) + brokerUrl + ":" + port;
    }

    /**
     * Maps each UriTypeConstants code to its scheme prefix, including the trailing ://; any other
     * number returns an empty string.
     */
    public  static  String parseUriType(int type) {
        switch (type) {
            case UriTypeConstants.URI_TYPE_SSL:
                return "ssl://";
            case UriTypeConstants.URI_TYPE_WS:
                return "ws://";
            case UriTypeConstants.URI_TYPE_WSS:
                return "wss://";
            case UriTypeConstants.URI_TYPE_LOCAL:
                return "local://";
            case UriTypeConstants.URI_TYPE_TCP:
                return "tcp://";
            default:
                return "";
        }
    }

    public static final class ProtocalVersionConstants {
        private ProtocalVersionConstants() {
        }

        /**
         * These match the protocol level byte MQTT sends in CONNECT: 3 for 3.1, 4 for 3.1.1 and 5
         * for 5.0.
         */
        public static final int MQTT_VERSION_3_1 = 3;
        public static final int MQTT_VERSION_3_1_1 = 4;
        public static final int MQTT_VERSION_5_0_0 = 5;
    }

    public static final class UriTypeConstants {

        private UriTypeConstants() {
        }


        public static final int URI_TYPE_TCP = 0;
        public static final int URI_TYPE_SSL = 1;
        public static final int URI_TYPE_LOCAL = 2;
        public static final int URI_TYPE_WS = 3;
        public static final int URI_TYPE_WSS = 4;

    }


    public static final class ConnectionStatusConstants {
        public static final int CONNECTING = 0;
        public static final int CONNECTED = 1;
        public static final int DISCONNECTING = 2;
        public static final int DISCONNECTED = 3;
        public static final int CONNECT_ERROR = 4;
        public static final int CONNECT_NONE = 5;

        private ConnectionStatusConstants() {
        }
    }
}
