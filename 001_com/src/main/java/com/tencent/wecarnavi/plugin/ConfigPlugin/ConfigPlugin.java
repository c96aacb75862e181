package com.tencent.wecarnavi.plugin.ConfigPlugin;

import android.content.Intent;
import android.view.View;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.mainui.vendor.VendorManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtil;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.openapi.IVendorPlugin;
import com.tencent.wecarnavi.plugin.VendorPluginContextImpl;
import com.tencent.wecarnavi.plugin.base.IPluginContext;
import com.tencent.wecarnavi.plugin.logic.PluginContext;

/**
 * 渠道参数生效
 * 1.渠道号替换
 * 2.wifi跳转
 */
public class ConfigPlugin implements IVendorPlugin {

    private boolean mIsEnable = false;
    private String mChannelId = null;
    private String mProduct;
    private IPluginContext mPluginContext;
    private WiFiLaunchParam mWiFiLaunchParam;

    /**
     * Reads the config once at construction; when the file is missing, unparsable or fails its
     * checksum, channel, product and WiFi parameters all stay null.
     */
    public ConfigPlugin() {
        ConfigReader configReader = new ConfigReader();
        mIsEnable = configReader.isEnable();
        if (mIsEnable) {
            mChannelId = configReader.getChannelId();
            mWiFiLaunchParam = configReader.getWiFiLaunchParam();
            mProduct = configReader.getProductName();
        }
        // Binds the plugin to the application context itself, so init() is never required from
        // outside before the WiFi click handler runs.
        init(new PluginContext(new VendorPluginContextImpl(AppUtils.getContext())));
        LogUtil.log("IVendorPlugin", "ConfigPlugin mChannelId=" + mChannelId + "," + mProduct + "," + mWiFiLaunchParam);
    }

    @Override
    public void loadBeforeAppOnCreate() {
        // Only a valid config overrides the channel; otherwise whatever PackageUtils and
        // VendorManager already hold is kept.
        if (mIsEnable) {
            PackageUtils.setChannel(mChannelId);
            PackageUtils.setChannelName(mChannelId);
            VendorManager.getInstance().setChannelId(mChannelId);
        }
    }

    @Override
    public void loadAfterAppOnCreate() {
        // The listener is installed even when the plugin is disabled; mWiFiLaunchParam is then
        // null, and the resulting exception is caught and logged below.
        NetworkUtils.getInstance().setNetworkSettingClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = mWiFiLaunchParam.getIntent();
                    LogUtil.log("IVendorPlugin", "NetworkSettingOnClick " + intent);
                    // getIntent() always adds FLAG_ACTIVITY_NEW_TASK, which a non-activity context
                    // needs for startActivity.
                    mPluginContext.getContext().startActivity(intent);
                } catch (Exception e) {
                    LogUtil.logError("IVendorPlugin", "NetworkSettingOnClick ", e);
                }
            }
        });
    }

    @Override
    public String getChannelId() {
        return mChannelId;
    }

    @Override
    public String getChannelName() {
        // The channel id doubles as the channel name, matching loadBeforeAppOnCreate.
        return mChannelId;
    }

    @Override
    public void init(IPluginContext context) {
        mPluginContext = context;
    }

    @Override
    public boolean enable() {
        return mIsEnable;
    }

    @Override
    public String getName() {
        return mProduct;
    }
}
