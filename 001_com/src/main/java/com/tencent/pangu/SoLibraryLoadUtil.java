/*
 * Loads the engine's native libraries: the three required ones in listed order, then each optional
 * one whose flag bit is set in the libs mask. The flags are single bits, so callers combine them
 * with OR.
 */
package com.tencent.pangu;

import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SoLibraryLoadUtil {
    private static final String TAG = "SoLibraryLoadUtil";
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOAD_NONE_OPTIONAL, LOAD_TXLOC, LOAD_TXMAP, LOAD_PLOG, LOAD_ALL})
    public @interface SoLibConst {

    }

    public static final SparseArray<String> OPTIONAL_LIB = new SparseArray<>();

    static {
        OPTIONAL_LIB.append(SoLibraryLoadUtil.LOAD_TXLOC, "txfusionloc");
        OPTIONAL_LIB.append(SoLibraryLoadUtil.LOAD_TXMAP, "txmapsdk");
        OPTIONAL_LIB.append(SoLibraryLoadUtil.LOAD_PLOG, "plog");
    }

    public static final String[] REQUIRED_LIB_NAMES = new String[]{
            "mapbase",
            "nerdapi",
            "pangu"
    };

    public static final int LOAD_NONE_OPTIONAL = 0;
    public static final int LOAD_TXLOC = 1;
    public static final int LOAD_TXMAP = 2;
    public static final int LOAD_PLOG = 4;
    /**
     * 0xFFFFFFFF is -1 as an int, so every flag bit matches and all optional libraries load.
     */
    public static final int LOAD_ALL = 0xFFFFFFFF;

    public static void LoadLibrary() {
        LoadLibrary(LOAD_ALL);
    }

    /**
     * synchronized so concurrent callers load one after another. System.loadLibrary throws
     * UnsatisfiedLinkError for a missing library, which stops the remaining loads.
     */
    public static synchronized void LoadLibrary(@SoLibConst int libs) {
        for (String requiredLib : REQUIRED_LIB_NAMES) {
            Log.d(TAG, "load util required lib:" + requiredLib);
            System.loadLibrary(requiredLib);
        }

        // SparseArray keeps its keys sorted, so optional libraries load in flag order 1, 2, 4.
        for (int i = 0; i < OPTIONAL_LIB.size(); ++i) {
            final int key = OPTIONAL_LIB.keyAt(i);
            // For example, libs = LOAD_TXLOC | LOAD_PLOG = 5 loads txfusionloc and plog but skips
            // txmapsdk, because 5 & 2 is 0.
            if ((libs & key) != 0) {
                String value = OPTIONAL_LIB.get(key);
                Log.d(TAG, "load util optional lib:" + value);
                System.loadLibrary(value);
            }
        }
    }


}
