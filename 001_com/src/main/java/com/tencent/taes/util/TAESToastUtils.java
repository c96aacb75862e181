/*
 * Shows toasts through one process-wide instance: every show overload resolves or formats its
 * text, then posts the display to a UIHandler, where an optional static IToast hook may take over.
 * Each display cancels the toast held in mToast and replaces it, so a new message cuts off the
 * previous one. cancelToast drops the current toast and any posts still waiting.
 */
package com.tencent.taes.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.tencent.taes.util.task.UIHandler;

@Keep
public class TAESToastUtils {
    /**
     * volatile so the double-checked locking in getInstance never sees a half-built object.
     */
    private static volatile TAESToastUtils instance;
    private Toast mToast;
    /**
     * Static hook shared by all callers; setting it to null restores the built-in toasts.
     */
    private static IToast mIToast;
    private UIHandler mUIHandler = new UIHandler();

    @Keep
    public interface IToast {
        boolean showToast(String msg);
    }

    /**
     * The context given on the first getInstance call builds the instance; later contexts are only
     * used per show.
     */
    private TAESToastUtils(Context context) {
        initToast(context);
    }

    public static TAESToastUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (TAESToastUtils.class) {
                if (instance == null) {
                    instance = new TAESToastUtils(context);
                }
            }
        }
        return instance;
    }

    @Keep
    public static void setIToast(IToast iToast) {
        mIToast = iToast;
    }

    private void initToast(Context context) {
        if (mToast == null) {
            // The Toast constructor throws a RuntimeException on a thread without a Looper; mToast
            // then stays null until the first show.
            try {
                mToast = new Toast(context.getApplicationContext());
            } catch (RuntimeException e) {
                mToast = null;
                Log.d("ToastUtils", "initToast fail: " + e.getMessage());
            }
        }
    }

    @Keep
    public static void show(Context context, int resId) {
        show(context, ResourceUtil.getString(context, resId), Toast.LENGTH_SHORT);
    }

    private void showToast(final Context context, final CharSequence str, final int duration) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                // A custom IToast may take over the display entirely
                if (mIToast != null && mIToast.showToast(str + "")) {
                    return;
                }
                try {
                    if (mToast != null) {
                        // Cancelling first keeps only the newest toast on screen.
                        mToast.cancel();
                        mToast = null;
                    }
                    // Uses the application context, as in initToast.
                    mToast = Toast.makeText(context.getApplicationContext(), str, duration);
                    mToast.show();
                } catch (Exception e) {
                    mToast = null;
                    Log.d("ToastUtils", "showToast fail: " + e.getMessage());
                }
            }
        });
    }

    @Keep
    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        // Removes every runnable posted by showToast that has not run yet, not just the latest.
        mUIHandler.removeCallbacksAndMessages(null);
    }


    @Keep
    public static void show(Context context, int resId, int duration) {
        show(context, ResourceUtil.getString(context, resId), duration);
    }
    
    @Keep
    public static void show(Context context, int resId, int duration, Object... args) {
        show(context, String.format(ResourceUtil.getString(context, resId), args), duration);
    }

    @Keep
    public static void show(Context context, int resId, Object... args) {
        show(context, String.format(ResourceUtil.getString(context, resId), args), Toast.LENGTH_SHORT);
    }
    
    @Keep
    public static void show(Context context, CharSequence str) {
        show(context, str, Toast.LENGTH_SHORT);
    }

    @Keep
    public static void show(Context context, CharSequence str, int duration) {
        TAESToastUtils.getInstance(context).showToast(context, str, duration);
    }

    @Keep
    public static void show(Context context, String str, int duration, Object... args) {
        // Formats with the default locale; e.g. "%d items" with 3 gives "3 items". Too few args
        // throws before anything is posted.
        show(context, String.format(str, args), duration);
    }

    @Keep
    public static void show(Context context, String str, Object... args) {
        show(context, String.format(str, args), Toast.LENGTH_SHORT);
    }
}
