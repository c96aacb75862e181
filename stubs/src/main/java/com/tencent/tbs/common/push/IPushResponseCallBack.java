// Stand-in for the host browser's push callback (com.tencent.tbs.common, absent here).
package com.tencent.tbs.common.push;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPushResponseCallBack extends IInterface {
    void onReceiveData(PushResponse response) throws RemoteException;
}
