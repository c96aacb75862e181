/*
 * Builds crash and ANR reports as JSON and hands them to services in other packages through
 * explicit intents started for a given user. getCommonData supplies device, build, app, timestamp
 * and vehicle fields, and getExceptionData or getAnrData add crash or ANR fields on top before the
 * JSON text goes into the error_info extra. sendExceptionReport sends three intents in order: a
 * downgrade request with the exception details, the full report to a log service, then a short
 * package-and-type notice to an error-handling service. Each intent is started only when it
 * resolves, and a null CrashInfo or state is rejected with IllegalArgumentException before
 * anything is sent.
 */
package nio.util;

import android.app.ActivityManager.ProcessErrorStateInfo;
import android.app.ApplicationErrorReport.CrashInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A util class to send crash, native crash and ANR report.
 */
public class ErrorReport{
    /**
     * Debug logging is on, so each send logs the package name.
     */
    private static final String TAG = "ErrorReport";
    private static final boolean DEBUG = true;


    // Error report service parameters
    public static final String ERROR_INFO = "error_info";
    /**
     * Extra key for the ANR traces file path; ERROR_TYPE carries the report type string.
     */
    public static final String TRACES_PATH = "traces_path";
    public static final String ERROR_TYPE = "error_type";

    // Crash type
    private static final String NATIVE_CRASH = "native_crash";
    /**
     * Values for ERROR_TYPE: crash and catch come from the public callers, while native_crash is
     * chosen when the exception class name is exactly Native crash.
     */
    private static final String CRASH = "crash";
    private static final String CATCH = "catch";
    public static final String ANR = "anr";

    // System crash cases
    public static final String WATCHDOG = "watchdog";
    public static final String TOMBSTONE = "tombstone";

    // Additional error report parameters
    public static final int EXTRA_PARAM_TAG = 1;
    /**
     * Sent with value EXTRA_PARAM_TAG in the downgrade request.
     */
    public static final String EXTRA_PARAM_TYPE = "param_type";

    // Common report parameters
    private static final String MODEL = "model";
    private static final String PLATFORM = "platform";
    private static final String BUILD_VERSION = "build_version";
    private static final String APP_VERSION = "app_version";
    private static final String PACKAGE_NAME = "package_name";
    private static final String TIMESTAMP = "timestamp";

    //Parameters for CRASH or NATIVE_CRASH
    private static final String EXCEPTION_CLASS = "exception_class";
    private static final String EXCEPTION_SOURCE_METHOD = "exception_source_method";
    /**
     * Used both as a JSON field name and as an intent extra key for the stack trace.
     */
    public static final String STACK_TRACE = "stack_track";

    //Parameters for ANR
    private static final String ANR_CAUSE = "anr_cause";
    private static final String ANR_ACTIVITY = "anr_activity";
    private static final String CPU_STATS = "cpu_stats";

    // Parameters for Vehicle
    private static final String VEHICLE_ID = "vehicle_id";

    // Intent Action
    public static final String ACTION_CLEAR_USERDATA = "nio.intent.action.CLEAR_USERDATA";
    public static final String ACTION_DOWNGRADE_APP = "nio.intent.action.DOWNGRADE_APP";

    /**
     * System property read for the vehicle id.
     */
    private static final String KEY_SYS_PROP_VEHICLE_ID = "persist.nextev.vehicle_id";

    /**
     * Private constructor, so the class is used through its static methods.
     */
    private ErrorReport() {
    }

    /**
     * Send out application error report to service
     */
    public static void sendExceptionReport(Context context, String packageName, CrashInfo crashInfo, int versionCode) {
        // Order matters: the downgrade request goes first, then the full report, then the notice;
        // a runtime exception from startServiceAsUser in the first two stops the later sends,
        // while sendCrashReport catches its own.
        if (crashInfo == null) {
            throw new IllegalArgumentException("a can't be null");
        }

        monitorUpdatedApp(context, packageName, crashInfo);
        startCrashReportService(context, packageName, crashInfo, versionCode, CRASH);
        sendCrashReport(context, packageName, CRASH);
    }

    public static void sendCatchExceptionReport(Context context, String packageName, CrashInfo crashInfo, int versionCode) {
        if (crashInfo == null) {
            throw new IllegalArgumentException("crashInfo can't be null");
        }
        // Caught exceptions go only to the log service with type catch; no downgrade request or
        // error-handling notice is sent.
        startCrashReportService(context, packageName, crashInfo, versionCode, CATCH);
    }

