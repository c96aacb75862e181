/*
 * Binder callback through which the policy service reports results, keyed by task id, with a
 * result code and a type.
 */
package com.tencent.wecarbase.policy;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 策略服务的结果回调
 */
public interface PolicyListener extends IInterface {
    boolean isConnect() throws RemoteException;

    void onNotify(int taskId, int result, int type) throws RemoteException;

    /**
     * Local binder base: the constructor registers this object under DESCRIPTOR, so
     * queryLocalInterface on it returns the object itself.
     */
    abstract class PolicyListenerStub extends Binder implements PolicyListener {
        private static final String DESCRIPTOR = "com.tencent.wecarbase.policy.PolicyListener";

        public PolicyListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
