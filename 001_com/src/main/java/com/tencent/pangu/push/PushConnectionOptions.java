/*
 * Carries the MQTT connection settings: client id, protocol version, URI type, host, port,
 * credentials and an authorisation expiry in seconds, all with usable defaults except host and
 * credentials.
 */
package com.tencent.pangu.push;

/**
 * 连接选项配置实体类
 */
public class PushConnectionOptions {
    public String clientId = ""; // 客户端id
    /**
     * Defaults to 4, the MQTT 3.1.1 protocol level.
     */
    public @PushConstants.ProtocalVersion int serverProtocolVersion = PushConstants.ProtocalVersionConstants.MQTT_VERSION_3_1_1; // 协议版本
    /**
     * Defaults to 4, WebSocket over SSL, which pairs with the default port 443.
     */
    public @PushConstants.UriType int serverURIType = PushConstants.UriTypeConstants.URI_TYPE_WSS; // 服务器地址类型
    public String serverHost = ""; // 服务器地址
    public int serverPort = 443; // 服务器端口号
    public String userName = ""; // 用户名（uid）
    public String password = ""; // 密码
    /**
     * Defaults to 0 when not set.
     */
    public int authorExpireTime; // 授权码过期时间 秒(s)


    @Override
    public String toString() {
        return "PushConnectionOptions{" +
                "clientId='" + clientId + '\'' +
                ", serverProtocolVersion=" + serverProtocolVersion +
                ", serverURIType=" + serverURIType +
                ", serverHost='" + serverHost + '\'' +
                ", serverPort=" + serverPort +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", authorExpireTime=" + authorExpireTime +
                '}';
    }
}
