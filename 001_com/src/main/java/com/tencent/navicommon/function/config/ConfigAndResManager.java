/*
 * Starts the cloud resource library for a given channel in one fixed sequence. App identity is
 * registered first, then the library's logging is routed into TLog. The manager is then
 * initialized with the device ID and channel, its event bus is started, and the adapter service's
 * config manager is initialized last.
 */
package com.tencent.navicommon.function.config;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.taes.cloudres.CloudResManager;
import com.tencent.taes.cloudres.broadcast.CloudResEventBus;
import com.tencent.taes.cloudres.log.ILog;
import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.tools.CloudResAppInfoHelper;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.util.WeCarAppInfoUtils;

public class ConfigAndResManager {
    private static final String TAG = "ConfigAndResManager";

    public static void initCloudRes(String channel) {
        TLog.i(TAG, "initCloudRes start channel=" + channel);
        // Package name and version values come from the virtual app info helpers and are set
        // before CloudResManager's init is called.
        CloudResAppInfoHelper.setPackageName(WeCarAppInfoUtils.getVirtualPackageName());
        CloudResAppInfoHelper.setAppVersionName(WeCarAppInfoUtils.getVirtualVersionName());
        CloudResAppInfoHelper.setAppVersionCode(WeCarAppInfoUtils.getVirtualVersionCode());
        // Each library log level is forwarded unchanged to the same-named TLog method, including
        // the variant that carries a throwable.
        LogUtils.setLogImpl(new ILog() {
            @Override
            public void d(String tag, String msg) {
                TLog.d(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                TLog.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                TLog.i(tag, msg);
            }

            @Override
            public void v(String tag, String msg) {
                TLog.v(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                TLog.w(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                TLog.e(tag, msg, tr);
            }
        });
        CloudResManager.getInstance().init(null, TAESPalHelper.getInstance().getDeviceId(), channel);
        CloudResEventBus.getInstance().init();
        // Runs last, after the cloud resource manager and its event bus are set up.
        ServiceManager.getInstance().getAdapterService().getConfigManager().init();
    }
}
