/*
 * Caches device and process details in static fields: an encoded identifier from the registered
 * device info provider, the current process name, and the screen size.
 */
package com.tencent.txmapsdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.mapsdk2.api.listeners.provider.IDeviceInfoProvider;

import java.lang.reflect.Method;

public class SdkInfoHelper
{
    public static String qimei;
    public static String processName;

    /**
     * The encoded value is cached after the first lookup that finds a provider. While no provider
     * is registered, "" is returned without caching, so a later call can still fill it.
     */
    public static String getQImei(){
        if (qimei == null) {
            IDeviceInfoProvider qImeiProvider = ProviderRegistry.getInstance().getDeviceInfoProvider();
            if (qImeiProvider == null) {
                return "";
            }
            String qIMeiEncoded = qImeiProvider.getQImei();
            qimei = HashUtils.encodeXorHex(qIMeiEncoded);
        }
        return qimei;
    }

    public static String getProcessName(Context context){
        // Only a non-empty name counts as cached, so an empty result is looked up again on the
        // next call.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // From API 28 the platform call answers directly. Older versions reach
        // ActivityThread.currentProcessName through reflection, and any failure is printed and
        // leaves the name null or empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            return processName;
        }
        try {
            final Class<?> activityThread = Class.forName("android.app.ActivityThread");
            final Method method = activityThread.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            processName = (String) method.invoke(null);

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }


    // screen size in pixels, cached on first use
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    /**
     * Synchronized so both fields are filled together, and a fresh array is returned on each call
     * so callers cannot alter the cache. Values from the first call are kept even if the display
     * metrics change later.
     */
    public static synchronized int[] getScreenSize(Context context){
        if(screenWidth < 0 || screenHeight < 0){
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        return new int[]{screenWidth, screenHeight};
    }

}
