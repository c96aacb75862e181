/*
 * Looks up an app id in appid.cfg under a key made of the package name, the signing SHA1 and an
 * optional suffix. The package name and SHA1 are each read once and then cached. The config asset
 * is loaded in the constructor, so the shared instance reads it when its holder class is first
 * used.
 */
package com.tencent.taes.util.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.Log;
import com.tencent.taes.util.PackageUtils;

/**
 * AppId管理器，以包名和签名SHA1拼成的键从 appid.cfg 中读取 AppId
 */
@Keep
public class AppIdManager {
    private static final String TAG = "AppIdManager";
    private String mPkgName;
    private String mSHA1;
    private AppIdConfig mAppIdConfig;

    public AppIdManager() {
        mPkgName = "";
        mSHA1 = "";
        mAppIdConfig = new AppIdConfig();
        mAppIdConfig.init();
    }

    public static AppIdManager getInstance() {
        return AppIdManagerHolder.instance;
    }

    public static class AppIdManagerHolder {
        public final static AppIdManager instance = new AppIdManager();
    }

    /**
     * 直接读取appid
     */
    public String getAppId(String appKey) {
        // The suffix is empty, and appKey serves as the fallback value.
        return getAppId("", appKey);
    }

    /**
     * 读取appid，以包名+签名SHA1+后缀作为键
     */
    public String getAppId(String parAppId, String key) {
        // The composed string is the lookup key, and the second argument is only returned when
        // that key is absent. For example, package a.b, SHA1 XX and suffix _x give the key
        // a.bXX_x.
        String verifySignature = getPkgName() + (getSHA1(getPkgName())) + parAppId;
        String appId = mAppIdConfig.getAppId(verifySignature, key);
        Log.d(TAG, "getAppId verifyContent = " + verifySignature + " appId = " + appId);
        return appId;
    }


    /**
     * 获取包名
     * */
    public String getPkgName() {
        if (TextUtils.isEmpty(mPkgName)) {
            mPkgName = ContextHolder.getContext().getPackageName();
        }
        Log.d(TAG, "getPkgName = " + mPkgName);
        return mPkgName;
    }

    /**
     * 获取SHA1值
     * */
    public String getSHA1(String pkgName) {
        // Once a SHA1 is cached, later pkgName arguments are ignored.
        if (TextUtils.isEmpty(mSHA1)) {
            mSHA1 = PackageUtils.getSHA1Signature(ContextHolder.getContext(), pkgName);

        }
        Log.d(TAG, "getSHA1 = " + mSHA1);
        return mSHA1;
    }
}
