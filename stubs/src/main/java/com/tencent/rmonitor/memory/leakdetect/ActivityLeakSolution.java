/**
 * Stand-in for the maker's performance monitoring SDK: ActivityLeakSolution, which drops the references that system services keep to a destroyed
 * activity.
 */
package com.tencent.rmonitor.memory.leakdetect;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class ActivityLeakSolution {
    public static void fixInputMethodManagerLeak(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            replaceIfHeldBy(imm, name, activity, null);
        }
    }

    public static void fixAudioManagerLeak(Activity activity) {
        AudioManager am = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            replaceIfHeldBy(am, "mContext", activity, activity.getApplicationContext());
        }
    }

    private static void replaceIfHeldBy(Object owner, String fieldName, Activity activity, Object replacement) {
        try {
            Field field = owner.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(owner);
            Context context = value instanceof android.view.View ? ((android.view.View) value).getContext()
                    : value instanceof Context ? (Context) value : null;
            if (context == activity) {
                field.set(owner, replacement);
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }
}
