/*
 * Main-thread task, posted by BinderDeathRecipient only when a listener exists, that notifies the
 * listener first and then clears the linker's stored binder.
 */
package com.tencent.car.wechatsdk.impl;

public class BinderDisconnectTask implements Runnable {

    public final BinderDeathRecipient recipient;

    public BinderDisconnectTask(BinderDeathRecipient recipient) {
        this.recipient = recipient;
    }

    @Override
    public void run() {
        recipient.connection.listener.onLinkDisconnected();
        // 断开连接后，清空原来的binder
        WeChatServiceLinker.setBinder(recipient.connection.linker, null);
    }
}
