/*
 * Declares the callbacks a link service invokes to report link status changes, incoming data as
 * bytes, and each stage of a file transfer keyed by command and file path. Stub is a Binder base
 * whose asBinder returns the Stub itself.
 */
package com.tencent.libwecarlink;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 互联服务回调：互联状态、收到的数据与文件传输进度
 */
public interface ILinkCallback extends IInterface {
    void onLinkStatusChanged(int status) throws RemoteException;

    void onReceiveAsyncData(byte[] data) throws RemoteException;

    void onFileTransmitBegin(String cmd, String filePath) throws RemoteException;

    void onFileTransmitProgress(String cmd, String filePath, float progress) throws RemoteException;

    void onFileTransmitEnd(String cmd, String filePath) throws RemoteException;

    void onFileTransmitError(String cmd, String filePath, int error) throws RemoteException;

    void onFileTransmitPaused(String cmd, String filePath) throws RemoteException;

    void onFileTransmitResumed(String cmd, String filePath, float progress) throws RemoteException;

    void onFileTransmitStopped(String cmd, String filePath) throws RemoteException;

    void onFileTransmitCancel(String cmd, String filePath) throws RemoteException;

    abstract class Stub extends Binder implements ILinkCallback {
        private static final String DESCRIPTOR = "com.tencent.libwecarlink.ILinkCallback";

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface with that same string
            // find this object inside its own process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
