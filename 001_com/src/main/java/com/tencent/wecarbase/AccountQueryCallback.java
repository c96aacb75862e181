/*
 * Holds only the nested listener for an account query: success with the account, or failure with
 * an error code.
 */
package com.tencent.wecarbase;

import android.os.RemoteException;

import com.tencent.wecarbase.model.WeCarAccount;

public interface AccountQueryCallback {

    /**
     * 查询车机账号的结果回调
     */
    interface AccountListener {
        void onSuccess(WeCarAccount account) throws RemoteException;

        void onError(int errorCode) throws RemoteException;
    }
}
