/*
 * Declares the link service a client drives: it registers a callback under a caller name and later
 * removes it by that name, starts and stops the link, sends string data, queries the connection,
 * and starts, pauses, resumes, stops or cancels a file sync named by path and command.
 */
package com.tencent.libwecarlink;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 互联服务接口：客户端注册状态回调、启停互联、收发数据与文件同步
 */
public interface ILinkService extends IInterface {
    void registerLinkStatusCallback(String from, ILinkCallback callback) throws RemoteException;

    void unRegisterLinkStatusCallback(String from) throws RemoteException;

    void startLink() throws RemoteException;

    void stopLink() throws RemoteException;

    boolean sendAsyncData(String data) throws RemoteException;

    boolean isLinkConnected() throws RemoteException;

    void syncFile(String filePath, String cmd) throws RemoteException;

    void pauseFile(String filePath, String cmd) throws RemoteException;

    void resumeFile(String filePath, String cmd) throws RemoteException;

    void stopFile(String filePath, String cmd) throws RemoteException;

    void cancelFile(String filePath, String cmd) throws RemoteException;

    abstract class Stub extends Binder implements ILinkService {
        private static final String DESCRIPTOR = "com.tencent.libwecarlink.ILinkService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILinkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Only a local Stub registered under DESCRIPTOR is returned; a null binder, or one
            // with no matching local interface such as a binder from another process, gives null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ILinkService) {
                return (ILinkService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
