/*
 * Android service that owns one link to the peer and exposes it to clients over an AIDL binder.
 * Clients register ILinkCallback objects by name, then call startLink, stopLink, sendAsyncData and
 * the file commands, which the binder forwards to the abstract start, stop, sendData and send*File
 * methods a subclass implements. The subclass reports back through onLinkStatusChanged,
 * onReceiveAsyncData and the onBaseFileTransmit methods, and each of these sends the event to
 * every registered callback. mIsConnected is the shared connection flag: only onLinkStatusChanged
 * and stopLink change it, and startLink and sendAsyncData read it to choose what to do.
 */
package com.tencent.libwecarlink.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.libwecarlink.ILinkCallback;
import com.tencent.libwecarlink.ILinkService;
import com.tencent.libwecarlink.utils.Constants;
import com.tencent.libwecarlink.utils.LogUtils;
import com.tencent.libwecarlink.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 传输服务基类
 */
public abstract class BaseLinkService extends Service {

    public static final String TAG = BaseLinkService.class.getSimpleName();

    /**
     * Registered callbacks keyed by the caller's "from" name, so each name holds at most one
     * callback. Access is guarded by the map's own lock; the notify methods below iterate over a
     * copy taken under that lock.
     */
    private final HashMap<String, ILinkCallback> mCallbackMap = new HashMap<String, ILinkCallback>();
    /**
     * Set true only by a CONNECTTED status, and set false by a DISCONNECTTED status or by
     * stopLink.
     */
    private boolean mIsConnected = false;

