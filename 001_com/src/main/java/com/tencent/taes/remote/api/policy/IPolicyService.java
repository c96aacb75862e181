/*
 * Binder contract for policy judging. requestJudge takes two strings, an int and an
 * IPolicyListener and returns a Response, and stopJudge takes a task id. The Stub binds the
 * descriptor on construction, and asInterface returns only a local implementation found under it,
 * otherwise null.
 */
package com.tencent.taes.remote.api.policy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.tencent.taes.remote.api.policy.listener.IPolicyListener;
import com.tencent.wecarbase.policy.Response;

public interface IPolicyService extends IInterface {
    Response requestJudge(String str, int i,  IPolicyListener iPolicyListener, String str2) throws RemoteException;

    void stopJudge(int taskId) throws RemoteException;
    /**
     * Subclasses implement both methods; the Stub supplies only the Binder identity.
     */
    abstract class Stub extends Binder implements IPolicyService {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.policy.IPolicyService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPolicyService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPolicyService) {
                return (IPolicyService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
