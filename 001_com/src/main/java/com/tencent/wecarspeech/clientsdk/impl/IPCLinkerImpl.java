/*
 * Binds to the speech service over Android IPC and reports the link outcome through an
 * IPCLinkCallback, building on the retry base class. linkRemoteService creates one
 * ServiceConnection and then hands over to the parent. startBind binds with that connection, so
 * the connection has to exist first. When the system delivers the binder, the connected path runs
 * on mHandler, checks the binder, notifies the callback and the parent, then registers a death
 * recipient that marks the link down and reports the disconnect.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarspeech.clientsdk.ipcservice.IPCLinkCallback;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

public class IPCLinkerImpl extends RetryLinkerImpl {

    private static final String TAG = "IPCLinkerImpl";
    protected ServiceConnection mConnection;
    private IBinder mBinder;

    /**
     * Checked together with binder liveness once the service connects; returning false counts the
     * link as failed and unbinds. It always returns true here, so only an override can reject a
     * binder.
     */
    public boolean keepLinkConnect(Context context, IBinder service) {
        return true;
    }

    @Override
    public void linkRemoteService(final Context context, final IPCLinkCallback callback) {
        LogUtils.d(TAG, "linkRemoteService");
        // The connection is built only on the first call, so the context and callback it captures
        // stay those of that first call, even if later calls pass others.
        if (mConnection == null) {
            mConnection = new ServiceConnection() {
                public synchronized void onServiceConnected(ComponentName className, IBinder service) {
                    LogUtils.d(TAG, "onServiceConnected");
                    IPCLinkerImpl.this.onSpeechServiceConnected(context, callback, service);
                }

                public void onServiceDisconnected(ComponentName className) {
                    LogUtils.d(TAG, "onServiceDisconnected");
                    IPCLinkerImpl.this.onSpeechServiceDisconnected(context, callback);
                }
            };
        }
        super.linkRemoteService(context, callback);
    }

    @Override
    public boolean startBind(final Context context, final IPCLinkCallback callback) {
        LogUtils.d(TAG, "start bind service");

        boolean result = true;
        Intent serviceIntent = SpeechServerTool.getExplicitIntent(context,
                new Intent("com.tencent.wecarspeech.vframework.service.WecarService"),
                SpeechServerTool.getServerPackage(context));
        // With no explicit intent from SpeechServerTool, binding falls back to an implicit action
        // limited to a fixed package.
        if (serviceIntent == null) {
            serviceIntent = new Intent();
            serviceIntent.setAction("com.tencent.wecarspeech.vframework.service.WecarService");
            serviceIntent.setPackage("com.tencent.wecarspeech");
        }
        // A SecurityException from bindService is turned into a false result instead of
        // propagating to the caller.
        try {
            // Context.BIND_AUTO_CREATE starts the service if it is not running.
            result = context.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            //异常处理
            e.printStackTrace();
            result = false;
        }

        LogUtils.d(TAG, "bind result = " + result);
        return result;
    }

    public void onSpeechServiceConnected(final Context context, final IPCLinkCallback callback, final IBinder service) {
        LogUtils.d(TAG, "onSpeechServiceConnected");
        // Posting to mHandler moves the checks and callbacks off the system's connection call, in
        // order with other work on that handler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (service.isBinderAlive() && keepLinkConnect(context, service)) {
                    IPCLinkerImpl.this.onServiceConnected();
                    if (callback != null) {
                        callback.onLinkSuccess(service);
                    }
                    IPCLinkerImpl.this.onLinkSuccess();
                    // The binder is stored only after the callback and the parent have both been
                    // told of success.
                    mBinder = service;
                    try {
                        mBinder.linkToDeath(new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                // binderDied may run on a binder thread, so only the flag is
                                // cleared here and the callback and clearing of mBinder are
                                // posted; with a null callback mBinder stays set.
                                mConnected = false;
                                if (callback != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onLinkDisconnected();
                                            mBinder = null;
                                        }
                                    });
                                }
                            }
                        }, 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                } else {
                    // The rejected binding is released so the service is not kept bound after a
                    // failed link.
                    IPCLinkerImpl.this.onFailedToLink(callback, 100);
                    context.unbindService(mConnection);
                }
            }
        });


    }

}
