/*
 * Sets up and hands out the ResHub resource client through the ResHubCenter singleton. initResHub
 * registers the application with its version name and the wecar id from the partner service, plus
 * default download, HTTPS network and report implementations. createResHub asks ResHubCenter for
 * the hub that matches an app id, app key, Android app target and a partition.
 */
package com.tencent.navipartner.reshub;

import android.app.Application;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.rdelivery.dependencyimpl.HttpsURLConnectionNetwork;
import com.tencent.rdelivery.reshub.api.IResHub;
import com.tencent.rdelivery.reshub.api.ResHubParams;
import com.tencent.rdelivery.reshub.api.TargetType;
import com.tencent.rdelivery.reshub.core.ResHubCenter;
import com.tencent.rdelivery.reshub.net.ResHubDefaultDownloadImpl;
import com.tencent.rdelivery.reshub.report.ResHubDefaultReportImpl;
import com.tencent.taes.util.AndroidUtils;

public class RaldeTroApi {
    public static IResHub createResHub() {
        String appId = "YOUR_RESHUB_APP_ID";
        String appKey = "YOUR_RESHUB_APP_KEY";
        TargetType targetType = TargetType.AndroidApp;
        // The device channel, read through the adapter service on every call, is passed as the
        // partition.
        String partition = ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo().getChannel();
        return ResHubCenter.INSTANCE.getResHub(appId, appKey, targetType, partition);
    }

    public static void initResHub(Application mApplication) {
        ResHubParams params = new ResHubParams(
                AndroidUtils.getVersionName(mApplication),
                ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId()
        );
        ResHubCenter.INSTANCE.init(
                mApplication,
                params,
                new ResHubDefaultDownloadImpl(),
                new HttpsURLConnectionNetwork(mApplication),
                new ResHubDefaultReportImpl()
        );
    }
}
