/*
 * Starts the SDK's account, cloud and common components only when the SDK configuration names this
 * app's own package, and otherwise stops itself at once. Binding clients pick a component by
 * intent action: the account action returns the account component as the binder, the cloud action
 * returns the cloud component, and any other action gets null. onDestroy releases whichever
 * components exist, then releases the shared CommonManager and SdkManager singletons whether or
 * not startup succeeded.
 */
package com.tencent.wecarbase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.wecarbase.account.AccountService;
import com.tencent.wecarbase.cloud.CloudService;
import com.tencent.wecarbase.common.CommonManager;
import com.tencent.wecarbase.common.CommonService;
import com.tencent.wecarbase.common.CommonUtils;
import com.tencent.wecarbase.config.AppConfig;
import com.tencent.wecarbase.config.SdkConfig;
import com.tencent.wecarbase.utils.Logger2;

public class SDKService extends Service {
    private String tag = getClass().getSimpleName();

    boolean destroyed = true;
    AccountService accountService;
    CloudService cloudService;
    CommonService commonService;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.i(tag, "onCreate");

        // Both failure cases, a missing configuration and a package mismatch, set this flag so
        // that stopSelf is called from one place.
        boolean needStop = false;
        SdkConfig sdkConfig = SdkManager.getInstance().getSdkConfig();
        AppConfig appConfig = sdkConfig == null ? null : sdkConfig.getAppConfig();
        if(appConfig == null) {
            needStop = true;
        } else {
            String appPackage = appConfig.getAppPackage();
            // Calling equals on our own package name means a null configured package compares as
            // false and leads to stopSelf instead of a NullPointerException.
            if(getPackageName().equals(appPackage)) {
                accountService = new AccountService(this);
                cloudService = new CloudService(this);
                commonService = new CommonService(this);
                accountService.init();
                cloudService.start();
                commonService.start();
                CommonUtils.getInstance().init(this, false);
                CommonManager.getInstance().init(this);
            } else {
                needStop = true;
            }
        }

        if(needStop) {
            // On this path the component fields stay null, so onBind returns null for every action
            // and onDestroy skips the component releases.
            stopSelf();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        String action = intent.getAction();
        Logger2.i(tag, "onBind, action = " + action);
        IBinder binder = null;
        // If onCreate stopped early, accountService is still null here, so even a matching action
        // binds to null.
        if("com.tencent.wecarbase.account.ACCOUNT_SERVICE".equals(action)) {
            Logger2.i(tag, "onBind, mAcctSvr = " + accountService);
            binder = accountService;
        } else if("com.tencent.wecarbase.account.CLOUD_SERVICE".equals(action)) {
            Logger2.i(tag, "onBind, mCloudSvr = " + cloudService);
            binder = cloudService;
        } else {
            Logger2.i(tag, "onBind, return null");
        }
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;

        Logger2.i(tag, "onDestroy");

        // The null checks cover the early-stop path in onCreate. Nulling each field afterwards
        // stops a later call from releasing the same component twice.
        if(accountService != null) {
            accountService.release();
            accountService = null;
        }
        if(cloudService != null) {
            cloudService.stop();
            cloudService = null;
        }
        if(commonService != null){
            commonService.stop();
            commonService = null;
        }

        CommonManager.getInstance().release();
        SdkManager.getInstance().release();
    }

}
