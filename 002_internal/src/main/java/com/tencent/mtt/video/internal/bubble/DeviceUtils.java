/*
 * Detects device traits (ROM variants, CPU model, screen size, SDK level, overlay permission) and
 * memoises most answers in static fields so each probe normally runs once per process. Each public
 * is*() accessor checks its flag, runs the matching check*() or loader, and returns the cached
 * value. Some checks set their flag only on a definite answer, so a failed probe is retried.
 * System properties are read through loadClassOrNull, findDeclaredMethod and invokeMethod, each
 * yielding null instead of throwing.
 */
package com.tencent.mtt.video.internal.bubble;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceUtils
{
  private static boolean huaweiChecked = false;
  private static boolean huaweiEmui = false;
  private static boolean miuiBackupChecked = false;
  private static boolean miuiBackupFound = false;
  private static boolean miuiVersionChecked = false;
  private static boolean miuiVersionAtLeast8 = false;
  private static boolean smartisanOs = false;
  private static boolean smartisanChecked = false;
  private static int sdkVersion = -1;
  private static int cachedIntD = -1;
  private static int cachedIntE = -1;
  private static int mt6577State = -1;
  private static String miuiUiVersionName = "";
  private static boolean miuiVersionLoaded = false;
  private static boolean screenSizeChecked = false;
  private static boolean isLargeScreen = false;

  public static boolean canShowOverlay(Context paramContext)
  {
    boolean bool = false;
    if (paramContext != null)
    {
      int sdkInt = Build.VERSION.SDK_INT;
      // When isMiuiV5 or isMiuiV6 holds, KITKAT and later ask AppOps, while earlier releases test
      // bit 0x8000000 of the application flags. Elsewhere, API 18 and up ask AppOps and API 17 or
      // lower always allow. A null context returns false.
      if ((isMiui()) && ((isMiuiV5()) || (isMiuiV6())))
      {
        if (sdkInt >= Build.VERSION_CODES.KITKAT)
        {
          if (hasSystemAlertWindowOp(paramContext, 24))
            bool = true;
        }
        else if ((0x8000000 & paramContext.getApplicationInfo().flags) != 0)
          bool = true;
      }
      else if (sdkInt > Build.VERSION_CODES.JELLY_BEAN_MR1)
      {
        if (hasSystemAlertWindowOp(paramContext, 24))
          bool = true;
      }
      else
        bool = true;
    }
    return bool;
  }

  /**
   * Lower-cases each line of /proc/cpuinfo before searching, so keyword must already be lower case
   * to match, and stops at the first hit. A missing file or an IOException gives false; the reader
   * is closed in finally either way.
   */
  private static boolean cpuInfoContains(String keyword)
  {
    boolean bool = false;
    if (new File("/proc/cpuinfo").exists())
    {
      BufferedReader localBufferedReader = null;
      try
      {
        localBufferedReader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
        while (true)
        {
          String line = localBufferedReader.readLine();
          if (line == null)
            break;
          String lowerLine = line.toLowerCase();
          if (-1 != lowerLine.indexOf(keyword))
          {
            bool = true;
            break;
          }
        }
      }
      catch (IOException localIOException1)
      {
        localIOException1.printStackTrace();
      }
      finally
      {
        if (localBufferedReader != null)
        {
          try
          {
            localBufferedReader.close();
          }
          catch (IOException localIOException2)
          {
            localIOException2.printStackTrace();
          }
        }
      }
    }
    return bool;
  }

  private static boolean checkHuawei()
  {
    boolean bool1 = false;
    // On API 17 or lower nothing is probed and huaweiChecked stays false, so isHuaweiEmui repeats
    // this cheap test on each call.
    if (getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN_MR1)
    {
      try
      {
        String model = Build.MODEL.trim().toLowerCase();
        String buildId = Build.ID.trim().toLowerCase();
        if ((model.contains("huawei")) || (buildId.contains("huawei")))
          bool1 = true;
      }
      catch (Exception localException1)
      {
      }
      // Falls back to a package lookup. getPackageInfo throws NameNotFoundException for an absent
      // package rather than returning null, so huaweiChecked is then left false and the lookup
      // repeats on the next call. The same happens when no application context is available.
      if (!bool1)
      {
        Context localContext = VideoManager.getInstance().getApplicationContext();
        if (localContext != null)
        {
          String packageName = "com.huawei.systemmanager";
          try
          {
            PackageManager localPackageManager = localContext.getPackageManager();
            if (localPackageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA) != null)
              bool1 = true;
            huaweiChecked = true;
          }
          catch (Exception localException2)
          {
          }
        }
      }
      else
        huaweiChecked = true;
    }
    return bool1;
  }

  private static boolean checkMiui()
  {
    // Build.ID containing "miui" settles the answer at once. Otherwise a package lookup decides,
    // and a missing package throws before miuiBackupChecked is set, as in checkHuawei.
    miuiBackupFound = Build.ID.trim().toLowerCase().contains("miui");
    if (!miuiBackupFound)
    {
      Context localContext = VideoManager.getInstance().getApplicationContext();
      if (localContext != null)
      {
        try
        {
          String packageName = "com.miui.backup";
          PackageManager localPackageManager = localContext.getPackageManager();
          if (localPackageManager.getPackageInfo(packageName, 0) != null)
            miuiBackupFound = true;
          miuiBackupChecked = true;
        }
        catch (Exception localException)
        {
        }
      }
    }
    else
      miuiBackupChecked = true;
    return miuiBackupFound;
  }

  private static boolean checkMiuiV8()
  {
    boolean bool = false;
    String versionName = getSystemProperty("ro.miui.ui.version.name");
    try
    {
      // Only the last character of the version name is parsed: "V8" gives 8 and true, and "V7"
      // gives false. A non-digit last character throws NumberFormatException, which is caught and
      // yields false.
      if ((!TextUtils.isEmpty(versionName)) && (Integer.valueOf(String.valueOf(versionName.charAt(-1 + versionName.length()))).intValue() >= 8))
        bool = true;
    }
    catch (Exception localException)
    {
    }
    return bool;
  }

  private static boolean checkSmartisan()
  {
    // Matches on Build.HOST, then falls back to a package lookup that sets smartisanChecked only
    // when getPackageInfo does not throw.
    boolean bool = Build.HOST.trim().toLowerCase().contains("smartisan");
    if (!bool)
    {
      Context localContext = VideoManager.getInstance().getApplicationContext();
      if (localContext != null)
      {
        try
        {
          String packageName = "com.smartisanos.systemui";
          PackageManager localPackageManager = localContext.getPackageManager();
          if (localPackageManager.getPackageInfo(packageName, 0) != null)
            bool = true;
          smartisanChecked = true;
        }
        catch (Exception localException)
        {
        }
      }
    }
    else
      smartisanChecked = true;
    return bool;
  }

  public static String getBuildDisplayId()
  {
    String displayId;
    try
    {
      // Replaces every '&' and '=' with '.', e.g. "ab&c=d" becomes "ab.c.d".
      displayId = Build.DISPLAY.replaceAll("[&=]", ".");
    }
    catch (Exception localException)
    {
      displayId = Build.DISPLAY;
    }
    return displayId;
  }

  public static int getDensityDpi(Context paramContext)
  {
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
    return localDisplayMetrics.densityDpi;
  }

  /**
   * Exceptions thrown by the invoked method itself are rethrown wrapped in RuntimeException. Any
   * other failure, including a null method, returns null. The result is cast unchecked to the type
   * the caller expects.
   */
  @SuppressWarnings("unchecked")
  private static <T> T invokeMethod(Method method, Object receiver, Object... args)
  {
    Object localObject = null;
    try
    {
      localObject = method.invoke(receiver, args);
    }
    catch (InvocationTargetException localInvocationTargetException)
    {
      throw new RuntimeException(localInvocationTargetException);
    }
    catch (Exception localException)
    {
    }
    return (T)localObject;
  }

  public static boolean isLargeScreen(Context paramContext)
  {
    if (screenSizeChecked)
      return isLargeScreen;
    try
    {
      WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
      int width = localWindowManager.getDefaultDisplay().getWidth();
      int height = localWindowManager.getDefaultDisplay().getHeight();
      int shortSide = Math.min(width, height);
      // Converts the short side to dp as px * 160 / densityDpi and treats 600 or more as large:
      // 1080 px at 480 dpi gives 360 (false), and 1600 px at 320 dpi gives 800 (true). A zero
      // density throws ArithmeticException, which is caught and returns false without setting
      // screenSizeChecked.
      isLargeScreen = shortSide * 160 / getDensityDpi(paramContext) >= 600;
      screenSizeChecked = true;
    }
    catch (Exception localException)
    {
      isLargeScreen = false;
      localException.printStackTrace();
    }
    return isLargeScreen;
  }

  public static boolean isMiui()
  {
    if (!miuiBackupChecked)
      miuiBackupFound = checkMiui();
    return miuiBackupFound;
  }

  public static boolean isMiuiV5()
  {
    // loadMiuiVersion runs once, and any version other than "V5" or "V6" leaves miuiUiVersionName
    // empty, so both checks then return false.
    loadMiuiVersion();
    return "V5".equals(miuiUiVersionName);
  }

  public static boolean isMiuiV6()
  {
    loadMiuiVersion();
    return "V6".equals(miuiUiVersionName);
  }

  public static boolean isMiuiV8OrAbove()
  {
    // The version property is read only on devices isMiui accepts; on others miuiVersionChecked
    // stays false and the result stays false.
    if ((!miuiVersionChecked) && (isMiui()))
    {
      miuiVersionAtLeast8 = checkMiuiV8();
      miuiVersionChecked = true;
    }
    return miuiVersionAtLeast8;
  }

  public static boolean isMt6577()
  {
    // mt6577State is tri-state (-1 not yet scanned, 0 absent, 1 present), so /proc/cpuinfo is
    // scanned at most once.
    if (mt6577State < 0)
    {
      if (cpuInfoContains(": mt6577"))
        mt6577State = 1;
      else
        mt6577State = 0;
    }
    return mt6577State > 0;
  }

  public static boolean isSmartisanOs()
  {
    if (!smartisanChecked)
      smartisanOs = checkSmartisan();
    return smartisanOs;
  }

  private static Class<?> loadClassOrNull(String className)
  {
    Class localObject = null;
    try
    {
      localObject = Class.forName(className);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
    }
    return localObject;
  }

  public static int getSdkVersion()
  {
    if (-1 == sdkVersion)
      sdkVersion = Integer.parseInt(Build.VERSION.SDK);
    return sdkVersion;
  }

  public static boolean isHuaweiEmui()
  {
    if (!huaweiChecked)
      huaweiEmui = checkHuawei();
    LogUtils.d("DeviceUtils", "isHuaweiEMUI:" + huaweiEmui);
    return huaweiEmui;
  }

  // Checks OP_SYSTEM_ALERT_WINDOW through AppOpsManager by reflection; paramInt is not used.
  public static boolean hasSystemAlertWindowOp(Context paramContext, int paramInt)
  {
    try
    {
      // Every AppOps constant and method is reached by reflection. A missing constant or method,
      // or a null from getParameterTypes2, raises an exception that is caught and returns false.
      Class localClass1 = Class.forName("android.content.Context");
      Field localField1 = localClass1.getDeclaredField("APP_OPS_SERVICE");
      localField1.setAccessible(true);
      Object localObject1 = localField1.get(localClass1);
      if (!(localObject1 instanceof String))
        return false;
      Object localObject2 = localClass1.getMethod("getSystemService", new Class[] { String.class }).invoke(paramContext, new Object[] { localObject1 });
      Class localClass2 = Class.forName("android.app.AppOpsManager");
      Field localField2 = localClass2.getDeclaredField("MODE_ALLOWED");
      localField2.setAccessible(true);
      int modeAllowed = localField2.getInt(localClass2);
      Field localField3 = localClass2.getDeclaredField("OP_SYSTEM_ALERT_WINDOW");
      localField3.setAccessible(true);
      // Outside an incoming binder call, Binder.getCallingUid returns this process's own uid, so
      // the op is checked for the app itself.
      Object[] arrayOfObject = new Object[] { (Integer)localField3.get(localClass2), Binder.getCallingUid(), paramContext.getPackageName() };
      Class[] arrayOfClass = getParameterTypes2(localClass2, "checkOp");
      // The first checkOp parameter is forced to primitive int, so getMethod looks up the overload
      // taking an int followed by the remaining types of the last checkOp that getParameterTypes2
      // found.
      arrayOfClass[0] = int.class;
      Object localObject3 = localClass2.getMethod("checkOp", arrayOfClass).invoke(localObject2, arrayOfObject);
      return (localObject3 instanceof Integer) && (((Integer)localObject3).intValue() == modeAllowed);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }

  public static int getScreenHeight(Context paramContext)
  {
    return ((WindowManager)paramContext.getSystemService("window")).getDefaultDisplay().getHeight();
  }

  public static int getScreenWidth(Context paramContext)
  {
    return ((WindowManager)paramContext.getSystemService("window")).getDefaultDisplay().getWidth();
  }

  public static String getSanitizedModel()
  {
    // The character class removes spaces, '|', '/', '_' and '&'. The result is padded with one
    // space on each side, e.g. "Ab C_1" becomes " AbC1 ".
    return " " + Build.MODEL.replaceAll("[ |\\/|\\_|\\&|\\|]", "") + " ";
  }

  private static String getSystemProperty(String key)
  {
    Class localClass = loadClassOrNull("android.os.SystemProperties");
    Class[] arrayOfClass = new Class[1];
    arrayOfClass[0] = String.class;
    // SystemProperties.get is static, so the receiver is null. A missing class or method makes
    // invokeMethod return null rather than throw.
    return (String)invokeMethod(findDeclaredMethod(localClass, "get", arrayOfClass), null, new Object[] { key });
  }

  private static void loadMiuiVersion()
  {
    if (!miuiVersionLoaded)
    {
      String versionName = getSystemProperty("ro.miui.ui.version.name");
      // Only "V5" and "V6" are recorded. miuiVersionLoaded is set even when the property is null,
      // so the property is not read again.
      if ((versionName != null) && (versionName.equals("V5")))
        miuiUiVersionName = "V5";
      else if ((versionName != null) && (versionName.equals("V6")))
        miuiUiVersionName = "V6";
      miuiVersionLoaded = true;
    }
  }

  public static Class[] getParameterTypes2(Class clazz, String methodName)
  {
    // When methodName is overloaded, the parameter types of the last matching declared method win;
    // null means no method of that name exists.
    Method[] arrayOfMethod = clazz.getDeclaredMethods();
    Class[] arrayOfClass = null;
    for (int i = 0; i < arrayOfMethod.length; i++)
      if (TextUtils.equals(arrayOfMethod[i].getName(), methodName))
        arrayOfClass = arrayOfMethod[i].getParameterTypes();
    return arrayOfClass;
  }

  private static Method findDeclaredMethod(Class<?> clazz, String name, Class<?>... parameterTypes)
  {
    try
    {
      return clazz.getDeclaredMethod(name, parameterTypes);
    }
    catch (Exception localException)
    {
    }
    return null;
  }
}
