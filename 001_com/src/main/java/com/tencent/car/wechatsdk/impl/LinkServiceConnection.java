/*
 * Receives the bind result for WeChatServiceLinker. On connect it sets the linked flag and stores
 * the binder, registers a death recipient, and passes the typed service to the listener through
 * the linker's main-thread handler. On disconnect it only clears the linked flag and leaves the
 * binder and listener alone; the listener hears of the loss through BinderDeathRecipient.
 */
package com.tencent.car.wechatsdk.impl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.log3.Logger2;
import app.lorvetia.WeChatServiceListener;
import com.tencent.car.sdk.IWeChatService;

public class LinkServiceConnection implements ServiceConnection {

    public final WeChatServiceLinker linker;
    /**
     * May be null; each task that calls the listener is posted only when it is non-null.
     */
    public final WeChatServiceListener listener;

    public LinkServiceConnection(WeChatServiceLinker linker, WeChatServiceListener listener) {
        this.linker = linker;
        this.listener = listener;
    }

    @Override
    synchronized public void onServiceConnected(ComponentName name, IBinder service) {
        Logger2.debugWithCaller(WeChatServiceLinker.getTag(), "onServiceConnected");
        final IWeChatService weChatService = IWeChatService.Stub.asInterface(service);
        // 连接成功，设置标识状态
        WeChatServiceLinker.setLinkedState(linker, true);
        WeChatServiceLinker.setBinder(linker, service);
        try {
            // If the service is already dead, linkToDeath throws RemoteException, and the death
            // handling is run here directly.
            WeChatServiceLinker.getBinder(linker).linkToDeath(new BinderDeathRecipient(this), 0);
        } catch (RemoteException e) {
            e.printStackTrace();
            // This resets the linked flag set above to false, and the return keeps
            // ServiceConnectedTask from being posted for a dead service.
            new BinderDeathRecipient(this).binderDied();
            return;
        }
        if (listener != null) {
            WeChatServiceLinker.getHandler(linker).post(new ServiceConnectedTask(this, weChatService));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger2.debugWithCaller(WeChatServiceLinker.getTag(), "onServiceDisconnected");
        WeChatServiceLinker.setLinkedState(linker, false);
    }
}
