/*
 * Routes PAL toast messages either to a host-installed hook or to the system Toast on the UI
 * thread.
 */
package com.tencent.tai.pal.client;

import android.content.Context;
import android.widget.Toast;

import com.tencent.tai.pal.util.ThreadUtils;

/**
 * PAL提示：宿主设置了ToastCallback时交给宿主，否则在主线程弹出系统Toast
 */
public final class ToastUtils {

    /**
     * Set by the host and may be null; volatile, so a hook installed on one thread is seen by
     * showToast on another.
     */
    public static volatile ToastCallback sCallback;

    private ToastUtils() {
    }

    public static void showToast(final Context context, final String msg, final int duration) {
        // Read once into a local, so the null check and the call use the same hook even if another
        // thread changes the field in between.
        ToastCallback callback = sCallback;
        if (callback != null) {
            // The hook runs on the caller's thread; no thread switch is made for it.
            callback.showToast(context, msg, duration);
            return;
        }
        // The system toast is posted to the UI thread, and duration goes to Toast.makeText
        // unchanged, normally Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        });
    }
}
