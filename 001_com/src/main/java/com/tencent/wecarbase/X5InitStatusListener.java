/*
 * Binder callback that receives one flag saying whether the X5 core is ready.
 */
package com.tencent.wecarbase;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * X5 内核初始化结果回调
 */
public interface X5InitStatusListener extends IInterface {
    void onX5CoreStatus(boolean ready) throws RemoteException;
}
