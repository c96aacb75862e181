/*
 * A base for mediators that store the context, config provider and signal manager passed to init;
 * subclasses override init to add their listeners.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

public class BaseSignalMediator {
    private static final String TAG = "BaseSignalMediator";
    protected ISignalManager mSignalManager;
    protected Context mContext;
    protected ConfigProvider mConfigProvider;

    public void init(Context context, ConfigProvider configProvider, ISignalManager iSignalManager) {
        mContext = context;
        mConfigProvider = configProvider;
        mSignalManager = iSignalManager;
    }

    public void destroy() {
        // init must run first, because the manager is used here without a null check; this is
        // where the manager is destroyed for every subclass.
        mSignalManager.destroy();
        mContext = null;
        mConfigProvider = null;
    }
}
