/*
 * Installs process-wide hooks at startup. It puts a callback on the main ActivityThread's internal
 * handler that swallows messages whose what is 134, logging and reporting each one instead of
 * letting the handler run it. It then hands off to SpWaitKiller for the QueuedWork hooks. The
 * handler is reached through framework fields by reflection, and the hook is skipped below Android
 * O or dropped with a log when a class or field is missing.
 */
package com.tencent.navibiz.partner.hooks;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;

import java.lang.reflect.Field;

public class ActivityThreadCrashHook {
    public static void installHooks() {
        // The handler hook runs first, but its early return below O does not skip SpWaitKiller,
        // which has its own branch for older versions.
        hookActivityThreadHandler();

        SpWaitKiller.installHook();
    }

    @SuppressLint("PrivateApi")
    public static void hookActivityThreadHandler() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }

            Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");
            Field activityThreadField = activityThreadClazz.getDeclaredField("sCurrentActivityThread");
            activityThreadField.setAccessible(true);
            // sCurrentActivityThread is static, hence get(null); the instance is needed to read
            // the non-static mH.
            Object activityThread = activityThreadField.get(null);

            Field defaultHandlerField = activityThreadClazz.getDeclaredField("mH");
            defaultHandlerField.setAccessible(true);
            Handler mH = (Handler) defaultHandlerField.get(activityThread);

            Class<?> handlerClz = Handler.class;
            // mCallback is declared on Handler itself, so it is looked up on Handler.class rather
            // than on mH's runtime class.
            Field callBackField = handlerClz.getDeclaredField("mCallback");

            callBackField.setAccessible(true);

            // Handler.dispatchMessage asks mCallback first: true ends handling there, false lets
            // mH's own handleMessage run. Any callback already set is replaced.
            callBackField.set(mH, new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    if (msg.what == 134) {
                        String errMsg = "catch 134 crash:" + msg;
                        TLog.e(ActivityThreadCrashHook.class.getSimpleName(), errMsg);
                        // The new RuntimeException only carries a stack trace for the report;
                        // nothing is thrown.
                        ServiceManager.getInstance().getPartnerService().reportException(Thread.currentThread(), new RuntimeException(), errMsg, null);
                        return true;
                    }
                    return false;
                }
            });
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException exception) {
            // On failure mH is left untouched and the app runs without this hook.
            exception.printStackTrace();
            TLog.e("HookProxy", "hookActivityTreadH hook error " + exception);
        }
    }
}
