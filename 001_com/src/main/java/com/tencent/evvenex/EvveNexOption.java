package com.tencent.evvenex;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class EvveNexOption {

    private Context appContext;

    private String agilePath;

    /**
     * Holds the application context, not the given one, so an Activity is not retained.
     */
    public EvveNexOption(Context context) {
        appContext = context.getApplicationContext();
        // getExternalFilesDir can return null when external storage is not available, and getPath
        // would then throw.
        agilePath = appContext.getExternalFilesDir("agile_map").getPath() + "/";
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }
}
