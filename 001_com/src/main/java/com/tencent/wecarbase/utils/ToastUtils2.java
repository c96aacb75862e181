/*
 * Shows toasts from any thread by routing the Toast call through ThreadUtils.runOnUiThread; both
 * two-argument forms use the short duration.
 */
package com.tencent.wecarbase.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 在主线程弹出 Toast
 */
public class ToastUtils2 {
    public static void show(final Context context, final String text, final int duration) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast is built from the application context, not the one passed in, and a
                // null context throws here on the main thread.
                Toast.makeText(context.getApplicationContext(), text, duration).show();
            }
        });
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }
}