    /**
     * One binder is returned to every client by onBind, so all clients share one callback map and
     * one connection flag.
     */
    private ILinkService.Stub mBinder = new ILinkService.Stub() {

        @Override
        public void registerLinkStatusCallback(String from, ILinkCallback callback)
                throws RemoteException {
            // Replaces any callback already registered under the same name, so a client that
            // registers again with a new callback object drops its old one.
            synchronized (mCallbackMap) {
                mCallbackMap.remove(from);
                mCallbackMap.put(from, callback);
            }
        }

        @Override
        public void unRegisterLinkStatusCallback(String from) throws RemoteException {
            // Removing a name that was never registered does nothing.
            synchronized (mCallbackMap) {
                mCallbackMap.remove(from);
            }
        }

        @Override
        public void startLink() throws RemoteException {
            LogUtils.i(TAG, "startLink, mIsConnected:" + mIsConnected);
            // Example: on the first call, with the flag false, this broadcasts CONNECTTING and
            // calls start(); a later call after a CONNECTTED report only broadcasts CONNECTTED
            // again and does not call start(). The flag is not set here, so two calls made before
            // the subclass reports CONNECTTED both call start().
            if (!mIsConnected) {
                // Broadcast before start() so that callbacks receive CONNECTTING first if the
                // subclass reports a status from inside start().
                onLinkStatusChanged(Constants.LINK_STATUS.LINK_STATE_CONNECTTING);
                start();
                LogUtils.i(TAG, "connectLink start!");
            } else {
                onLinkStatusChanged(Constants.LINK_STATUS.LINK_STATE_CONNECTTED);
            }
        }

        @Override
        public void stopLink() throws RemoteException {
            LogUtils.i(TAG, "stopLink, mIsConnected:" + mIsConnected);
            // stop() runs whatever the flag says; afterwards the flag is cleared and DISCONNECTTED
            // is broadcast, so a subclass that also reports DISCONNECTTED from stop() makes
            // callbacks receive it twice.
            stop();
            LogUtils.i(TAG, "stopLink, link stopped");
            mIsConnected = false;
            onLinkStatusChanged(Constants.LINK_STATUS.LINK_STATE_DISCONNECTTED);
        }

        @Override
        public boolean sendAsyncData(String data) throws RemoteException {
            // Returns false without calling sendData while the flag is false, and
            // BaseLinkServiceManager treats that as a failed send; true only means the data was
            // handed to sendData, not that it arrived.
            if (!mIsConnected) {
                LogUtils.e(TAG, "sendAsyncData, now is not connected!");
                return false;
            }
            LogUtils.i(TAG, "sendAsyncData! data:" + data);

            BaseLinkService.this.sendData(data);
            return true;
        }

        @Override
        public boolean isLinkConnected() {
            // Reports only the cached flag and makes no call into the subclass.
            return mIsConnected;
        }

        /** 文件传输 **/

        /** 传送文件 */
        @Override
        public void syncFile(String filePath, String cmd) {
            // The file commands go straight to the subclass with no connection check, unlike
            // sendAsyncData.
            BaseLinkService.this.sendFile(filePath, cmd);
        }

        /** 暂停传文件 */
        @Override
        public void pauseFile(String filePath, String cmd) {
            BaseLinkService.this.pauseSendFile(filePath, cmd);
        }

        /** 恢复传文件 */
        @Override
        public void resumeFile(String filePath, String cmd) {
            BaseLinkService.this.resumeSendFile(filePath, cmd);
        }

        /** 停止传文件 */
        @Override
        public void stopFile(String filePath, String cmd) {
            BaseLinkService.this.stopSendFile(filePath, cmd);
        }

        /** 取消传文件 */
        @Override
        public void cancelFile(String filePath, String cmd) {
            BaseLinkService.this.cancelSendFile(filePath, cmd);
        }

    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Copies the map under its lock so the notify methods can call remote callbacks without
     * holding it; a register or unregister made during a broadcast takes effect from the next
     * broadcast.
     */
    private HashMap<String, ILinkCallback> snapshotCallbacks() {
        synchronized (mCallbackMap) {
            return new HashMap<String, ILinkCallback>(mCallbackMap);
        }
    }

    public abstract void start();

    public abstract void stop();

    public abstract void sendData(String data);

    /**
     * Called by the subclass to report a status. CONNECTTED sets the flag, DISCONNECTTED clears
     * it, and any other status, such as CONNECTTING, leaves it unchanged. Every status is then
     * sent to all callbacks as its enum ordinal, which BaseLinkServiceManager turns back into a
     * LINK_STATUS.
     */
    public void onLinkStatusChanged(Constants.LINK_STATUS status) {
        if (status == Constants.LINK_STATUS.LINK_STATE_CONNECTTED) {
            mIsConnected = true;
        } else if (status == Constants.LINK_STATUS.LINK_STATE_DISCONNECTTED) {
            mIsConnected = false;
        }
        LogUtils.i(TAG, "onLinkStatusChanged, mIsConnected:" + mIsConnected);
        Iterator<Map.Entry<String, ILinkCallback>> it = snapshotCallbacks().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ILinkCallback> entry = it.next();
            ILinkCallback callback = entry.getValue();
            // A RemoteException from one callback, for example one whose process has died, is
            // logged and the loop goes on, so the rest still get the event; the failing callback
            // stays registered.
            try {
                callback.onLinkStatusChanged(status.ordinal());
            } catch (RemoteException ex) {
                LogUtils.e(TAG, ex, "onLinkStatusChanged error");
            }
        }
    }

