/*
 * Implements the local data store on an MMKV instance, and each typed get and put delegates
 * straight to the matching MMKV call. The MMKV library is initialized once when the class loads,
 * which is before any constructor opens a store. Each instance then owns one named, multi-process,
 * encrypted store. Two helpers go beyond the contract: one writes a boxed value according to its
 * runtime type, and the other infers the type of a stored value.
 */
package com.tencent.navicommon.function.cache;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.log.TLog;

import java.util.Set;

public class MmkvSPImpl extends ILocalDataStore {
    private static final String TAG = "MmkvSPImpl";
    /**
     * Static initialization runs MMKV.initialize with the application context once per class load,
     * so it completes before the first mmkvWithID call; the returned root directory is only
     * logged.
     */
    private static final String mmkvRoot = MMKV.initialize(BaseApplication.getContext());
    private MMKV mmkv;

    public MmkvSPImpl(String spName) {
        try {
            TLog.d(TAG, "MmkvSPImpl: mmkv root=" + mmkvRoot);
            // The store ID is the given name with a suffix appended, so it differs from the name
            // passed in. If an exception is thrown, it is logged and mmkv stays null.
            mmkv = MMKV.mmkvWithID(spName + "Encrypt", MMKV.MULTI_PROCESS_MODE, "ENCRYPT_KEY");
        } catch (Exception e) {
            TLog.e(TAG, "exception: " + e.getMessage());
        }
    }

    /**
     * Infers a value's type by probing decoders in turn. A non-empty string is returned as is,
     * unless its first char has code 1, in which case it is read as a string set. An empty set
     * leads to float or double, and a float of 0 or NaN falls back to the double. Otherwise int
     * and long are both decoded, and the long is returned only when the two disagree.
     */
    private Object getObjectValue(MMKV mmkv, String key) {
        String value = mmkv.decodeString(key);
        if (!TextUtils.isEmpty(value)) {
            if (value.charAt(0) == 1) {
                return mmkv.decodeStringSet(key);
            }
            return value;
        }
        Set<String> set = mmkv.decodeStringSet(key);
        if (set != null && set.size() == 0) {
            Float f_value = mmkv.decodeFloat(key);
            Double d_value = mmkv.decodeDouble(key);
            if (Float.compare(f_value.floatValue(), 0.0f) != 0 && Float.compare(f_value.floatValue(), Float.NaN) != 0) {
                return f_value;
            }
            return d_value;
        }
        int i_value = mmkv.decodeInt(key);
        long l_value = mmkv.decodeLong(key);
        if (i_value != l_value) {
            return Long.valueOf(l_value);
        }
        return Integer.valueOf(i_value);
    }

    @Override
    public void clear() {
        this.mmkv.clear().commit();
        this.mmkv.clearMemoryCache();
        this.mmkv.clearAll();
    }

    @Override
    public boolean contains(String key) {
        return this.mmkv.contains(key);
    }

    @Override
    public String[] getAllKeys() {
        return this.mmkv.allKeys();
    }

    @Override
    public boolean getBool(String key, boolean defaValue) {
        return this.mmkv.getBoolean(key, defaValue);
    }

    @Override
    public float getFloat(String key, float defaValue) {
        return this.mmkv.getFloat(key, defaValue);
    }

    @Override
    public int getInt(String key, int defaValue) {
        return this.mmkv.getInt(key, defaValue);
    }

    @Override
    public long getLong(String key, long defaValue) {
        return this.mmkv.getLong(key, defaValue);
    }

    @Override
    public String getString(String key, String defaValue) {
        return this.mmkv.getString(key, defaValue);
    }

    @Override
    public void putBool(String key, boolean b) {
        this.mmkv.putBoolean(key, b);
    }

    @Override
    public void putFloat(String key, float b) {
        this.mmkv.putFloat(key, b);
    }

    @Override
    public void putInt(String key, int b) {
        this.mmkv.putInt(key, b);
    }

    @Override
    public void putLong(String key, long b) {
        this.mmkv.putLong(key, b);
    }

    /**
     * Dispatches on the runtime type; null and any other type, such as Double, write nothing.
     */
    public void putObject(String key, Object value) {
        if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Long) {
            putLong(key, ((Long) value).longValue());
        } else if (value instanceof Boolean) {
            putBool(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Integer) {
            putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Float) {
            putFloat(key, ((Float) value).floatValue());
        }
    }

    @Override
    public void putString(String key, String b) {
        this.mmkv.putString(key, b);
    }

    @Override
    public void remove(String key) {
        this.mmkv.removeValueForKey(key);
    }
}
