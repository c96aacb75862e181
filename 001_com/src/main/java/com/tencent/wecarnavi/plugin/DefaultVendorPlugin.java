/*
 * Supplies the default vendor adaptation behaviour that the host drives through IVendorPlugin.
 * init must be called first, because every other method reads the context from mPluginContext.
 * enable gates on the host version code, and the channel getters read the "channel" application
 * meta-data. The two load hooks put the map into low-frequency mode before app creation and
 * afterwards wire the network-settings button to the system Wi-Fi screen. setIMEIUniqueId
 * registers the IMEI as the device id and as the "deviceId" unique id, polling on a background
 * timer until it appears.
 */
package com.tencent.wecarnavi.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.openapi.IVendorPlugin;
import com.tencent.wecarnavi.openapi.OpenDeviceApi;
import com.tencent.wecarnavi.openapi.OpenMapApi;
import com.tencent.wecarnavi.plugin.base.IPluginContext;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 厂商适配插件
 */
public class DefaultVendorPlugin implements IVendorPlugin {

    /**
     * Set only by init and null until then, so getChannelId, enable and the click handler would
     * throw if they ran before init.
     */
    protected IPluginContext mPluginContext;

    @Override
    public void loadBeforeAppOnCreate() {
        // 默认降低地图一些频率
        OpenMapApi mapApi = new OpenMapApi();
        mapApi.setLowFrequencyMode();
    }

    @Override
    public void loadAfterAppOnCreate() {
        // 点击"设置网络"按钮时打开系统WLAN设置
        OpenDeviceApi deviceApi = new OpenDeviceApi();
        deviceApi.setNetworkSettingOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Log.e("IVendorPlugin", "NetworkSettingOnClick ");
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK is needed because the plugin context is not an Activity,
                // and Android throws when an activity is started from a non-Activity context
                // without this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mPluginContext.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public String getChannelId() {
        String name = "";
        try {
            Context context = mPluginContext.getContext();
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != appInfo && null != appInfo.metaData) {
                // If the "channel" meta-data key is absent, String.valueOf turns the null into the
                // text "null" rather than an empty string. A NameNotFoundException or absent
                // meta-data leaves the name empty.
                name = String.valueOf(appInfo.metaData.get("channel"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public String getChannelName() {
        // The channel name and the channel id are the same meta-data value here, so
        // VendorPluginController stores one string as both the product id and the product key.
        return getChannelId();
    }

    @Override
    public void init(IPluginContext pluginContext) {
        mPluginContext = pluginContext;
    }

    @Override
    public boolean enable() {
        // Compares against 30: for example, a host version code of 29 disables the plugin and 30
        // enables it.
        return mPluginContext.getVersionCode() >= 10 + 20;
    }

    @Override
    public String getName() {
        return "厂商适配插件";
    }

    // IMEI未取到时每6秒重试一次，最多重试100次
    protected void setIMEIUniqueId(final OpenDeviceApi deviceApi) {
        // The timer is created before the IMEI check, and on the immediate-success path it is
        // cancelled straight away so its thread does not keep running.
        final Timer timer = new Timer();
        String imei = PackageUtils.getImei();
        if (!TextUtils.isEmpty(imei)) {
            timer.cancel();
            deviceApi.setDeviceId(imei);
            deviceApi.setUniqueId("deviceId", imei);
        } else {
            // The first retry comes after 6000 ms and then every 6000 ms. count reaches 101 on the
            // 101st run, which cancels the timer, so there are at most 100 lookups spread over
            // about 600 seconds.
            timer.schedule(new TimerTask() {
                int count = 0;

                @Override
                public void run() {
                    if (++count > 100) {
                        timer.cancel();
                    } else {
                        // This local shadows the outer imei so each tick reads a fresh value. The
                        // task runs on the Timer's own thread, so the deviceApi calls happen off
                        // the caller's thread.
                        String imei = PackageUtils.getImei();
                        if (!TextUtils.isEmpty(imei)) {
                            deviceApi.setDeviceId(imei);
                            deviceApi.setUniqueId("deviceId", imei);
                            timer.cancel();
                        }
                    }
                }
            }, 6000, 6000);
        }
    }
}
