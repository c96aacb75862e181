/*
 * Loads a native library by name with System.loadLibrary, which throws UnsatisfiedLinkError if it
 * is not found.
 */
package com.tencent.txmapsdk;

public class NativeLibraryLoader extends NativeLoader {

    @Override
    public void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
