// Stand-in for the maker's platform-adaptation (PAL) service of the car; no car platform here, so it is unsupported.
package com.tencent.wecarbase.pal.service;

import android.content.Context;

public class PalServiceManager {
    private static final PalServiceManager sInstance = new PalServiceManager();

    public interface PalCallback {
        void onServiceReady();
    }

    public static PalServiceManager getInstance() {
        return sInstance;
    }

    public boolean isSupported() {
        return false;
    }

    public void bind(Context context, PalCallback callback) {
        throw new RuntimeException("pal service not supported");
    }

    public int convertStreamType(int streamType) {
        return streamType;
    }
}
