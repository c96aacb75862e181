/*
 * Looks up the Application through app.core.AppContextProvider on every call; no context is cached
 * here.
 */
package com.tencent.sota.utils;

import android.content.Context;

/**
 * 升级模块使用的应用Context，取自应用的Application
 */
public class AppContextProvider {
    public static Context getContext() {
        return app.core.AppContextProvider.getApplication();
    }
}
