/*
 * Keeps a static whitelist of package names that may bind, seeded with fixed entries and extended
 * by callers or by the pkg_name_list array of the service_bind_white_list.json flavor config. Both
 * isAllowBind variants enforce the list only when openBindCtrl(true) was called or that config
 * loads; otherwise every caller is allowed. The uid variant looks up the caller's packages through
 * the package manager and allows the bind if any one of them is listed. The config is read lazily
 * and cached once found, so its entries are appended only once.
 */
package com.tencent.taes.framework.server;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.taes.Log;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.cloudres.configmgr.FlavorConfigManager;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.util.List;
import java.util.Vector;

import org.json.JSONArray;

@Keep
public class ServiceBindCtrl {
    private static final String TAG = "ServiceBindCtrl";
    /**
     * Vector may hold duplicate names; they do not change the result of contains.
     */
    private static Vector<String> mAllowBindPkgNames = new Vector<>();
    private static JsonConfig mJsonConfig;

    private static boolean mOpenBindCtrl = false;

    static {
        mAllowBindPkgNames.add("com.tencent.wecarmusic");//音乐
        mAllowBindPkgNames.add("com.tencent.wecarmusicp");
        mAllowBindPkgNames.add("com.tencent.wecarnews");//新闻
        mAllowBindPkgNames.add("com.tencent.wecarnavi");//导航
        mAllowBindPkgNames.add("com.tencent.wecarspeech");//语音
        mAllowBindPkgNames.add("com.tencent.taiscene");

        mAllowBindPkgNames.add("com.tencent.wecarflow");

        mAllowBindPkgNames.add("com.tencent.wecar");
        mAllowBindPkgNames.add("com.tencent.wecarmas");
        mAllowBindPkgNames.add("com.tencent.taiservice");

        mAllowBindPkgNames.add("com.tencent.taes");
        mAllowBindPkgNames.add("com.tencent.mm");
    }

    public static synchronized void addAllowBindPkgName(String pkgName) {
        mAllowBindPkgNames.add(pkgName);
    }

    public static synchronized void addAllowBindPkgNames(List<String> pkgNames) {
        mAllowBindPkgNames.addAll(pkgNames);
    }

    public static synchronized boolean isAllowBind(final Context context, final int uid) {
        // Calling loadFlavorConfig here means the mere presence of the config turns the check on,
        // even if openBindCtrl was never called.
        if (mOpenBindCtrl || loadFlavorConfig() != null) {
            Context contextTmp = context;
            if (context == null) {
                contextTmp = ContextHolder.getContext();
            }
            String pkgNames[] = contextTmp.getPackageManager().getPackagesForUid(uid);
            Log.d(TAG, "AllowBindPkgNames:" + mAllowBindPkgNames + " pkgName:" + pkgNames);
            // A uid with no known packages yields null or an empty array and is denied.
            if (pkgNames != null && pkgNames.length != 0) {
                for (String pkgName : pkgNames) {
                    if (mAllowBindPkgNames.contains(pkgName)) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    private static JsonConfig loadFlavorConfig() {
        // A missing config leaves the field null, so the lookup is retried on every later check.
        if (mJsonConfig == null) {
            mJsonConfig = FlavorConfigManager.getInstance().getConfig("service_bind_white_list.json");
            if (mJsonConfig != null) {
                JSONArray pkgList = mJsonConfig.getConfig("pkg_name_list",JSONArray.class, null);
                if (pkgList != null) {
                    for (int i = 0; i < pkgList.length(); i++) {
                        String pkgName =  pkgList.optString(i);
                        mAllowBindPkgNames.add(pkgName);
                    }
                }
            }
        }
        return mJsonConfig;
    }

    public static void openBindCtrl(boolean isOpen) {
        mOpenBindCtrl = isOpen;
        // Loads the config now so its packages are already in the list before the first check.
        loadFlavorConfig();
    }

    public synchronized static boolean isAllowBind(Context context, String pkgName) {
        if (mOpenBindCtrl || loadFlavorConfig() != null) {
            return mAllowBindPkgNames.contains(pkgName);
        } else {
            return true;
        }
    }
}
