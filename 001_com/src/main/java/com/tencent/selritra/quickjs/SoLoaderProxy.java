package com.tencent.selritra.quickjs;

import loader.NativeLibLoader;

/**
 * Holds the loader that the JS engine's native library is loaded through; without one,
 * System.loadLibrary is used.
 */
public class SoLoaderProxy {

    private static volatile NativeLibLoader soLoader;

    public static void setSoLoader(NativeLibLoader loader) {
        soLoader = loader;
    }

    public static void loadLibrary(String name) {
        NativeLibLoader loader = soLoader;
        if (loader != null) {
            loader.loadLibrary(name);
        } else {
            System.loadLibrary(name);
        }
    }
}
