package com.tencent.evvenex;

import android.content.Context;

import java.io.File;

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
        // getExternalFilesDir can return null when external storage is not available, so internal
        // storage is used then.
        File agileDir = appContext.getExternalFilesDir("agile_map");
        if (agileDir == null) {
            agileDir = new File(appContext.getFilesDir(), "agile_map");
        }
        agilePath = agileDir.getPath() + "/";
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }
}
