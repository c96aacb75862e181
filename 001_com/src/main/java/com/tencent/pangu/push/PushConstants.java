/*
 * Gathers the push constants: protocol version numbers, URI type codes and connection status
 * codes, plus helpers that turn a URI type and address into a server URI string. getServerURI
 * relies on parseUriType for the scheme prefix. The annotation types pair with each constant group
 * to mark int fields and return values, but they have no members and are kept only in source, so
 * they do not check values on their own.
 */
package com.tencent.pangu.push;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推送相关约束
 */
public final class PushConstants {

    private PushConstants() {
    }

    /**
     * @param uriType
     * @return uri的类型字符串
     */
    public static String parseUriType(int uriType) {
        // Maps each of the five UriTypeConstants codes to its scheme prefix.
        switch (uriType) {
            case UriTypeConstants.URI_TYPE_LOCAL:
                return "local://";
            case UriTypeConstants.URI_TYPE_SSL:
                return "ssl://";
            case UriTypeConstants.URI_TYPE_TCP:
                return "tcp://";
            case UriTypeConstants.URI_TYPE_WS:
                return "ws://";
            case UriTypeConstants.URI_TYPE_WSS:
                return "wss://";
            // An unknown code yields an empty prefix rather than an error.
            default:
                return "";
        }
    }

    public static String getServerURI(String host, int port, int uriType) {
        return parseUriType(uriType) + host + ":" + port;
    }

    /**
     * 协议版本号常量
     */
    public static final class ProtocalVersionConstants {
        /**
         * These match the MQTT protocol level numbers: 3 for 3.1, 4 for 3.1.1 and 5 for 5.0.
         */
        public static final int MQTT_VERSION_3_1 = 3;
        public static final int MQTT_VERSION_3_1_1 = 4;
        public static final int MQTT_VERSION_5_0_0 = 5;

        private ProtocalVersionConstants() {
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtocalVersion {

    }

    /**
     * URI类型常量
     */
    public static final class UriTypeConstants {
        /**
         * Codes 0 to 4 are the only values parseUriType turns into a scheme.
         */
        public static final int URI_TYPE_TCP = 0; // 根据不同的地址类型，进行不同的网络连接方式选择 - TCP
        public static final int URI_TYPE_SSL = 1; // 根据不同的地址类型，进行不同的网络连接方式选择 - TCP + SSL
        public static final int URI_TYPE_LOCAL = 2; // 根据不同的地址类型，进行不同的网络连接方式选择 - 本地
        public static final int URI_TYPE_WS = 3; // 根据不同的地址类型，进行不同的网络连接方式选择 - WEB_SOCKET
        public static final int URI_TYPE_WSS = 4; // 根据不同的地址类型，进行不同的网络连接方式选择 - WEB_SOCKET + SSL

        private UriTypeConstants() {
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UriType {
    }

    /**
     * 连接状态常量
     */
    public static final class ConnectionStatusConstants {
        /**
         * Codes 0 to 5 are the values connectionStatus() in IMQTTClientCallback is marked to
         * return.
         */
        public static final int CONNECTING = 0; // 正在连接
        public static final int CONNECTED = 1; // 已连接
        public static final int DISCONNECTING = 2; // 正在断开连接
        public static final int DISCONNECTED = 3; // 已断开连接
        public static final int CONNECT_ERROR = 4; // 连接错误
        public static final int CONNECT_NONE = 5; //未开始连接

        private ConnectionStatusConstants() {
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectionStatus {
    }

}
