/*
 * Sets up the Bugly/RMonitor crash and performance SDK and lets a broadcast trigger diagnostic
 * dumps inside the running app. init builds the SDK configuration and starts it, and in the main
 * process it registers a receiver. The receiver filters by process, splits the requested types and
 * sends the same cmd to each type's handler. Heap, fd and thread dumps are posted to one
 * dump-thread Handler and written under the shared static dumpPath. The smaps copy runs on a
 * low-priority pool, and native-heap dumps run inline. init must run first, because the receiver
 * and setDumpPath read appContext.
 */
package com.tencent.navipartner.moniter;

import app.monitor.plugins.PluginFactory;
import dumper.FdListDumper;
import dumper.FdStackDumper;
import dumper.HprofDumper;
import dumper.ThreadListDumper;
import vellevel.MonitorConstants;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.bugly.common.utils.AndroidVersion;
import com.tencent.bugly.library.Bugly;
import com.tencent.bugly.library.BuglyBuilder;
import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.function.protector.ScoutProtector;
import com.tencent.navicommon.log.TLog;
import com.tencent.navipartner.R;
import com.tencent.rmonitor.launch.AppLaunchMonitor;
import com.tencent.rmonitor.manager.RMonitorLauncher;
import com.tencent.taes.util.AndroidUtils;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BuglyAndVelleVelHelper {
    private static final String TAG = "VelleVelHelper";
    /**
     * Set by init and read by setDumpPath, the receiver and handleSmapsCmd; it is null until init
     * runs.
     */
    public static Context appContext;
    /**
     * Directory for fd, thread and hprof dumps, rebuilt by setDumpPath. The fd and thread tasks
     * read it when they run on the dump thread, so a "setpath" broadcast handled before a queued
     * task runs redirects that task's output.
     */
    public static String dumpPath;
    /**
     * Each dumper below is created on the first "dump" command of its type and reused for later
     * commands.
     */
    public static FdListDumper fdListDumper;
    public static ThreadListDumper threadListDumper;
    public static FdStackDumper fdStackDumper;
    public static HprofDumper hprofDumper;
    /**
     * Bound to the dump-thread looper on first use by postToDumpThread; every posted dump runs one
     * after another on that thread.
     */
    public static Handler handler;

    /**
     * Fills a BuglyBuilder from the arguments and then calls Bugly.init once. For example,
     * release=false gives appVersionType "Debug" with debugMode true, and bt=1234 becomes
     * buildNumber "1234".
     */
    public static void init(Context context, String bID, String appID, String userId, String uniqueId,
                            int bt, String channel, boolean release, boolean bCrashCatch, boolean vellevel) {
        TLog.e(TAG, "init isRelease=" + release + " enableCrash="+ bCrashCatch + " enableVellevel=" + vellevel);
        appContext = context;

        BuglyBuilder builder = new BuglyBuilder(appID, bID);
        builder.logLevel = MonitorConstants.logOff;
        builder.userId = userId;
        builder.uniqueId = uniqueId;
        builder.appVersionType = release ? "Release" : "Debug";
        builder.appVersion = AndroidUtils.getVersionName(context);
        builder.buildNumber = String.valueOf(bt);
        builder.appChannel = channel;
        builder.debugMode = !release;

        // With vellevel set, four extra monitors are added; otherwise eight monitors are removed,
        // and the rest keep the builder's own setting.
        if (vellevel) {
            builder.addMonitor("fd_leak");
            builder.addMonitor("native_memory");
            builder.addMonitor("traffic");
            builder.addMonitor("traffic_detail");
        } else {
            builder.removeMonitor("looper_metric");
            builder.removeMonitor("looper_stack");
            builder.removeMonitor("launch_metric");
            builder.removeMonitor("memory_quantile");
            builder.removeMonitor("sub_memory_quantile");
            builder.removeMonitor("activity_leak");
            builder.removeMonitor("big_bitmap");
            builder.removeMonitor("net_quality");
        }

        // Enable crash catching if needed
        if (bCrashCatch) {
            builder.enableAllThreadStackAnr = true;
            builder.enableAllThreadStackCrash = true;
            // Only onCrashHandleStart acts, by notifying ScoutProtector; the other callbacks
            // return fixed values: an empty array, null and false.
            builder.setCrashHandleListener(new CrashHandleListener(){

                @Override
                public byte[] getCrashExtraData(boolean isJavaCrash, String errorType, String errorMsg,
                                                String stackTrace, int processId, long foregroundTime) {
                    return new byte[0];
                }

                @Override
                public String getCrashExtraMessage(boolean isJavaCrash, String errorType, String errorMsg,
                                                   String stackTrace, int processId, long foregroundTime) {
                    return null;
                }

                @Override
                public boolean onCrashSaving(boolean isJavaCrah, String crashMsg, String logFilePath,
                                             String errorType, String errorMsg, int processId,
                                             long foregroundTime, String threadName, String stackTrace,
                                             String packageName, String extraData) {
                    return false;
                }

                @Override
                public void onCrashHandleStart(boolean isJavaCrah, String crashMsg) {
                    ScoutProtector.getInstance().onCrashHandler();
                }

                @Override
                public boolean onCrashHandleEnd(boolean isJavaCrash) {
                    return false;
                }
            });
        }

        // Init the bugly sdk
        RMonitorLauncher.INSTANCE.setPluginFactory(new PluginFactory());
        // By this point the plugin factory has been set on RMonitorLauncher and the builder holds
        // every setting above.
        Bugly.init(context, builder);

        // The switch set entry is here
        if (bCrashCatch) {
            // These switches are applied only after Bugly.init and only when crash catching is
            // requested.
            Bugly.setCrashMonitorAble(100, true);
            Bugly.setCrashMonitorAble(101, true);
            Bugly.setCrashMonitorAble(102, true);
        }

        // The dump receiver and the default dump path are set up only in the main process.
        if (BaseApplication.mIsMainProcess) {
            registerDumpReceiver();
        }
    }

    /**
     * Configures AppLaunchMonitor from resources and starts it. It does nothing when the version
     * check fails or application is null.
     */
    public static void startAppLaunchMonitor(final Application application) {
        if (!AndroidVersion.isOverJellyBeanMr2() || application == null) {
            return;
        }
        boolean useActivityThreadHacker = false;
        String[] activityLandingNames = null;
        String[] activityBeforeLandingNames = null;
        // If a resource read throws, the values not yet read keep their defaults: no thread
        // hacker, no landing names and no before-landing check. The monitor still starts.
        try {
            useActivityThreadHacker = application.getResources().getBoolean(R.bool.partner_vellevel_app_launch_monitor_use_activity_thread_hacker);
            activityLandingNames = application.getResources().getStringArray(R.array.partner_vellevel_app_launch_monitor_landing_activity);
            activityBeforeLandingNames = application.getResources().getStringArray(R.array.partner_vellevel_app_launch_monitor_activity_before_landing);
        } catch (Throwable e) {
            TLog.e(TAG, "get vellevel config fail", e);
        }
        AppLaunchMonitor.getInstance().setUseActivityThreadHacker(useActivityThreadHacker);
        for (int i = 0; activityLandingNames != null && i < activityLandingNames.length; i++) {
            AppLaunchMonitor.getInstance().addLandingActivityName(activityLandingNames[i]);
        }
        // The before-landing check is turned on only when the array holds at least one name.
        boolean checkActivityBeforeLanding = (activityBeforeLandingNames != null
                && activityBeforeLandingNames.length > 0);
        AppLaunchMonitor.getInstance().enableCheckActivityBeforeLanding(checkActivityBeforeLanding);
        for (int i = 0; (activityBeforeLandingNames != null) && (i < activityBeforeLandingNames.length); i++) {
            AppLaunchMonitor.getInstance().addActivityNameBeforeLanding(activityBeforeLandingNames[i]);
        }
        AppLaunchMonitor.getInstance().startOnApplicationOnCreate(application);
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public static void registerDumpReceiver() {
        setDumpPath(null);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            @SuppressLint("UnspecifiedRegisterReceiverFlag")
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String type = BuglyAndVelleVelHelper.readIntentExtra(intent, "type");
                String cmd = BuglyAndVelleVelHelper.readIntentExtra(intent, "cmd");
                String proc = BuglyAndVelleVelHelper.readIntentExtra(intent, "proc");
                // A "setpath" broadcast only changes the dump directory; it ignores proc and dumps
                // nothing.
                if ("setpath".equals(type)) {
                    // setdumppath
                    BuglyAndVelleVelHelper.applyDumpPath(BuglyAndVelleVelHelper.readIntentExtra(intent, "path"));
                    return;
                }
                // An empty or absent proc means any receiving process acts. Otherwise proc is a
                // comma list such as "com.app,com.app:remote", and only a process whose full name
                // exactly matches one entry goes on.
                boolean run = TextUtils.isEmpty(proc);
                if (!run) {
                    String current = PackageUtils.getProcessName(BuglyAndVelleVelHelper.getAppContext());
                    String[] procs = proc.split(",");
                    for (String item : procs) {
                        if (current.equals(item)) {
                            run = true;
                            break;
                        }
                    }
                }
                if (!run) {
                    return;
                }

                Log.d(TAG,
                        "onReceive start: action = " + action + ", type = " + type + ", cmd = " + cmd);
                // type is null when the extra is absent, because readIntentExtra passes on
                // getStringExtra's null.
                if (type == null) {
                    return;
                }
                // Several types can be requested at once. For example, type "fdlist,threadlist"
                // with cmd "dump" runs both handlers in that order, and unknown entries are
                // skipped.
                String[] types = type.split(",");
                for (String item : types) {
                    if ("opengl".equals(item)) {
                        BuglyAndVelleVelHelper.handleOpenGlCmd(cmd);
                    } else if ("natmem".equals(item)) {
                        BuglyAndVelleVelHelper.handleNatMemCmd(cmd);
                    } else if ("pthread".equals(item)) {
                        BuglyAndVelleVelHelper.handlePthreadCmd(cmd);
                    } else if ("fdlist".equals(item)) {
                        BuglyAndVelleVelHelper.handleFdListCmd(cmd);
                    } else if ("threadlist".equals(item)) {
                        BuglyAndVelleVelHelper.handleThreadListCmd(cmd);
                    } else if ("fdstack".equals(item)) {
                        BuglyAndVelleVelHelper.handleFdStackCmd(cmd);
                    } else if ("hprof".equals(item)) {
                        BuglyAndVelleVelHelper.handleHprofCmd(cmd);
                    } else if ("native".equals(item)) {
                        BuglyAndVelleVelHelper.handleNativeHeapCmd(cmd);
                    } else if ("smaps".equals(item)) {
                        BuglyAndVelleVelHelper.handleSmapsCmd(cmd);
                    }
                }
            }
        };
        ContextCompat.registerReceiver(appContext, receiver, new IntentFilter("ACTION_WECAR_APM"),
                Manifest.permission.DUMP, null, ContextCompat.RECEIVER_EXPORTED);
        TLog.d(TAG, "initDumpReceiver end, broadcast receiver registered.");
    }

    /**
     * Returns "" when intent is null, when extraName is empty, or when reading the extra throws.
     * Otherwise it returns getStringExtra's value, which is null when the extra is missing.
     */
    public static String readIntentExtra(Intent intent, String extraName) {
        String extraText = "";
        if (intent != null) {
            try {
                if (!TextUtils.isEmpty(extraName)) {
                    extraText = intent.getStringExtra(extraName);
                }
            } catch (Exception e) {
                TLog.e(TAG, "can't " + extraName + " 's value in intent, exception: " + e);
            }
        }
        return extraText;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void applyDumpPath(String path) {
        setDumpPath(path);
    }

    /**
     * Keeps only the part after ":" of a two-part process name, so "com.app:remote" gives "remote"
     * while "com.app" stays whole. An empty path gives <externalCacheDir>/vellevel/<name>, and
     * both "/sdcard/apm/" and "/sdcard/apm" give "/sdcard/apm/<name>". The directory is created if
     * it is missing.
     */
    public static void setDumpPath(String path) {
        String processName = PackageUtils.getProcessName(appContext);
        String[] names = processName.split(":");
        if (names.length == 2) {
            processName = names[1];
        }
        if (TextUtils.isEmpty(path)) {
            dumpPath = appContext.getExternalCacheDir() + "/vellevel/" + processName;
        } else if (path.endsWith("/")) {
            dumpPath = path + processName;
        } else {
            dumpPath = path + "/" + processName;
        }
        Log.d(TAG, "dumpPath = " + dumpPath);
        File file = new File(dumpPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Only cmd "dump", in any letter case, is handled. If the dumper reports itself disabled,
     * nothing is posted and nothing is logged.
     */
    public static void handleFdListCmd(String cmd) {
        if ("dump".equalsIgnoreCase(cmd)) {
            if (null == fdListDumper) {
                fdListDumper = new FdListDumper();
            }
            if (fdListDumper.isEnabled()) {
                TLog.d(TAG, "dump_fdlist  =======>>>>> start");
                // The dump is queued on the dump thread instead of running on the receiver's
                // thread. It writes fds.json under whatever dumpPath holds when the task runs.
                postToDumpThread(() -> dumpFdListJson());
            }
        } else {
            Log.d(TAG, "handleFdListCmd, not support cmd: " + cmd);
        }
    }

    public static void dumpFdListJson() {
        fdListDumper.dump(dumpPath + "/fds.json");
    }

    public static void handleOpenGlCmd(String cmd) {
    }

    public static void handleNatMemCmd(String cmd) {
    }

    public static void handlePthreadCmd(String cmd) {
    }

    /**
     * Follows the same pattern as handleFdListCmd and writes threads.json.
     */
    public static void handleThreadListCmd(String cmd) {
        if ("dump".equalsIgnoreCase(cmd)) {
            if (null == threadListDumper) {
                threadListDumper = new ThreadListDumper();
            }
            if (threadListDumper.isEnabled()) {
                TLog.d(TAG, "dump_threads  =======>>>>> start");
                postToDumpThread(() -> dumpThreadList());
            }
        } else {
            Log.d(TAG, "handleThreadListCmd, not support cmd: " + cmd);
        }
    }

    public static void dumpThreadList() {
        threadListDumper.dump(dumpPath + "/threads.json");
    }

    /**
     * Follows the same pattern as handleFdListCmd and writes fd_stacks.json.
     */
    public static void handleFdStackCmd(String cmd) {
        if ("dump".equalsIgnoreCase(cmd)) {
            if (null == fdStackDumper) {
                fdStackDumper = new FdStackDumper();
            }
            if (fdStackDumper.isEnabled()) {
                TLog.d(TAG, "dump_fdstack  =======>>>>> start");
                postToDumpThread(() -> dumpFdStacksJson());
            }
        } else {
            Log.d(TAG, "handleFdStackCmd, not support cmd: " + cmd);
        }
    }

    public static void dumpFdStacksJson() {
        fdStackDumper.dump(dumpPath + "/fd_stacks.json");
    }

    public static void handleHprofCmd(String cmd) {
        if ("dump".equalsIgnoreCase(cmd)) {
            if (null == hprofDumper) {
                hprofDumper = new HprofDumper();
            }
            if (hprofDumper.isEnabled()) {
                // Unlike the other dumps, this file name is fixed at request time from the current
                // dumpPath and the current milliseconds, so each request gets its own
                // heap_<millis>.hprof file.
                String path = dumpPath + "/heap_" + System.currentTimeMillis() + ".hprof";
                TLog.d(TAG, "dump_hprof  =======>>>>> start path = " + path);
                postToDumpThread(() -> dumpHprofTo(path));
            }
        } else {
            Log.d(TAG, "handleHprofCmd, not support cmd: " + cmd);
        }
    }

    public static void dumpHprofTo(String path) {
        hprofDumper.dump(path);
    }

    /**
     * Runs the native-heap dump directly on the calling thread, not on the dump thread.
     */
    public static void handleNativeHeapCmd(String cmd) {
        if ("dump".equalsIgnoreCase(cmd)) {
            TLog.d(TAG, "handleNativeHeapCmd, dump native heap");
            TSDM.getInstance().getDebugHelper().dumpNativeHeap();
        } else {
            TLog.d(TAG, "handleNativeHeapCmd, not support cmd: " + cmd);
        }
    }

    /**
     * Writes to the external cache dir, not to dumpPath, and returns early if the context or
     * external storage is unavailable. The copy runs as a low-priority pool task.
     */
    public static void handleSmapsCmd(String cmd) {
        if ("dump".equalsIgnoreCase(cmd)) {
            Context context = appContext;
            if (context == null) {
                TLog.e(TAG, "context is null");
                return;
            }
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir == null) {
                TLog.e(TAG, "外部存储不可用");
                return;
            }
            ThreadPool.runLowPriorityTask(() -> dumpSmaps(externalCacheDir));
        } else {
            TLog.d(TAG, "handleSmapsCmd, not support cmd: " + cmd);
        }
    }

    /**
     * Copies /proc/self/smaps line by line into <cache>/tsdapm/debug/smaps_<yyyyMMdd_HHmmss>.txt
     * and logs the line count. Two dumps in the same second share a name, and the later one
     * overwrites the earlier file. Errors are logged, and the final log line is written either
     * way.
     */
    public static void dumpSmaps(File externalCacheDir) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String currentData = dataFormat.format(new Date());
        File debugDir = new File(externalCacheDir, "tsdapm/debug");
        // 创建目录（如果需要）
        if (!debugDir.exists() && !debugDir.mkdirs()) {
            TLog.e(TAG, "无法创建目录: " + debugDir.getAbsolutePath());
            return;
        }
        File dumpFile = new File(debugDir, "smaps_" + currentData + ".txt");
        // try-with-resources closes both the reader and the writer, flushing the buffered writer,
        // even when reading fails.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/smaps"));
             BufferedWriter writer = new BufferedWriter(new FileWriter(dumpFile))) {

            String line;
            int lineCount = 0;
            while ((line = reader.readLine()) != null) {
                writer.write(line);
                writer.newLine();
                lineCount++;
            }
            TLog.i(TAG, "smaps文件保存成功: " + dumpFile.getAbsolutePath() + ", 共" + lineCount + "行");
        } catch (FileNotFoundException e) {
            TLog.e(TAG, "/proc/self/smaps 文件不存在", e);
        } catch (IOException e) {
            TLog.e(TAG, "读取或写入smaps文件失败", e);
        } catch (SecurityException e) {
            TLog.e(TAG, "没有权限访问smaps文件", e);
        }
        TLog.d(TAG, "handleSmapsCmd, dump smaps");
    }

    /**
     * Creates the Handler on first use from ThreadManager's dump looper. Tasks then run in posting
     * order on that single thread.
     */
    public static void postToDumpThread(Runnable task) {
        if (handler == null) {
            handler = new Handler(ThreadManager.getDumpThreadLooper());
        }
        handler.post(task);
    }

    /**
     * Passes the new unique id straight to Bugly.
     */
    public static void updateUniqueId(Context context, String uniqueId) {
        Bugly.updateUniqueId(context, uniqueId);
    }

    /**
     * Forwards a caught exception, with its message and extra bytes, to Bugly.
     */
    public static void handleCatchException(Thread t, Throwable e, String message, byte[] extraInfo) {
        Bugly.handleCatchException(t, e, message, extraInfo);
    }
}
