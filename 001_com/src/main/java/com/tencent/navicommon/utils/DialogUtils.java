/*
 * Shows and dismisses dialogs only when the dialog's context wraps an Activity that is neither
 * finishing nor destroyed; in every other case it logs and returns. Both paths unwrap a single
 * level through ContextWrapper.getBaseContext, so an Activity nested deeper is not recognised.
 */
package com.tencent.navicommon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.tencent.navicommon.log.TLog;

public class DialogUtils {

    public static final String TAG = "DiaLogUtils";

    public static void dismissSafely(Dialog d) {
        if (d == null || !d.isShowing()) {
            TLog.e(TAG, "#dismissSafely dialog is null or dismissed");
            return;
        }
        // Unlike in showSafely, this cast and unwrap run outside any try block, so only the
        // dismiss call itself is guarded.
        ContextWrapper context = (ContextWrapper) d.getContext();
        Context baseContext = context.getBaseContext();
        if (baseContext instanceof Activity) {
            Activity topActivity = (Activity) baseContext;

            if (isActivityDisable(topActivity)) {
                TLog.e(TAG, "#dismissSafely activity isActivityDisable " + topActivity);
                return;
            }

            dismissWithTryCatch(d);

        } else {
            TLog.e(TAG, "#dismissSafely context isn't Activity");
        }
    }

    private static void dismissWithTryCatch(Dialog d) {
        try {
            TLog.d(TAG, "#dismiss call, dialog = " + d);
            d.dismiss();
        } catch (IllegalArgumentException e) {
            TLog.e(TAG, "dismissWithTryCatch1", e);
        } catch (Exception e) {
            TLog.e(TAG, "dismissWithTryCatch2", e);
        }

    }

    /**
     * A null activity counts as disabled, so callers need no separate null check.
     */
    public static boolean isActivityDisable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void showSafely(Dialog d) {
        // The whole body sits inside the try, so a failing cast or show is logged rather than
        // thrown.
        try {
            // A dialog that is already showing is left alone, so repeated calls do not show it
            // twice.
            if (d == null || d.isShowing()) {
                TLog.e(TAG, "#showSafely dialog is null or showing");
                return;
            }

            ContextWrapper context = (ContextWrapper) d.getContext();
            Context baseContext = context.getBaseContext();
            if (baseContext instanceof Activity) {
                Activity topActivity = (Activity) baseContext;

                if (isActivityDisable(topActivity)) {
                    TLog.e(TAG, "#showSafely activity isActivityDisable " + topActivity);
                    return;
                }

                TLog.d(TAG, "#showSafely success~, dialog = " + d);
                d.show();

            } else {
                TLog.e(TAG, "#showSafely context isn't Activity");
            }
        } catch (Exception e) {
            TLog.e(TAG, "#showSafely meet exception =>", e);
        }
    }
}
