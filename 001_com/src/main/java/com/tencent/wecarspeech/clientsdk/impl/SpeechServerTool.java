/*
 * Chooses which installed package hosts the speech server and resolves service intents against
 * installed packages through PackageManager. getServerPackage relies on getSpeechVerCode, which
 * reads integer metadata from the speech package only after AppUtils reports it installed, and
 * then falls back to plain install checks. Every path of getServerPackage yields one of the two
 * package constants. getPkgFromServiceAction and getExplicitIntent both query installed services.
 * The first reports the package of the first match for an action. The second turns an implicit
 * intent into an explicit one aimed at a named package.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.wecarspeech.util.AppUtils;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpeechServerTool {
    public static final String TAG = "SpeechServerTool";

    public static final String PKG_WECAR = "com.tencent.wecar";
    public static final String PKG_WECAR_SPEECH = "com.tencent.wecarspeech";
    public static final String META_VR_CODE = "vr_ver_code";
    public static final String META_SPEECH_TYPE = "vr_speech_type";

    /**
     * Filled once when the class loads. Each entry pairs a package name with a priority, and the
     * speech package gets the higher value (600 against 500).
     */
    private static final List<APPItem> APPItems = new ArrayList<>();

    static {
        APPItems.add(new APPItem(PKG_WECAR_SPEECH, 600));
        APPItems.add(new APPItem(PKG_WECAR, 500));
    }

    /**
     * A serializable package/priority pair; toString gives, for example, "package =
     * com.tencent.wecar, priority = 500".
     */
    public static class APPItem implements Serializable {
        private String pkgName;
        private int priority;

        public APPItem(String pkgName, int priority) {
            this.pkgName = pkgName;
            this.priority = priority;
        }

        @Override
        public String toString() {
            return "package = " + pkgName + ", priority = " + priority;
        }
    }

    private static boolean isInSuperA(Context context) {
        return PKG_WECAR.equals(context.getPackageName());
    }

    /**
     * True as soon as the speech package is installed, whatever its version; getSpeechVerCode uses
     * this as its guard before touching PackageManager.
     */
    public static boolean isWeCarSystemSpeech(Context context) {
        return AppUtils.isAPPInstalled(context, PKG_WECAR_SPEECH);
    }

    /**
     * The speech package wins if its metadata version is 220 or more, or if it is installed at
     * all. The other package is chosen only when the speech package is absent and it is present.
     * With neither installed, the initial value of pkg, the speech package, comes back. Example:
     * speech not installed gives verCode -1, so with com.tencent.wecar installed the result is
     * com.tencent.wecar.
     */
    public static String getServerPackage(Context context) {
        String pkg = PKG_WECAR_SPEECH;
        int verCode = getSpeechVerCode(context);
        if (verCode >= 220) {
            LogUtils.d(TAG, PKG_WECAR_SPEECH + " is installed, verCode = " + verCode);
            return PKG_WECAR_SPEECH;
        } else if (AppUtils.isAPPInstalled(context, PKG_WECAR_SPEECH)) {
            LogUtils.d(TAG, PKG_WECAR_SPEECH + " is installed, verCode = " + verCode);
            return PKG_WECAR_SPEECH;
        } else if (AppUtils.isAPPInstalled(context, PKG_WECAR)) {
            LogUtils.d(TAG, PKG_WECAR + " is installed");
            return PKG_WECAR;
        }
        return pkg;
    }

    /**
     * Yields -1 when the speech package is not installed, has no ApplicationInfo or metadata, or
     * is not found. Otherwise it returns the int under vr_ver_code, which Bundle.getInt reports as
     * 0 when the key is absent.
     */
    public static int getSpeechVerCode(Context context) {
        int versionCode = -1;
        if (isWeCarSystemSpeech(context)) {
            try {
                PackageManager manager = context.getPackageManager();
                ApplicationInfo info = manager.getApplicationInfo(PKG_WECAR_SPEECH,
                        PackageManager.GET_META_DATA);
                if (info != null) {
                    BaseBundle metaData = info.metaData;
                    if (metaData != null) {
                        return metaData.getInt(META_VR_CODE);
                    }
                }
                // Reached only when no metadata value was returned, so control falls through to
                // the -1 default.
                LogUtils.d(TAG, "info or metaData is null");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    /**
     * True when at least one installed service answers this action, since an empty or null package
     * name means no match.
     */
    public static boolean getArchitectOptimized(Context context) {
        boolean ret = false;
        ret = !TextUtils.isEmpty(getPkgFromServiceAction(context, "com.tencent.wecarspeech.fusionsdk.new.FusionSdkService"));

        return ret;
    }

    /**
     * A null context or empty action returns null without querying. When several services match,
     * only the first in the returned list counts.
     */
    public static String getPkgFromServiceAction(Context ctx, String serviceAction) {
        if (ctx == null || TextUtils.isEmpty(serviceAction)) {
            return null;
        }
        PackageManager pm = ctx.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentServices(new Intent(serviceAction), PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfoList != null && resolveInfoList.size() > 0) {
            LogUtils.d(TAG, "getPkgFromServiceAction, action: " + serviceAction + ", pkg:" + resolveInfoList.get(0).serviceInfo.packageName);
            return resolveInfoList.get(0).serviceInfo.packageName;
        }
        return null;
    }

    /**
     * Keeps only services from packageName among those matching the implicit intent, and targets
     * the first one found. Null comes back when the query throws, yields no list, or has no
     * service in that package.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = null;
        if (pm != null) {
            try {
                resolveInfoList = pm.queryIntentServices(implicitIntent, 0);
            } catch (Exception e) {
                Log.e("ServiceUtils", e.toString());
            }
        }
        if (resolveInfoList == null) {
            return null;
        }
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String appPackageName = resolveInfo.serviceInfo.packageName;
            if (!appPackageName.equals(packageName)) {
                continue;
            }
            LogUtils.d(TAG, "serviceInfo packageName = " + appPackageName);
            String className = resolveInfo.serviceInfo.name;
            ComponentName component = new ComponentName(appPackageName, className);
            // Builds a copy, so the caller's implicit intent keeps no component while the returned
            // one carries the action and extras plus the component.
            Intent explicitIntent = new Intent(implicitIntent);
            explicitIntent.setComponent(component);
            return explicitIntent;
        }
        return null;
    }

}