    /**
     * Called by the subclass with raw bytes from the peer; every callback gets the same array, and
     * the string form is built only for the log.
     */
    public void onReceiveAsyncData(byte[] data) {
        LogUtils.i(TAG, "Received data: " + StringUtils.convertByte2String(data));
        Iterator<Map.Entry<String, ILinkCallback>> it = snapshotCallbacks().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ILinkCallback> entry = it.next();
            ILinkCallback callback = entry.getValue();
            try {
                callback.onReceiveAsyncData(data);
            } catch (RemoteException ex) {
                LogUtils.e(TAG, ex, "onLinkStatusChanged error");
            }
        }

    }

    /**
     * This method and the other onBaseFileTransmit methods below each send one file-transfer event
     * to every registered callback. They use the same snapshot and per-callback error handling as
     * onLinkStatusChanged, and none of them reads or changes the connection flag.
     */
    public void onBaseFileTransmitBegin(String cmd, String filePath) {

        Iterator<Map.Entry<String, ILinkCallback>> it = snapshotCallbacks().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ILinkCallback> entry = it.next();
            ILinkCallback callback = entry.getValue();
            try {
                callback.onFileTransmitBegin(cmd, filePath);
            } catch (RemoteException ex) {
                LogUtils.e(TAG, ex, "onBaseFileTransmitBegin error");
            }
        }

    }

    /**
     * The progress value is passed on unchanged; it is not checked or scaled here.
     */
    public void onBaseFileTransmitProgress(String cmd, String filePath, float progress) {

        Iterator<Map.Entry<String, ILinkCallback>> it = snapshotCallbacks().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ILinkCallback> entry = it.next();
            ILinkCallback callback = entry.getValue();
            try {
                callback.onFileTransmitProgress(cmd, filePath, progress);
            } catch (RemoteException ex) {
                LogUtils.e(TAG, ex, "onBaseFileTransmitProgress error");
            }
        }

    }

    public void onBaseFileTransmitEnd(String cmd, String filePath) {

        Iterator<Map.Entry<String, ILinkCallback>> it = snapshotCallbacks().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ILinkCallback> entry = it.next();
            ILinkCallback callback = entry.getValue();
            try {
                callback.onFileTransmitEnd(cmd, filePath);
            } catch (RemoteException ex) {
                LogUtils.e(TAG, ex, "onBaseFileTransmitEnd error");
            }
        }

    }

    public void onBaseFileTransmitError(String cmd, String filePath, int result) {

        Iterator<Map.Entry<String, ILinkCallback>> it = snapshotCallbacks().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ILinkCallback> entry = it.next();
            ILinkCallback callback = entry.getValue();
            try {
                callback.onFileTransmitError(cmd, filePath, result);
            } catch (RemoteException ex) {
                LogUtils.e(TAG, ex, "onBaseFileTransmitError error");
            }
        }

    }

    public void onBaseFileTransmitPaused(String cmd, String filePath) {

        Iterator<Map.Entry<String, ILinkCallback>> it = snapshotCallbacks().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ILinkCallback> entry = it.next();
            ILinkCallback callback = entry.getValue();
            try {
                callback.onFileTransmitPaused(cmd, filePath);
            } catch (RemoteException ex) {
                LogUtils.e(TAG, ex, "onBaseFileTransmitPaused error");
            }
        }

    }

    public void onBaseFileTransmitResumed(String cmd, String filePath, float progress) {

        Iterator<Map.Entry<String, ILinkCallback>> it = snapshotCallbacks().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ILinkCallback> entry = it.next();
            ILinkCallback callback = entry.getValue();
            try {
                callback.onFileTransmitResumed(cmd, filePath, progress);
            } catch (RemoteException ex) {
                LogUtils.e(TAG, ex, "onBaseFileTransmitResumed error");
            }
        }

    }

    public void onBaseFileTransmitStopped(String cmd, String filePath) {

        Iterator<Map.Entry<String, ILinkCallback>> it = snapshotCallbacks().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ILinkCallback> entry = it.next();
            ILinkCallback callback = entry.getValue();
            try {
                callback.onFileTransmitStopped(cmd, filePath);
            } catch (RemoteException ex) {
                LogUtils.e(TAG, ex, "onBaseFileTransmitStopped error");
            }
        }

    }

    public void onBaseFileTransmitCancel(String cmd, String filePath) {

        Iterator<Map.Entry<String, ILinkCallback>> it = snapshotCallbacks().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ILinkCallback> entry = it.next();
            ILinkCallback callback = entry.getValue();
            try {
                callback.onFileTransmitCancel(cmd, filePath);
            } catch (RemoteException ex) {
                LogUtils.e(TAG, ex, "onBaseFileTransmitCancel error");
            }
        }

    }

    public abstract void sendFile(String filePath, String cmd);

    public abstract void pauseSendFile(String filePath, String cmd);

    public abstract void resumeSendFile(String filePath, String cmd);

    public abstract void stopSendFile(String filePath, String cmd);

    public abstract void cancelSendFile(String filePath, String cmd);

}
