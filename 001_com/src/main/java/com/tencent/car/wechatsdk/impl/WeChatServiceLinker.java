/*
 * Client side of the link to the remote WeChat service. connect binds by action and package, and a
 * 10-second timeout reports failure unless the linked flag has been set by then. The flag, binder
 * and main-looper handler are shared with LinkServiceConnection, BinderDeathRecipient and the
 * posted tasks through static accessors that take the linker explicitly. isConnected just reads
 * the flag.
 */
package com.tencent.car.wechatsdk.impl;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.log3.Logger2;
import app.lorvetia.WeChatClient;
import app.lorvetia.WeChatServiceListener;

/**
 * 与WeChatService连接的实现类
 */
public class WeChatServiceLinker implements WeChatClient {

    public static final String TAG = "a";
    /**
     * volatile because the binder-death callback writes it off the main thread, while the timeout
     * and isConnected read it.
     */
    public volatile boolean linked;
    public ServiceConnection serviceConnection;
    public Handler handler = new Handler(Looper.getMainLooper());
    public IBinder binder;

    public static String getTag() {
        return TAG;
    }

    public static boolean checkLinked(WeChatServiceLinker linker) {
        return linker.linked;
    }

    public static boolean setLinkedState(WeChatServiceLinker linker, boolean linked) {
        linker.linked = linked;
        return linked;
    }

    public static Handler getHandler(WeChatServiceLinker linker) {
        return linker.handler;
    }

    public static IBinder getBinder(WeChatServiceLinker linker) {
        return linker.binder;
    }

    public static IBinder setBinder(WeChatServiceLinker linker, IBinder binder) {
        linker.binder = binder;
        return binder;
    }

    @Override
    public void connect(final Context context, final WeChatServiceListener listener) {
        Logger2.debugWithCaller(TAG, "linkRemoteService mConnection = " + serviceConnection);
        // The connection is created once and reused, so the listener passed on the first call is
        // the one that receives connect and disconnect events; later listeners only get the
        // timeout failure.
        if (serviceConnection == null) {
            serviceConnection = new LinkServiceConnection(this, listener);
        }

        Logger2.debugWithCaller(TAG, "start bind service");

        Intent intent = new Intent();
        intent.setAction("com.tencent.car.sdk.service.WeChatService");
        intent.setPackage("com.tencent.mm");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // 10秒钟没有回应，理解为失败
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 没连上再回调
                if (checkLinked(WeChatServiceLinker.this)) {
                    return;
                }
                // Fires 10 * 1000 = 10000 ms after binding; the failure code 101 is passed only if
                // no connection has set the flag by then and the task was not removed.
                if (null != listener)
                    listener.onLinkFailed(101, "link timeout !");
            }
        }, 10 * 1000);
    }


    @Override
    public boolean isConnected() {
        return linked;
    }
}
