// Stand-in for the maker's cross-process event dispatcher of the base SDK; keeps the context.
package com.tencent.wecarbase.common;

import android.content.Context;

public class EventDispatcher {
    private static final EventDispatcher sInstance = new EventDispatcher();
    private Context mContext;

    public static EventDispatcher getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context) {
        mContext = context;
    }
}
