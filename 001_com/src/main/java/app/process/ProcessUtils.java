/*
 * Finds the current process name by trying three sources in order and caching the first non-empty
 * answer in a static field. Application.getProcessName is tried first on API 28 and later. Next
 * comes ActivityThread's currentProcessName through reflection. Last, the ActivityManager's
 * running-process list is matched by pid.
 */
package app.process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {

  public static String cachedProcessName = "";

  /**
   * If all three sources give an empty or null name, nothing useful is cached, so every later call
   * repeats the whole lookup.
   */
  public static String getProcessName(@NonNull Context context) {
    if (!TextUtils.isEmpty(cachedProcessName)) {
      return cachedProcessName;
    }

    cachedProcessName = getProcessNameFromApplication();
    if (!TextUtils.isEmpty(cachedProcessName)) {
      return cachedProcessName;
    }
    cachedProcessName = getProcessNameReflect();
    if (!TextUtils.isEmpty(cachedProcessName)) {
      return cachedProcessName;
    }

    cachedProcessName = getProcessNameFromAm(context);
    return cachedProcessName;
  }

  /**
   * Walks the running-process entries for one whose pid equals this process's; returns "" when the
   * service, the list or a match is missing.
   */
  public static String getProcessNameFromAm(@NonNull Context context) {
    int pid = android.os.Process.myPid();
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    if (am != null) {
      List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
      if (processes != null) {
        for (ActivityManager.RunningAppProcessInfo process : processes) {
          if (process.pid == pid) {
            return process.processName;
          }
        }
      }
    }

    return "";
  }

  /**
   * Calls the hidden static currentProcessName; any failure, such as the method being absent or
   * blocked, is caught and printed, and a non-String result keeps the "" default.
   */
  @NonNull
  public static String getProcessNameReflect() {
    String processName = "";
    try {
      Class<?> activityThread = Class.forName("android.app.ActivityThread");
      Method methodCurrentProcess = activityThread.getDeclaredMethod("currentProcessName");
      methodCurrentProcess.setAccessible(true);
      Object object = methodCurrentProcess.invoke(null);

      if (object instanceof String) {
        processName = (String) object;
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return processName;
  }

  @NonNull
  public static String getProcessNameFromApplication() {
    // Application.getProcessName exists only from API 28 (P), so older versions fall through to
    // the reflective and ActivityManager lookups.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Application.getProcessName();
    }

    return "";
  }
}
