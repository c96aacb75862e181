/**
 * Stand-in for the maker's crash and performance monitoring SDK: Bugly. init takes the settings, starts the monitors and catches uncaught Java crashes; each
 * crash or reported exception is written as a text file under files/bugly_reports.
 */
package com.tencent.bugly.library;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.tencent.bugly.common.meta.UserMeta;
import com.tencent.bugly.common.utils.ContextUtil;
import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.base.reporter.ReporterMachine;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.manager.RMonitorLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ConcurrentHashMap;

public class Bugly {
    public static final int JAVA_CRASH = 100;
    private static final ConcurrentHashMap<Integer, Boolean> crashMonitors = new ConcurrentHashMap<>();
    private static volatile BuglyBuilder builder;
    private static volatile long initTime;

    public static synchronized void init(Context context, BuglyBuilder buglyBuilder) {
        if (builder != null) {
            return;
        }
        builder = buglyBuilder;
        initTime = System.currentTimeMillis();
        ContextUtil.setGlobalContext(context);
        Logger.INSTANCE.setLogLevel(buglyBuilder.logLevel);
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            BaseInfo.app = (Application) app;
            LifecycleCallback.init((Application) app);
        }
        UserMeta meta = BaseInfo.userMeta;
        meta.appId = buglyBuilder.appId;
        meta.appKey = buglyBuilder.appKey;
        meta.uin = buglyBuilder.userId == null ? "" : buglyBuilder.userId;
        meta.setUniqueID(buglyBuilder.uniqueId == null ? "" : buglyBuilder.uniqueId);
        meta.appVersion = buglyBuilder.appVersion == null ? "" : buglyBuilder.appVersion;
        meta.setAppVersionMode(buglyBuilder.appVersionType);
        ReporterMachine.INSTANCE.start();
        RMonitorLauncher.INSTANCE.startMonitors(buglyBuilder.monitors);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (Boolean.TRUE.equals(crashMonitors.get(JAVA_CRASH))) {
                handleJavaCrash(thread, throwable);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static void setCrashMonitorAble(int type, boolean enable) {
        crashMonitors.put(type, enable);
    }

    public static void updateUniqueId(Context context, String uniqueId) {
        BaseInfo.userMeta.setUniqueID(uniqueId);
    }

    public static void handleCatchException(Thread thread, Throwable throwable, String message, byte[] extraInfo) {
        writeReport("caught", thread, throwable, message, extraInfo);
    }

    private static void handleJavaCrash(Thread thread, Throwable throwable) {
        CrashHandleListener listener = builder.crashHandleListener;
        String type = throwable.getClass().getName();
        String msg = String.valueOf(throwable.getMessage());
        String stack = Log.getStackTraceString(throwable);
        long foregroundTime = System.currentTimeMillis() - initTime;
        String extraMessage = null;
        byte[] extraData = null;
        if (listener != null) {
            listener.onCrashHandleStart(true, msg);
            extraMessage = listener.getCrashExtraMessage(true, type, msg, stack, Process.myPid(), foregroundTime);
            extraData = listener.getCrashExtraData(true, type, msg, stack, Process.myPid(), foregroundTime);
        }
        File file = writeReport("crash", thread, throwable, extraMessage, extraData);
        if (listener != null) {
            listener.onCrashSaving(true, msg, file == null ? null : file.getAbsolutePath(), type, msg, Process.myPid(),
                    foregroundTime, thread.getName(), stack, ContextUtil.getGlobalContext().getPackageName(), extraMessage);
            listener.onCrashHandleEnd(true);
        }
    }

    private static File writeReport(String kind, Thread thread, Throwable throwable, String message, byte[] extra) {
        Context context = ContextUtil.getGlobalContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "bugly_reports");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, kind + "_" + System.currentTimeMillis() + ".txt");
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        out.println("kind: " + kind);
        out.println("time: " + System.currentTimeMillis());
        out.println("thread: " + (thread == null ? "" : thread.getName()));
        out.println("user: " + BaseInfo.userMeta);
        if (message != null) {
            out.println("message: " + message);
        }
        if (extra != null) {
            out.println("extra bytes: " + extra.length);
        }
        if (throwable != null) {
            throwable.printStackTrace(out);
        }
        out.flush();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(text.toString().getBytes("UTF-8"));
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
