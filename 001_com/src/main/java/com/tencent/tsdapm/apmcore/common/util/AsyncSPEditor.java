package com.tencent.tsdapm.apmcore.common.util;

import android.content.SharedPreferences;

/**
 * Wraps a SharedPreferences.Editor; commit() writes in the background and returns at once.
 */
public class AsyncSPEditor {
    private final SharedPreferences.Editor editor;

    public AsyncSPEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public AsyncSPEditor putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public void commit() {
        editor.apply();
    }
}
