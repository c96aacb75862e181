/*
 * Keeps key-value data in an MMKV store named like a SharedPreferences file, and reads and writes
 * only through MMKV. The SharedPreferences file is read only when its entries are moved across.
 */
package com.tencent.taes.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.Set;

/**
 * 以MMKV保存的键值存储，旧的同名SharedPreferences可迁移过来
 */
public class EncryptSPUtils {
    private final SharedPreferences mSp;
    private final MMKV mKv;

    private EncryptSPUtils(Context context, String name, int mode) {
        // SharedPreferences always opens in private mode; the mode argument goes only to MMKV.
        mSp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // MMKV must be initialized before mmkvWithID. A null root directory means it has not been,
        // so the first instance does it.
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(context);
        }
        mKv = MMKV.mmkvWithID(name, mode);
    }

    public static EncryptSPUtils getEncryptSPUtils(Context context, String name, int mode) {
        return new EncryptSPUtils(context, name, mode);
    }

    // 旧数据迁移到MMKV后从SharedPreferences中清除
    public void sharedPreferencesToMMKV() {
        Map<String, ?> all = mSp.getAll();
        // With nothing left in SharedPreferences this returns at once, so later calls cost only a
        // getAll. Migrated keys overwrite any MMKV values of the same name.
        if (all.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            save(entry.getKey(), entry.getValue());
        }
        mSp.edit().clear().apply();
    }

    public String getString(String key, String defValue) {
        return mKv.decodeString(key, defValue);
    }

    public void save(String key, Object value) {
        // The branch follows the runtime type. A String, or a type with no branch here such as
        // Double, is stored through toString, and a null value stores nothing.
        if (value instanceof Integer) {
            mKv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            mKv.encode(key, (Long) value);
        } else if (value instanceof Float) {
            mKv.encode(key, (Float) value);
        } else if (value instanceof Boolean) {
            mKv.encode(key, (Boolean) value);
        } else if (value instanceof Set) {
            mKv.encode(key, (Set<String>) value);
        } else if (value != null) {
            mKv.encode(key, value.toString());
        }
    }

    public long getLong(String key, int defValue) {
        return mKv.decodeLong(key, defValue);
    }

    public void clear() {
        mKv.clearAll();
    }

    public int getInt(String key, int defValue) {
        return mKv.decodeInt(key, defValue);
    }

    public boolean contains(String key) {
        return mKv.containsKey(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mKv.decodeBool(key, defValue);
    }

    public void remove(String key) {
        mKv.removeValueForKey(key);
    }

    public float getFloat(String key, float defValue) {
        return mKv.decodeFloat(key, defValue);
    }

    public SharedPreferences.Editor getMMKVEditor() {
        // MMKV implements SharedPreferences.Editor, so edits made through this object write
        // straight into the same store.
        return mKv;
    }
}
