/*
 * Declares a key-value store contract for typed local settings. Boolean, float, int, long and
 * String values are written and read by string key, and each read takes a fallback value. It also
 * covers key listing, lookup, removal and clearing, and MmkvSPImpl implements it over MMKV.
 */
package com.tencent.navicommon.function.cache;

public abstract class ILocalDataStore {
    public abstract void clear();

    public abstract boolean contains(String key);

    public abstract String[] getAllKeys();

    public abstract boolean getBool(String key, boolean z);

    public abstract float getFloat(String key, float f);

    public abstract int getInt(String key, int i);

    public abstract long getLong(String key, long j);

    public abstract String getString(String key, String z);

    public abstract void putBool(String key, boolean b);

    public abstract void putFloat(String key, float b);

    public abstract void putInt(String key, int b);

    public abstract void putLong(String key, long b);

    public abstract void putString(String key, String b);

    public abstract void remove(String key);
}
