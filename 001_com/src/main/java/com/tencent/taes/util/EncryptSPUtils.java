package com.tencent.taes.util;

import android.content.Context;
import android.content.SharedPreferences;

public class EncryptSPUtils {
    public static EncryptSPUtils getEncryptSPUtils(Context context, String arg1, int arg2) {
        return null;
    }

    public void sharedPreferencesToMMKV() {
    }

    public String getString(String arg0, String arg1) {
        return null;
    }

    public void save(String key, Object value) {
    }

    public long getLong(String arg0, int arg1) {
        return 0L;
    }

    public void clear() {
    }

    public int getInt(String arg0, int arg1) {
        return 0;
    }

    public boolean contains(String arg0) {
        return false;
    }

    public boolean getBoolean(String arg0, boolean arg1) {
        return false;
    }

    public void remove(String arg0) {
    }

    public double getFloat(String arg0, float arg1) {
        return 0d;
    }

    public SharedPreferences.Editor getMMKVEditor() {
        return null;
    }
}
