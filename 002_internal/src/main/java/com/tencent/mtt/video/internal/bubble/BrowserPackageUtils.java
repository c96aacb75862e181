/*
 * Finds the browser package hard-coded below, reads its installed version code, and launches it
 * with a URL. It launches either through a command string handed to MttLoader or through an
 * explicit VIEW intent. Every version gate except isMttVersionAbove601000 goes through
 * getPackageInfoOrNull. Host detection reads the package name of VideoManager's application
 * context, not the context passed in, so VideoManager must already hold that context. The only
 * shared state is the process name, cached after its first non-empty lookup.
 */
package com.tencent.mtt.video.internal.bubble;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.common.utils.IntentUtils;
import com.tencent.common.utils.MttLoader;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.tbs.common.baseinfo.TbsBaseModuleShell;

import java.net.URLEncoder;

public class BrowserPackageUtils
{
  private static String cachedProcessName = null;

  /**
   * Flag 2 is Context.CONTEXT_IGNORE_SECURITY. A missing package returns null silently; any other
   * failure prints its trace and also returns null, so callers must handle null.
   */
  public static Context createPackageContextOrNull(Context paramContext, String paramString)
  {
    Context localContext = null;
    try
    {
      localContext = paramContext.createPackageContext(paramString, 2);
      return localContext;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localContext;
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-Activity context.
   * loginType is 24 inside the WeChat host, 13 inside the QQ host and -1 otherwise; ChannelID
   * carries the caller's own package name.
   */
  public static Intent buildOpenIntent(String paramString1, Context paramContext, String paramString2)
  {
    int i = -1;
    Intent localIntent = new Intent("android.intent.action.VIEW");
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    String str = paramContext.getPackageName();
    localIntent.setData(Uri.parse(paramString1));
    if (isWeChatHost(paramContext))
      i = 24;
    else if (isQqHost())
      i = 13;
    localIntent.putExtra("loginType", i);
    localIntent.putExtra("ChannelID", str);
    localIntent.putExtra("PosID", paramString2);
    return localIntent;
  }

  public static String getCurrentProcessName()
  {
    // An empty or null result is not kept as final, so a lookup that comes back empty is repeated
    // on the next call.
    if (TextUtils.isEmpty(cachedProcessName))
      cachedProcessName = IntentUtils.getCurProcessName(VideoManager.getInstance().getApplicationContext());
    return cachedProcessName;
  }

  public static int getMttVersionCode(Context paramContext)
  {
    // 128 is PackageManager.GET_META_DATA; -1 is returned when the package is absent or the lookup
    // fails.
    PackageInfo localPackageInfo = getPackageInfoOrNull("com.tencent.mtt", paramContext, 128);
    if (localPackageInfo != null)
      return localPackageInfo.versionCode;
    return -1;
  }

  public static PackageInfo getPackageInfoOrNull(String paramString, Context paramContext, int paramInt)
  {
    PackageInfo localPackageInfo = null;
    if ((paramContext != null) && (!TextUtils.isEmpty(paramString)))
    {
      PackageManager localPackageManager = paramContext.getPackageManager();
      try
      {
        localPackageInfo = localPackageManager.getPackageInfo(paramString, paramInt);
        return localPackageInfo;
      }
      catch (Exception localException)
      {
      }
    }
    return localPackageInfo;
  }

  /**
   * The comparison is strict: a version code of exactly 601000 yields false and 601001 yields
   * true. Any Throwable from the lookup, including a missing package, yields false.
   */
  public static boolean isMttVersionAbove601000(Context paramContext)
  {
    boolean bool = false;
    PackageManager localPackageManager = paramContext.getPackageManager();
    if (localPackageManager != null)
    {
      try
      {
        PackageInfo localPackageInfo = localPackageManager.getPackageInfo("com.tencent.mtt", 0);
        if ((localPackageInfo != null) && (localPackageInfo.versionCode > 601000))
          bool = true;
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    }
    return bool;
  }

  /**
   * The comparison is inclusive, and an absent package fails whatever paramInt is.
   */
  public static boolean isMttVersionAtLeast(Context paramContext, int paramInt)
  {
    PackageInfo localPackageInfo = getPackageInfoOrNull("com.tencent.mtt", paramContext, 128);
    return (localPackageInfo != null) && (localPackageInfo.versionCode >= paramInt);
  }

  public static boolean isMttVersionAtLeast541100(Context paramContext)
  {
    PackageInfo localPackageInfo = getPackageInfoOrNull("com.tencent.mtt", paramContext, 128);
    return (localPackageInfo != null) && (localPackageInfo.versionCode >= 541100);
  }

  public static boolean isMttVersionAtLeast640000(Context paramContext)
  {
    PackageInfo localPackageInfo = getPackageInfoOrNull("com.tencent.mtt", paramContext, 128);
    return (localPackageInfo != null) && (localPackageInfo.versionCode >= 640000);
  }

  // The QQ host cannot hand downloads over to the browser's installer.
  public static boolean isSupportedHost()
  {
    return !isQqHost();
  }

  public static boolean isQqHost()
  {
    return TextUtils.equals(VideoManager.getInstance().getApplicationContext().getPackageName(), "com.tencent.mobileqq");
  }

  /**
   * paramContext is not consulted; like isQqHost, this reads the package name from VideoManager's
   * application context.
   */
  public static boolean isWeChatHost(Context paramContext)
  {
    return TextUtils.equals(VideoManager.getInstance().getApplicationContext().getPackageName(), "com.tencent.mm");
  }

  public static boolean openMttBrowser(Context paramContext, String paramString1, String paramString2, Bundle paramBundle)
  {
    try
    {
      boolean bool1 = isMttVersionAbove601000(paramContext);
      String str1 = bool1 ? URLEncoder.encode(paramString1, "UTF-8") : paramString1;
      String str3 = bool1 ? ",encoded=1" : "";
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("mttbrowser://url=").append(str1).append(",product=").append("TBS").append(",packagename=")
          .append(paramContext.getPackageName()).append(",from=").append(paramString2).append(",version=")
          .append(TbsBaseModuleShell.getTesVersionName()).append(str3);
      // A null intent from MttLoader launches nothing and returns false; extras from paramBundle
      // are merged only onto a non-null intent.
      Intent localIntent = MttLoader.getIntent(paramContext, localStringBuilder.toString());
      if (localIntent != null)
      {
        if (paramBundle != null)
          localIntent.putExtras(paramBundle);
        paramContext.startActivity(localIntent);
        return true;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }

  public static boolean startMttMainActivity(String paramString, Context paramContext, String paramString2)
  {
    boolean bool = true;
    try
    {
      // The first attempt names the main activity explicitly by component.
      Intent localIntent2 = buildOpenIntent(paramString, paramContext, paramString2);
      ComponentName localComponentName = new ComponentName("com.tencent.mtt", "com.tencent.mtt.MainActivity");
      localIntent2.setComponent(localComponentName);
      paramContext.startActivity(localIntent2);
    }
    catch (Exception localException1)
    {
      // If the explicit launch throws, a fresh intent is built, because the first one already
      // carries the component. This one is restricted only to the browser package so the system
      // resolves a VIEW handler inside it. The method returns false only when both attempts throw.
      try
      {
        Intent localIntent1 = buildOpenIntent(paramString, paramContext, paramString2);
        localIntent1.setPackage("com.tencent.mtt");
        paramContext.startActivity(localIntent1);
      }
      catch (Exception localException2)
      {
        bool = false;
      }
    }
    return bool;
  }
}
