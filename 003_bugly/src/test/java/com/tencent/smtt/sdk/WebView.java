package com.tencent.smtt.sdk;

import android.content.Context;

/** Test double of the host's WebView: the one static that ExtraMessageCrashCallback asks for. */
public class WebView {
    public static String getCrashExtraMessage(Context context) {
        return "x5 core 46011";
    }
}
