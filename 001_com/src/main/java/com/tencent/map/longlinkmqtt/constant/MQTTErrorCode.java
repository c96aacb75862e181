/*
 * Defines int error codes in two ranges: negative values from -10000 to -10014 for client-side
 * failures such as socket, network, service binding, serialization, timeout and disconnect, and
 * positive values 1 to 5 for MQTT connection refusals, matching the MQTT 3.1.1 CONNACK return
 * codes.
 */
package com.tencent.map.longlinkmqtt.constant;

public class MQTTErrorCode {

    /**
     * Negative values never overlap the positive refusal codes below, so one int can carry either
     * kind.
     */
    public static final int ERROR_CODE_SOCKET_CONNECT = -10000;
    public final static int ERROR_CODE_SOCKET_READ_OR_WRITE =  -10001;


    public final static int ERROR_CODE_NET_NOT_CONNECT = -10002;

    public final static int ERROR_CODE_AIDL_SERVICE_DISCONNECT = -10003;
    public final static int ERROR_CODE_SERVICE_DISCONNECT = -10004;

    public final static int ERROR_CODE_DISCONNECT_BY_CLIENT = -10005;
    public final static int ERROR_CODE_MQTT_NOT_CONNECT = -10006;
    public final static int ERROR_CODE_IDENTIFIER_ILLEGAL = -10007;

    public final static int ERROR_CODE_SERIALLIZE_ERROR = -10008;
    public final static int ERROR_CODE_DESERIALIZE_ERROR = -10009;

    public final static int ERROR_CODE_TIMEOUT_OR_DISCONNECT = -10010;

    public final static int ERROR_CODE_DISCONNECT_BY_SERVER = -10011;

    public final static int ERROR_CODE_AIDL_SERVICE_BIND_FAIL = -10012;

    public final static int ERROR_CODE_REMOTE_EXCEPTION = -10013;


    /**
     * mqtt 连接错误错误码
     */
    //协议版本不对
    public final static int CONNECTION_REFUSED_VERSION = 1;
    //鉴权成功，但客户端无效，如 标识符、用户名或密码 错误
    public final static int CONNECTION_REFUSED_IDENTIFIER = 2;
    //MQTT服务器未开启
    public final static int CONNECTION_REFUSED_SERVER = 3;
    //鉴权失败，用户名/密码 无效的用户
    public final static int CONNECTION_REFUSED_USER = 4;
    //未授权
    public final static int CONNECTION_REFUSED_AUTH = 5;

    /**
     * Numbered -10014, following -10013 even though it is declared last; a new client-side code
     * needs an unused value.
     */
    public static final int ERROR_CODE_SOCKET_WORKER_DIED = -10014;
}