    /**
     * Send out ANR report to service
     */
    @Deprecated
    public static void sendAnrReport(Context context, String packageName, ProcessErrorStateInfo state, int versionCode) {
        if (state == null) {
            throw new IllegalArgumentException("state can't be null");
        }
        // Uses a fixed traces path; the five-argument overload lets the caller pass one.
        startAnrReportService(context, packageName, "/data/anr/traces.txt", state, versionCode);
    }

    public static void sendAnrReport(Context context, String packageName, String tracesPath, ProcessErrorStateInfo state, int versionCode) {
        if (state == null) {
            throw new IllegalArgumentException("state can't be null");
        }
        startAnrReportService(context, packageName, tracesPath, state, versionCode);
    }

    //-----------------------------Code for internal use-------------------------------------
    private static String getVehicleID() {
        // Falls back to unknown when the property is unset.
        return SystemProperties.get(KEY_SYS_PROP_VEHICLE_ID, "unknown");
    }

    /**
     * Sends the downgrade request whenever the package manager knows the package, whatever its
     * update state; an unknown package only prints the stack trace and sends nothing.
     */
    private static void monitorUpdatedApp(Context context, String packageName, CrashInfo crashInfo) {
        String className = crashInfo.exceptionClassName;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            Intent startIntent = new Intent();
            ComponentName comp = new ComponentName("com.nextev.appstore", "com.nextev.appstore.AppUpgradeService");
            startIntent.setComponent(comp);
            startIntent.setAction(ACTION_DOWNGRADE_APP);
            if (DEBUG) Log.d(TAG, "Updated system app already crash: " + packageName);
            startIntent.putExtra(EXCEPTION_CLASS, className);
            startIntent.putExtra(STACK_TRACE, crashInfo.stackTrace);
            startIntent.putExtra(PACKAGE_NAME, packageName);
            startIntent.putExtra(EXTRA_PARAM_TYPE, EXTRA_PARAM_TAG);
            if (startIntent.resolveActivity(context.getPackageManager()) != null) {
                // Started for the current user, whereas the two report services are started for
                // the owner user.
                context.startServiceAsUser(startIntent, UserHandle.CURRENT);
            }
        }
    }

    /**
     * Carries only the package name and type, no JSON; a null package or context skips the send.
     */
    private static void sendCrashReport(Context context, String packageName, String type) {
        Intent startIntent = new Intent();
        ComponentName comp = new ComponentName("com.nio.perfKeeper",
                "com.nio.perfKeeper.ErrorHandleService");
        startIntent.setComponent(comp);
        if (packageName != null && context != null) {
            startIntent.putExtra(PACKAGE_NAME, packageName);
            startIntent.putExtra(ERROR_TYPE, type);
            if (DEBUG) Log.d(TAG, "App already has crash " + packageName);
            if (startIntent.resolveActivity(context.getPackageManager()) != null) {
                // Failures are caught and logged here, so a failed notice doesn't propagate back
                // to the caller.
                try {
                    context.startServiceAsUser(startIntent, UserHandle.OWNER);
                } catch (Exception e) {
                    Log.e(TAG, "sendCrashReport: failed.", e);
                }
            }
        }
    }

    /**
     * For Native crash the extra says native_crash whatever type was passed, otherwise the passed
     * type, so catch survives in the extra even though the JSON itself says crash.
     */
    private static void startCrashReportService(Context context, String packageName, CrashInfo crashInfo, int versionCode, String type) {
        Intent startIntent = new Intent();
        ComponentName comp = new ComponentName("com.nextev.datastatistic",
                "com.nextev.datastatistic.log.LogReportService");
        startIntent.setComponent(comp);
        if (crashInfo != null) {
            startIntent.putExtra(ERROR_INFO, getExceptionData(context, packageName, crashInfo, versionCode).toString());
            if ("Native crash".equals(crashInfo.exceptionClassName)) {
                startIntent.putExtra(ERROR_TYPE, NATIVE_CRASH);
            } else {
                startIntent.putExtra(ERROR_TYPE, type);
            }
            if (DEBUG) Log.d(TAG, "App already has crash " + packageName);
            if (startIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startServiceAsUser(startIntent, UserHandle.OWNER);
            }
        }
    }

    /**
     * Adds the traces path beside the JSON and the fixed type anr.
     */
    private static void startAnrReportService(Context context, String packageName, String tracesPath, ProcessErrorStateInfo state, int versionCode) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.nextev.datastatistic",
                "com.nextev.datastatistic.log.LogReportService");
        intent.setComponent(comp);
        if (state != null) {
            intent.putExtra(ERROR_INFO, getAnrData(context, packageName, state, versionCode).toString());
            intent.putExtra(ERROR_TYPE, ANR);
            intent.putExtra(TRACES_PATH, tracesPath);
            if (DEBUG) Log.d(TAG, "App already has Anr " + packageName);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startServiceAsUser(intent, UserHandle.OWNER);
            }
        }
    }

    /**
     * Timestamp is in whole seconds, e.g. 12345 ms becomes 12; a JSON error is logged and the
     * partly filled object is still returned.
     */
    private static JSONObject getCommonData(Context context, String packageName, int versionCode) {
        JSONObject object = new JSONObject();
        try {
            object.put(MODEL, Build.MODEL);
            object.put(PLATFORM, Build.VERSION.RELEASE);
            object.put(BUILD_VERSION, Build.DISPLAY);
            object.put(PACKAGE_NAME, packageName);
            object.put(APP_VERSION, versionCode);
            object.put(TIMESTAMP, System.currentTimeMillis() / 1000);
            object.put(VEHICLE_ID, getVehicleID());
        } catch (JSONException e) {
            Log.w(TAG, "Fail to getCommonData", e);
        }
        return object;
    }

    private static JSONObject getExceptionData(Context context, String packageName, CrashInfo crashInfo, int versionCode) {
        if (crashInfo == null) {
            return null;
        }
        JSONObject object = getCommonData(context, packageName, versionCode);
        try {
            // The JSON type is either native_crash or crash, never catch.
            if ("Native crash".equals(crashInfo.exceptionClassName)) {
                object.put(ERROR_TYPE, NATIVE_CRASH);
            } else {
                object.put(ERROR_TYPE, CRASH);
            }
            object.put(EXCEPTION_CLASS, crashInfo.exceptionClassName);
            // Written as class.method, e.g. throwClassName Foo and throwMethodName bar give
            // Foo.bar.
            object.put(EXCEPTION_SOURCE_METHOD, crashInfo.throwClassName + "." + crashInfo.throwMethodName);
            object.put(STACK_TRACE, crashInfo.stackTrace);
        } catch (JSONException e) {
            Log.w(TAG, "Fail to getExceptionData", e);
        }
        return object;
    }

    private static JSONObject getAnrData(Context context, String packageName, ProcessErrorStateInfo state, int versionCode) {
        if (state == null) {
            return null;
        }
        JSONObject object = getCommonData(context, packageName, versionCode);
        try {
            object.put(ERROR_TYPE, ANR);
            object.put(ANR_CAUSE, state.shortMsg);
            // JSONObject.put with a null value removes the key, so a missing tag becomes an empty
            // string to keep anr_activity present; shortMsg and longMsg have no such guard, so if
            // null their keys are absent.
            object.put(ANR_ACTIVITY, state.tag == null ? "" : state.tag);
            object.put(CPU_STATS, state.longMsg);
        } catch (JSONException e) {
            Log.w(TAG, "Fail to getAnrData", e);
        }
        return object;
    }

    /**
     * Reads the file named by a system property and returns the lines between the DALVIK THREADS
     * header and the next line starting with five dashes, header excluded; e.g. lines x, DALVIK
     * THREADS, a, b, ----- end give a and b, each followed by a newline. An unset property gives a
     * null path, and new File then throws NullPointerException.
     */
    private static String getAnrStackTrace() throws IOException {
        String path = android.os.SystemProperties
                .get("dalvik.vm.stack-trace-file", null);
        BufferedReader br = new BufferedReader(new FileReader(new File(path)));
        boolean sawThreads = false;
        String line;
        StringBuilder sb = new StringBuilder();
        while ((line = br.readLine()) != null) {
            // Tested before the flag is set, so a dash line before the header doesn't end the
            // scan.
            if (sawThreads && line.startsWith("-----")) {
                break;
            }
            if (sawThreads) {
                sb.append(line).append('\n');
            }
            // Set after the append check, so the header line itself isn't copied.
            if (line.startsWith("DALVIK THREADS")) {
                sawThreads = true;
            }
        }
        br.close();
        return sb.toString();
    }

}
