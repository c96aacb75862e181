package com.tencent.wecarspeech;

import android.content.Context;

import app.units.ContextHolder2;

/**
 * The application context for the speech packages; it is the one the app holds.
 */
public class ContextHolder {

    public static Context getContext() {
        return ContextHolder2.getContext();
    }
}
