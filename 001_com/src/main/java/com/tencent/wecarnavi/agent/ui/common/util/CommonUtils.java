/*
 * Resolves a layout resource id from its name and adds a "mirror_" prefix when mirror mode is on.
 * isMirror fixes mirror mode to false on its first call, so layout names are looked up unchanged.
 */
package com.tencent.wecarnavi.agent.ui.common.util;

import android.support.annotation.Keep;

import com.tencent.wecarspeech.ContextHolder;

public class CommonUtils {
    private static boolean isMirror = false;
    private static boolean isMirrorKnown = false;

    @Keep
    public static boolean isMirror() {
        if (!isMirrorKnown) {
            isMirror = false;
            isMirrorKnown = true;
        }
        return isMirror;
    }

    @Keep
    public static int getLayoutResID(String layoutID) {
        String layoutId = layoutID;
        if (isMirror()) {
            layoutId = "mirror_" + layoutId;
        }
        // getIdentifier returns 0 when the app package has no layout with that name.
        return ContextHolder.getContext().getResources().getIdentifier(layoutId, "layout", ContextHolder.getContext().getPackageName());
    }
}
