// Stand-in for the car maker's CAN function callback (com.chery.canmanager SDK, absent here).
package com.chery.canmanager.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICanFuncLister extends IInterface {
    void onReceiveCanFunctionArrry(int canFunctionId, Object object) throws RemoteException;

    abstract class Stub extends Binder implements ICanFuncLister {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
