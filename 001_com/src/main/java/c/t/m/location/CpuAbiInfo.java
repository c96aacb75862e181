/*
 * Caches the first ABI in Build.SUPPORTED_ABIS in a lazily created singleton. It holds "" when
 * that list is missing or empty.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Build;

/**
 * The CPU ABI the app's native code runs with.
 */
public class CpuAbiInfo {
    private static volatile CpuAbiInfo sInstance;
    private final String cpuAbi;

    private CpuAbiInfo(Context context) {
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        // A null first entry is stored as "" too, so getCpuAbi never returns null.
        this.cpuAbi = abi == null ? "" : abi;
    }

    /**
     * Double-checked locking on the volatile field: only the first call builds the instance, and
     * later contexts are ignored.
     */
    public static CpuAbiInfo getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CpuAbiInfo.class) {
                if (sInstance == null) {
                    sInstance = new CpuAbiInfo(context);
                }
            }
        }
        return sInstance;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }
}
