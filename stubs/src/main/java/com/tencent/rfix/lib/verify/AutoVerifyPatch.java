/**
 * Stand-in for the maker's hot-patch SDK: AutoVerifyPatch, which keeps the latest patch load result for verification.
 */
package com.tencent.rfix.lib.verify;

import com.tencent.rfix.loader.entity.RFixLoadResult;

public class AutoVerifyPatch {
    private static volatile RFixLoadResult loadResult;

    static void updateLoadResult(RFixLoadResult result) {
        loadResult = result;
    }
}
