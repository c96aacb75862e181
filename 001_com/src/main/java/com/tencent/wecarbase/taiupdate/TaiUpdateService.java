/*
 * Binder interface for the update service: syncs a map of client info and gets the result through
 * TaiVersionCallback.
 */
package com.tencent.wecarbase.taiupdate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * 升级服务接口：同步客户端版本信息
 */
public interface TaiUpdateService extends IInterface {
    void syncVersionInfo(Map<String, String> clientInfo, TaiVersionCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements TaiUpdateService {
        private static final String DESCRIPTOR = "com.tencent.wecarbase.taiupdate.TaiUpdateService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns only a matching object registered under DESCRIPTOR via queryLocalInterface; a
         * null binder or no match gives null.
         */
        public static TaiUpdateService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof TaiUpdateService ? (TaiUpdateService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
