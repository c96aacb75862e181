/*
 * Binder kept by the SDK service that ties the account manager to the service's lifetime: init
 * registers the account event listener and release unregisters it, with a flag so repeated calls
 * do nothing.
 */
package com.tencent.wecarbase.account;

import android.content.Context;
import android.os.Binder;

import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarbase.utils.LogUtils;

/**
 * SDKService 中的账号服务：初始化时接入账号管理，释放时断开
 */
public class AccountService extends Binder {
    private static final String TAG = "AccountService";
    private final Context mContext;
    /**
     * Set by init and cleared by release, so the listener is registered at most once per init and
     * release pair.
     */
    private boolean mInitialized;

    public AccountService(Context context) {
        mContext = context;
    }

    public void init() {
        LogUtils.d(TAG, "init, initialized = " + mInitialized);
        if (!mInitialized) {
            AccountManager.getInstance().init(mContext);
            mInitialized = true;
        }
    }

    public void release() {
        LogUtils.d(TAG, "release, initialized = " + mInitialized);
        if (mInitialized) {
            AccountManager.getInstance().destroy();
            mInitialized = false;
        }
    }
}
