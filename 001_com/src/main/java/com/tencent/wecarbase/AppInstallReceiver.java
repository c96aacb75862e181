/*
 * Resets the SDK when the broadcast names the configured host package, whatever the action.
 */
package com.tencent.wecarbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecarbase.utils.LogUtils;

/**
 * 应用安装/卸载：宿主包被卸载或重装后重置 SDK
 */
public class AppInstallReceiver extends BroadcastReceiver {
    private static final String TAG = "AppInstallReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // For package broadcasts the data URI is package:<name>, so the scheme-specific part is
        // the package name.
        String pkg = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        LogUtils.d(TAG, "onReceive " + intent.getAction() + ", pkg = " + pkg);
        WeCarBaseSDK sdk = WeCarBaseSDK.getInstance();
        // The checks short-circuit, so getConfig is only dereferenced once the SDK reports that it
        // is initialized.
        if (pkg != null && sdk.hasInitialized()
                && pkg.equals(sdk.getConfig().getServiceConfig().getHostPackageName())) {
            sdk.resetSDK();
        }
    }
}
