// Stand-in for the maker's base-SDK controller (remote switches); keeps init state.
package com.tencent.wecarbase.common;

import android.content.Context;

public class SDKController {
    private static final SDKController sInstance = new SDKController();
    private Context mContext;

    public static SDKController getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context) {
        mContext = context;
    }

    public synchronized void release() {
        mContext = null;
    }
}
