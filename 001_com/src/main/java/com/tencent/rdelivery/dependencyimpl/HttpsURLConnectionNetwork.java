package com.tencent.rdelivery.dependencyimpl;

import android.content.Context;

/**
 * The hub's network dependency, made over HttpsURLConnection.
 */
public class HttpsURLConnectionNetwork {
    private final Context context;

    public HttpsURLConnectionNetwork(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
