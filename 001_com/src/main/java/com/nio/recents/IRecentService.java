/*
 * Declares the binder contract of a recents service that manages window layouts identified by int
 * values: callers register INioLayoutCallback objects globally, per layout or for focus changes,
 * each with a matching unregister call, ask whether a layout can show, trigger or report layout
 * changes with a source and reason, report and query the focused window token, and register an
 * INioWindowManager.
 */
package com.nio.recents;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the car's recents service, which arranges the NIO window layouts. Only
 * the in-process side is here: asInterface answers the local object, and null for a remote
 * binder.
 */
public interface IRecentService extends IInterface {

    void registGlobalCallback(INioLayoutCallback callback, int monitorLayer, int monitorType) throws RemoteException;

    void unRegistGlobalCallback(INioLayoutCallback callback) throws RemoteException;

    int getNioLayout() throws RemoteException;

    void registLayoutCallback(INioLayoutCallback callback, int nioLayout) throws RemoteException;

    void unRegistLayoutCallback(INioLayoutCallback callback, int nioLayout) throws RemoteException;

    void triggerWindow(int nioLayout, boolean isSkipAutoHide, int triggerFrom, String triggerReason) throws RemoteException;

    boolean canShow(int nioLayout) throws RemoteException;

    void notifyNioWindowsLayoutChange(int nioLayout, boolean close, int triggerFrom, String changeReason) throws RemoteException;

    void onWindowFocusChanged(IBinder token, String windowTitle) throws RemoteException;

    IBinder getFocusedWindowToken() throws RemoteException;

    void registFocuseChangeListener(INioLayoutCallback callback) throws RemoteException;

    void unRegistFocuseChangeListener(INioLayoutCallback callback) throws RemoteException;

    void registWindowManager(INioWindowManager windowManager) throws RemoteException;

    abstract class Stub extends Binder implements IRecentService {
        /**
         * Must match on both attachInterface and queryLocalInterface, which is how asInterface
         * recognises a local Stub.
         */
        private static final String DESCRIPTOR = "com.nio.recents.IRecentService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * No proxy is built, so every call through the result is a direct Java call on the local
         * implementation.
         */
        public static IRecentService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRecentService) {
                return (IRecentService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
