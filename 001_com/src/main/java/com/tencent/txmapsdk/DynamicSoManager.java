/*
 * Process-wide holder of a native library directory and a name filter. init stores both and
 * installs dex from that directory. After that, loadSo hands each file the filter accepts, with
 * the stored directory, to NativeLibLoader.
 */
package com.tencent.txmapsdk;

import android.content.Context;

import java.io.File;

public class DynamicSoManager {
    public String soPath = "";

    public SoFileFilter listener;

    public static class InstanceHolder {
        public static DynamicSoManager INSTANCE = new DynamicSoManager();

        public static DynamicSoManager getInstance() {
            return INSTANCE;
        }
    }

    public static DynamicSoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public interface SoFileFilter {
        boolean accept(String name);
    }

    public DynamicSoManager() {}

    public void init(Context context, String soPath, SoFileFilter listener) {
        this.soPath = soPath;
        this.listener = listener;
        NativeLibLoader.installDex(context, new File(soPath));
    }

    public void loadSo(final File sourceSoPath) {
        // soPath starts empty, so calling loadSo before init throws.
        if (soPath.isEmpty()) {
            throw new RuntimeException("you must call initDynamicSoConfig first. The soPath is empty");
        }
        // Files whose name the filter rejects are skipped without error.
        if (!listener.accept(sourceSoPath.getName())) return;
        NativeLibLoader.loadNativeLibs(sourceSoPath, soPath);
    }

    public String getSoPath() {
        return soPath;
    }
}
