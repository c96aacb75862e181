/*
 * Death callback for the remote binder: it clears the linker's linked flag at once and, only if a
 * listener exists, posts a BinderDisconnectTask to the linker's main-thread handler.
 */
package com.tencent.car.wechatsdk.impl;

import android.os.IBinder;

public class BinderDeathRecipient implements IBinder.DeathRecipient {

    public final LinkServiceConnection connection;

    public BinderDeathRecipient(LinkServiceConnection connection){
        this.connection = connection;
    }

    @Override
    public void binderDied() {
        WeChatServiceLinker.setLinkedState(connection.linker, false);
        if (connection.listener != null) {
            WeChatServiceLinker.getHandler(connection.linker).post(new BinderDisconnectTask(this));
        }
    }
}
