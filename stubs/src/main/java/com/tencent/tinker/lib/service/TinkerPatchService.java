/**
 * Stand-in for the Tinker hot-patch engine's patch service: only the result-service class name
 * it carries in its start intent.
 */
package com.tencent.tinker.lib.service;

import android.content.Intent;

public class TinkerPatchService {
    private static final String RESULT_CLASS_EXTRA = "patch_result_class";

    public static String getPatchResultExtra(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra(RESULT_CLASS_EXTRA);
    }
}
