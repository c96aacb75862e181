/*
 * Main-thread task that hands the connected service to the listener and then empties the linker's
 * handler.
 */
package com.tencent.car.wechatsdk.impl;

import com.tencent.car.sdk.IWeChatService;

/**
 * 服务连接成功任务
 */
public class ServiceConnectedTask implements Runnable {

    public final LinkServiceConnection connection;
    public final IWeChatService service;

    public ServiceConnectedTask(LinkServiceConnection connection, IWeChatService service){
        this.connection = connection;
        this.service = service;
    }

    @Override
    public void run() {
        connection.listener.onServiceConnected(service);
        // This clears every pending callback and message on the shared handler, including the
        // 10-second timeout posted by connect, so onLinkFailed is not reported after a successful
        // connection.
        WeChatServiceLinker.getHandler(connection.linker).removeCallbacksAndMessages(null);
    }
}
