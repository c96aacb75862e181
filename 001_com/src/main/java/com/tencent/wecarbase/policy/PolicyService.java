/*
 * Binder interface for the policy service: request starts a task and returns a Response, stop ends
 * a task by id, and dumpState returns text. Results come back asynchronously through the
 * PolicyListener passed to request.
 */
package com.tencent.wecarbase.policy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 策略服务接口：发起判定、停止判定、导出状态
 */
public interface PolicyService extends IInterface {
    Response request(String appName, int type, PolicyListener listener) throws RemoteException;

    void stop(int taskId) throws RemoteException;

    String dumpState() throws RemoteException;

    abstract class PolicyServiceStub extends Binder implements PolicyService {
        private static final String DESCRIPTOR = "com.tencent.wecarbase.policy.PolicyService";

        public PolicyServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the object registered under DESCRIPTOR through queryLocalInterface; a null
         * binder, no registered object, or one that is not a PolicyService all give null.
         */
        public static PolicyService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof PolicyService ? (PolicyService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
