package com.tencent.txmapsdk;

/**
 * Loads a native library by name.
 */
public abstract class NativeLoader {
    public abstract void loadLibrary(String name);
}
