package com.tencent.map.longlinkmqtt.socket;

public interface SocketCallBack {

    /**
     * Error codes passed to onSocketFailed: 0 connect, 1 read, 2 write.
     */
    int SOCKET_READ_EXCPTION = 1;

    int CONNECT_EXCEPTION = 0;

    int SOCKET_WRITE_EXCPTION = 2;

    /**
     * socket握手成功
     */
    void onSocketSuccess();

    /**
     * 接收数据回调
     * @param data 数据
     */
    void onDataArrived(byte [] data);

    /**
     * socket 连接失败
     * @param error 错误类型
     * @param e 错误异常
     */
    void onSocketFailed(int error, Exception e);

}
