/*
 * Reports the integer result code of a product or user config request.
 */
package com.tencent.wecarbase;

import android.os.RemoteException;

/**
 * 产品/用户配置请求的结果回调
 */
public interface ConfigCallback {
    void onResult(int code) throws RemoteException;
}
