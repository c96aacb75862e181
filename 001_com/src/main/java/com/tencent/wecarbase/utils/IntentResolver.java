/*
 * Turns an implicit service Intent into an explicit one within a given package.
 */
package com.tencent.wecarbase.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 在指定包中查找响应action的服务，返回显式Intent；找不到时返回null
 */
public class IntentResolver {
    public static Intent resolve(Context context, Intent intent, String pkg) {
        // This changes the caller's intent, which keeps the package after the call even when null
        // is returned.
        intent.setPackage(pkg);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        // When several services match, the first one the package manager returns is used.
        ResolveInfo info = services.get(0);
        // A copy gets the component, so the explicit intent carries the same action and extras.
        Intent explicit = new Intent(intent);
        explicit.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        return explicit;
    }
}
