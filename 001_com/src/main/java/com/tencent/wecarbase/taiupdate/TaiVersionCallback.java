/*
 * Binder callback that returns a hint string after version info is synced. ResultListener
 * registers itself under DESCRIPTOR so local lookups find it.
 */
package com.tencent.wecarbase.taiupdate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 版本信息同步的结果回调
 */
public interface TaiVersionCallback extends IInterface {
    void onResult(String hint) throws RemoteException;

    abstract class ResultListener extends Binder implements TaiVersionCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarbase.taiupdate.TaiVersionCallback";

        public ResultListener() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
