/*
 * Resolves a color resource for the feedback page through ContextCompat.
 */
package com.tencent.wecarbase.taifeedback.skin;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 反馈页面的皮肤资源
 */
public class UsbStorageManager {

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
