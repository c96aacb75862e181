// Stand-in for the maker's H5 push handler (web pages pushed from its cloud); keeps the last push.
package com.tencent.wecarbase.h5.push;

import android.content.Context;

import org.json.JSONObject;

public class H5PushHandler {
    private static final H5PushHandler sInstance = new H5PushHandler();
    private JSONObject mLastPush;

    public static H5PushHandler getInstance() {
        return sInstance;
    }

    public synchronized void handlePush(Context context, JSONObject json) {
        mLastPush = json;
    }
}
