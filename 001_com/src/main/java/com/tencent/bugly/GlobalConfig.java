/*
 * Holds process-wide SDK settings in static fields, plus one shared UserMeta that the identity
 * setters fill in. initConfigFetcher passes that UserMeta and the monitor thread's looper to the
 * IssueConfigHelper singleton, and initConfigFetcherAndLoad then asks the helper to load config.
 * The launch time is recorded once by markAppLaunch, which getAppLaunchTime also calls, so reading
 * it marks the launch if nothing has yet. Most setters ignore empty or unchanged input and return
 * whether they changed anything.
 */
package com.tencent.bugly;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.bugly.common.meta.UserMeta;
import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.bugly.common.utils.ContextUtil;
import com.tencent.bugly.common.utils.ProcessUtil;
import com.tencent.bugly.proguard.PreferenceHolder;
import com.tencent.bugly.proguard.DeviceInfoCache;
import com.tencent.bugly.proguard.StringUtil;
import com.tencent.rmonitor.base.config.IConfigLoader;
import com.tencent.rmonitor.base.config.IssueConfigHelper;
import com.tencent.rmonitor.common.logger.Logger;

public class GlobalConfig
{
  public static final String LOG_TAG = "VelleVel_meta";
  public static final String MODE_DEBUG = "Debug";
  public static final String MODE_GRAY = "Gray";
  public static final String MODE_RELEASE = "Release";
  public static final String MODE_UNKNOWN = "Unknown";
  /**
   * Defaults to 1,800,000 ms (30 minutes); setCacheDataInterval replaces it only with a positive
   * value.
   */
  public static long cacheDataInterval = 30 * 60 * 1000L;
  /**
   * Both launch fields are zero until markAppLaunch runs, and zero is read as "not marked".
   */
  public static volatile long appLaunchElapsedTime = 0L;
  public static volatile long appLaunchTime = 0L;
  public static boolean subProcessFetchConfig = false;
  public static boolean debugMode = false;
  public static final UserMeta userMeta = new UserMeta();

  /**
   * The from label is only logged, to show which caller set up the fetcher.
   */
  public static void initConfigFetcher(String from)
  {
    UserMeta meta = userMeta;
    IssueConfigHelper helper = IssueConfigHelper.getInstance();
    helper.setUserMeta(meta);
    helper.setLooper(ThreadManager.getMonitorThreadLooper());
    Logger.INSTANCE.d(new String[] { "VelleVel_meta", "init ConfigFetcher, from: " + from + ", userMeta: " + meta });
  }

  /**
   * Calls initConfigFetcher first so that the helper has the user meta and looper before
   * loadConfig runs.
   */
  public static void initConfigFetcherAndLoad(String from, IConfigLoader.LoadReason reason)
  {
    initConfigFetcher(from);
    IssueConfigHelper.getInstance().loadConfig(reason);
  }

  public static long getAppLaunchTime()
  {
    markAppLaunch();
    return appLaunchTime;
  }

  public static long getCacheDataInterval()
  {
    return cacheDataInterval;
  }

  public static long getElapsedSinceLaunch()
  {
    long elapsed;
    // If the launch was never marked, returns 0 instead of the full uptime since boot.
    if (appLaunchElapsedTime != 0L)
      elapsed = SystemClock.elapsedRealtime() - appLaunchElapsedTime;
    else
      elapsed = 0L;
    // Clamps any negative result to 0, so callers never get a negative duration.
    return elapsed >= 0L ? elapsed : 0L;
  }

  public static boolean getDebugMode()
  {
    return debugMode;
  }

  public static UserMeta getUserMeta()
  {
    return userMeta;
  }

  public static void markAppLaunch()
  {
    // Only the first call records anything; later calls keep the original launch times.
    if (appLaunchTime == 0L)
    {
      // Wall-clock time gives the reported launch moment, while elapsedRealtime gives durations
      // that clock changes can't skew.
      appLaunchTime = System.currentTimeMillis();
      appLaunchElapsedTime = SystemClock.elapsedRealtime();
      Logger.INSTANCE.w(new String[] { "VelleVel_meta", "markAppLaunch" });
    }
  }

  public static void setCacheDataInterval(long interval)
  {
    // Zero or negative values are ignored: setCacheDataInterval(0) leaves 1,800,000 in place.
    if (interval <= 0L)
      return;
    cacheDataInterval = interval;
    Logger.INSTANCE.i(new String[] { "VelleVel_meta", "setCacheDataInterval, interval: " + interval });
  }

