/*
 * Binder interface for sending cloud messages and reading the connection state, with a stub that
 * registers its descriptor on the Binder.
 */
package com.tencent.wecarbase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.wecarbase.model.CloudMessage;

/**
 * 云通道服务接口：发送云消息、查询连接状态
 */
public interface CloudService extends IInterface {
    boolean send(CloudMessage msg) throws RemoteException;

    boolean isConnected() throws RemoteException;

    abstract class CloudServiceStub extends Binder implements CloudService {
        private static final String DESCRIPTOR = "com.tencent.wecarbase.CloudService";

        public CloudServiceStub() {
            // Registering the descriptor makes queryLocalInterface on this Binder return this
            // stub.
            attachInterface(this, DESCRIPTOR);
        }

        public static CloudService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Only an in-process stub is returned. A binder from another process gives null,
            // because queryLocalInterface finds no local object there.
            return iin instanceof CloudService ? (CloudService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
