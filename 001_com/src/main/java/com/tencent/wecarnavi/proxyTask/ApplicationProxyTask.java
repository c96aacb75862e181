/*
 * Sets the static AppInfo channel, type and version name (read through PackageUtils) before the
 * Application is created; the after-create hook does nothing.
 */
package com.tencent.wecarnavi.proxyTask;

import android.app.Application;

import com.tencent.wecarnavi.auto.AppInfo;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;

public class ApplicationProxyTask {

    public ApplicationProxyTask() {
    }

    public void runBeforeApplicationCreate(Application application) {

        AppInfo.channel = "autonavi";
        AppInfo.versionName = PackageUtils.getVersionName();
        AppInfo.type = "1";
        
    }

    public void runAfterApplicationCreate(Application application) {

    }

}