  public static void setDebugMode(boolean enable)
  {
    debugMode = enable;
  }

  public static boolean setAppID(String appId)
  {
    if (TextUtils.isEmpty(appId))
      return false;
    userMeta.appId = appId;
    Logger.INSTANCE.d(new String[] { "VelleVel_meta", StringUtil.concat("setAppID, appID: ", appId) });
    return true;
  }

  public static boolean setAppKey(String appKey)
  {
    if (TextUtils.isEmpty(appKey))
      return false;
    userMeta.appKey = appKey;
    // Unlike setAppID, the log does not include the key value.
    Logger.INSTANCE.d(new String[] { "VelleVel_meta", "setAppKey" });
    return true;
  }

  public static boolean setAppVersionMode(String mode)
  {
    // The accepted values are the four MODE_* constants. Any other string, including null, is
    // logged but not stored, and the method returns false.
    String[] modes = { "Unknown", "Debug", "Gray", "Release" };
    boolean valid = false;
    for (int index = 0; index < 4; index++)
    {
      if (TextUtils.equals(modes[index], mode))
      {
        userMeta.setAppVersionMode(mode);
        valid = true;
        break;
      }
    }
    Logger.INSTANCE.d(new String[] { "VelleVel_meta", StringUtil.concat("setAppVersionMode, appVersionMode: ", mode) });
    return valid;
  }

  public static boolean setDeviceID(String deviceId)
  {
    if (TextUtils.isEmpty(deviceId))
      return false;
    // Compares against the ID the user set earlier, so setting the same ID twice returns false the
    // second time.
    if (deviceId.equals(userMeta.getUserSetUniqueID()))
      return false;
    userMeta.setUniqueID(deviceId);
    Logger.INSTANCE.d(new String[] { "VelleVel_meta", StringUtil.concat("setDeviceID, deviceID: ", deviceId) });
    return true;
  }

  public static void setProductVersion(String productVersion)
  {
    // A null version is stored as "", although the log still shows the null argument.
    userMeta.appVersion = productVersion == null ? "" : productVersion;
    Logger.INSTANCE.d(new String[] { "VelleVel_meta", StringUtil.concat("setProductVersion, productVersion: ", productVersion) });
  }

  public static boolean setDeviceModel(String model)
  {
    if (TextUtils.isEmpty(model))
      return false;
    if (model.equals(userMeta.getModel()))
      return false;
    userMeta.setModel(model);
    // The new model is also given to DeviceInfoCache, besides being set on userMeta.
    DeviceInfoCache.getInstance().cacheDeviceModel(model);
    Logger.INSTANCE.d(new String[] { "VelleVel_meta", StringUtil.concat("setDeviceModel, deviceModel: ", model) });
    return true;
  }

  public static void setSubProcessFetchConfig(boolean enable)
  {
    subProcessFetchConfig = enable;
    Logger.INSTANCE.i(new String[] { "VelleVel_meta", "enable sub process fetch config from server: " + enable });
  }

  public static boolean setUserID(String userId)
  {
    String uin = userId;
    // A null ID is treated as "", so calling setUserID(null) after the ID is already "" returns
    // false.
    if (userId == null)
      uin = "";
    if (uin.equals(userMeta.uin))
      return false;
    userMeta.uin = uin;
    Logger.INSTANCE.d(new String[] { "VelleVel_meta", "setUserID, userID: ".concat(uin) });
    return true;
  }

  // True in the main process, or in a sub process that is allowed to fetch config from the server.
  public static boolean shouldFetchConfig()
  {
    // Returns true in the main process without reading the flag, so the flag only matters in sub
    // processes; there it returns true only when sub-process fetching is on. A null global
    // context is passed straight to ProcessUtil.
    if (ProcessUtil.isMainProcess(ContextUtil.getGlobalContext()))
      return true;
    return subProcessFetchConfig;
  }

  public static SharedPreferences getCommonPreferences()
  {
    Context context = ContextUtil.getGlobalContext();
    // Returns null when no global context has been set, so callers must check for null.
    if (context == null)
      return null;
    return PreferenceHolder.getInstance().getSharedPreferences(context, "BUGLY_COMMON_VALUES", true);
  }
}
